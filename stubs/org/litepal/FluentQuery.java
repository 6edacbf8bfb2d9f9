/*
 * Stand-in for LitePal's query builder (the library is not served here): the where-string and its
 * arguments of LitePal.where go to SQLite as given.
 */
package org.litepal;

import org.litepal.crud.Crud;
import org.litepal.crud.async.AsyncExecutor;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String mWhere;
    private final String[] mArgs;

    FluentQuery(String... conditions) {
        mWhere = conditions.length > 0 ? conditions[0] : null;
        mArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return Crud.query(modelClass, mWhere, mArgs, isEager);
    }

    public <T> AsyncExecutor<List<T>> findAsync(Class<T> modelClass) {
        return findAsync(modelClass, false);
    }

    /**
     * Queries now on this thread; LitePal queries in the background.
     */
    public <T> AsyncExecutor<List<T>> findAsync(Class<T> modelClass, boolean isEager) {
        return new AsyncExecutor<>(find(modelClass, isEager));
    }

    int deleteAll(Class<?> modelClass) {
        return Crud.deleteAll(modelClass, mWhere, mArgs);
    }
}
