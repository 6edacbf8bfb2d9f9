/*
 * Stand-in for LitePal's storage engine (the library is not served here). Maps each class
 * extending LitePalSupport to a table of the platform's SQLite database, made from its fields on
 * first use: the table and column names are the lower-cased class and field names, "id" is the
 * row id. A field holding another entity is the column "<its class>_id" with that entity's id; when
 * the two classes hold each other (a one-to-one link), saving one side also points the other
 * side's row back at it. A list of strings or numbers is kept as a JSON array.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Crud {

    private static final String TAG = "LitePal";
    /**
     * The file name is fixed here, where LitePal takes the database name from litepal.xml or a
     * LitePalDB and stops without one.
     */
    private static final String DATABASE = "litepal.db";
    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> CREATED = new HashSet<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private Crud() {
    }

    /**
     * Calling it again closes the open database and forgets which tables were made, so the next
     * call reopens the database. LitePal's own initialize only keeps the context.
     */
    public static synchronized void initialize(Context context) {
        if (sDatabase != null) {
            sDatabase.close();
            sDatabase = null;
        }
        CREATED.clear();
        sContext = context.getApplicationContext();
    }

    private static SQLiteDatabase db() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (sDatabase == null) {
            sDatabase = sContext.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }

    // ---- mapping ----

    private static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static boolean isEntity(Class<?> type) {
        return LitePalSupport.class.isAssignableFrom(type);
    }

    private static boolean isId(Field field) {
        Class<?> t = field.getType();
        return field.getName().equalsIgnoreCase("id")
                && (t == long.class || t == int.class || t == Long.class || t == Integer.class);
    }

    private static String column(Field field) {
        return isEntity(field.getType()) ? tableName(field.getType()) + "_id"
                : field.getName().toLowerCase(Locale.ROOT);
    }

    private static synchronized List<Field> fields(Class<?> type) {
        List<Field> list = FIELDS.get(type);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            FIELDS.put(type, list);
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        if (t == String.class || List.class.isAssignableFrom(t)) {
            return "TEXT";
        }
        return "INTEGER";
    }

    /** The table of type, created on first use. */
    private static String table(Class<?> type) {
        String name = tableName(type);
        // A table that already exists is kept as it is, so a field added to a class later gets no
        // column, and read skips it. LitePal instead alters its tables when the version in its
        // configuration rises.
        if (!CREATED.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(type)) {
                if (!isId(f)) {
                    sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
                }
            }
            db().execSQL(sql.append(')').toString());
            CREATED.add(type);
        }
        return name;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] args(long id) {
        return new String[]{String.valueOf(id)};
    }

    /** The entity's row id: the one it was saved or loaded with, else its own "id" field. */
    static long id(LitePalSupport entity) {
        if (entity.baseObjId > 0) {
            return entity.baseObjId;
        }
        for (Field f : fields(entity.getClass())) {
            if (isId(f)) {
                Object v = get(f, entity);
                return v == null ? 0 : ((Number) v).longValue();
            }
        }
        return 0;
    }

    private static void setId(LitePalSupport entity, long id) {
        entity.baseObjId = id;
        for (Field f : fields(entity.getClass())) {
            if (isId(f)) {
                Class<?> t = f.getType();
                set(f, entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            }
        }
    }

    private static boolean isDefault(Object value) {
        return value == null || Boolean.FALSE.equals(value)
                || (value instanceof Number && ((Number) value).doubleValue() == 0);
    }

    /** The entity's columns; skipDefaults leaves out fields holding their type's default value. */
    private static ContentValues values(LitePalSupport entity, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            Object v = get(f, entity);
            String column = column(f);
            if (isId(f) || (skipDefaults && isDefault(v))) {
                continue;
            }
            if (isEntity(f.getType())) {
                // An entity field is written only while it links to a saved entity.
                if (v != null && id((LitePalSupport) v) > 0) {
                    values.put(column, id((LitePalSupport) v));
                }
            } else if (v == null) {
                values.putNull(column);
            } else if (v instanceof Boolean) {
                values.put(column, (Boolean) v);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(column, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(column, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                values.put(column, (byte[]) v);
            } else if (v instanceof Collection) {
                // LitePal keeps a list of strings or numbers in a separate table for each such
                // field. Here it stays in the entity's own TEXT column as one JSON string.
                values.put(column, new JSONArray((Collection<?>) v).toString());
            } else {
                values.put(column, v.toString());
            }
        }
        return values;
    }

    private static List<Object> list(Field field, String json) {
        Type element = String.class;
        if (field.getGenericType() instanceof ParameterizedType) {
            element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        }
        List<Object> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                if (element == Integer.class) {
                    list.add(array.getInt(i));
                } else if (element == Long.class) {
                    list.add(array.getLong(i));
                } else if (element == Double.class) {
                    list.add(array.getDouble(i));
                } else if (element == Float.class) {
                    list.add((float) array.getDouble(i));
                } else {
                    list.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static <T> T read(Class<T> type, Cursor cursor, boolean isEager) {
        T entity;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " needs a constructor without arguments", e);
        }
        setId((LitePalSupport) entity, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field f : fields(type)) {
            int i = cursor.getColumnIndex(column(f));
            Class<?> t = f.getType();
            if (isId(f) || i < 0 || cursor.isNull(i) || (isEntity(t) && !isEager)) {
                continue;
            }
            Object v;
            if (isEntity(t)) {
                List<?> linked = query(t, "id = ?", args(cursor.getLong(i)), false);
                v = linked.isEmpty() ? null : linked.get(0);
            } else if (t == boolean.class || t == Boolean.class) {
                v = cursor.getInt(i) != 0;
            } else if (t == int.class || t == Integer.class) {
                v = cursor.getInt(i);
            } else if (t == long.class || t == Long.class) {
                v = cursor.getLong(i);
            } else if (t == short.class || t == Short.class) {
                v = cursor.getShort(i);
            } else if (t == float.class || t == Float.class) {
                v = cursor.getFloat(i);
            } else if (t == double.class || t == Double.class) {
                v = cursor.getDouble(i);
            } else if (t == byte[].class) {
                v = cursor.getBlob(i);
            } else if (List.class.isAssignableFrom(t)) {
                v = list(f, cursor.getString(i));
            } else {
                v = cursor.getString(i);
            }
            set(f, entity, v);
        }
        return entity;
    }

    // ---- operations ----

    public static synchronized <T> List<T> query(Class<T> type, String where, String[] args, boolean isEager) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db().query(table(type), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(read(type, cursor, isEager));
            }
        }
        return list;
    }

    /** Points the rows of the entities that entity links to, and that link back, at row id. */
    private static void linkBack(LitePalSupport entity, long id) {
        String back = tableName(entity.getClass()) + "_id";
        for (Field f : fields(entity.getClass())) {
            Object v = get(f, entity);
            if (!isEntity(f.getType()) || v == null || id((LitePalSupport) v) <= 0) {
                continue;
            }
            for (Field other : fields(f.getType())) {
                if (column(other).equals(back)) {
                    String table = table(f.getType());
                    ContentValues values = new ContentValues();
                    values.putNull(back);
                    db().update(table, values, back + " = ?", args(id));
                    values.put(back, id);
                    db().update(table, values, "id = ?", args(id((LitePalSupport) v)));
                }
            }
        }
    }

    static synchronized boolean save(LitePalSupport entity) {
        SQLiteDatabase db = db();
        String table = table(entity.getClass());
        ContentValues values = values(entity, false);
        long id = id(entity);
        db.beginTransaction();
        try {
            if (id <= 0 || db.update(table, values, "id = ?", args(id)) == 0) {
                if (id > 0) {
                    values.put("id", id);
                }
                id = db.insertOrThrow(table, null, values);
            }
            linkBack(entity, id);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(TAG, "save " + table, e);
            return false;
        } finally {
            db.endTransaction();
        }
        setId(entity, id);
        return true;
    }

    public static synchronized boolean saveAll(Collection<? extends LitePalSupport> entities) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (LitePalSupport entity : entities) {
                if (!save(entity)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    static synchronized int update(LitePalSupport entity, long id) {
        ContentValues values = values(entity, true);
        int rows = values.size() == 0 ? 0 : db().update(table(entity.getClass()), values, "id = ?", args(id));
        linkBack(entity, id);
        return rows;
    }

    public static synchronized int update(Class<?> type, ContentValues values, long id) {
        return db().update(table(type), values, "id = ?", args(id));
    }

    /**
     * Deletes row id of type. The rows of other tables that link to it are deleted too when
     * cascade is set, else their link is cleared.
     */
    public static synchronized int delete(Class<?> type, long id, boolean cascade) {
        SQLiteDatabase db = db();
        String table = table(type);
        String link = table + "_id";
        db.beginTransaction();
        try (Cursor cursor = db.rawQuery("SELECT m.name FROM sqlite_master m, pragma_table_info(m.name) p"
                + " WHERE m.type = 'table' AND p.name = ?", new String[]{link})) {
            int rows = db.delete(table, "id = ?", args(id));
            while (cursor.moveToNext()) {
                if (cascade) {
                    db.delete(cursor.getString(0), link + " = ?", args(id));
                } else {
                    ContentValues values = new ContentValues();
                    values.putNull(link);
                    db.update(cursor.getString(0), values, link + " = ?", args(id));
                }
            }
            db.setTransactionSuccessful();
            // Only the row deleted from the entity's own table is counted, not the linked rows
            // deleted or cleared with it. LitePal's delete counts the cascaded rows too.
            return rows;
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized int deleteAll(Class<?> type, String where, String[] args) {
        return db().delete(table(type), where, args);
    }
}
