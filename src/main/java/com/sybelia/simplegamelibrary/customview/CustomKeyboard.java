/*
 * Replaces the system soft keyboard with an on-screen keyboard that types into one EditText.
 * attachTo loads the R.xml.keyboard layout, remembers the activity, target EditText and shuffle
 * flag, and blocks the system input method for that EditText. showSoftKeyboard then installs the
 * layout, with its digit keys shuffled if asked, and a listener that edits the EditText's text at
 * the cursor. Delete removes the character before the cursor, and cancel and done fire their
 * callbacks. onDraw paints only each key's icon, so every key in the layout needs an icon.
 */
package com.sybelia.simplegamelibrary.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sybelia.simplegamelibrary.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 自定义键盘
 * 支持自定义设置随机数字键盘
 */
public class CustomKeyboard extends KeyboardView {

    /**
     * isNumber tests a label with contains on this string, so a multi-digit label such as "45"
     * also counts as a digit key, while "A" does not.
     */
    public static final String KEY_NUM_STR = "0123456789";

    private static final String TAG = CustomKeyboard.class.getSimpleName();

    /**
     * Built from R.xml.keyboard in attachTo. While it is null, onDraw draws nothing.
     */
    private Keyboard keyboard;

    /**
     * isRandom chooses the shuffled layout in showSoftKeyboard. hideKeyboard defaults to false, so
     * cancel and done leave the view visible unless setHideKeyboard(true) was called.
     */
    private boolean isRandom, hideKeyboard;

    private Activity activity;

    /**
     * The key listener reads and edits this directly, so it must be set through attachTo before
     * any key is pressed.
     */
    private EditText editText;

    private OnOkClick mOkClick;

    private OnCancelClcik mCancelClick;

    public CustomKeyboard(Context context) {
        this(context, null);
    }

    public CustomKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Skips super.onDraw, so the default key drawing, labels included, is replaced by the icons
     * drawn here.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (keyboard != null) {
            List<Keyboard.Key> keys = keyboard.getKeys();
            if (!keys.isEmpty()) {
                for (Keyboard.Key key : keys) {
                    drawKeyBackground(canvas, key); //绘制按键背景
                }
            }
        }
    }

    private void drawKeyBackground(Canvas canvas, Keyboard.Key key) {
        int drawableState[] = key.getCurrentDrawableState();
        // The pressed or normal drawable state is applied only to keys whose first code is
        // non-zero; keys with code 0 keep the state their icon already had.
        if (key.codes[0] != 0)
            key.icon.setState(drawableState);
        // Stretches the icon over the key's full rectangle on every frame, so the icon's own size
        // does not matter.
        key.icon.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        key.icon.draw(canvas);
    }

    /**
     * Attaches with the digits in their layout order.
     */
    public void attachTo(Activity activity, EditText editText) {
        this.attachTo(activity, editText, false);
    }

    /**
     * 依赖页面
     *
     * @param activity   上下文
     * @param editText   编辑框
     * @param isRandomNm 是否随机数字键盘
     */
    public void attachTo(Activity activity, EditText editText, boolean isRandomNm) {
        Log.d(TAG, "attachTo —> ");

        // A fresh Keyboard on each call drops any earlier shuffle, so every attach reshuffles from
        // the layout's own order.
        keyboard = new Keyboard(activity, R.xml.keyboard);

        this.activity = activity;
        this.isRandom = isRandomNm;
        this.editText = editText;

        // 屏蔽系统软键盘
        hideSystemSofeKeyboard(activity, editText);

        showSoftKeyboard();

    }

    /**
     * Recreates the keyboard only if it is null. Each call installs a new action listener in place
     * of the previous one.
     */
    private void showSoftKeyboard() {
        if (keyboard == null) {
            keyboard = new Keyboard(activity, R.xml.keyboard);
        }
        if (isRandom) {
            randomKeyboardNumber();
        } else {
            this.setKeyboard(keyboard);
        }
        this.setEnabled(true);//设置可用状态
        // Key previews are turned off.
        this.setPreviewEnabled(false);//预览
        this.setVisibility(VISIBLE);//显示
        this.setOnKeyboardActionListener(new SimpleKeyboardActionListener() {

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                super.onKey(primaryCode, keyCodes);
                Editable editable = editText.getText();//获取editText内的内容
                // Both insertion and deletion use the selection start. With a range selected, the
                // selected text is left in place.
                int start = editText.getSelectionStart();//获取光标位置
                // Codes other than delete, cancel and done are cast to char and inserted at the
                // cursor, so a key with code 55 inserts "7".
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    //删除
                    if (editable != null && editable.length() > 0) {
                        // At cursor position 0 nothing is deleted. With "123" and the cursor at 2,
                        // delete(1, 2) leaves "13".
                        if (start > 0) {
                            //删除光标前一位的内容
                            editable.delete(start - 1, start);
                        }
                    }
                } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                    //取消监听事件
                    hideKeyBoard();
                    // The keyboard is hidden before the callback runs, so the callback sees the
                    // new visibility. A null callback is skipped.
                    if (mCancelClick != null) {
                        mCancelClick.onCancelClick();
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    //确认监听事件
                    hideKeyBoard();
                    if (mOkClick != null) {
                        mOkClick.onOkClick();
                    }
                } else {
                    //将收到的primaryCode转为字符并插入editText
                    editable.insert(start, Character.toString((char) primaryCode));
                }


            }
        });
    }

    /**
     * Acts only when setHideKeyboard(true) was called, and then only if the view is visible; the
     * view becomes GONE and takes no layout space.
     */
    private void hideKeyBoard() {
        if (hideKeyboard) {
            if (getVisibility() == VISIBLE) {
                this.setVisibility(GONE);
            }
        }
    }

    private boolean isNumber(String str) {
        return KEY_NUM_STR.contains(str);
    }

    /**
     * 使按钮中的数字乱序
     */
    private void randomKeyboardNumber() {
        // Collects every key whose label passes isNumber, then draws them out in random order
        // without replacement, which gives a permutation. The codes, labels and icons are written
        // back onto the same Key objects, so key positions stay fixed and only the digits move.
        // With keys 1,2,3: nextInt(3)=1 takes "2" and leaves [1,3], nextInt(2)=0 takes "1", and
        // "3" remains, so the keys now read 2,1,3.
        List<Keyboard.Key> keyList = keyboard.getKeys();
        List<Keyboard.Key> numKeyList = new ArrayList<>();

        for (int i = 0; i < keyList.size(); ++i) {
            if (null != keyList.get(i).label) {
                String keyLabel = keyList.get(i).label.toString();
                if (isNumber(keyLabel)) {
                    numKeyList.add(keyList.get(i));
                }
            }
        }

        // If the layout has no digit keys, count is 0, every loop is skipped and the keyboard is
        // installed unchanged.
        int count = numKeyList.size();
        List<KeyModel> newKeyList = new ArrayList<>();
        LinkedList<KeyModel> modelList = new LinkedList<>();

        for (int i = 0; i < count; i++) {
            Keyboard.Key item = numKeyList.get(i);
            modelList.add(new KeyModel(item.codes, item.label, item.icon));
        }

        // 开始随机生成数字
        Random r = new Random();
        for (int i = 0; i < count; i++) {
            // The bound shrinks by one each round because the drawn model is removed, so num
            // always indexes a remaining entry.
            int num = r.nextInt(count - i);
            KeyModel model = modelList.get(num);

            // The new model shares the same code array, label and icon references; nothing is
            // deep-copied.
            newKeyList.add(new KeyModel(model.getCode(), model.getLabel(), model.getIcon()));

            modelList.remove(num);
        }


        // Position i of the digit keys receives the i-th drawn model, so the swap is applied in
        // layout order.
        for (int i = 0; i < numKeyList.size(); i++) {
            Keyboard.Key key = numKeyList.get(i);
            KeyModel model = newKeyList.get(i);

            key.label = model.getLabel();
            key.codes = model.getCode();
            key.icon = model.getIcon();
        }

        // setKeyboard is called only after the keys have been rewritten, so the view takes the
        // shuffled keys.
        this.setKeyboard(keyboard);

        modelList.clear();
        newKeyList.clear();
        numKeyList.clear();
    }

    /**
     * Calls the public EditText method setShowSoftInputOnFocus(false) through reflection, so
     * focusing the EditText no longer opens the system keyboard. A failure is printed and ignored.
     * It then hides any soft keyboard already shown for the EditText's window. Being static, it
     * can be used without a keyboard instance.
     */
    public static void hideSystemSofeKeyboard(Context context, EditText editText) {
        try {
            Class<EditText> cls = EditText.class;
            Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //强制隐藏系统软件盘
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Holds one digit key's code array, label and icon while the shuffle reorders them.
     */
    private static class KeyModel {
        private int[] code;

        private CharSequence label;

        private Drawable icon;

        public int[] getCode() {
            return code;
        }

        public void setCode(int[] code) {
            this.code = code;
        }

        public CharSequence getLabel() {
            return label;
        }

        public void setLabel(CharSequence label) {
            this.label = label;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public KeyModel(int[] code, CharSequence label, Drawable icon) {
            this.code = code;
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * 点击确认或取消后是否隐藏键盘
     *
     * @param hideKeyboard true/false
     */
    public void setHideKeyboard(boolean hideKeyboard) {
        this.hideKeyboard = hideKeyboard;
    }

    /**
     * Gives every keyboard callback an empty body, so a subclass overrides only what it needs;
     * showSoftKeyboard overrides only onKey.
     */
    public static class SimpleKeyboardActionListener implements OnKeyboardActionListener {

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    }

    public interface OnOkClick {
        void onOkClick();
    }

    /**
     * Called after done, once hideKeyBoard has run. Null is allowed and skips the call.
     */
    public void setOnOkClick(OnOkClick onOkClick) {
        this.mOkClick = onOkClick;
    }

    public interface OnCancelClcik {
        void onCancelClick();
    }

    /**
     * Called after cancel, once hideKeyBoard has run. Null is allowed and skips the call.
     */
    public void setOnCancelClick(OnCancelClcik onCancelClick) {
        this.mCancelClick = onCancelClick;
    }
}
