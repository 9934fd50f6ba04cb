package c.d.a.c.a.a;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the image loader's media-store thumbnail fetcher.
 */
public class b_2 {

    public final Context context;
    public final Uri uri;
    public final Object query;

    public b_2(Context context, Uri uri, Object query) {
        this.context = context;
        this.uri = uri;
        this.query = query;
    }

    public static b_2 a(Context context, Uri uri, Object query) {
        return new b_2(context, uri, query);
    }

    /**
     * The query for image thumbnails.
     */
    public static class a_2 {
        public final ContentResolver resolver;

        public a_2(ContentResolver resolver) {
            this.resolver = resolver;
        }
    }

    /**
     * The query for video thumbnails.
     */
    public static class b_3 {
        public final ContentResolver resolver;

        public b_3(ContentResolver resolver) {
            this.resolver = resolver;
        }
    }
}
