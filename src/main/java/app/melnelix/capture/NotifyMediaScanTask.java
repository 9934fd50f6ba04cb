package app.melnelix.capture;

import modules.common.sdk.util.BitmapUtils;

import android.content.Intent;

import app.common.lib.AppConfig;

import com.melnelix.viva.activity.PIPImageActivity;
import com.pipotion.socamera.R;

/**
 * Renders the root view to the output file and, once it is written, broadcasts its path, and when
 * action is 1 also saves it through the save context.
 */
public class NotifyMediaScanTask implements Runnable {
    public final PIPImageActivity activity;
    public final int action;

    public NotifyMediaScanTask(PIPImageActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            BitmapUtils.save(BitmapUtils.capture(this.activity.findViewById(R.id.exRoot)), this.activity.outputFile);
            // Only a written file is announced.
            this.activity.sendBroadcast(new Intent(this.activity.getPackageName()).putExtra(AppConfig.filePathExtra, this.activity.outputFile.getAbsolutePath()));
            switch (this.action) {
                case 1:
                    BitmapUtils.scanFile(this.activity.context, this.activity.outputFile);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new HideViewTask(this));
    }
}
