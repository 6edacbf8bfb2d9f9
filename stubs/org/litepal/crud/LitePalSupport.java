/*
 * Stand-in for LitePal's entity base class (the library is not served here). An entity extends it
 * and keeps its data in private fields; Crud maps them to a table.
 */
package org.litepal.crud;

import org.litepal.crud.async.AsyncExecutor;

public class LitePalSupport {

    /** Id of the entity's row, 0 until it is saved or when it was not loaded from the database. */
    long baseObjId;

    /** Inserts the entity, or rewrites its row when it already has an id; false on failure. */
    public boolean save() {
        return Crud.save(this);
    }

    public AsyncExecutor<Boolean> saveAsync() {
        // Saves here on the calling thread; LitePal saves in the background.
        return new AsyncExecutor<>(save());
    }

    /** Writes the fields that do not hold their type's default value into row id. */
    public int update(long id) {
        return Crud.update(this, id);
    }

    public AsyncExecutor<Integer> updateAsync(long id) {
        return new AsyncExecutor<>(update(id));
    }

    /** Deletes the entity's row; links of other rows to it are cleared. */
    public int delete() {
        long id = Crud.id(this);
        if (id <= 0) {
            return 0;
        }
        baseObjId = 0;
        return Crud.delete(getClass(), id, false);
    }

    public AsyncExecutor<Integer> deleteAsync() {
        return new AsyncExecutor<>(delete());
    }
}
