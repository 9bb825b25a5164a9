// Stand-in for LitePal 1.x DataSupport: the entity base; each subclass is a SQLite table, each stored field a column.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {
    /** The row id of an entity without an id field of its own. */
    private long rowId;

    /** Inserts the entity, or replaces its row when it has a row id already. */
    public boolean save() {
        try {
            SQLiteDatabase db = Tables.db();
            ContentValues values = Tables.values(this);
            long id = getRowId();
            if (id > 0) {
                values.put(Tables.ID, id);
                return db.insertWithOnConflict(Tables.table(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
            }
            id = db.insert(Tables.table(getClass()), null, values);
            if (id == -1) {
                return false;
            }
            setRowId(id);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the entity's row; an entity never saved has none. */
    public int delete() {
        long id = getRowId();
        if (id <= 0) {
            return 0;
        }
        setRowId(0);
        return Tables.db().delete(Tables.table(getClass()), Tables.ID + " = ?", new String[]{String.valueOf(id)});
    }

    public static void saveAll(Collection<? extends DataSupport> entities) {
        SQLiteDatabase db = Tables.db();
        db.beginTransaction();
        try {
            for (DataSupport entity : entities) {
                entity.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query(new String[0]).find(modelClass);
    }

    /** conditions[0] is a SQL WHERE fragment, the rest the values of its '?' placeholders. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        Query query = new Query(conditions);
        if (query.none) {
            return 0;
        }
        return Tables.db().delete(Tables.table(modelClass), query.selection, query.args);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        Query query = new Query(conditions);
        ContentValues columns = new ContentValues();
        for (String key : values.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                columns.putObject(key, values.get(key));
            }
        }
        if (query.none || columns.size() == 0) {
            return 0;
        }
        return Tables.db().update(Tables.table(modelClass), columns, query.selection, query.args);
    }

    private long getRowId() {
        Field idField = Tables.idField(getClass());
        try {
            return idField == null ? rowId : ((Number) idField.get(this)).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setRowId(long id) {
        rowId = id;
        Field idField = Tables.idField(getClass());
        try {
            if (idField == null) {
                return;
            }
            Class<?> t = idField.getType();
            idField.set(this, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows that a condition selects. A blank condition (a hidden string) selects none. */
    public static final class Query {
        final String selection;
        final String[] args;
        final boolean none;

        Query(String[] conditions) {
            boolean given = conditions != null && conditions.length > 0;
            none = given && TextUtils.isEmpty(conditions[0] == null ? null : conditions[0].trim());
            selection = given && !none ? conditions[0] : null;
            args = given && !none && conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> rows = new ArrayList<>();
            if (none) {
                return rows;
            }
            try (Cursor cursor = Tables.db().query(Tables.table(modelClass), null, selection, args, null, null, null)) {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                int idColumn = cursor.getColumnIndexOrThrow(Tables.ID);
                while (cursor.moveToNext()) {
                    T row = constructor.newInstance();
                    Tables.read(cursor, row);
                    ((DataSupport) row).setRowId(cursor.getLong(idColumn));
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
    }
}
