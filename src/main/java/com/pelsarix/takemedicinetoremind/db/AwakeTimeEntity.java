package com.pelsarix.takemedicinetoremind.db;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * A reminder for one medicine. Simple mode (and the regular mode of the advanced one) keeps its
 * times of day in awaketime as milliseconds from midnight; interval mode keeps there only the
 * interval in minutes, and its times run from startTime to endTime.
 */
public class AwakeTimeEntity extends LitePalSupport {
    /**
     * LitePal fills this when the row is saved. There is no setter, so a reminder not yet saved
     * reads 0.
     */
    private long id;
    /**
     * This side of the one-to-one link with MedicineEntity.awakeTimeEntity; the row stores it as
     * medicineentity_id.
     */
    private MedicineEntity medicineEntity;
    /**
     * Entries are stored as text. In times mode each holds a millisecond count, so 8:00 is
     * "28800000" (8 × 3,600,000). In interval mode it holds the interval in minutes instead, so
     * check intervalMode before reading these as times.
     */
    private List<String> awaketime;
    /** Calendar.DAY_OF_WEEK codes (Sunday is 1); [-1] is every day. */
    private List<Integer> repeat;
    /**
     * simpleMode and intervalMode decide how awaketime and startTime/endTime are read; the class
     * comment gives each layout.
     */
    private boolean simpleMode;
    private boolean intervalMode;
    /** Interval mode's first and last time of day, milliseconds from midnight. */
    private long startTime;
    private long endTime;
    private String ringName;
    private String dose;
    private String patient;
    /** When the reminder was added, millisecond timestamp. */
    private long addThisData;
    /** Column isallowawake: whether the reminder is switched on. */
    private boolean isAllowAwake;

    public long getId() {
        return id;
    }

    public MedicineEntity getMedicineEntity() {
        return medicineEntity;
    }

    public void setMedicineEntity(MedicineEntity medicineEntity) {
        this.medicineEntity = medicineEntity;
    }

    public List<String> getAwaketime() {
        return awaketime;
    }

    public void setAwaketime(List<String> awaketime) {
        this.awaketime = awaketime;
    }

    public List<Integer> getRepeat() {
        return repeat;
    }

    public void setRepeat(List<Integer> repeat) {
        this.repeat = repeat;
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public boolean isIntervalMode() {
        return intervalMode;
    }

    public void setIntervalMode(boolean intervalMode) {
        this.intervalMode = intervalMode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getRingName() {
        return ringName;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public long getAddThisData() {
        return addThisData;
    }

    public void setAddThisData(long addThisData) {
        this.addThisData = addThisData;
    }

    public boolean isAllowAwake() {
        return isAllowAwake;
    }

    public void setAllowAwake(boolean allowAwake) {
        isAllowAwake = allowAwake;
    }
}
