package com.sybelia.simplegamelibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the game, saved with whether it has been passed. LEVELS is the one place that fixes
 * the levels' order; the navigation graph links the levels in this order.
 */
public class CheckPointEntity extends LitePalSupport implements Parcelable {

    /**
     * Each entry is a type followed by its level number, in play order. Not every type goes past
     * 10.
     */
    private static final String[] LEVELS = {
            "number1", "select1", "move1", "answer1", "number2", "select2", "move2", "answer2",
            "number3", "select3", "move3", "answer3", "number4", "select4", "move4", "answer4",
            "number5", "select5", "move5", "answer5", "number6", "select6", "move6", "answer6",
            "number7", "select7", "move7", "answer7", "number8", "select8", "move8", "answer8",
            "number9", "select9", "move9", "answer9", "number10", "select10", "move10", "answer10",
            "number11", "move11", "number12", "number13", "number14", "number15", "number16"};

    /**
     * LitePal's row id; it travels in the parcel as well.
     */
    private long id;
    private String type;
    private int pointNum;
    private boolean unlock;

    /**
     * Public no-argument constructor for LitePal and for CREATOR.
     */
    public CheckPointEntity() {
    }

    private CheckPointEntity(String type, int pointNum) {
        this.type = type;
        this.pointNum = pointNum;
    }

    /**
     * @return every level in play order, none passed yet
     */
    public static List<CheckPointEntity> createAll() {
        List<CheckPointEntity> list = new ArrayList<>();
        for (String level : LEVELS) {
            // Letters and digits are split apart: "answer10" gives type "answer" and pointNum 10.
            // Every entry needs at least one digit or parseInt throws.
            list.add(new CheckPointEntity(level.replaceAll("\\d", ""), Integer.parseInt(level.replaceAll("\\D", ""))));
        }
        return list;
    }

    public String getType() {
        return type;
    }

    public int getPointNum() {
        return pointNum;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The row id travels too, so the copy a level receives saves over the same row.
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeInt(pointNum);
        // The boolean goes as one byte. CREATOR reads the fields back in exactly this order.
        dest.writeByte((byte) (unlock ? 1 : 0));
    }

    public static final Creator<CheckPointEntity> CREATOR = new Creator<CheckPointEntity>() {
        @Override
        public CheckPointEntity createFromParcel(Parcel in) {
            CheckPointEntity entity = new CheckPointEntity();
            // Same order as writeToParcel; any new field must go in at the same place in both.
            entity.id = in.readLong();
            entity.type = in.readString();
            entity.pointNum = in.readInt();
            entity.unlock = in.readByte() != 0;
            return entity;
        }

        @Override
        public CheckPointEntity[] newArray(int size) {
            return new CheckPointEntity[size];
        }
    };
}
