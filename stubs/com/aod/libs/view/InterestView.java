package com.aod.libs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the maker's ad banner view, which is not rebuilt: load() shows a plain grey strip
 * with a word in place of an ad. It makes no network call.
 */
public class InterestView extends TextView {

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load() {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setText("Ad");
    }
}
