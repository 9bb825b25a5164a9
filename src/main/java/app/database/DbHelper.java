package app.database;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bs.junk.AppCacheJunk;
import app.ranges.RangeRecord;

import app.log.Logger;
import com.hzy.lib7z.Un7Zip;
import com.velvovex.cleaner.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DbHelper extends SQLiteOpenHelper {
    private final static String logTag =
            StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
    }

    private static final String packageTable =
            StringDecryptor.decrypt("");
    private static final String itemTable =
            StringDecryptor.decrypt(
                    "");
    private static final String mapTable =
            StringDecryptor.decrypt("");
    private static final String listTable =
            StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
    }

    private static final String packageColumn =
            StringDecryptor.decrypt("");
    private static final String packageNameColumn =
            StringDecryptor.decrypt("");
    private static final String enabledColumn =
            StringDecryptor.decrypt("");
    private static final String jsonColumn =
            StringDecryptor.decrypt("");
    private static final String itemsColumn =
            StringDecryptor.decrypt("");
    private static final String extraColumn =
            StringDecryptor.decrypt(
                    "");
    private static final String keyColumn =
            StringDecryptor.decrypt("");

    private static final String valueColumn =
            StringDecryptor.decrypt("");

    private static final String nameColumn =
            StringDecryptor.decrypt("");
    private static final Object writeLock = new Object();
    private static final Object readLock = new Object();
    private Context context;

    public DbHelper(Context context) {
        super(context.getApplicationContext(), StringDecryptor.decrypt(""), null, 1);
        this.context = context.getApplicationContext();
        // On first use the bundled database is extracted from the assets.
        synchronized (writeLock)
        {
            try {
                File f = context.getDatabasePath(StringDecryptor.decrypt(""));
                if (f.exists() == false) {
                    File parentDir = new File(f.getParent());
                    Logger.d(logTag, StringDecryptor.decrypt("") +
                            parentDir.getAbsolutePath());
                    if (parentDir.exists() == false) {
                        parentDir.mkdirs();
                    }
                    long oldTime = System.currentTimeMillis();
                    Un7Zip.extractAssets(context,
                            StringDecryptor.decrypt(""),
                            parentDir.getAbsolutePath());
                    Logger.d(logTag, StringDecryptor.decrypt(
                            "") +
                            (System.currentTimeMillis() - oldTime) +
                            StringDecryptor.decrypt(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
                context.getDatabasePath(StringDecryptor.decrypt("")).delete();
                throw new IllegalStateException(e);
            }
        }
    }

    public Map<String, String> queryMap() {
        synchronized (readLock) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(mapTable,
                    new String[]{valueColumn, keyColumn},
                    null, null, null, null,
                    null, null);
            Map<String, String> kv = null;
            if (null != cursor && cursor.moveToFirst()) {
                kv = new HashMap<>();
                do {
                    String value = cursor.getString(cursor.getColumnIndex(valueColumn));
                    String key = cursor.getString(cursor.getColumnIndex(keyColumn));
                    kv.put(key, value);
                } while (cursor.moveToNext());
            }
            if (null != cursor) {
                cursor.close();
            }
            db.close();
            return kv;
        }
    }

    public List<String> queryList() {
        synchronized (readLock) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(listTable,
                    new String[]{nameColumn},
                    null, null, null, null,
                    null, null);
            List<String> kv = null;
            if (null != cursor && cursor.moveToFirst()) {
                kv = new ArrayList<>();
                do {
                    kv.add(cursor.getString(cursor.getColumnIndex(nameColumn)));
                } while (cursor.moveToNext());
            }
            if (null != cursor) {
                cursor.close();
            }
            db.close();
            return kv;
        }
    }

    public Map<String, AppCacheJunk> queryPackages(
            List<PackageInfo> infos) {
        synchronized (readLock) {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder builder = new StringBuilder();
            String[] packageNames = new String[infos.size()];
            for (int i = 0; i < infos.size(); i++) {
                if (i != 0) {
                    builder.append(StringDecryptor.decrypt(""));
                }
                builder.append(packageNameColumn);
                builder.append(StringDecryptor.decrypt(""));
                builder.append(StringDecryptor.decrypt(""));
                packageNames[i] = infos.get(i).packageName;
            }
            Logger.d(logTag,
                    StringDecryptor.decrypt("")
                            + builder.toString());
            Cursor cursor = db.query(packageTable,
                    new String[]{packageColumn,
                            packageNameColumn, enabledColumn,
                            jsonColumn},
                    builder.toString(), packageNames,
                    null, null,
                    null, null);
            Map<String, AppCacheJunk> kv = null;
            if (null != cursor && cursor.moveToFirst()) {
                kv = new HashMap<>();
                do {
                    String packageName = cursor.getString(
                            cursor.getColumnIndex(packageNameColumn));
                    String packagePath = cursor.getString(
                            cursor.getColumnIndex(packageColumn));
                    String json = cursor.getString(
                            cursor.getColumnIndex(jsonColumn));
                    boolean isEnabled = cursor.getInt(
                            cursor.getColumnIndex(enabledColumn)) == 1 ?
                            true : false;
                    AppCacheJunk junk = new AppCacheJunk(
                            context, packageName, packagePath, true,
                            isEnabled);
                    try {
                        JSONArray array = new JSONArray(json);
                        int count = array.length();
                        for (int i = 0; i < count; i++) {
                            String pattern = array.optString(i);
                            junk.cachePatterns.add(pattern);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    kv.put(packageName, junk);
                } while (cursor.moveToNext());
            }
            if (null != cursor) {
                cursor.close();
            }
            db.close();
            return kv;
        }
    }

    public List<RangeRecord> queryRange(int pageSize, int offset) {
        synchronized (readLock) {
            SQLiteDatabase db = getReadableDatabase();
            //查询多个
            Cursor cursor = db.query(itemTable,
                    new String[]{packageColumn,
                            itemsColumn, extraColumn},
                    null, null,
                    null, null, null,
                    String.valueOf(pageSize)
                            + StringDecryptor.decrypt("")
                            + String.valueOf(offset));
            List<RangeRecord> kv = null;
            if (null != cursor && cursor.moveToFirst()) {
                kv = new ArrayList<>();
                do {
                    String json = cursor.getString(
                            cursor.getColumnIndex(itemsColumn));
                    String packagePath = cursor.getString(
                            cursor.getColumnIndex(packageColumn));
                    String extra = cursor.getString(
                            cursor.getColumnIndex(extraColumn));
                    List<String> paths = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(json);
                        int count = array.length();
                        for (int i = 0; i < count; i++) {
                            String path = array.optString(i);
                            paths.add(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RangeRecord record = new RangeRecord(context, paths,
                            packagePath, extra);
                    kv.add(record);
                } while (cursor.moveToNext());
            }
            if (null != cursor) {
                cursor.close();
            }
            db.close();
            return kv;
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(
                ""));
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(
                ""));
        sqLiteDatabase.execSQL(StringDecryptor.decrypt(
                ""));

        onCreate(sqLiteDatabase);
    }
}
