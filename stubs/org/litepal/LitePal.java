// Stand-in for LitePal (org.litepal): the static entry points; rows are kept in SQLite (crud.Store).
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Store;

import java.util.Collection;
import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Store.initialize(context);
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return new FluentQuery().where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        FluentQuery query = new FluentQuery();
        if (ids != null && ids.length > 0) {
            StringBuilder in = new StringBuilder("id in (");
            for (int i = 0; i < ids.length; i++) in.append(i == 0 ? "" : ",").append(ids[i]);
            query.where(in.append(')').toString());
        }
        return query.find(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return new FluentQuery().findLast(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return Store.count(modelClass, null);
    }

    public static int delete(Class<?> modelClass, long id) {
        return Store.delete(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.delete(modelClass, conditions);
    }

    /** Saves every model (insert, or update of those saved before); false if one fails. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        boolean ok = true;
        // Unlike LitePal, which saves the whole collection in one transaction and rolls it all
        // back when one model fails, this loop has no transaction: models saved before a failure
        // stay saved, and the rest are still tried.
        synchronized (Store.class) {
            for (T model : collection) ok &= model.save();
        }
        return ok;
    }
}
