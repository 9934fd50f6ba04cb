/*
 * Picture-in-picture editor for one image whose path arrives in the extras. onCreate fixes a JPEG
 * output file, fills a horizontal list with frame icons from assets/pips/icons and, when a path
 * exists, submits BlurBitmapTask to Globals.EXECUTOR. Picking an icon through PipItemClickListener
 * leads to selectPip, which submits LoadMatteTask; share submits NotifyMediaScanTask. Every
 * background job is held as a Future and cancelled through cancelTasks when superseded or when the
 * activity is destroyed. showPipPreview sizes exchangeImageView.
 */
package com.melnelix.viva.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import modules.camera.style.adapter.PipAdapter;
import app.melnelix.capture.BlurBitmapTask;
import app.melnelix.capture.LoadMatteTask;
import app.melnelix.capture.NotifyMediaScanTask;
import app.melnelix.capture.PipItemClickListener;
import modules.common.sdk.Globals;
import modules.common.sdk.util.Utils;

import com.melnelix.viva.activity.base.BaseActivity;
import com.melnelix.viva.weight.PIPView;
import com.melnelix.viva.weight.SmartImageView;
import com.pipotion.socamera.R;

import java.io.File;
import java.util.concurrent.Future;

public class PIPImageActivity extends BaseActivity {

    public PIPView pipView;
    public SmartImageView exchangeImageView;
    public PipAdapter pipAdapter;
    /**
     * Destination JPEG in the app's external pictures directory, named by Utils.newFileName and
     * chosen once for each activity instance.
     */
    public File outputFile;
    /**
     * loadTask, matteTask and saveTask hold background work so it can be cancelled on new actions
     * and on destroy.
     */
    public Future loadTask, matteTask, saveTask;
    public ProgressBar progressBar;
    public String imagePath;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous: {
                finish();
                break;
            }
            case R.id.share: {
                try {
                    // Cancels the pending tasks so an earlier matte or blur job cannot race with
                    // the save.
                    cancelTasks(loadTask, matteTask, saveTask);
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress bar is shown before submitting, and the Future is kept so
                    // onDestroy can cancel the save.
                    saveTask = Globals.EXECUTOR.submit(new NotifyMediaScanTask(this, 1));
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
        outputFile = new File(context.getExternalFilesDir(Environment.
                DIRECTORY_PICTURES), Utils.newFileName() + ".jpg");
        // A missing path leaves imagePath null, and the blur load at the end of onCreate is
        // skipped.
        imagePath = extras.getString(Globals.KEY_IMAGE_PATH);
        setContentView(R.layout.activity_pip_image);
        progressBar = findViewById(R.id.progress);
        // adjust size.
        findViewById(R.id.exRoot).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, displayMetrics.widthPixels));
        pipView = findViewById(R.id.pipView);
        exchangeImageView = findViewById(R.id.exchangeImageView);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        pipAdapter = new PipAdapter(context);
        pipAdapter.onItemClickListener = new PipItemClickListener(this);
        recyclerView.setAdapter(pipAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        try {
            // Each asset file name becomes an asset Uri; if listing fails, the adapter keeps
            // whatever was added before the failure.
            for (String pip : getAssets().list("pips/icons")) {
                pipAdapter.items.add(Utils.assetUri("pips/icons/" + pip));
            }
            pipAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no image path, no task starts and the progress bar keeps its layout state.
        if (!TextUtils.isEmpty(imagePath)) {
            progressBar.setVisibility(View.VISIBLE);
            loadTask = Globals.EXECUTOR.submit(new BlurBitmapTask(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelTasks skips null entries, so tasks that never started are ignored.
        cancelTasks(saveTask, loadTask, matteTask);
    }

    /**
     * Out-of-range positions are ignored; a new pick cancels the previous pending matte first,
     * and leaves a running save alone.
     */
    public final void selectPip(int position) {
        if (position < 0 || position >= pipAdapter.getItemCount()) {
            return;
        }
        cancelTasks(matteTask);
        matteTask = Globals.EXECUTOR.submit(new LoadMatteTask(this, position));
    }

    /**
     * cancel(true) also interrupts tasks that are already running; a null or empty array and null
     * elements are ignored.
     */
    public final void cancelTasks(Future... tasks) {
        if (tasks == null || tasks.length == 0) {
            return;
        }
        for (Future task : tasks) {
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /**
     * set the image view size.
     *
     * @param bmp the pip bitmap.
     */
    public final void showPipPreview(Bitmap bmp) {
        // Bitmaps smaller than the square area in both dimensions are stretched to fill it;
        // otherwise the view takes the bitmap's own size, centred.
        FrameLayout.LayoutParams lp;
        // Example with widthPixels 1080: an 800x600 bitmap gets MATCH_PARENT, while 1200x800 or
        // 600x1200 gets its own size. Height is compared against the width because the area is
        // square.
        if (bmp.getWidth() < displayMetrics.widthPixels && bmp.getHeight() < displayMetrics.widthPixels) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            lp = new FrameLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        }
        lp.gravity = Gravity.CENTER;
        exchangeImageView.setLayoutParams(lp);
    }
}
