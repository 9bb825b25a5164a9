package com.velvovex.cleaner.app.ui.similarphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.photo.SimilarPhoto;

import com.velvovex.cleaner.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading info from system database
 */
public class PhotoLoader {

    // The hidden column names read "" here: the media store's own columns, in the order read below
    private static final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    private static final String logTag = "p";

    /**
     * Queries photos from the media store
     *
     * @param context application context
     * @return list of photos
     */
    public static List<SimilarPhoto> queryImages(Context context) {
        // 媒体数据库
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        ContentResolver cr = context.getContentResolver();

        //查询的结果
        Cursor cur = cr.query(images, projection, null, null, StringDecryptor.decrypt(""));

        List<SimilarPhoto> photos = new ArrayList<>();

        while (cur != null && cur.moveToNext()) {
            SimilarPhoto photo = new SimilarPhoto();
            photo.setId(cur.getLong(0));
            photo.setName(cur.getString(1));
            photo.setPath(cur.getString(2));
            photo.setDate(cur.getString(3));
            photo.setSize(cur.getLong(4));
            photo.setSelected(false);
            photos.add(photo);
        }

        if (cur != null) {
            cur.close();
        }

        Log.d(logTag, StringDecryptor.decrypt("") + photos.size());

        return photos;
    }


}
