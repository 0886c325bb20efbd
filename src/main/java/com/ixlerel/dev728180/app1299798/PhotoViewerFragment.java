/*
 * Builds a viewer page from a Bundle that holds the asset path, title, caption and caption
 * visibility, then fills in the inflated photo_viewer layout in onViewCreated. A cached photo is
 * shown at once. Otherwise the view is tagged with its asset path, and a ThumbnailLoader fills it
 * in later, but only if the tag still matches. setCaptionVisible needs the view to exist, so its
 * first call comes from onViewCreated.
 */
package com.ixlerel.dev728180.app1299798;

import android.animation.LayoutTransition;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: the photo, its title and its caption. What it shows comes from its
 * arguments, so the pager can rebuild it after the activity is recreated.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back.
     */
    private static final String ASSET_PATH = "assetPath", TITLE = "title", CAPTION = "caption",
            CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache = null;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsVisible, ImageCache imageCache) {
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // The cache is kept only in this field and not in the arguments, so a fragment the system
        // rebuilds does not have it.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_viewer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        // animate is false here, so a page rebuilt with captions hidden starts in that state
        // without a fade.
        setCaptionVisible(args.getBoolean(CAPTIONS_VISIBLE), false);

        // A page rebuilt by the pager after recreation has no cache handed in.
        if (imageCache == null)
            imageCache = ImageCache.getInstance(getActivity());
        String assetPath = args.getString(ASSET_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The tag is set before the lookup, so a loader started by the lookup can recognise this
        // view as still waiting for this asset.
        photo.setTag(assetPath);
        BitmapDrawable bitmap = imageCache.getBitmap(assetPath, new ThumbnailLoader(photo, assetPath));
        if (bitmap != null) {
            photo.setImageDrawable(bitmap);
            // Once the tag is cleared, no loader still running for this view will replace the
            // image shown from the cache.
            photo.setTag(null);
        }
        // A long press on the photo opens the activity's context menu (Share).
        registerForContextMenu(photo);
    }

    /**
     * Shows or hides the title and caption, fading them when animate is set.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        // getView is null before onCreateView and after the view is destroyed; the call then does
        // nothing and the setting is not stored.
        ViewGroup view = (ViewGroup) getView();
        if (view != null) {
            // A fresh LayoutTransition fades the visibility changes below; null makes them
            // instant.
            view.setLayoutTransition(animate ? new LayoutTransition() : null);
            int visibility = visible ? View.VISIBLE : View.GONE;
            view.findViewById(R.id.title).setVisibility(visibility);
            view.findViewById(R.id.caption).setVisibility(visibility);
        }
    }
}
