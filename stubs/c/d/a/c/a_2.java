package c.d.a.c;

/**
 * Stand-in for the image loader's data sources: where a loaded resource came from.
 */
public enum a_2 {
    LOCAL
}
