/*
 * Background job that loads the pip item's icon and its matching matte through Glide for a given
 * adapter position. It passes both to the pip view as frame bitmaps.
 */
package app.melnelix.capture;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melnelix.viva.activity.PIPImageActivity;

public class LoadMatteTask implements Runnable {
    public final PIPImageActivity activity;
    public final int position;

    public LoadMatteTask(PIPImageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            String uriStr = ((Uri) this.activity.pipAdapter.getItem(this.position)).toString();
            // The matte sits in the "matte" folder under the icon's name with an "s.png" suffix
            String matteUri = uriStr.replaceAll("icons", "matte").substring(0, uriStr.lastIndexOf("."));
            // Example: .../icons/p1.png becomes .../matte/p1.png and is cut to .../matte/p1, then
            // ends as .../matte/p1s.png. The cut index comes from the original string and still
            // lines up because both folder names have five letters.
            matteUri += "s.png";
            RequestBuilder<Bitmap> iconRequest = Glide.with(this.activity.context).asBitmap();
            iconRequest.load(Uri.parse(uriStr));
            // Each get() blocks; the icon is loaded first, then the matte, and both must succeed
            // before the frame is set.
            Bitmap icon = iconRequest.submit().get();
            RequestBuilder<Bitmap> matteRequest = Glide.with(this.activity.getApplicationContext()).asBitmap();
            matteRequest.load(Uri.parse(matteUri));
            Bitmap matt = matteRequest.submit().get();
            // Any failure above, including a URI with no dot that makes lastIndexOf return -1 and
            // substring throw, skips this call and leaves the frame unchanged.
            this.activity.pipView.setFrameBitmaps(matt, icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
