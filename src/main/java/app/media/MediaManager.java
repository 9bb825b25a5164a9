package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The private vault: lists the device's photos and videos by folder, hides chosen ones by moving them into
 * the app's own storage (and out of the media store), and restores or deletes what is hidden.
 * Each hidden file's former path is kept in a preferences file, keyed by its place in the vault.
 */
public class MediaManager {
    private static MediaManager sInstance;

    private final Context mContext;
    private final SharedPreferences mRecords;
    private List<MediaGroup> mImageGroups = new ArrayList<>();
    private List<MediaGroup> mVideoGroups = new ArrayList<>();
    private List<MediaGroup> mScannedGroups = new ArrayList<>();
    private List<MediaGroup> mRecordGroups = new ArrayList<>();

    private MediaManager(Context context) {
        mContext = context.getApplicationContext();
        mRecords = mContext.getSharedPreferences("vault_records", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new MediaManager(context);
        }
    }

    public static MediaManager getInstance() {
        return sInstance;
    }

    public List<MediaItem> queryImages() {
        List<MediaItem> items = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        mImageGroups = groupByDirectory(items);
        return items;
    }

    public List<MediaItem> queryVideos() {
        List<MediaItem> items = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        mVideoGroups = groupByDirectory(items);
        return items;
    }

    public List<MediaGroup> getImageGroups() {
        return mImageGroups;
    }

    public List<MediaGroup> getVideoGroups() {
        return mVideoGroups;
    }

    /** The hidden photos, found in the vault's photo folder. */
    public List<MediaItem> scanFiles() {
        List<MediaItem> items = listVault(false);
        mScannedGroups = groupByDirectory(items);
        return items;
    }

    /** The hidden videos, found in the vault's video folder. */
    public List<MediaItem> loadRecords() {
        List<MediaItem> items = listVault(true);
        mRecordGroups = groupByDirectory(items);
        return items;
    }

    public List<MediaGroup> getScannedGroups() {
        return mScannedGroups;
    }

    public List<MediaGroup> getRecordGroups() {
        return mRecordGroups;
    }

    public void hideItems(List<MediaItem> items) {
        for (MediaItem item : items) {
            File source = new File(item.path);
            File target = new File(vaultDir(item.video), System.currentTimeMillis() + "_" + source.getName());
            if (move(source, target)) {
                mRecords.edit().putString(target.getAbsolutePath(), source.getAbsolutePath()).apply();
                Uri table = item.video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                mContext.getContentResolver().delete(table, MediaStore.MediaColumns.DATA + "=?",
                        new String[]{source.getAbsolutePath()});
                item.originalPath = source.getAbsolutePath();
                item.path = target.getAbsolutePath();
            }
        }
    }

    public void restoreItems(List<MediaItem> items) {
        for (MediaItem item : items) {
            String original = mRecords.getString(item.path, item.originalPath);
            File target = new File(original);
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (move(new File(item.path), target)) {
                mRecords.edit().remove(item.path).apply();
                MediaScannerConnection.scanFile(mContext, new String[]{original}, null, null);
            }
        }
    }

    public void deleteItems(List<MediaItem> items) {
        for (MediaItem item : items) {
            File file = new File(item.path);
            if (file.delete() || !file.exists()) {
                mRecords.edit().remove(item.path).apply();
            }
        }
    }

    /** Groups items by the folder they came from, in the order the folders first appear. */
    public static List<MediaGroup> groupByDirectory(List<MediaItem> items) {
        Map<String, MediaGroup> groups = new LinkedHashMap<>();
        if (items != null) {
            for (MediaItem item : items) {
                String directory = new File(item.originalPath).getParent();
                MediaGroup group = groups.get(directory);
                if (group == null) {
                    group = new MediaGroup(directory);
                    groups.put(directory, group);
                }
                group.items.add(item);
            }
        }
        return new ArrayList<>(groups.values());
    }

    private List<MediaItem> query(Uri table, boolean video) {
        List<MediaItem> items = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(table, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    items.add(new MediaItem(path, path, video));
                }
            }
            cursor.close();
        }
        return items;
    }

    private List<MediaItem> listVault(boolean video) {
        List<MediaItem> items = new ArrayList<>();
        File[] files = vaultDir(video).listFiles();
        if (files != null) {
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                String path = file.getAbsolutePath();
                items.add(new MediaItem(path, mRecords.getString(path, path), video));
            }
        }
        return items;
    }

    private File vaultDir(boolean video) {
        File dir = new File(mContext.getFilesDir(), video ? "vault/videos" : "vault/photos");
        dir.mkdirs();
        return dir;
    }

    private static boolean move(File source, File target) {
        if (source.renameTo(target)) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            target.delete();
            return false;
        }
        if (!source.delete()) {
            target.delete();
            return false;
        }
        return true;
    }
}
