/*
 * Collage editor that combines images and stickers in a CollageView. onCreate fills a five-column
 * sticker grid, wires the buttons, loads any image passed under KEY_IMAGE_PATH and fixes a PNG
 * path, savePath, in the external cache. Further images arrive in onActivityResult with request
 * code 1001, either as a path extra or as a gallery Uri, and are loaded with isSwap true. Every
 * load goes through Glide and hands the bitmap to BitmapLoadListener. The sticker grid slides in
 * and out on the stickers button. Back, previous and share all lead to finishWithSave, which
 * either shows a SaveDialog or finishes.
 */
package com.melnelix.viva.activity;

import media.picker.gallery.image.helper.GalleryHelper;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import modules.camera.style.adapter.StickerAdapter;
import app.melnelix.capture.BitmapLoadListener;
import app.melnelix.capture.HideOnAnimationEndListener;
import app.melnelix.capture.SavePermissionCallback;
import app.melnelix.capture.StyleItemClickListener;
import app.melnelix.ui.dialog.LoadingDialog;
import modules.camera.style.dialog.SaveDialog;
import modules.camera.style.popup.AddPopup;
import modules.common.sdk.Globals;
import modules.common.sdk.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melnelix.viva.activity.base.BaseActivity;
import com.melnelix.viva.collage.CollageView;
import com.pipotion.socamera.R;

import java.io.File;

public class StyleCollageActivity extends BaseActivity {

    public final Handler handler = new Handler();
    public CollageView collageView;
    /**
     * Created on the first finishWithSave call that needs it, then reused.
     */
    public SaveDialog saveDialog;
    /**
     * Created on the first add click and reused, anchored below the clicked view each time.
     */
    public AddPopup addPopup;
    public RecyclerView stickerList;
    public StickerAdapter stickerAdapter;
    public LoadingDialog exportDialog;
    /**
     * PNG path in the external cache directory, fixed for each activity instance.
     */
    public String savePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001: {
                try {
                    // The path extra is checked first; if both it and the gallery path are null,
                    // new File throws and the exception is printed below.
                    String imagePath = data.getStringExtra(Globals.KEY_IMAGE_PATH);
                    if (TextUtils.isEmpty(imagePath)) {
                        // maybe we have got a gallery image.
                        imagePath = GalleryHelper.getPath(context, data.getData());
                    }
                    // isSwap is true for images added later and false for the first image loaded
                    // in onCreate; BitmapLoadListener receives it.
                    loadImage(Uri.fromFile(new File(imagePath)), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous: {
                finishWithSave(false);
                break;
            }
            case R.id.reset: {
                collageView.reset();
                break;
            }
            case R.id.add: {
                if (addPopup == null) {
                    addPopup = new AddPopup(this);
                }
                addPopup.showAsDropDown(v);
                break;
            }
            case R.id.share: {
                finishWithSave(true);
                break;
            }
            case R.id.strickets: {
                // Guards against a click before the sticker list is bound.
                if (stickerList == null) {
                    break;
                }
                try {
                    if (stickerList.getVisibility() == View.VISIBLE) {
                        slideOut(stickerList);
                    } else {
                        stickerList.setVisibility(View.VISIBLE);
                        // Slides in from half a screen above. Example: heightPixels 1920 animates
                        // translationY from -960 to 0 over 200 ms.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(stickerList,
                                "translationY", -displayMetrics.heightPixels / 2, 0);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(200);
                        animator.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_collage);
        stickerList = findViewById(R.id.recyclerView);
        // The adapter is shown in a five-column grid set up two lines below.
        stickerList.setAdapter(stickerAdapter = new StickerAdapter(context));
        stickerAdapter.onItemClickListener = new StyleItemClickListener(this);
        stickerList.setLayoutManager(new GridLayoutManager(context, 5));
        collageView = findViewById(R.id.views);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.strickets).setOnClickListener(this);
        interestView = findViewById(R.id.interestView);
        interestView.load();
        // A missing extras bundle is replaced with an empty one, so getString returns the null
        // default.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String imagePath = bundle.getString(Globals.KEY_IMAGE_PATH, null);
        if (!TextUtils.isEmpty(imagePath)) {
            loadImage(Uri.fromFile(new File(imagePath)), false);
        }
        savePath = new File(getExternalCacheDir(), Utils.newFileName() + ".png").getAbsolutePath();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back event is consumed, but only the first event of a press calls finishWithSave,
        // so holding back triggers it once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                finishWithSave(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume runs every time the screen returns, so the list is cleared first to avoid
            // adding the stickers again.
            stickerAdapter.items.clear();
            for (String sticker : getAssets().list("stickers")) {
                stickerAdapter.addItem(Utils.assetUri("stickers/" + sticker));
            }
            stickerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * slide out from screen.
     *
     * @param target the target.
     */
    public final void slideOut(View target) {
        if (target == null) {
            return;
        }
        // With a single value, the animation runs from the current translationY to minus half the
        // screen height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target,
                "translationY",
                -displayMetrics.heightPixels / 2);
        animator.addListener(new HideOnAnimationEndListener(this, target));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    /**
     * finish with save or cancel.
     *
     * @param save whether to export bitmap to file.
     */
    public void finishWithSave(boolean save) {
        // The sticker list is hidden at once, without the slide animation.
        if (stickerList != null) {
            try {
                if (stickerList.getVisibility() != View.GONE) {
                    stickerList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only an empty collage with save false finishes right away; every other combination shows
        // the save dialog and returns.
        if (!collageView.isEmpty() || save) {
            if (saveDialog == null) {
                saveDialog = new SaveDialog(context, new SavePermissionCallback(this, save));
            }
            saveDialog.show();
            return;
        }
        finish();
    }

    public final void loadImage(Uri imagePath, final boolean isSwap) {
        if (imagePath == null) {
            return;
        }
        try {
            // submit() starts the load in the background; the bitmap is handled only through the
            // listener added below.
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
            builder.load(imagePath);
            // 委托回调.
            BitmapLoadListener bl = new BitmapLoadListener(this, isSwap);
            builder.addListener(bl);
            builder.submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
