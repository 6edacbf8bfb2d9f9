/*
 * Lists the saved wake-up times and sends adding and editing through AddEditAwakeTimeActivity.
 * onCreate gets the AwakeRingViewModel and starts an async LitePal load that pushes every
 * AwakeTimeEntity row into it. onCreateView observes that data, hands it to ShowAwakeTimeAdapter
 * and switches the empty-state views. When an add or edit screen returns, onActivityResult updates
 * the adapter in place from the returned id and index instead of reloading everything.
 */
package com.pelsarix.takemedicinetoremind.ui.awakering;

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

import com.pelsarix.takemedicinetoremind.PermissionSettingActivity;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;

import org.litepal.LitePal;

public class AwakeRingFragment extends Fragment {

    private static final String TAG = "AwakeRingFragment";
    private View iv_empty;
    private View tv_empty;
    /**
     * Request codes that tell onActivityResult whether an add screen or an edit screen returned,
     * so the two must differ.
     */
    public static final int ADD_AWAKETIME = 531;
    public static final int EDIT_AWAKETIME = 510;
    private AwakeRingViewModel mAwakeRingViewModel;
    private ShowAwakeTimeAdapter mAdapter;
    private RecyclerView rclShowAwakeTime;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_awakering, container, false);
        iv_empty = root.findViewById(R.id.iv_empty);
        tv_empty = root.findViewById(R.id.tv_empty);
        Button btn_toolbar_permission = root.findViewById(R.id.btn_toolbar_back);
        btn_toolbar_permission.setBackgroundResource(R.drawable.icon_permission_selector);
        btn_toolbar_permission.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), PermissionSettingActivity.class));
        });
        TextView tvTitle = root.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.title_awakering);
        Button btn_toolbar_add = root.findViewById(R.id.btn_toolbar_end);
        btn_toolbar_add.setBackgroundResource(R.drawable.icon_add_selector);
        btn_toolbar_add.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddEditAwakeTimeActivity.class);
            // The "type_edit_add" extra tells the shared editor screen which mode to open in.
            intent.putExtra("type_edit_add", "add");
            startActivityForResult(intent, ADD_AWAKETIME);
        });
        rclShowAwakeTime = root.findViewById(R.id.rcl_show_awake_time);
        rclShowAwakeTime.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShowAwakeTimeAdapter(this);
        rclShowAwakeTime.setAdapter(mAdapter);
        // Uses the ViewModel created in onCreate, which runs before this method. Observing with
        // the view's lifecycle drops this observer when the view is destroyed.
        mAwakeRingViewModel.getData().observe(getViewLifecycleOwner(), awakeTimeEntities -> {
            // The empty views appear only for a non-null list with no items. A null list hides
            // them and is still passed to the adapter.
            if (awakeTimeEntities != null && awakeTimeEntities.size() < 1) {
                iv_empty.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.VISIBLE);
            } else {
                iv_empty.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
            }
            mAdapter.setData(awakeTimeEntities);
        });
        return root;
    }

    /**
     * Opens the editor for one saved row. id identifies the database row and index gives its place
     * in the adapter, and onActivityResult reads both back from the result.
     */
    public void startActivity(long id, int index) {
        Intent i = new Intent(getActivity(), AddEditAwakeTimeActivity.class);
        i.putExtra("type_edit_add", "edit");
        i.putExtra("edit", id);
        i.putExtra("index", index);
        startActivityForResult(i, EDIT_AWAKETIME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or a result with no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == ADD_AWAKETIME) {
            long addId = data.getLongExtra("add", -1);
            // -1 is the default when the result carries no "add" id.
            if (addId == -1) return;
            AwakeTimeEntity entity = LitePal.find(AwakeTimeEntity.class, addId);
            mAdapter.addAwakeTime(entity);
            rclShowAwakeTime.scrollToPosition(0);
            iv_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        } else if (requestCode == EDIT_AWAKETIME) {
            String operation = data.getStringExtra("type_edit_add");
            int index = data.getIntExtra("index", -1);
            long editId = data.getLongExtra("edit", -1);
            // The "delete" operation removes the row at the returned index. Any other operation
            // counts as an edit and needs both an id and an index.
            if (TextUtils.equals(operation, "delete")) {
                mAdapter.deleteOne(index);
                // Shows the empty views again once the last row is gone.
                if (mAdapter.getItemCount() < 1) {
                    iv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            } else {
                if (editId == -1 || index == -1) return;
                AwakeTimeEntity entity = LitePal.find(AwakeTimeEntity.class, editId);
                mAdapter.updataOne(entity, index);
                rclShowAwakeTime.scrollToPosition(index);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAwakeRingViewModel = ViewModelProviders.of(this).get(AwakeRingViewModel.class);
        // The callback only feeds the ViewModel. The list appears when the observer set up in
        // onCreateView receives the data.
        LitePal.findAllAsync(AwakeTimeEntity.class).listen(awakeTimeEntities -> mAwakeRingViewModel.setData(awakeTimeEntities));
    }
}
