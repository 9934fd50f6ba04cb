package c.d.a.c.c;

/**
 * Stand-in for the image loader's factory of model loaders that factories may ask.
 */
public class y {
}
