package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An in-memory media store for tests: rows per table path, each given an _id; selections of the form
 * "column=?" or none; a row's uri (table/_id) opens the file its _data names, as thumbnails are read.
 */
public class FakeMediaProvider extends ContentProvider {
    private final List<Uri> tables = new ArrayList<>();
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, nextId++);
        tables.add(uri);
        rows.add(row);
        return ContentUris.withAppendedId(uri, row.getAsLong(MediaStore.MediaColumns._ID));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < rows.size(); i++) {
            if (matches(i, uri, selection, args)) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (matches(i, uri, selection, args)) {
                rows.remove(i);
                tables.remove(i);
                count++;
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String id = uri.getLastPathSegment();
        for (ContentValues row : rows) {
            if (id.equals(row.getAsString(MediaStore.MediaColumns._ID))) {
                File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
                return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                        0, AssetFileDescriptor.UNKNOWN_LENGTH);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private boolean matches(int i, Uri uri, String selection, String[] args) {
        if (!tables.get(i).equals(uri)) {
            return false;
        }
        if (selection == null || selection.isEmpty()) {
            return true;
        }
        String column = selection.substring(0, selection.indexOf('=')).trim();
        return args[0].equals(rows.get(i).getAsString(column));
    }
}
