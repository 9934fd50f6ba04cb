/*
 * Click listener for the sticker list in the style collage screen that loads the URI at the tapped
 * index into the collage with isSwap false. It then slides the list out of view.
 */
package app.melnelix.capture;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import app.common.lib.base.adapter.BaseRecyclerAdapter;

import com.melnelix.viva.activity.StyleCollageActivity;

public class StyleItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final StyleCollageActivity activity;

    public StyleItemClickListener(StyleCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, int index) {
        // If the lookup, cast or load throws, the error is logged and slideOut is skipped, so the
        // list stays visible.
        try {
            this.activity.loadImage((Uri) this.activity.stickerAdapter.getItem(index), false);
            this.activity.slideOut(this.activity.stickerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
