package com.pelsarix.takemedicinetoremind.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Saving and loading the reminder app's entities as its screens and services query them. */
@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    public static MedicineEntity saveMedicine(String name) {
        MedicineEntity medicine = new MedicineEntity();
        medicine.setMedicineName(name);
        medicine.setRemark("after meals");
        medicine.setExpiredTime(1700000000000L);
        medicine.setMedicinePic(new byte[]{1, 2, 3});
        assertTrue(medicine.save());
        return medicine;
    }

    /** Saves a reminder for medicine the way the add screen does. */
    public static AwakeTimeEntity saveReminder(MedicineEntity medicine, List<String> times, List<Integer> repeat) {
        AwakeTimeEntity awake = new AwakeTimeEntity();
        awake.setSimpleMode(true);
        awake.setMedicineEntity(medicine);
        awake.setDose("1 pill");
        awake.setPatient("Grandma");
        awake.setAwaketime(times);
        awake.setRepeat(repeat);
        awake.setRingName("默认铃声");
        awake.setAllowAwake(true);
        awake.setAddThisData(System.currentTimeMillis());
        assertTrue(awake.save());
        medicine.update(medicine.getId());
        return awake;
    }

    @Test
    public void reminderAndMedicineLinkBothWaysWithTheirLists() {
        MedicineEntity medicine = saveMedicine("Aspirin");
        AwakeTimeEntity awake = saveReminder(medicine, Arrays.asList("28800000", "72000000"), Arrays.asList(2, 4));

        AwakeTimeEntity loaded = LitePal.find(AwakeTimeEntity.class, awake.getId(), true);
        assertEquals("Aspirin", loaded.getMedicineEntity().getMedicineName());
        assertEquals(Arrays.asList("28800000", "72000000"), loaded.getAwaketime());
        assertEquals(Arrays.asList(2, 4), loaded.getRepeat());
        assertTrue(loaded.isSimpleMode() && loaded.isAllowAwake());
        assertEquals("1 pill", loaded.getDose());
        assertEquals("Grandma", loaded.getPatient());

        MedicineEntity loadedMedicine = LitePal.find(MedicineEntity.class, medicine.getId(), true);
        assertEquals(awake.getId(), loadedMedicine.getAwakeTimeEntity().getId());
        assertArrayEquals(new byte[]{1, 2, 3}, loadedMedicine.getMedicinePic());
        assertEquals(1700000000000L, loadedMedicine.getExpiredTime());
        assertEquals(medicine.getId(), LitePal.where("awaketimeentity_id = ?", String.valueOf(awake.getId()))
                .find(MedicineEntity.class).get(0).getId());
        assertEquals(awake.getId(), LitePal.where("medicineentity_id = ?", String.valueOf(medicine.getId()))
                .find(AwakeTimeEntity.class).get(0).getId());
    }

    @Test
    public void switchingAReminderOffWritesIsAllowAwake() {
        AwakeTimeEntity awake = saveReminder(saveMedicine("Aspirin"), Arrays.asList("28800000"), Arrays.asList(-1));
        ContentValues values = new ContentValues();
        values.put("isallowawake", false);
        LitePal.update(AwakeTimeEntity.class, values, awake.getId());

        assertEquals(0, LitePal.where("isallowawake = ?", "1").find(AwakeTimeEntity.class).size());
        assertEquals(false, LitePal.find(AwakeTimeEntity.class, awake.getId()).isAllowAwake());
    }

    @Test
    public void commonlyUsedTimesSaveLoadAndDelete() {
        LitePal.saveAll(Arrays.asList(new CommonlyUsedTimeEntity(54000000L), new CommonlyUsedTimeEntity(32400000L)));
        List<CommonlyUsedTimeEntity> times = LitePal.findAll(CommonlyUsedTimeEntity.class);
        assertEquals(Arrays.asList(54000000L, 32400000L), Arrays.asList(times.get(0).getTime(), times.get(1).getTime()));

        times.get(0).delete();
        assertEquals(1, LitePal.findAll(CommonlyUsedTimeEntity.class).size());
    }

    @Test
    public void statusRowsAreFoundByDayAndTimeAndDeletedPerReminder() {
        long dayStart = 1709596800000L;
        saveStatus(1, 28800000L, dayStart + 28800000L, 815);
        saveStatus(1, 72000000L, dayStart + 72000000L, 540);
        saveStatus(2, 28800000L, dayStart + 28800000L, 815);
        String conditions = "awaketimeid = ? and date >= ? and date <= ? and time = ? ";

        List<DrugStatusEntity> found = LitePal.where(conditions, "1", String.valueOf(dayStart),
                String.valueOf(dayStart + 86340000L), "28800000").find(DrugStatusEntity.class);
        assertEquals(1, found.size());
        assertEquals(815, found.get(0).getStatus());
        assertEquals(1, found.get(0).getAwakeTimeId());

        LitePal.deleteAll(DrugStatusEntity.class, "awaketimeid = ?", "1");
        List<DrugStatusEntity> left = LitePal.findAll(DrugStatusEntity.class);
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getAwakeTimeId());
    }

    private static void saveStatus(long awakeTimeId, long time, long date, int status) {
        DrugStatusEntity entity = new DrugStatusEntity();
        entity.setAwakeTimeId(awakeTimeId);
        entity.setTime(time);
        entity.setDate(date);
        entity.setStatus(status);
        assertTrue(entity.save());
    }
}
