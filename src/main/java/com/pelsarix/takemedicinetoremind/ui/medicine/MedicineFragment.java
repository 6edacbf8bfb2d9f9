/*
 * Lists the stored medicines, shows an empty-state image and text when there are none, and opens
 * the add/edit screen from the toolbar or from a row. onCreate creates the view model and starts
 * an asynchronous LitePal load of every MedicineEntity, pushing the result into it. onCreateView
 * observes that list and hands it to the adapter. Editor results are then applied to single
 * adapter rows, with the request code telling adds from edits.
 */
package com.pelsarix.takemedicinetoremind.ui.medicine;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.SevenUtils;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;
import com.yyes.utils.SPUtils;

import org.litepal.LitePal;

public class MedicineFragment extends Fragment {
    private static final String TAG = "MedicineFragment";
    private MedicineViewModel mMedicineViewModel;
    private RecyclerView mRclShowMedicine;
    private ShowMedicineAdapter mAdapter;
    //请求码
    private static final int ADD_MEDICINE = 55;
    private static final int EDIT_MEDICINE = 21;
    /**
     * Empty-state views, toggled by the observer and again by add and delete results so they track
     * the adapter without a reload.
     */
    private View iv_empty;
    private View tv_empty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medicine, container, false);
        iv_empty = view.findViewById(R.id.iv_empty);
        tv_empty = view.findViewById(R.id.tv_empty);
        Button btn_toolbar_back = view.findViewById(R.id.btn_toolbar_back);
        btn_toolbar_back.setBackgroundResource(R.drawable.icon_info_selector);
        btn_toolbar_back.setOnClickListener(v -> {
            SPUtils.saveXieyi(getActivity(), false);
            SevenUtils.showXieyi(getActivity());
        });
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(R.string.title_medicine);
        Button btn_toolbar_end = view.findViewById(R.id.btn_toolbar_end);
        btn_toolbar_end.setBackgroundResource(R.drawable.icon_add_selector);
        btn_toolbar_end.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddEditMedicinesActivity.class);
            intent.putExtra("type_edit_add", "add");
            startActivityForResult(intent, ADD_MEDICINE);
        });

        mRclShowMedicine = view.findViewById(R.id.rcl_show_medicine);
        mRclShowMedicine.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShowMedicineAdapter(this);
        mRclShowMedicine.setAdapter(mAdapter);
        // The view's lifecycle owner ties this observer to the current view, so a recreated view
        // gets the latest list again. A null list falls into the else branch: it hides the empty
        // views and reaches the adapter, which then reports zero items.
        mMedicineViewModel.getData().observe(getViewLifecycleOwner(), medicineEntities -> {
            if (medicineEntities != null && medicineEntities.size() < 1) {
                iv_empty.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.VISIBLE);
            } else {
                iv_empty.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
            }
            mAdapter.setData(medicineEntities);
        });
        return view;
    }

    /**
     * Editor entry point for the adapter's rows: the entity id and its adapter position go out as
     * "edit" and "index", the same keys onActivityResult reads back to patch that one row.
     */
    public void startActivity(long id, int index) {
        Intent intent = new Intent(getActivity(), AddEditMedicinesActivity.class);
        intent.putExtra("type_edit_add", "edit");
        intent.putExtra("edit", id);
        intent.putExtra("index", index);
        startActivityForResult(intent, EDIT_MEDICINE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without RESULT_OK or result data, nothing changes, so a cancelled editor leaves the list
        // as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == ADD_MEDICINE) {
                long add = data.getLongExtra("add", -1);
                // -1 is the default when no "add" extra came back; nothing is inserted then.
                if (add == -1) return;
                MedicineEntity entity = LitePal.find(MedicineEntity.class, add);
                // New entries are inserted at position 0, so the list scrolls to the top to show
                // them.
                mAdapter.addOneMedicine(entity);
                mRclShowMedicine.scrollToPosition(0);
                iv_empty.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
            } else if (requestCode == EDIT_MEDICINE) {
                String type = data.getStringExtra("type_edit_add");
                int index = data.getIntExtra("index", -1);
                long edit = data.getLongExtra("edit", -1);
                // A "delete" result removes the row at the returned index; the empty views
                // reappear only if that was the last row.
                if (TextUtils.equals(type, "delete")) {
                    mAdapter.deleteOneMedicine(index);
                    if (mAdapter.getItemCount() < 1) {
                        iv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                } else if (edit != -1 && index != -1) {
                    MedicineEntity entity = LitePal.find(MedicineEntity.class, edit);
                    mAdapter.updataOneMedicine(entity, index);
                    mRclShowMedicine.scrollToPosition(index);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the view model exists when the view starts
        // observing; the async load fills it whenever the query completes.
        mMedicineViewModel =
                ViewModelProviders.of(this).get(MedicineViewModel.class);
        LitePal.findAllAsync(MedicineEntity.class).listen(medicineEntities -> mMedicineViewModel.setData(medicineEntities));
    }
}
