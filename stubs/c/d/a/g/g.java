package c.d.a.g;

import c.d.a.c.a_2;
import c.d.a.c.b.A;
import c.d.a.g.a.h;

/**
 * Stand-in for the image loader's request listener, told on the main thread.
 */
public interface g {

    /**
     * The resource is loaded.
     */
    boolean a(Object resource, Object model, h target, a_2 dataSource, boolean isFirstResource);

    /**
     * The load failed.
     */
    boolean a(A e, Object model, h target, boolean isFirstResource);
}
