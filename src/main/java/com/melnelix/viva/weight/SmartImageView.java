package com.melnelix.viva.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The sharp photo of the picture-in-picture editor.
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        // Adds no behaviour to ImageView.
        super(context, attrs);
    }
}
