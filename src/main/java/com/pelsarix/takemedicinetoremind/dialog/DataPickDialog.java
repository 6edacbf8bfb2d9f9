/*
 * Shows a dialog anchored to the bottom of the screen at full width, listing strings for the user
 * to pick from in either multiple-choice or single-choice mode. A factory packs the list, the mode
 * and any preselected items into the arguments, and onCreate reads them back. If no list is given
 * it falls back to seven default strings, and in multiple mode with nothing preselected it checks
 * every row. The inner adapter and the dialog share selectData and chekedPosition: row taps update
 * them, and the confirm button hands both to the result listener before dismissing.
 */
package com.pelsarix.takemedicinetoremind.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelsarix.takemedicinetoremind.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class DataPickDialog extends DialogFragment {

    //传入的数据，用于选择的数据
    private ArrayList<String> mList;

    //选择模式：多选 / 单选
    public static final int MULTIPLE_PICK = 556;
    public static final int SINGLE_PICK = 871;

    /**
     * SOURCE retention makes this a lint-time check only, so at runtime any int can still reach
     * pickType, and every comparison falls through to the multiple branch unless it equals
     * SINGLE_PICK.
     */
    @IntDef({MULTIPLE_PICK, SINGLE_PICK})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface PickMode {
    }

    /**
     * Argument bundle keys, written by newInstance and read back in onCreate.
     */
    private static final String SELECT_ITEM = "select_item";
    private static final String DATA = "data";
    private static final String TYPE = "type";
    /**
     * Row index checked in single mode. It starts at 0, so the first row is checked when nothing
     * is preselected, and it takes indexOf's -1 when the preselected string is absent from the
     * list.
     */
    private int chekedPosition = 0;
    //已经选中的数据
    private SparseArray<String> selectData = new SparseArray<>();

    //上下文
    private WeakReference<Context> mContext;
    /**
     * Stays MULTIPLE_PICK when arguments are missing or lack TYPE.
     */
    private int pickType = MULTIPLE_PICK;

    //创建
    public static DataPickDialog newInstance(ArrayList<String> data, @PickMode int type,
        String... selectItem) {
        DataPickDialog dialog = new DataPickDialog();
        Bundle b = new Bundle();
        b.putStringArrayList(DATA, data);
        b.putInt(TYPE, type);
        // With no selectItem varargs this stores an empty array, which onCreate treats the same as
        // no preselection.
        b.putStringArray(SELECT_ITEM, selectItem);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Stores only the preselected items, so onCreate falls back to the default list and multiple
     * mode, and matches these strings by equals against that list.
     */
    public static DataPickDialog newInstance(
        String[] selectItem) {
        DataPickDialog dialog = new DataPickDialog();
        Bundle b = new Bundle();
        b.putStringArray(SELECT_ITEM, selectItem);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        // Must be set before initDefaultData runs, since that method reads its strings through
        // this reference.
        mContext = new WeakReference<>(getContext());
        Bundle arguments = getArguments();
        if (arguments!=null){
            mList = arguments.getStringArrayList(DATA);
            //如果没有传入数据，我们就给一个默认的数据
            if (mList == null || mList.size()<1){
                initDefaultData();
            }
            pickType = arguments.getInt(TYPE, MULTIPLE_PICK);
            String[] select = arguments.getStringArray(SELECT_ITEM);
            if (select != null && select.length > 0) {
                // Each preselected string is located with indexOf, which uses equals: unknown
                // strings are skipped, and a string repeated in the list maps to its first index.
                // For example, a list of seven strings with select {item1, item5} yields
                // selectData {1:item1, 5:item5}.
                if (pickType == MULTIPLE_PICK) {
                    for (String item : select) {
                        int index = mList.indexOf(item);
                        if (-1 != index) {
                            selectData.put(index, item);
                        }
                    }
                }else{
                    // Only the first preselected string counts here, and selectData stays empty
                    // until a row is tapped.
                    chekedPosition = mList.indexOf(select[0]);
                }
            }else if (pickType == MULTIPLE_PICK) {
                //默认的选中状态
                initDefaultSelectData();
            }
        }else{
            // With no arguments at all the result is the default list, all rows checked and
            // multiple mode.
            initDefaultData();
            initDefaultSelectData();
        }
    }

    //默认的选中
    private void initDefaultSelectData() {
        // Keys are list indexes, which are the same numbers the adapter uses as row positions.
        for (int i = 0; i<mList.size();i++){
            //默认的选中所有
            selectData.put(i, mList.get(i));
        }
    }

    /**
     * 默认的显示数据
     */
    private void initDefaultData() {
        // The add order fixes sun through sat at indexes 0 to 6, and these indexes are the keys
        // callers receive in selectData.
        mList = new ArrayList<>();
        mList.add(mContext.get().getResources().getString(R.string.sun));
        mList.add(mContext.get().getResources().getString(R.string.mon));
        mList.add(mContext.get().getResources().getString(R.string.tue));
        mList.add(mContext.get().getResources().getString(R.string.wed));
        mList.add(mContext.get().getResources().getString(R.string.thu));
        mList.add(mContext.get().getResources().getString(R.string.fri));
        mList.add(mContext.get().getResources().getString(R.string.sat));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog becomes visible, after its window exists. It pins the window
        // to the bottom edge at full width, with the height wrapping its content.
        Window window = getDialog().getWindow();
        //白色背景
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        //点击外部不可取消
        getDialog().setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_picker_repeat, container, false);
        //取消
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        //选择完成设置
        rootView.findViewById(R.id.sure).setOnClickListener(v -> {
            // Both values are reported in either mode, and the receiver uses whichever fits. The
            // SparseArray passed is the dialog's own live instance. Cancel dismisses without
            // calling the listener.
            if (mListener!=null){
                mListener.onResult(selectData, chekedPosition);
            }
            dismiss();
        });
        RecyclerView mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
        // The adapter reads mList, selectData and pickType straight from the enclosing fragment,
        // so those must be set by onCreate first.
        mRecyclerView.setAdapter(new DataAdapter());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here rather than in onCreate because getDialog() is only available after the dialog
        // has been created. Re-setting it on each resume simply replaces the previous listener,
        // which hands on to the fragment's own onDismiss so that it is removed however it closes.
        getDialog().setOnDismissListener(dialog -> {
            onDismiss(dialog);
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(DataPickDialog.this);
            }
        });
    }

    /**
     * 数据选择回调
     */
    public interface OnResultListener{
        /**
         * Keys of data are list indexes. pos is the single-mode row, and in multiple mode it is
         * simply left at 0.
         */
        void onResult(SparseArray<String> data, int pos);
    }
    private OnResultListener mListener;

    /**
     * item 点击监听回调 onItemClick
     */
    public interface OnItemClickListener {
        /**
         * Called on every row tap, after selectData and chekedPosition have already been updated.
         */
        void onItemClick(DataPickDialog dialogFragment, String data);
    }

    private OnItemClickListener mItemClickListener;

    public interface OnDismissListener {
        void onDismiss(DataPickDialog dialog);
    }

    // onDismiss
    private OnDismissListener mOnDismissListener;

    /**
     * Listeners live only in fields, not in the arguments bundle, so they must be set on the
     * instance that is shown.
     */
    public void setListener(
        OnResultListener listener) {
        mListener = listener;
    }

    public void setItemClickListener(
        OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnDismissListener(
        OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder>{
        @Override
        public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_repeat, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder( DataAdapter.ViewHolder holder, int position) {
            String data = mList.get(position);
            holder.tvSelectItem.setText(data);

            // Every bound row is explicitly checked or unchecked, because recycled holders keep
            // the check state of the row they showed before.
            if (pickType == SINGLE_PICK) {
                if (chekedPosition == position) {
                    holder.tvSelectItem.setChecked(true);
                }else{
                    holder.tvSelectItem.setChecked(false);
                }
            }else{
                // SparseArray.get returns null for an index that has no entry, so a row is checked
                // only if its index is a key in selectData.
                holder.tvSelectItem.setChecked(selectData.size() > 0 && selectData.get(position)!=null);
            }
            holder.itemView.setOnClickListener(v -> {
                if (pickType == MULTIPLE_PICK){
                    // Toggling first and then reading the state keeps selectData in step with the
                    // visible check mark. getAdapterPosition is read at tap time rather than using
                    // the position captured when the row was bound.
                    holder.tvSelectItem.toggle();
                    if (holder.tvSelectItem.isChecked()){
                        selectData.put(holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()));
                    }else{
                        selectData.delete(holder.getAdapterPosition());
                    }
                }else {
                    // Redrawing both the old and the new row moves the check mark. For example, if
                    // row 2 is checked and the user taps row 4, rows 2 and 4 are rebound and
                    // selectData goes from {2:a} to {4:b}.
                    int pre = chekedPosition;
                    chekedPosition = holder.getAdapterPosition();
                    notifyItemChanged(pre);
                    notifyItemChanged(chekedPosition);
                    //把先前记录删除
                    selectData.delete(pre);
                    // Put comes after delete, so tapping the already checked row keeps its entry.
                    selectData.put(chekedPosition, mList.get(holder.getAdapterPosition()));
                }
                //把点击的数据回调出去
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(DataPickDialog.this, mList.get(holder.getAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so the list renders empty instead of throwing.
            return mList!=null&&mList.size()>0?mList.size():0;
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            AppCompatCheckedTextView tvSelectItem;
            ViewHolder(View itemView) {
                super(itemView);
                tvSelectItem=  itemView.findViewById(R.id.tv_select_item);
            }
        }
    }
}
