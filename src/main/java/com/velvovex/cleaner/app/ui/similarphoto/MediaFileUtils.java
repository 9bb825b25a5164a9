package com.velvovex.cleaner.app.ui.similarphoto;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.velvovex.cleaner.StringDecryptor;

import java.io.File;

public final class MediaFileUtils {

    private static final String logTag = StringDecryptor.decrypt("");
    public static String deleteAndRemoveFromMedia(String photoPath, Context context){
        String result = "";
        try {
            if(new File(photoPath).delete()){
                notifyMediaChanged(context , photoPath);
            }else{
                photoPath = "";
            }
            result = photoPath;
        } catch (Exception ignored) {}
        return result;
    }


    public static String formatFileSize(long size) {
        String fileSize;
        if (size < 1024L) {
            fileSize = String.valueOf(size) + StringDecryptor.decrypt("");
        } else if (size / 1024L < 1024L) {
            fileSize = String.valueOf(size / 1024L) + StringDecryptor.decrypt("");
        } else if (size / 1024L / 1024L < 1024L) {
            long i = size * 100L / 1024L / 1024L;
            fileSize = String.valueOf(i / 100L) + StringDecryptor.decrypt("") + String.format("%02d", i % 100L) + StringDecryptor.decrypt("");
        } else {
            long i = size / 1024L / 1024L * 100L / 1024L;
            fileSize = String.valueOf(i / 100L) + StringDecryptor.decrypt("") + String.format("%02d", i % 100L) + StringDecryptor.decrypt("");
        }
        return fileSize;
    }


    public static void notifyMediaChanged(Context context, String destPath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                scanFiles(context, destPath);
            } else {
                Uri uri = Uri.fromFile(new File(destPath).getParentFile());
                context.sendBroadcast(new Intent(StringDecryptor.decrypt(""), uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void scanFiles(Context context, String... arguments) {
        MediaScannerConnection.scanFile(context, arguments, null, (s, uri) -> {
            Log.i(logTag, StringDecryptor.decrypt("") + s + StringDecryptor.decrypt(""));
            Log.i(logTag, StringDecryptor.decrypt("") + uri);
        });
    }

}
