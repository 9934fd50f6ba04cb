package c.d.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the bundled image loader's entry point, written from the app's calls alone: one
 * loader per process with its own worker threads; b() makes a bitmap request.
 */
public class c_2 {

    public static c_2 instance;
    public final Context context;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public c_2(Context context) {
        this.context = context;
    }

    public static synchronized c_2 c(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }

    public static c_2 d(Context context) {
        return c(context);
    }

    /**
     * The loader for an activity's requests.
     */
    public c_2 a(Activity activity) {
        return this;
    }

    public k<Bitmap> b() {
        return new k<>(this);
    }
}
