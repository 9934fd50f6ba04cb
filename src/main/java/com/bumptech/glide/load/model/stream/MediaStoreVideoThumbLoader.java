/*
 * Glide model loader for media-store video Uris that serves a thumbnail InputStream only for
 * thumbnail-sized requests whose TARGET_FRAME option is -1. Every other request gets null, so a
 * different loader can take it. The Factory builds a new loader on each call, and the loader keeps
 * the application context rather than the context it is given.
 */
package com.bumptech.glide.load.model.stream;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Model loader for media-store video Uris; it serves a stream only when the options carry a
 * specific value.
 */
public class MediaStoreVideoThumbLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public MediaStoreVideoThumbLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            Long l = options.get(VideoDecoder.TARGET_FRAME);
            // The null test comes first because comparing a null Long with -1 would throw on
            // unboxing. Any frame value other than -1 falls through to null.
            if (l != null && l == -1) {
                return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.context, uri));
            }
        }

        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoThumbLoader(context);
        }

        @Override
        public void teardown() {
        }
    }

}
