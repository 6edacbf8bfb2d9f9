package com.pelsarix.takemedicinetoremind.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordActivityTest {
    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void shot() throws Exception {
        MedicineEntity m = new MedicineEntity();
        m.setMedicineName("阿司匹林");
        m.setExpiredTime(System.currentTimeMillis() + 100L * 86400000);
        m.save();
        AwakeTimeEntity a = new AwakeTimeEntity();
        a.setMedicineEntity(m);
        a.setDose("1片");
        a.setPatient("奶奶");
        a.setAwaketime(Arrays.asList("28800000"));
        a.setRepeat(Arrays.asList(-1));
        a.save();
        m.update(m.getId());
        DrugStatusEntity d = new DrugStatusEntity();
        d.setAwakeTimeId(a.getId());
        d.setTime(28800000);
        d.setDate(Calendar.getInstance().getTimeInMillis());
        d.setStatus(815);
        d.save();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/record.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
