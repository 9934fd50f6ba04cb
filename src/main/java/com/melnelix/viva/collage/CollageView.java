package com.melnelix.viva.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage: images and stickers drawn in the order added; a finger drags the item under it.
 */
public class CollageView extends View {

    public final List<Item> items = new ArrayList<>();
    /**
     * The item last touched, null until one is.
     */
    public Item selected;
    public float lastX, lastY;

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        items.clear();
        selected = null;
        invalidate();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * With isSwap the image takes the place of the item last touched; otherwise, or when none was
     * touched, it is added in the middle, shrunk to fit the view.
     */
    public void setImage(Bitmap bitmap, boolean isSwap) {
        if (isSwap && selected != null) {
            selected.bitmap = bitmap;
        } else {
            float scale = 1;
            // Before layout the size is 0, so scale stays 1. onSizeChanged places the item again
            // once the view has a size.
            if (getWidth() > 0 && getHeight() > 0) {
                // The scale is capped at 1, so an image is never enlarged. For a 1080x1920 view
                // and a 2160x1000 bitmap, min(0.5, 1.92) gives 0.5, which is 1080x500 at top
                // (1920-500)/2 = 710.
                scale = Math.min(1, Math.min((float) getWidth() / bitmap.getWidth(),
                        (float) getHeight() / bitmap.getHeight()));
            }
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2;
            float top = (getHeight() - h) / 2;
            items.add(new Item(bitmap, new RectF(left, top, left + w, top + h)));
        }
        invalidate();
    }

    /**
     * Items added before the view had a size are placed again once it has one.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first real size re-centres the items. Later size changes keep where items were
        // dragged to.
        if (oldw == 0 || oldh == 0) {
            List<Item> placed = new ArrayList<>(items);
            items.clear();
            for (Item item : placed) {
                setImage(item.bitmap, false);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (Item item : items) {
            canvas.drawBitmap(item.bitmap, null, item.bounds, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A down on empty space clears the selection, so a later swap adds a new item
                // instead.
                selected = null;
                // Walks from the last item, the one drawn on top, so the topmost of overlapping
                // items wins.
                for (int i = items.size() - 1; i >= 0 && selected == null; i--) {
                    if (items.get(i).bounds.contains(event.getX(), event.getY())) {
                        selected = items.get(i);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (selected != null) {
                    selected.bounds.offset(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                break;
            }
        }
        // Stored on every event, so each move offsets by the distance since the previous event.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * One image and where it is drawn.
     */
    public static class Item {
        public Bitmap bitmap;
        public final RectF bounds;

        public Item(Bitmap bitmap, RectF bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
