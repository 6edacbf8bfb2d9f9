package com.pelsarix.takemedicinetoremind.db;

import org.litepal.crud.LitePalSupport;

/**
 * One dose's record: which reminder (column awaketimeid), which time of day, on which date, and
 * its status (Constans.DRUG_STATUS_*).
 */
public class DrugStatusEntity extends LitePalSupport {
    /**
     * Filled by LitePal when the row is saved.
     */
    private long id;
    /**
     * Id of the AwakeTimeEntity this dose belongs to. It is kept as a plain number, not a LitePal
     * association, so deleting the reminder leaves these rows alone.
     */
    private long awakeTimeId;
    /** The dose's time of day, milliseconds from midnight. */
    private long time;
    /** When it was recorded, millisecond timestamp. */
    private long date;
    private int status;

    public long getId() {
        return id;
    }

    public long getAwakeTimeId() {
        return awakeTimeId;
    }

    public void setAwakeTimeId(long awakeTimeId) {
        this.awakeTimeId = awakeTimeId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
