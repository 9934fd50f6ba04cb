package com.bumptech.glide.load.model.stream;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Model loader that opens a content Uri as an InputStream; it answers only media-store image Uris.
 */
public class MediaStoreImageThumbLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public MediaStoreImageThumbLoader(Context context) {
        // Keeps only the application context, so a loader never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Returns null when the requested size is larger than a thumbnail, so another loader can
        // take the request.
        return !MediaStoreUtil.isThumbnailSize(width, height) ? null : new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        // Only the Uri type is checked here. buildLoadData can still decline by size.
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /**
     * Factory that ignores the multi-factory and builds a loader over the application context.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The multi-factory is not used. Each call builds a new loader.
            return new MediaStoreImageThumbLoader(context);
        }

        @Override
        public void teardown() {
        }
    }

}
