// Stand-in for LitePal (org.litepal): the SQLite side. Each model class gets a table named after it with
// an "id" primary key and one column per non-static, non-transient field of a plain type (numbers,
// boolean, char, String, Date, byte[]); tables and missing columns are created on first use.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.exceptions.LitePalSupportException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {
    /**
     * The file name is fixed here, whereas LitePal takes the database name from the dbname entry
     * of assets/litepal.xml.
     */
    static final String DB_NAME = "litepal.db";
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> ensured = new HashSet<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();

    private Store() {
    }

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) return;
        if (helper != null) helper.close();
        context = app;
        // The version is always 1 and both callbacks are empty, so no table is made or changed on
        // a version change; tables come only from ensure. LitePal instead creates and upgrades
        // tables from the version and mapping list in litepal.xml.
        helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        ensured.clear();
    }

    public static synchronized SQLiteDatabase database() {
        if (helper == null) throw new LitePalSupportException("LitePal is not initialized: call LitePal.initialize(context) first");
        return helper.getWritableDatabase();
    }

    // ---- mapping ----

    static String table(Class<?> type) {
        return type.getSimpleName();
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }

    static boolean isIdField(Field f) {
        String n = f.getName();
        Class<?> t = f.getType();
        return (n.equalsIgnoreCase("id") || n.equalsIgnoreCase("_id"))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == byte[].class) return "blob";
        return null;
    }

    /** The persisted fields, the id field among them, superclasses first, up to LitePalSupport. */
    static synchronized List<Field> fields(Class<?> type) {
        List<Field> cached = fieldCache.get(type);
        if (cached != null) return cached;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> result = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                // A field of any other type, such as another model or a List of models, gets no
                // column here, whereas LitePal maps such fields as associations through foreign
                // keys or join tables.
                if (sqlType(f.getType()) == null) continue;
                String lower = f.getName().toLowerCase(Locale.ROOT);
                if ((lower.equals("id") || lower.equals("_id")) && !isIdField(f)) continue;
                if (!names.add(isIdField(f) ? "id" : lower)) continue;
                f.setAccessible(true);
                result.add(f);
            }
        }
        fieldCache.put(type, result);
        return result;
    }

    static Field idField(Class<?> type) {
        for (Field f : fields(type)) if (isIdField(f)) return f;
        return null;
    }

    static synchronized void ensure(Class<?> type) {
        if (ensured.contains(type)) return;
        SQLiteDatabase db = database();
        StringBuilder sql = new StringBuilder("create table if not exists ").append(q(table(type)))
                .append(" (id integer primary key autoincrement");
        for (Field f : fields(type)) {
            if (isIdField(f)) continue;
            sql.append(", ").append(q(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + q(table(type)) + ")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) have.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
        }
        // Columns are only ever added here: the column of a removed field, or of a field whose
        // type changed, stays as it was, while a LitePal upgrade drops or changes such columns.
        for (Field f : fields(type)) {
            if (isIdField(f) || have.contains(f.getName().toLowerCase(Locale.ROOT))) continue;
            db.execSQL("alter table " + q(table(type)) + " add column " + q(f.getName()) + ' ' + sqlType(f.getType()));
        }
        ensured.add(type);
    }

    // ---- values ----

    static Object read(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new LitePalSupportException(type.getName() + " needs a constructor without arguments", e);
        }
    }

    /**
     * Column values of obj. For an update only the fields that differ from a new instance's value,
     * plus those named in toDefault, are taken.
     */
    static Map<String, Object> values(Object obj, boolean forUpdate) {
        Map<String, Object> values = new LinkedHashMap<>();
        Object empty = forUpdate ? newInstance(obj.getClass()) : null;
        for (Field f : fields(obj.getClass())) {
            if (isIdField(f)) continue;
            Object value = read(f, obj);
            // Only the fields whose value differs from a new instance's are written. This stub has
            // no setToDefault, so, unlike LitePal's update, a field cannot be written back to its
            // default value this way.
            if (forUpdate) {
                Object emptyValue = read(f, empty);
                boolean isDefault = value == null ? emptyValue == null
                        : (value instanceof byte[] ? Arrays.equals((byte[]) value, (byte[]) emptyValue) : value.equals(emptyValue));
                if (isDefault) continue;
            }
            values.put(f.getName(), value);
        }
        return values;
    }

    private static void bind(SQLiteStatement st, int index, Object value) {
        if (value == null) st.bindNull(index);
        else if (value instanceof Boolean) st.bindLong(index, ((Boolean) value) ? 1 : 0);
        else if (value instanceof Float || value instanceof Double) st.bindDouble(index, ((Number) value).doubleValue());
        else if (value instanceof Number) st.bindLong(index, ((Number) value).longValue());
        else if (value instanceof Date) st.bindLong(index, ((Date) value).getTime());
        else if (value instanceof byte[]) st.bindBlob(index, (byte[]) value);
        else st.bindString(index, value.toString());
    }

    private static void set(Field f, Object obj, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(obj, null);
            return;
        }
        if (t == int.class || t == Integer.class) f.set(obj, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(obj, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(obj, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(obj, (byte) c.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(obj, c.getInt(i) != 0);
        else if (t == float.class || t == Float.class) f.set(obj, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(obj, c.getDouble(i));
        else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (!s.isEmpty()) f.set(obj, s.charAt(0));
        } else if (t == Date.class) f.set(obj, new Date(c.getLong(i)));
        else if (t == byte[].class) f.set(obj, c.getBlob(i));
        else f.set(obj, c.getString(i));
    }

    static void setId(Object obj, long id) {
        if (obj instanceof LitePalSupport) ((LitePalSupport) obj).baseObjId = id;
        Field idField = idField(obj.getClass());
        if (idField == null) return;
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) idField.set(obj, (int) id);
            else idField.set(obj, id);
        } catch (IllegalAccessException e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    // ---- operations ----

    static synchronized long insert(Object obj) {
        ensure(obj.getClass());
        Map<String, Object> values = values(obj, false);
        StringBuilder sql = new StringBuilder("insert into ").append(q(table(obj.getClass()))).append(" (");
        StringBuilder marks = new StringBuilder();
        for (String column : values.keySet()) {
            if (marks.length() > 0) {
                sql.append(',');
                marks.append(',');
            }
            sql.append(q(column));
            marks.append('?');
        }
        if (values.isEmpty()) sql.append("id) values (null)");
        else sql.append(") values (").append(marks).append(')');
        SQLiteStatement st = database().compileStatement(sql.toString());
        try {
            int i = 1;
            for (Object value : values.values()) bind(st, i++, value);
            long id = st.executeInsert();
            if (id == -1) throw new LitePalSupportException("insert into " + table(obj.getClass()) + " failed");
            setId(obj, id);
            return id;
        } finally {
            st.close();
        }
    }

    static synchronized int update(Class<?> type, Map<String, Object> values, String[] conditions) {
        ensure(type);
        if (values.isEmpty()) return 0;
        StringBuilder sql = new StringBuilder("update ").append(q(table(type))).append(" set ");
        boolean first = true;
        for (String column : values.keySet()) {
            if (!first) sql.append(',');
            sql.append(q(column)).append("=?");
            first = false;
        }
        String[] args = appendWhere(sql, conditions);
        SQLiteStatement st = database().compileStatement(sql.toString());
        try {
            int i = 1;
            for (Object value : values.values()) bind(st, i++, value);
            for (String arg : args) bind(st, i++, arg);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    public static synchronized int delete(Class<?> type, String... conditions) {
        try {
            ensure(type);
            StringBuilder sql = new StringBuilder("delete from ").append(q(table(type)));
            String[] args = appendWhere(sql, conditions);
            SQLiteStatement st = database().compileStatement(sql.toString());
            try {
                for (int i = 0; i < args.length; i++) bind(st, i + 1, args[i]);
                return st.executeUpdateDelete();
            } finally {
                st.close();
            }
        } catch (LitePalSupportException e) {
            throw e;
        } catch (Exception e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    /** Appends " where ..." for conditions[0] and returns the arguments that follow it. */
    private static String[] appendWhere(StringBuilder sql, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return new String[0];
        }
        sql.append(" where ").append(conditions[0]);
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        for (String arg : args) {
            if (arg == null) throw new LitePalSupportException("a where argument is null: " + conditions[0]);
        }
        return args;
    }

    public static synchronized <T> List<T> query(Class<T> type, String[] columns, String[] conditions, String order, String limit) {
        try {
            ensure(type);
            StringBuilder sql = new StringBuilder("select ");
            if (columns == null || columns.length == 0) {
                sql.append('*');
            } else {
                sql.append("id");
                for (String column : columns) sql.append(',').append(column);
            }
            sql.append(" from ").append(q(table(type)));
            String[] args = appendWhere(sql, conditions);
            if (order != null && !order.trim().isEmpty()) sql.append(" order by ").append(order);
            if (limit != null) sql.append(" limit ").append(limit);
            List<T> result = new ArrayList<>();
            try (Cursor c = database().rawQuery(sql.toString(), args)) {
                List<Field> fields = fields(type);
                while (c.moveToNext()) {
                    T obj = newInstance(type);
                    for (Field f : fields) {
                        int i = c.getColumnIndex(isIdField(f) ? "id" : f.getName());
                        if (i >= 0) set(f, obj, c, i);
                    }
                    int idIndex = c.getColumnIndex("id");
                    if (idIndex >= 0) setId(obj, c.getLong(idIndex));
                    result.add(obj);
                }
            }
            return result;
        } catch (LitePalSupportException e) {
            throw e;
        } catch (Exception e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    public static synchronized int count(Class<?> type, String[] conditions) {
        try {
            ensure(type);
            StringBuilder sql = new StringBuilder("select count(1) from ").append(q(table(type)));
            String[] args = appendWhere(sql, conditions);
            try (Cursor c = database().rawQuery(sql.toString(), args)) {
                return c.moveToFirst() ? c.getInt(0) : 0;
            }
        } catch (LitePalSupportException e) {
            throw e;
        } catch (Exception e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }
}
