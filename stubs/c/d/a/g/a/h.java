package c.d.a.g.a;

/**
 * Stand-in for the image loader's target of a request.
 */
public interface h {
}
