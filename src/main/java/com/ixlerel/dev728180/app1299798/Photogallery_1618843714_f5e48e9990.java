/*
 * Shows photos stored in the app's assets as a grid or list of thumbnails, opens a detail screen
 * when one is tapped, and offers wallpaper and share actions from a long-press context menu.
 * onCreate sizes the cells from the display and builds the layout manager and GalleryAdapter; the
 * adapter's view holders send taps to onItemClick and build the context menu, using the item
 * position as the menu item id. onContextItemSelected reads that id back. The wallpaper action
 * checks the storage write permission first and keeps the position in pendingPosition so that
 * onRequestPermissionsResult can resume it. Setting a wallpaper either copies the asset into the
 * public pictures folder and offers a set-as chooser, or writes the asset straight to
 * WallpaperManager, and the wallpaperSetting flag lets the broadcast receiver confirm the change
 * with a toast.
 */
package com.ixlerel.dev728180.app1299798;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1618843714_f5e48e9990 extends AndromoActivity implements IndexItemClickListener {

    /**
     * Static flags that gate the context menu actions. While wallpaperEnabled is false, the
     * wallpaper entry is never added and setWallpaper and attachAsPicture return without doing
     * anything. Sharing stays available.
     */
    private static boolean wallpaperEnabled = false, shareEnabled = true;
	/**
	 * Held statically, so every instance of this screen shares one helper.
	 */
	private static AndromoActivity.RateDialogHelper rateHelper = new AndromoActivity.RateDialogHelper();

    protected RecyclerView recyclerView;
    GalleryAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means the index is not known yet, and onCreate then fetches it from GalleryIndexHelper.
     */
    int galleryIndex = -1;

    /**
     * Set to 2 before the rationale dialog asks for permission, so the result is handled by case 2
     * of onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Position of the photo that is waiting on the storage permission, read again once the grant
     * arrives.
     */
    private int pendingPosition;
    private int savedPosition;
	/**
	 * True from the start of a WallpaperManager write until the next wallpaper-changed broadcast,
	 * so only changes started here produce the success toast.
	 */
	private boolean wallpaperSetting;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Receives wallpaper-changed broadcasts for as long as the activity lives between onCreate and
	 * onDestroy.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {

		@Override public final void onReceive(Context context, Intent intent) {
			// Wallpaper changes made by other apps also arrive here. The flag filters them out,
			// and it is cleared so that one set produces one toast.
			if (wallpaperSetting) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetting = false;
			}
		}
	}

    /**
     * Side length in pixels of each square thumbnail cell, computed in onCreate from the display
     * width.
     */
    private int itemWidth;

    private int columnCount;

    // 0 - linear mode, 1 - grid mode
    private int layoutMode;

    /**
     * Starts in grid mode. The cell sizes stay zero until onCreate measures the display.
     */
    public Photogallery_1618843714_f5e48e9990() {
        savedPosition = -1;
        wallpaperSetting = false;
        layoutMode = 1;
        itemWidth = 0;
        columnCount = 0;
    }

    private Uri exportPhoto(int position, boolean wallpaper) {
        String assetPath = getAssetPath(position);
        if (assetPath != "") {
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
                String assetFileName = uri.getLastPathSegment();
                // The extension keeps its dot, for example ".png" for "b.png". It is taken before
                // the null checks below, which only choose the base name or replace the extension
                // with ".jpg".
                String extension = assetFileName.substring(assetFileName.lastIndexOf("."));
                String name = "image";
                if (wallpaper) {
                    name = "wallpaper";
                    if ((assetFileName != null) && (!"".equals(assetFileName)))
                        extension = assetFileName.substring(assetFileName.lastIndexOf("."));
                    else
                        extension = ".jpg";
                } else {
                    if ((assetFileName != null) && (!"".equals(assetFileName)))
                        name = assetFileName;
                    else
                        extension = ".jpg";
                }
                File file;
                // From Froyo on, the platform supplies the public pictures directory. Older
                // releases build the same folder under the root of external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Black Boy Hairstyles");
                } else {
                    file = new File(Environment.getExternalStorageDirectory() + File.separator +
                            "Pictures" + File.separator + "Black Boy Hairstyles");
                }
                // Creates the folder so that the existence checks in uniqueFilePath and the copy
                // that follows have a parent directory.
                if (!file.exists())
                    file.mkdirs();
                String filePath = file.getAbsolutePath();
                if (filePath != null)
                    filePath = uniqueFilePath(filePath, name, extension);
                Uri fileUri = null;
                File fileObj = null;
                if (filePath != null) {
                    fileUri = Uri.parse(filePath);
                    if (fileUri != null)
                        fileObj = new File(fileUri.getPath());
                }
                if (fileObj != null) {
                    try {
                        AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
                        copyAsset(
                                afd,
                                fileObj);
                        // Asks the media scanner to index the new copy so that gallery apps and
                        // MediaStore can see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        // A failed copy is only printed, and the URI is still returned to the
                        // caller.
                        e.printStackTrace();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore content URI for a file by matching its absolute path in the DATA
     * column. A match with id 42 gives EXTERNAL_CONTENT_URI followed by "/42". With no match, it
     * inserts a row holding only the path, but only if the file exists; otherwise it returns null.
     */
    private static Uri getMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if ((cursor != null) && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    // Appends a number to the base name until no file with that name exists.
    private static String uniqueFilePath(String path, String baseName, String extension) {
        // With "image" and ".jpg", an existing image.jpg leads to image1.jpg, then image2.jpg, and
        // so on. The pre-increment makes the first suffix 1.
        String fileName = baseName + extension;
        int n = 0;
        for (File f = new File(path, fileName); f.exists(); f = new File(path, fileName))
            fileName = baseName + ++n + extension;
        return "file://" + path + File.separator + fileName;
    }

    /**
     * Streams the asset into the file in 8 KB chunks. Any IOException is printed and rethrown, and
     * both streams are closed in finally, where a failure to close is also rethrown.
     */
    private static void copyAsset(AssetFileDescriptor in, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(in.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            int count;
            while ((count = inputStream.read(buffer)) != -1)
                outputStream.write(buffer, 0, count);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                // Closing the buffered output stream flushes the last partial buffer to the file.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Builds the asset path for a position from the photo_files array, or returns an empty string
     * when that entry is empty. The position must be a valid index into the array. This array is
     * read at the same position as the adapter's photo_index_files array, so the two arrays are
     * kept in the same order.
     */
    private String getAssetPath(int position) {
        String assetPath = "";
        String[] photos = getResources().getStringArray(R.array.Photogallery_1618843714_f5e48e9990_photo_files);
        if (photos[position] != "") {
            assetPath = "Photogallery_1618843714_f5e48e9990/gallery_0/" + photos[position];
        }
        return assetPath;
    }

    /**
     * Before Gingerbread, and only when the helper does not prefer a chooser, the asset is written
     * straight to WallpaperManager. In every other case the work passes to attachAsPicture.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) &&
                    !WallpaperPermissionHelper.isSetAsChooserPreferred()) {
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        // The flag is set before setStream so that it is already true when the
                        // wallpaper-changed broadcast arrives.
                        wallpaperSetting = true;
                        WallpaperManager.getInstance(Photogallery_1618843714_f5e48e9990.this)
                                .setStream(
                                        getResources().getAssets().open(assetPath));
                    } catch (IOException e) {
                        // Clears the flag on failure so that a later change from elsewhere does
                        // not show the success toast.
                        wallpaperSetting = false;
                        Toast.makeText(Photogallery_1618843714_f5e48e9990.this,
                                R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                attachAsPicture(position);
            }
        }
    }

    /**
     * Exports a copy of the photo, resolves the copy to a MediaStore URI, and offers an
     * ACTION_ATTACH_DATA chooser with read and write grants so that another app can use the image,
     * for example as a wallpaper. If no activity can handle the chooser, it shows the helper's
     * fallback when one is available; otherwise it writes the asset directly.
     */
    private void attachAsPicture(int position) {
        if (wallpaperEnabled) {
            String assetPath = getAssetPath(position);
            if (assetPath != "") {
                // Passes wallpaperEnabled, which is true inside this branch, so the copy is saved
                // under the "wallpaper" base name.
                Uri fileUri = exportPhoto(position, wallpaperEnabled);
                Uri mediaUri = getMediaUri(Photogallery_1618843714_f5e48e9990.this, new File(fileUri.getPath()));
                if (mediaUri != null) {
                    Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAs.setDataAndType(mediaUri, "image/*");
                    setAs.putExtra("mimeType", "image/*");
                    setAs.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(setAs, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperPermissionHelper.isFallbackAvailable())
                            WallpaperPermissionHelper.showFallback(Photogallery_1618843714_f5e48e9990.this);
                        else {
                            try {
                                if (assetPath != "") {
                                    // Same direct-write path as in setWallpaper, with the flag
                                    // raised first so that the receiver can confirm the change.
                                    wallpaperSetting = true;
                                    WallpaperManager.getInstance(Photogallery_1618843714_f5e48e9990.this)
                                            .setStream(getResources().getAssets().open(assetPath));
                                }
                                return;
                            } catch (IOException e2) {
                                wallpaperSetting = false;
                                Toast.makeText(Photogallery_1618843714_f5e48e9990.this,
                                        R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException e2) {
                                // A null pointer failure during the direct write ends the method
                                // without showing a message.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the detail activity class by name at run time and starts it with the tapped position
     * under "index_position". CLEAR_TOP clears any activities above an existing instance of that
     * screen in the task. If the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> activityClass = Class.forName("com.ixlerel.dev728180.app1299798.Photogallery_1618843714_f5e48e9990_Content");
            final Intent intent = new Intent(this, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityStarter.start(this, intent);
        } catch (ClassNotFoundException exc) {
        }
    }

    /**
     * Binds thumbnail file names from the photo_index_files array to square cells of itemSize
     * pixels and gets the images through ImageCache. Taps and context menu requests are handled by
     * each view holder.
     */
    public static final class GalleryAdapter
            extends RecyclerView.Adapter<GalleryAdapter.PhotoViewHolder> {

		private IndexItemClickListener clickListener;

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            private IndexItemClickListener itemListener;

            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView, int itemSize, IndexItemClickListener listener) {
                super(itemView);
                itemListener = listener;
                itemView.setOnClickListener(this);
                // The context menu listener is attached only when at least one action is enabled,
                // so a long press does nothing otherwise.
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);
                thumbnail = ((ImageView) itemView.findViewById(R.id.thumbnail));
                if (thumbnail != null)
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
            }

            @Override
            public final void onClick(View view) {
                if (itemListener != null) {
                    // getAdapterPosition can return NO_POSITION (-1) while the list is changing,
                    // and that value is passed on unchanged.
                    final int position = getAdapterPosition();
                    itemListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes the menu item id, and the group identifies the
                // action: 1 for wallpaper, 3 for share. onContextItemSelected decodes both.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        private final LayoutInflater inflater;

        private int itemSize;

        Resources resources;
        int fileArrayId = R.array.Photogallery_1618843714_f5e48e9990_photo_index_files;

        String[] fileNames;

        private ImageCache imageCache = null;

        public GalleryAdapter(Context context, int size, IndexItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            // The file names are read once when the adapter is built, and their count sets
            // getItemCount.
            fileNames = resources.getStringArray(fileArrayId);
            itemSize = size;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(PhotoViewHolder holder, int position) {
            if ((holder != null) && (holder.thumbnail != null)) {
                // The tag records which asset this recycled view now expects. When the cache
                // already holds the bitmap, it is shown at once and the tag is cleared; either way
                // the cache also receives the loader task along with the name.
                String assetName = "Photogallery_1618843714_f5e48e9990/gallery_0/" + fileNames[position];
                ThumbnailLoader task = new ThumbnailLoader(holder.thumbnail, assetName);
                holder.thumbnail.setTag(assetName);
                BitmapDrawable bitmap = imageCache.getBitmap(assetName, task);
                if (bitmap != null) {
                    holder.thumbnail.setImageDrawable(bitmap);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot leaves adding the view to the RecyclerView itself,
            // while the parent still supplies the layout params.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, itemSize, clickListener);
        }
    }

    @Override
    protected final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1618843714_f5e48e9990_activity_title);
    }

    @Override
    protected final boolean shouldShowRateDialog() {
        // Decided by the shared static helper for this screen.
        return rateHelper.shouldShow(this, "none");
    }

    @Override
    protected final void setupLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        AdHelper.showAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdPlacements.CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lasts exactly as long as
        // the activity.
        final IntentFilter wallpaperChanged = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperChanged);
        
        		if (galleryIndex == -1) {
			galleryIndex = GalleryIndexHelper.getIndex(Photogallery_1618843714_f5e48e9990.this);
		}
		setupNavigation();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            Display display = ((WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // A cell is at most a third of the shorter display side, and any remainder rounds the
            // column count up. On 1080x1920 the minimum is 360, giving 3 columns of 360 pixels. On
            // 1920x1080 it is 1920/360 = 5, which is less than 5.33, so there are 6 columns of 320
            // pixels.
            int minDimension = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / minDimension;
            if (columnCount < (double) display.getWidth() / minDimension)
                columnCount += 1;
            itemWidth = display.getWidth() / columnCount;

            // Tells the RecyclerView that adapter changes do not change its own size.
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // In grid mode the column count computed above sets the number of spans.
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // The activity passes itself as the click listener, so holder taps arrive at
            // onItemClick.
            adapter = new GalleryAdapter(this, itemWidth, this);

            // The spacing decoration is added only in grid mode.
            if (layoutMode == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));

            recyclerView.setAdapter(adapter);

        }

        AdHelper.showAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdPlacements.CONTENT);

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onDestroy() {
        super.onDestroy();
		// Balances the registration in onCreate. Unregistering a receiver that was not registered
		// would throw.
		unregisterReceiver(wallpaperReceiver);
    }

    /**
     * The menu item id holds the adapter position set in PhotoViewHolder.onCreateContextMenu, and
     * the group id selects the action.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int pressedPosition = item.getItemId();
        if (pressedPosition != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: {
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        // Saves the position so that a permission grant that arrives later can
                        // still find the photo.
                        pendingPosition = pressedPosition;
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            setWallpaper(pendingPosition);
                        } else {
                            // When the user has denied the permission before, a dialog explains
                            // the request. Only the OK button requests it again, and Cancel leaves
                            // things as they are.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String alertMessage = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener alertListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int button) {
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1618843714_f5e48e9990.this,
                                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                    permissionRequestCode);
                                        }
                                    }
                                };
                                android.support.v7.app.AlertDialog.Builder dialogBuilder =
                                        new android.support.v7.app.AlertDialog.Builder(this);
                                dialogBuilder.setMessage(alertMessage)
                                        .setPositiveButton(android.R.string.ok, alertListener).setNegativeButton(android.R.string.cancel, alertListener);
                                dialogBuilder.create().show();
                            } else
                                ActivityCompat.requestPermissions(this,
                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                        }
                    }
                    return true;
                }
                // Group 2 is consumed without any action.
                case 2:
                    return true;
                case 3: {
                    if (shareEnabled) {
                        // Shares the asset through a content URI made by joining the provider
                        // authority and the asset path. The MIME type is image/jpeg whatever the
                        // file's extension.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String assetPath = getAssetPath(pressedPosition);
                        if (assetPath != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.ixlerel.dev728180.app1299798.provider.FileAssetProvider/"
                                            .concat(assetPath)));
                            shareIntent = Intent.createChooser(shareIntent,
                                    getString(R.string.share_using));
                        } else
                            shareIntent = null;
                        if (shareIntent != null)
                            startActivity(shareIntent);
                    }
                    return true;
                }
            }
        }
        // Items with NO_POSITION, or from any other group, fall through to the superclass.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty results array means the request was interrupted, so the wallpaper is
                // set only when the first permission is actually granted.
                if ((grantResults.length > 0) && (grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED)) {
                    // Resumes the action for the position saved in onContextItemSelected.
                    setWallpaper(pendingPosition);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
