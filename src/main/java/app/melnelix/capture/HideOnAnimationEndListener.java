/*
 * Animator listener that sets the given view to GONE when the animation ends, so a view that
 * animates out also stops taking layout space and receiving touches.
 */
package app.melnelix.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melnelix.viva.activity.StyleCollageActivity;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEndListener(StyleCollageActivity styleCollageActivity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
    }
}
