package c.d.a.c.d.a;

/**
 * Stand-in for the image loader's video decoder options.
 */
public class A {

    /**
     * The frame to take from a video, in microseconds (a Long option).
     */
    public static final String a = "video_frame";
}
