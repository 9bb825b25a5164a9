// Stand-in for LitePal's table manager: opens the database assets/litepal.xml names and maps entity fields to columns.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Tables extends SQLiteOpenHelper {
    static final String ID = "id";

    private static Tables sInstance;
    private static Context sContext;
    private static final Map<Class<?>, List<Field>> sColumns = new HashMap<>();

    private final List<String> mClassNames;

    private Tables(Context context, String name, int version, List<String> classNames) {
        super(context, name, null, version);
        mClassNames = classNames;
    }

    /** The database of the running application, opened (and its tables made) on first use. */
    static synchronized SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (sInstance == null || sContext != context) {
            String name = null;
            int version = 1;
            List<String> classNames = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(parser.getName())) name = parser.getAttributeValue(null, "value");
                    if ("version".equals(parser.getName())) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    if ("mapping".equals(parser.getName())) classNames.add(parser.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("assets/litepal.xml can't be read", e);
            }
            sInstance = new Tables(context, name + ".db", version, classNames);
            sContext = context;
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String className : mClassNames) {
            Class<?> type = load(className);
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table(type))
                    .append(" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String className : mClassNames) {
            db.execSQL("DROP TABLE IF EXISTS " + table(load(className)));
        }
        onCreate(db);
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
        }
    }

    static String table(Class<?> type) {
        return type.getSimpleName();
    }

    /** The entity's own id field, if it has one. */
    static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(ID);
                Class<?> t = field.getType();
                if (t == long.class || t == int.class || t == Long.class || t == Integer.class) {
                    field.setAccessible(true);
                    return field;
                }
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The stored fields: those of a type SQLite holds, neither static, transient nor ignored. */
    static synchronized List<Field> columns(Class<?> type) {
        List<Field> fields = sColumns.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (ID.equals(field.getName()) || sqlType(field.getType()) == null || field.isSynthetic()
                            || (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0
                            || (column != null && column.ignore())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            sColumns.put(type, fields);
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == long.class || t == int.class || t == short.class || t == boolean.class || t == Long.class
                || t == Integer.class || t == Short.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            Object v = field.get(entity);
            String key = field.getName();
            if (v == null) values.putNull(key);
            else if (v instanceof String) values.put(key, (String) v);
            else if (v instanceof Boolean) values.put(key, (Boolean) v);
            else if (v instanceof byte[]) values.put(key, (byte[]) v);
            else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
            else values.put(key, ((Number) v).longValue());
        }
        return values;
    }

    static void read(Cursor cursor, Object entity) throws IllegalAccessException {
        for (Field field : columns(entity.getClass())) {
            int i = cursor.getColumnIndexOrThrow(field.getName());
            Class<?> t = field.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) field.set(entity, null);
            } else if (t == String.class) field.set(entity, cursor.getString(i));
            else if (t == byte[].class) field.set(entity, cursor.getBlob(i));
            else if (t == boolean.class || t == Boolean.class) field.set(entity, cursor.getLong(i) != 0);
            else if (t == long.class || t == Long.class) field.set(entity, cursor.getLong(i));
            else if (t == int.class || t == Integer.class) field.set(entity, cursor.getInt(i));
            else if (t == short.class || t == Short.class) field.set(entity, cursor.getShort(i));
            else if (t == float.class || t == Float.class) field.set(entity, cursor.getFloat(i));
            else field.set(entity, cursor.getDouble(i));
        }
    }
}
