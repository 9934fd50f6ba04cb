package c.d.a.h;

/**
 * Stand-in for the image loader's cache key of a model.
 */
public class b_2 {

    public final Object model;

    public b_2(Object model) {
        this.model = model;
    }
}
