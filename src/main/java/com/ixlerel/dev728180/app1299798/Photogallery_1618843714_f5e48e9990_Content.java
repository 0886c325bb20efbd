/*
 * Shows a swipeable gallery of photos packaged as app assets, one fragment per page, with actions
 * to share a photo, set it as wallpaper and toggle captions. PhotoPagerAdapter builds each page
 * from three parallel string arrays and keeps weak references to live pages, so the caption toggle
 * can reach pages that are already built. Sharing copies the asset into private storage and hands
 * a FileProvider URI to a chooser. Wallpaper actions first pass through the storage-permission
 * request, then either export the asset to public Pictures and offer an attach-data chooser, or
 * stream it straight into WallpaperManager. The captionsVisible flag is shared by the menu
 * handlers, the pager callbacks and saved state, and the wallpaper receiver registered in onCreate
 * is unregistered in onDestroy.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1618843714_f5e48e9990_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {  

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * resume the wallpaper action once access is granted.
     */
    private static final int PERM_REQUEST_WALLPAPER_WRITE_STORAGE = 2;

    /**
     * Static, so one helper serves every instance of this screen; shouldShowRateDialog queries it
     * with the key "none".
     */
    private static AndromoActivity.RateDialogHelper rateHelper = new AndromoActivity.RateDialogHelper();

    /**
     * When true, onCreate jumps to the page given by the "index_position" intent extra.
     */
    private boolean scrollToIndexOnCreate = true;
    /**
     * Gates wallpaper in the options menu, the context menu, setWallpaper and attachAsPicture;
     * with its initial false value those paths do nothing and the menu item is removed.
     */
    private boolean wallpaperEnabled = false;
    /**
     * Gates the share menu item, the share context entry and both share intent builders.
     */
    private boolean shareEnabled = true;
    /**
     * Caption state used when there is no saved state; when false, the captions menu item is
     * removed.
     */
    private boolean captionsDefault = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before a direct WallpaperManager write, so only a wallpaper change started here
     * produces the success toast.
     */
    private boolean wallpaperSetPending = false;
    
    PhotoPagerAdapter adapter;
    PhotoViewPager viewPager;
    int currentIndex = -1;
    /**
     * Caption visibility applied to every page; restored from the "CaptionState" key in onCreate
     * and onRestoreInstanceState.
     */
    private boolean captionsVisible = captionsDefault;
    /**
     * Obtained in onCreate and handed to each page fragment, so all pages share one cache.
     */
    private ImageCache imageCache = null;
    
    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1618843714_f5e48e9990_activity_title);
    }

    @Override
    protected final boolean shouldShowRateDialog() {
        return rateHelper.shouldShow(this, "none");
    }

    @Override
    protected final boolean shouldShowAds() {
        return true;
    }

    @Override
    protected final void setupLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getActivityTheme() {
        // Swaps each unpinned detail theme for its pinned counterpart and leaves any other theme
        // as it is; for example UnpinnedNoImage becomes PinnedNoImage.
        int resId = super.getActivityTheme();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (resId == R.style.DetailOverrides_UnpinnedNoImage)
            resId = R.style.DetailOverrides_PinnedNoImage;
        return resId;
    }

    @Override
    public final void loadAds() {
        super.loadAds();
    
        AdHelper.showAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdPlacements.CONTENT);
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns
     * its content URI with the row id appended. If no row matches but the file exists, it inserts
     * a row for that path and returns the result of the insert. Otherwise it returns null.
     */
    private static Uri getMediaUri(Context c, File imageFile) {

        final String filePath = imageFile.getAbsolutePath();        
        final Cursor cursor = c.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[] { MediaStore.Images.Media._ID },
            MediaStore.Images.Media.DATA + "=? ",
            new String[] { filePath }, null);
    
        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            String.valueOf(id));
        } else {
            if (imageFile.exists()) {
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
    
                return c.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            } else {
                return null;
            }
        }
    }

    private static String uniqueFilePath(String directoryPath, String baseName, String ext) {
        String filename = baseName + ext;
        int count = 0;
        File pathToFile = new File(directoryPath, filename);

        while(pathToFile.exists()) {
            count++;
            filename = baseName + count + ext;
            pathToFile = new File(directoryPath, filename);
        }

        return "file://" + directoryPath + File.separator + filename;
    }

    /**
     * Copies the asset shown at the given page into a public Pictures subfolder under a name not
     * yet taken, asks the media scanner to index it, and returns the file URI. It returns null
     * when the position has no asset. The chosen URI is returned even when the copy failed with an
     * IOException, which is only logged.
     */
    private Uri exportPhoto(int position, boolean isWallpaper) {

        String assetPath = getAssetPath(position);
        String baseName = "";
        String ext = "";
        Uri fileUri = null;

        if (assetPath != "") {

            Uri photoUri = Uri.parse(assetPath);

            if (photoUri != null) {

                // The last segment of the asset path is the photo's file name; the extension is
                // taken from its last dot onward.
                String fileName = photoUri.getLastPathSegment();
                ext = fileName.substring(fileName.lastIndexOf("."));

                // Wallpaper exports use the fixed base "wallpaper" plus the asset's extension, so
                // repeated exports become wallpaper1, wallpaper2 and so on through uniqueFilePath.
                if (isWallpaper) {

                    baseName = "wallpaper";
                    
                    if (fileName == null || "".equals(fileName)) {
                        ext = ".jpg";
                    } else {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                    }
                } else {

                    baseName = fileName;

                    if (fileName == null || "".equals(fileName)) {
                        baseName = "image";
                        ext = ".jpg";
                    }
                }

                String directoryPath;
        
                // From API 8 the public Pictures directory comes from the framework; older
                // versions build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Black Boy Hairstyles";
                } else {
                    directoryPath = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Black Boy Hairstyles";
                }
        
                File destinationDirectory = new File(directoryPath);

                if (!destinationDirectory.exists()) {
                    // Creates the folder together with any missing parent folders.
                    destinationDirectory.mkdirs();
                }

                File dest = null;
        
                if (destinationDirectory != null) {
                    String localPath = destinationDirectory.getAbsolutePath();

                    if (localPath != null) {
        
                        // Pick a file name that does not exist yet
                        String newPath = uniqueFilePath(localPath, baseName, ext);
        
                        if (newPath != null) {

                            // The chosen path becomes a URI and then a File, so dest and the
                            // returned fileUri name the same file.
                            fileUri = Uri.parse(newPath);

                            if (fileUri != null) {
                                dest = new File(fileUri.getPath());
                            }
                        }
                    }
                }
        
                // Copy the asset to file
                if (dest != null) {

                    try {

                        AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
                        copyAsset(afd, dest);

                        // Lets the media scanner index the new file, so it shows up in MediaStore,
                        // which getMediaUri then queries.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(scanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }                
            }
        }

        return fileUri;
    }

    /**
     * Streams the descriptor's contents into destFile in 8 KB chunks until read returns -1. Both
     * streams are closed in finally, and any IOException is logged and rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor assetFd, File destFile) throws IOException {

        InputStream in = null;
        OutputStream out = null;
        try {
          in = new BufferedInputStream(assetFd.createInputStream());
          out = new BufferedOutputStream(new FileOutputStream(destFile));
      
          byte[] buffer = new byte[1024 * 8];
          for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
          }
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        } finally {
          try {
            if (in != null) in.close();
            if (out != null) out.close();
          } catch (IOException e) {
            e.printStackTrace();
            throw e;
          }
        }
      }

    /**
     * A single listener receives both buttons; callers tell them apart by the which argument.
     */
    private void showConfirmDialog(String prompt, DialogInterface.OnClickListener clickListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
        .setMessage(prompt)
        .setPositiveButton(android.R.string.ok, clickListener)
        .setNegativeButton(android.R.string.cancel, clickListener)
        .create()
        .show();
    }

    /**
     * Copies the asset into the app's private files folder under a name made of the current time
     * in milliseconds plus the asset's extension (a time of 1234 and "a.png" give 1234.png), then
     * wraps it in a FileProvider content URI. Returns null when sharing is off, when the position
     * has no asset, or when any exception occurs while copying.
     */
    private Intent createShareIntent(int position) {

        if (shareEnabled) {

            Intent baseIntent = new Intent(Intent.ACTION_SEND);    
            baseIntent.setType("image/*");
    
            String assetPath = getAssetPath(position);

            if (assetPath != "") {
            
                String extension = assetPath.substring(assetPath.lastIndexOf("."));
                String name = System.currentTimeMillis() + extension;
                File file = new File(getFilesDir(),  name);
    
                try {

                    InputStream is = getAssets().open(assetPath);
                    byte[] buffer = new byte[1024];
    
                    FileOutputStream fos = new FileOutputStream(file);
    
                    // Copies in 1 KB reads until read reports no more bytes.
                    while (true) {
                        int realSize = is.read(buffer, 0, 1024);
                        if (realSize <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, realSize);
                    }
    
                    fos.close();
                    is.close();
        
                    // FileProvider resolves the file only if this authority, the package name plus
                    // ".provider", matches a provider declared for the app.
                    Uri contentUri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        getPackageName() + ".provider",
                        file);

                    // Gives the receiving app temporary read access to the content URI.
                    baseIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    baseIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                    return baseIntent;

                } catch (Exception e) {
                    Log.e("PhotoGallery", "Could not share " + assetPath, e);
                    return null;
                }
            
            } 
        }
        
        return null;
    }
    
    /**
     * Wraps the share intent in a system chooser titled share_using; returns null whenever
     * createShareIntent does.
     */
    private Intent createShareChooserIntent(int position) {
        if (shareEnabled) {
            Intent baseIntent = createShareIntent(position);
    
            if (baseIntent != null) {
                return Intent.createChooser(
                    baseIntent,
                    getString(R.string.share_using));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Maps a page index to an asset path by prefixing the gallery folder onto the name from
     * photo_files. An index outside the array yields "", which callers test before using the path.
     */
    private String getAssetPath(int position) {

        String[] photos = getResources().getStringArray(R.array.Photogallery_1618843714_f5e48e9990_photo_files);

        if (position >= 0 && position < photos.length) {

            String photo = photos[position];

            if (photo != "") {
                return "Photogallery_1618843714_f5e48e9990/gallery_0/" + photo;
            }
        }

        return "";
    }

    /**
     * Runs on every wallpaper-changed broadcast, but shows the success toast only while
     * wallpaperSetPending is set, then clears it so later changes stay silent.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * On API 9 and later, or when the helper prefers the chooser, this delegates to
     * attachAsPicture. Otherwise it streams the asset straight into WallpaperManager; on
     * IOException it resets the pending flag and shows a failure toast.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperPermissionHelper.isSetAsChooserPreferred()) {
            
                attachAsPicture(position);
            
            } else {
            
                String assetPath = getAssetPath(position);
        
                if (assetPath != "") {

                    try {
        
                        // Raised before setStream so the flag is already set when the
                        // wallpaper-changed broadcast arrives.
                        wallpaperSetPending = true;

                        InputStream ins = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(ins);

                    } catch (IOException e) {
        
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } 
        }
    }

    /**
     * Exports the photo to public storage, resolves its MediaStore URI and opens an
     * ACTION_ATTACH_DATA chooser so the user picks the app that applies it. If no activity can
     * handle the chooser, it shows the helper's fallback when one is available, or else sets the
     * wallpaper directly the same way setWallpaper does.
     */
    private void attachAsPicture(int position) {

        if (wallpaperEnabled) {
            
            String assetPath = getAssetPath(position);
    
            if (assetPath != "") {

                // wallpaperEnabled is passed as isWallpaper; this branch runs only when it is
                // true, so the export here uses the "wallpaper" base name.
                Uri assetUri = exportPhoto(position, wallpaperEnabled);
                File assetFile = new File(assetUri.getPath());
                Uri mediaUri = getMediaUri(this, assetFile);

                if (mediaUri != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String title = getString(R.string.set_as_chooser_title);
                    Intent chooser = Intent.createChooser(intent, title);
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {

                        startActivity(chooser);

                    } catch (ActivityNotFoundException ex) {

                        if (WallpaperPermissionHelper.isFallbackAvailable()) {
            
                            WallpaperPermissionHelper.showFallback(this);
                        
                        } else {

                            try {

                                if (assetPath != "") {

                                    try {
                        
                                        wallpaperSetPending = true;
            
                                        InputStream ins = getResources().getAssets().open(assetPath);
                                        WallpaperManager.getInstance(this).setStream(ins);
            
                                    } catch (IOException e) {

                                        wallpaperSetPending = false;
            
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe1) {
                                // Ignored
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Held in a field because the rationale dialog's listener runs later and reads the code from
     * here.
     */
    private int permissionRequestCode;

    /**
     * If write-storage access is already granted, sets the wallpaper for the current page at once.
     * Otherwise it requests access, first showing a rationale dialog when the system says one is
     * due. Once access is granted, the wallpaper is set from onRequestPermissionsResult;
     * cancelling the dialog does nothing.
     */
    private void requestStoragePermission() {

        permissionRequestCode = PERM_REQUEST_WALLPAPER_WRITE_STORAGE;

        int hasWriteStoragePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                final String msg = getString(R.string.file_save_permission_request);
            
                showConfirmDialog(msg, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Photogallery_1618843714_f5e48e9990_Content.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                });
            
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERM_REQUEST_WALLPAPER_WRITE_STORAGE);
            }
        } else {
            setWallpaper(viewPager.getCurrentItem());           
        }
    }

    /**
     * Supplies one PhotoViewerFragment per entry in photo_files. FragmentStatePagerAdapter
     * destroys off-screen pages, so fragmentRefs records which fragments are currently alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references keyed by position let the captions toggle reach pages in memory without
         * keeping destroyed fragments alive; destroyItem clears entries but does not remove them.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a page from the same index in the files, titles and captions arrays, so the three
         * arrays must be the same length. It passes in the current caption state and the shared
         * cache.
         */
        @Override
        public final Fragment getItem(int position) {
            Fragment itemFragment = null;
            Resources resources = getResources();

            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1618843714_f5e48e9990_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1618843714_f5e48e9990_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1618843714_f5e48e9990_photo_captions);

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    itemFragment = PhotoViewerFragment.newInstance("Photogallery_1618843714_f5e48e9990/gallery_0/" + photoFiles[position], 
                    photoTitles[position], photoCaptions[position], captionsVisible, imageCache);
                }
            }

            return itemFragment;
        }

        @Override
        public final int getCount() {
            // The count is the length of photo_files, read fresh on every call.
            String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1618843714_f5e48e9990_photo_files);
            return photoFiles.length;
        }

        /**
         * Records the fragment returned for this position, which may be one that already exists,
         * clearing any earlier reference held for the same position.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            Object obj = super.instantiateItem(container, position);

            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;

                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);

                if (fragmentRef != null) {
                    fragmentRef.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return obj;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);

            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

    }

    /**
     * Caption state is restored before the adapter is created, so the first pages built use it.
     * The receiver registered here is matched by the unregister call in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupNavigation();

        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsDefault;
        }

        this.imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager) findViewById(R.id.pager);

        int dpMargin = 16;
        // Converts 16 dp to pixels using the screen density; at a density of 2.0 this gives a 32
        // px gap between pages.
        int pixelMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpMargin, getResources().getDisplayMetrics());

        viewPager.setPageMargin(pixelMargin);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        if (scrollToIndexOnCreate) {

            Bundle extras = getIntent().getExtras();
            // -1 means the extra is absent; 0 is a valid first page.
            int position = -1;
        
            if (extras != null) {
                position = extras.getInt("index_position", -1);
            }
        
            if (position != -1) {
                // Passing false jumps to the page without a scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        }

        AdHelper.showAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdPlacements.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {

            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {            
            MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
    
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = viewPager.getCurrentItem();

        if (currentItem != -1) {
        
            int groupId = item.getGroupId();

            switch (groupId) {

                // Wallpaper goes through the permission flow, which sets it once access is
                // granted.
                case 1:
                    if (wallpaperEnabled) {
                        requestStoragePermission();
                    }
                break;

                // onCreateContextMenu never adds group 2; such an item is consumed with no action.
                case 2:
                break;

                case 3:
                    if (shareEnabled) {
                        Intent intent = createShareChooserIntent(currentItem);
            
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                break;

                default:
                    return super.onContextItemSelected(item); 
            }

            return true;
        }

        return super.onContextItemSelected(item);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
    
        switch (item.getItemId()) {

        case R.id.share:
            Intent shareIntent = createShareChooserIntent(viewPager.getCurrentItem());
            if (shareIntent != null) {
                startActivity(shareIntent);
            }
            result = true;
        break;

        case R.id.set_as_wallpaper:
            
            requestStoragePermission();
            result = true;

        break;

        // The current page changes with animation, and other live pages found through fragmentRefs
        // change without it. Pages not in memory pick up the new state when getItem builds them.
        case R.id.captions:

            captionsVisible = !captionsVisible;
            
            int currentItem = viewPager.getCurrentItem();
            applyCaptionState(currentItem, captionsVisible, true);

            for (int i = 0; i < adapter.getCount(); i++) {

                Fragment refFragment = null;
                WeakReference<Fragment> fragmentRef = adapter.fragmentRefs.get(i);

                if (fragmentRef != null) {
                    refFragment = fragmentRef.get();
                }

                PhotoViewerFragment fragment = (PhotoViewerFragment) refFragment;

                if (i == currentItem) {
                    continue;
                }

                if (fragment != null) {
                    fragment.setCaptionVisible(captionsVisible, false);
                }
            }

            result = true;

        break;

        default:
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Ignores positions outside the adapter, such as position+1 on the last page. Fetching the
     * fragment through instantiateItem also refreshes its entry in fragmentRefs.
     */
    private void applyCaptionState(int position, boolean captionsVisible, boolean animate) {

        if (position >= 0 && position < adapter.getCount()) {

            PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(viewPager, position);

            if (fragment != null) {
                fragment.setCaptionVisible(captionsVisible, animate);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // Saved under the same key that onCreate and onRestoreInstanceState read, where both
            // default to true.
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Read before calling super, so captionsVisible is set before the superclass restores its
        // state.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public final void onPageSelected(int position) {
        viewPager.currentFragment = null;
        // Applies the caption state to the newly selected page without animation.
        applyCaptionState(position, captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, both the page on the left and the page to its right are kept in the
        // current caption state.
        applyCaptionState(position, captionsVisible, false);
        applyCaptionState(position+1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) { }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case PERM_REQUEST_WALLPAPER_WRITE_STORAGE: {

                // An empty result array, as when the request is interrupted, counts as a denial;
                // denial does nothing. Only the first result is checked because only one
                // permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(viewPager.getCurrentItem());
                }

                return;
            }

            default:
                // Request codes not issued here go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }            
    }
}
