// Stand-in for LitePal (org.litepal): a query built with where/order/limit, run against SQLite.
package org.litepal;

import org.litepal.crud.Store;

import java.util.List;

public class FluentQuery {
    String[] columns;
    String[] conditions;
    String orderBy;
    String limit;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.query(modelClass, columns, conditions, orderBy, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Store.query(modelClass, columns, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = Store.query(modelClass, columns, conditions, orderBy, null);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        return Store.count(modelClass, conditions);
    }
}
