package modules.camera.style.adapter;

import android.content.Context;

import app.common.lib.base.adapter.BaseRecyclerAdapter;

/**
 * The frame list's items: asset Uris of the frame icons; a tapped item becomes the selected one.
 */
public class PipAdapter extends BaseRecyclerAdapter {

    public int selectedPosition;

    public PipAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The selected state lets the item's drawables mark the chosen frame.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public void onItemClick(int position) {
        selectedPosition = position;
        // Every item is rebound, so the previously selected item loses its mark.
        notifyDataSetChanged();
        super.onItemClick(position);
    }
}
