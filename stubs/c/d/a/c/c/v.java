package c.d.a.c.c;

/**
 * Stand-in for the image loader's model loader factory.
 */
public interface v<Model, Data> {

    u<Model, Data> a(y multiFactory);
}
