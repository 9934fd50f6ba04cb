package c.d.a.c.c.a;

import a.b.d.e.a.q;

import android.content.Context;
import android.net.Uri;

import c.d.a.c.c.u;
import c.d.a.c.c.v;
import c.d.a.c.c.y;
import c.d.a.c.i;

import java.io.InputStream;

/**
 * Model loader that opens a content Uri as an InputStream; it answers only Uris for which q.a is
 * true and q.b is false.
 */
public class c_2 implements u<Uri, InputStream> {

    public final Context a_5;

    public c_2(Context context) {
        this.a_5 = context.getApplicationContext();
    }

    @Override
    public u.a_2<InputStream> a(Uri uri, int width, int height, i options) {
        // Returns null when q.c rejects the requested size, so another loader can take the
        // request.
        return (!q.c(width, height)) ? null : new u.a_2<>(new c.d.a.h.b_2(uri), c.d.a.c.a.a.b_2.a(this.a_5, uri, new c.d.a.c.a.a.b_2.a_2(this.a_5.getContentResolver())));
    }

    @Override
    public boolean a(Uri uri) {
        return q.a(uri) && !q.b(uri);
    }

    /**
     * Factory that ignores the multi-factory and builds a loader over the application context.
     */
    public static class a_2 implements v<Uri, InputStream> {

        public final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public u<Uri, InputStream> a(y multiFactory) {
            return new c_2(a);
        }
    }

}
