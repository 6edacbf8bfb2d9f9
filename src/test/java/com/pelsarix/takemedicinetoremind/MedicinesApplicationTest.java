/*
 * Checks what MedicinesApplication.onCreate sets up, depending on whether the agreement was saved
 * as accepted. The @Before step resets static values that an earlier test could leave set. Without
 * the agreement, only CommonData.endTime is set. With it, SevenUtils.isInit2 and
 * MyAppActivity.typeApp are set, and the LitePal database file exists after a query.
 */
package com.pelsarix.takemedicinetoremind;

import com.yyes.CommonData;
import com.yyes.MyAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MedicinesApplicationTest {

    /** A table to see which database LitePal was started on. */
    public static class Probe extends LitePalSupport {
        private String name;
    }

    private final MedicinesApplication app = (MedicinesApplication) RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierStarts() {
        // These statics outlive a single test, so each test starts with them unset.
        SevenUtils.isInit2 = false;
        MyAppActivity.typeApp = null;
        CommonData.endTime = null;
    }

    @Test
    public void startBeforeTheAgreementSetsUpNothingButTheRules() {
        app.onCreate();

        // endTime is set to a fixed string even before the agreement.
        assertEquals("2025-9-10-18-00-00", CommonData.endTime);
        assertFalse(SevenUtils.isInit2);
        assertNull(MyAppActivity.typeApp);
    }

    @Test
    public void startAfterTheAgreementOpensTheDatabaseAndTheSdks() {
        // Saving the agreement as accepted before onCreate switches it to the full start.
        com.yyes.utils.SPUtils.saveXieyi(app, true);

        app.onCreate();

        assertTrue(SevenUtils.isInit2);
        assertEquals("273", MyAppActivity.typeApp);
        // The query opens the database, after which litepal.db exists on disk.
        LitePal.findAll(Probe.class);
        assertTrue(app.getDatabasePath("litepal.db").exists());
    }
}
