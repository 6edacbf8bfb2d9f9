package com.pelsarix.takemedicinetoremind.db;

import org.litepal.crud.LitePalSupport;

/**
 * A medicine: name, remark, expiry date and picture, and the reminder set for it (one at most;
 * its row points back here through medicineentity_id, this row to it through awaketimeentity_id).
 */
public class MedicineEntity extends LitePalSupport {
    /**
     * Filled by LitePal when the row is saved; there is no setter.
     */
    private long id;
    private String medicineName;
    private String remark;
    /** Expiry date, millisecond timestamp. */
    private long expiredTime;
    /** The picture as image bytes; an empty array once it was removed. */
    private byte[] medicinePic;
    /**
     * Both rows store the link. Set it here and on the reminder's medicineEntity so each points at
     * the other.
     */
    private AwakeTimeEntity awakeTimeEntity;

    public long getId() {
        return id;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * On a new entity this is null until a picture is set, and empty once it is removed. Check
     * both before decoding.
     */
    public byte[] getMedicinePic() {
        return medicinePic;
    }

    public void setMedicinePic(byte[] medicinePic) {
        this.medicinePic = medicinePic;
    }

    public AwakeTimeEntity getAwakeTimeEntity() {
        return awakeTimeEntity;
    }

    public void setAwakeTimeEntity(AwakeTimeEntity awakeTimeEntity) {
        this.awakeTimeEntity = awakeTimeEntity;
    }
}
