package c.d.a.c.c.a;

import a.b.d.e.a.q;

import android.content.Context;
import android.net.Uri;

import c.d.a.c.c.u;
import c.d.a.c.c.v;
import c.d.a.c.c.y;
import c.d.a.c.d.a.A;
import c.d.a.c.i;

import java.io.InputStream;

/**
 * Model loader for Uris where both q.a and q.b are true; it serves a stream only when the options
 * carry a specific value.
 */
public class d_2 implements u<Uri, InputStream> {

    public final Context a_5;

    public d_2(Context context) {
        this.a_5 = context.getApplicationContext();
    }

    @Override
    public u.a_2<InputStream> a(Uri uri, int width, int height, i options) {
        if (q.c(width, height)) {
            // A missing option is treated the same as any value other than -1, and the loader
            // declines.
            Long l = options.a(A.a);
            if ((l != null && l == -1)) {
                Context context = this.a_5;
                return new u.a_2<>(new c.d.a.h.b_2(uri), c.d.a.c.a.a.b_2.a(context, uri, new c.d.a.c.a.a.b_2.b_3(context.getContentResolver())));
            }
        }

        // Reached when the size is rejected or the option check fails.
        return null;
    }

    @Override
    public boolean a(Uri uri) {
        return q.a(uri) && q.b(uri);
    }

    /**
     * Factory that builds a loader on each call, with no shared state.
     */
    public static class a_2 implements v<Uri, InputStream> {

        public final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public u<Uri, InputStream> a(y multiFactory) {
            return new d_2(a);
        }
    }

}
