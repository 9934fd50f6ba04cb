/*
 * Shows a list of asset image Uris in a RecyclerView. Each bound row decodes its image from the
 * app's assets into the inflated item_image view, and a tap goes through the overridable
 * onItemClick to the registered listener. Items are added through addItem and kept in insertion
 * order, and subclasses such as PipAdapter hook both binding and tap handling.
 */
package app.common.lib.base.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pipotion.socamera.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of asset image Uris, each item showing its image and reporting taps.
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder> {

    public final Context context;
    /**
     * Held as Object but read back as Uri in onBindViewHolder, so every item must be a Uri.
     */
    public final List<Object> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void addItem(Object item) {
        items.add(item);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String path = ((Uri) getItem(position)).getPath().substring("/android_asset/".length());
        try (InputStream in = context.getAssets().open(path)) {
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // A missing or unreadable asset is only logged, and the view keeps whatever image it
            // already had, which may be a recycled row's.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so a row moved
                // after binding still reports its current place. A row being removed gives -1,
                // which onItemClick drops.
                onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Reports a tap on the item at position.
     */
    public void onItemClick(int position) {
        if (onItemClickListener != null && position >= 0) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    /**
     * Told of taps on items.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<?> adapter, int position);
    }

    /**
     * Holds one item's image view.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
