package app.melnelix.capture;

import android.graphics.Bitmap;
import android.net.Uri;

import c.d.a.c_2;
import c.d.a.k;

import com.melnelix.viva.activity.PIPImageActivity;

/**
 * Loads the icon and its matte bitmap for one list position and gives both to the view.
 */
public class LoadMatteTask implements Runnable {
    public final PIPImageActivity activity;
    public final int position;

    public LoadMatteTask(PIPImageActivity pIPImageActivity, int index) {
        this.activity = pIPImageActivity;
        this.position = index;
    }

    @Override
    public void run() {
        try {
            String uriStr = ((Uri) this.activity.pipAdapter.getItem(this.position)).toString();
            // The matte sits in the "matte" folder under the icon's name with an "s.png" suffix
            String matteUri = uriStr.replaceAll("icons", "matte").substring(0, uriStr.lastIndexOf("."));
            matteUri += "s.png";
            k<Bitmap> iconRequest = c_2.d(this.activity.context).b();
            iconRequest.a(Uri.parse(uriStr));
            // get() blocks, so this must not run on the UI thread.
            Bitmap icon = iconRequest.h().get();
            k<Bitmap> matteRequest = c_2.d(this.activity.getApplicationContext()).b();
            matteRequest.a(Uri.parse(matteUri));
            Bitmap matt = matteRequest.h().get();
            // The matte is passed first and the icon second.
            this.activity.pipView.setFrameBitmaps(matt, icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
