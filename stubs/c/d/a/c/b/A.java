package c.d.a.c.b;

/**
 * Stand-in for the image loader's load failure.
 */
public class A extends Exception {

    public A(String message) {
        super(message);
    }
}
