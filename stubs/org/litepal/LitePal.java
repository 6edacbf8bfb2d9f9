/*
 * Stand-in for LitePal (the library is not served here): the static entry points the app calls,
 * over the platform's SQLite through Crud. No configuration file: each entity's table is made on
 * first use.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.Crud;
import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.AsyncExecutor;

import java.util.Collection;
import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Crud.initialize(context);
    }

    /** conditions[0] is the where-string, the rest its "?" arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return find(modelClass, id, false);
    }

    /** The entity of row id, or null; isEager also loads the entities its fields link to. */
    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        List<T> list = Crud.query(modelClass, "id = ?", new String[]{String.valueOf(id)}, isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Finds at once on the calling thread; LitePal's async calls work in the background.
     */
    public static <T> AsyncExecutor<T> findAsync(Class<T> modelClass, long id, boolean isEager) {
        return new AsyncExecutor<>(find(modelClass, id, isEager));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return findAll(modelClass, false);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return Crud.query(modelClass, null, null, isEager);
    }

    public static <T> AsyncExecutor<List<T>> findAllAsync(Class<T> modelClass) {
        return findAllAsync(modelClass, false);
    }

    public static <T> AsyncExecutor<List<T>> findAllAsync(Class<T> modelClass, boolean isEager) {
        return new AsyncExecutor<>(findAll(modelClass, isEager));
    }

    /** Deletes row id and the rows of other tables that link to it. */
    public static AsyncExecutor<Integer> deleteAsync(Class<?> modelClass, long id) {
        return new AsyncExecutor<>(Crud.delete(modelClass, id, true));
    }

    /** Deletes the rows matching the where-string conditions[0] with its arguments. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return where(conditions).deleteAll(modelClass);
    }

    /** Sets the given columns of row id. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Crud.update(modelClass, values, id);
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return Crud.saveAll(collection);
    }
}
