package com.pelsarix.takemedicinetoremind.db;

import org.litepal.crud.LitePalSupport;

/**
 * A commonly used time of day (milliseconds from midnight) offered by the regular mode.
 */
public class CommonlyUsedTimeEntity extends LitePalSupport {
    private long time;

    /** For LitePal, which makes the entities it loads. */
    public CommonlyUsedTimeEntity() {
    }

    public CommonlyUsedTimeEntity(long time) {
        this.time = time;
    }

    /**
     * The long field comes back boxed, so this never returns null.
     */
    public Long getTime() {
        return time;
    }
}
