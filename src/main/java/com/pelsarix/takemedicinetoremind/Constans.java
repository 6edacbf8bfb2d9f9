/*
 * Shared constants: reminder status codes, preference keys, dialog tags and argument keys, and
 * broadcast and permission identifiers.
 */
package com.pelsarix.takemedicinetoremind;

public class Constans {
    /**
     * Status codes stored in DrugStatusEntity's status field; MainActivity.cancelAlarm writes
     * DRUG_STATUS_COMPLETE for each reminder the user dismisses.
     */
    public static final int DRUG_STATUS_COMPLETE = 815;//已吃
    public static final int DRUG_STATUS_NEGLECT = 122;//遗漏
    public static final int DRUG_STATUS_TIMEOUT = 540;//过时
    public static final int LESS_THEN_TENDAY = 10;
    public static final int LESS_TWENTY_TENDAY = 20;


    /**
     * Preference keys: DIABLE_TIP set to true suppresses the permission tip for good, and
     * TODAY_ISSHOW holds the formatted day on which the tip was last shown.
     */
    public static final String IS_FIRSTINSTALL = "is_firstinstall";
    public static final String DIABLE_TIP = "diable_tip";
    public static final String TODAY_ISSHOW = "today_isshow";
    /**
     * Request code passed to PermissionUtils when asking for READ_EXTERNAL_STORAGE after the
     * agreement is accepted.
     */
    public static final int READ_EXTERNAL_STORAGE_REQUESTCODE = 54;
    public static final String ADD = "add";

    public static final String EDIT = "edit";
    public static final String SELECT = "select";
    public static final String DELETE = "delete";

    public static final String DATEPICKER_DIALOG_TAG = "datepicker_dialog";
    public static final String INDEX = "index";
    public static final String DIALOG_PICKE_REPEAT_TAG = "picke_repeat";
    public static final String TYPE_EDIT_ADD = "type_edit_add";
    public static String TIPdIALOG_TAG = "tip_dialog";
    public static final String TIPDIALOG_TITLE = "tipdialog_title";
    public static final String TIPDIALOG_LEFT_TITLE = "tipdialog_left_title";
    public static final String TIPDIALOG_RIGHT_TITLE = "tipdialog_right_title";
    public static final String IS_SIMPLE_MODE = "is_simple_mode";
    public static final String IS_INTERVAL_MODE = "is_interval_mode";
    public static final String CLOCK_ACTION = "com.action.ACTION_ALARM_CLOCK";
}
