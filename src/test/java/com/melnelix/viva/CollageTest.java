/*
 * Robolectric tests of the collage screen, run with native graphics. They cover opening with or
 * without a photo, stickers, adding through camera or gallery, dragging, reset, and the save paths
 * behind share, back and previous. Each test opens StyleCollageActivity through open, drives it by
 * clicks, touches and faked activity results, and then reads its public fields.
 */
package com.melnelix.viva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.melnelix.viva.activity.GetImageActivity;
import com.melnelix.viva.activity.StyleCollageActivity;
import com.melnelix.viva.collage.CollageView;
import com.pipotion.socamera.R;

import modules.common.sdk.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /**
     * With withPhoto, the Intent carries the path of a 200 by 100 picture from Idle.picture, and
     * the method waits until the collage holds it. Without it, the method returns at once.
     */
    StyleCollageActivity open(boolean withPhoto) throws Exception {
        Intent intent = new Intent();
        if (withPhoto) {
            intent.putExtra(Globals.KEY_IMAGE_PATH, Idle.picture(200, 100).getPath());
        }
        StyleCollageActivity activity = Robolectric.buildActivity(StyleCollageActivity.class, intent).setup().get();
        if (withPhoto) {
            Idle.until(() -> !activity.collageView.isEmpty());
        }
        return activity;
    }

    /**
     * Sends a single-pointer event at (x, y) with down time 0 and no meta state; only the action
     * and position matter to CollageView.
     */
    void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void opensWithThePhotoOrEmpty() throws Exception {
        StyleCollageActivity activity = open(true);
        assertEquals(1, activity.collageView.items.size());
        // The bitmap keeps its 200 pixel width because CollageView.setImage scales only the item's
        // bounds to fit the view, not the bitmap.
        assertEquals(200, activity.collageView.items.get(0).bitmap.getWidth());
        assertTrue(open(false).collageView.isEmpty());
    }

    @Test
    public void stickerGridSlidesInAndATappedStickerJoinsTheCollage() throws Exception {
        StyleCollageActivity activity = open(false);
        assertEquals(3, activity.stickerAdapter.getItemCount());
        activity.findViewById(R.id.strickets).performClick();
        assertEquals(View.VISIBLE, activity.stickerList.getVisibility());
        // Advancing the main looper by 300 ms lets the grid's slide-in settle before a child is
        // tapped. The second advance below does the same for the slide-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.stickerList.getChildAt(0).performClick();
        Idle.until(() -> !activity.collageView.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, activity.stickerList.getVisibility());
        assertEquals(96, activity.collageView.items.get(0).bitmap.getWidth());
    }

    @Test
    public void addOffersCameraAndGalleryAndSwapsTheTouchedItem() throws Exception {
        StyleCollageActivity activity = open(true);
        ShadowActivity shadow = shadowOf(activity);
        String path = activity.getIntent().getStringExtra(Globals.KEY_IMAGE_PATH);
        activity.findViewById(R.id.add).performClick();
        assertTrue(activity.addPopup.isShowing());
        activity.addPopup.getContentView().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(GetImageActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(1001, camera.requestCode);
        // A faked camera answer carrying the first photo's path must add a second item.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(Globals.KEY_IMAGE_PATH, path));
        Idle.until(() -> activity.collageView.items.size() == 2);

        activity.findViewById(R.id.add).performClick();
        activity.addPopup.getContentView().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(1001, gallery.requestCode);
        CollageView view = activity.collageView;
        // A copy of the bounds is taken because the drag below moves the item's own RectF.
        RectF bounds = new RectF(view.items.get(1).bounds);
        // Down at the item's centre picks the topmost item there, since CollageView scans from
        // last to first. The move then shifts the item by the 30, 20 gap from the down point, and
        // up changes nothing.
        touch(view, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        touch(view, MotionEvent.ACTION_MOVE, bounds.centerX() + 30, bounds.centerY() + 20);
        touch(view, MotionEvent.ACTION_UP, bounds.centerX() + 30, bounds.centerY() + 20);
        assertSame(view.items.get(1), view.selected);
        assertEquals(bounds.left + 30, view.selected.bounds.left, 0.01);
        assertEquals(bounds.top + 20, view.selected.bounds.top, 0.01);
        Bitmap before = view.selected.bitmap;
        // The gallery answer is a file Uri, for which GalleryHelper.getPath returns the path
        // itself without making a cache copy.
        File other = new File(new File(path).getParent(), "other.png");
        Files.copy(new File(path).toPath(), other.toPath());
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        Idle.until(() -> view.selected.bitmap != before);
        // The gallery image must replace the touched item's bitmap, which leaves the count at 2.
        assertEquals(2, view.items.size());
    }

    @Test
    public void resetEmptiesTheCollage() throws Exception {
        StyleCollageActivity activity = open(true);
        activity.findViewById(R.id.reset).performClick();
        assertTrue(activity.collageView.isEmpty());
    }

    @Test
    public void shareSavesThePngScansItAndCloses() throws Exception {
        StyleCollageActivity activity = open(true);
        activity.findViewById(R.id.share).performClick();
        assertTrue(activity.saveDialog.isShowing());
        activity.saveDialog.findViewById(R.id.yes).performClick();
        Idle.until(activity::isFinishing);
        Bitmap saved = BitmapFactory.decodeFile(activity.savePath);
        int cx = saved.getWidth() / 2;
        int cy = saved.getHeight() / 2;
        // The saved PNG must show red 50 pixels left of centre and green 50 pixels right of it. It
        // must be white near the corner, which CollageView paints as its background.
        assertEquals(Color.RED, saved.getPixel(cx - 50, cy));
        assertEquals(Color.GREEN, saved.getPixel(cx + 50, cy));
        assertEquals(Color.WHITE, saved.getPixel(1, 1));
        // A shared save must be handed to the media scanner and must report Saved, with the export
        // dialog closed afterwards.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.savePath));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.exportDialog.isShowing());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStays() throws Exception {
        StyleCollageActivity activity = open(true);
        // A path inside a directory that doesn't exist makes the write fail. The screen must then
        // toast Not saved and stay open.
        activity.savePath = new File(activity.getExternalCacheDir(), "missing/collage.png").getPath();
        activity.findViewById(R.id.share).performClick();
        activity.saveDialog.findViewById(R.id.yes).performClick();
        Idle.until(() -> !activity.exportDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAnsweredNoClosesWithoutSaving() throws Exception {
        StyleCollageActivity activity = open(false);
        activity.findViewById(R.id.share).performClick();
        activity.saveDialog.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
        // Answering no finishes without writing any file at savePath.
        assertFalse(new File(activity.savePath).exists());
    }

    @Test
    public void leavingAnEmptyCollageClosesAndAFullOneAsksFirst() throws Exception {
        StyleCollageActivity empty = open(false);
        empty.findViewById(R.id.previous).performClick();
        assertTrue(empty.isFinishing());

        StyleCollageActivity full = open(true);
        // The back key on a non-empty collage must ask through the save dialog rather than finish,
        // while previous on an empty one finishes at once.
        full.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(full.isFinishing());
        full.saveDialog.findViewById(R.id.yes).performClick();
        Idle.until(full::isFinishing);
        assertTrue(new File(full.savePath).length() > 0);
        // This save writes a non-empty file but, unlike share, doesn't pass it to the media
        // scanner.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(full.savePath));
    }
}
