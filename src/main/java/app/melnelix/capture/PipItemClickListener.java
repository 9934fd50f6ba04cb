/*
 * Click listener for the pip list that forwards the tapped index to activity.selectPip, the same
 * method BlurBitmapTask calls with the adapter's selected position.
 */
package app.melnelix.capture;

import android.support.v7.widget.RecyclerView;

import app.common.lib.base.adapter.BaseRecyclerAdapter;

import com.melnelix.viva.activity.PIPImageActivity;

public class PipItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final PIPImageActivity activity;

    public PipItemClickListener(PIPImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, int index) {
        this.activity.selectPip(index);
    }
}
