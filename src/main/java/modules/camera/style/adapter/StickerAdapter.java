package modules.camera.style.adapter;

import android.content.Context;

import app.common.lib.base.adapter.BaseRecyclerAdapter;

/**
 * The sticker grid's items: asset Uris of the stickers.
 */
public class StickerAdapter extends BaseRecyclerAdapter {

    public StickerAdapter(Context context) {
        // Behaves exactly as BaseRecyclerAdapter.
        super(context);
    }
}
