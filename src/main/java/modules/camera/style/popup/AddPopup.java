/*
 * Popup on a StyleCollageActivity that offers two sources for a new image: the camera screen or
 * the system gallery picker.
 */
package modules.camera.style.popup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import media.picker.gallery.image.helper.GalleryHelper;

import com.melnelix.viva.activity.GetImageActivity;
import com.melnelix.viva.activity.StyleCollageActivity;
import com.pipotion.socamera.R;

/**
 * Offers the camera and the gallery as sources of an image to add; both answer as request 1001.
 */
public class AddPopup extends PopupWindow implements View.OnClickListener {

    public final StyleCollageActivity activity;

    public AddPopup(StyleCollageActivity activity) {
        // Inflated with no parent, wrap-content in both directions and focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_add, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        getContentView().findViewById(R.id.camera).setOnClickListener(this);
        getContentView().findViewById(R.id.gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Both branches start their activity under request 1001, the code GalleryHelper also uses.
        // The activity can therefore tell them apart only by the returned Intent: a path extra
        // from the camera, a data Uri from the gallery.
        if (v.getId() == R.id.camera) {
            activity.startActivityForResult(new Intent(activity, GetImageActivity.class), 1001);
        } else {
            GalleryHelper.openGallery(activity);
        }
    }
}
