/*
 * Shows a paged, pull-to-refresh list of evidence records that the user can narrow with three
 * popups (evidence type, save status and date range) and can batch-delete in an edit mode. The
 * fragment is the presenter's view. Filter choices live in fields that the presenter reads back
 * through getTypeFilters, getSaveStatusFilters, getStartDate and getEndDate. fetchCertificates
 * hands out the same list the adapter was built on. Each popup's confirm button, pull-to-refresh,
 * any activity result and becoming visible again all ask the presenter to refresh records. Edit
 * mode reuses the title bar buttons and gathers chosen items in selectedList.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.PopupHelper;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonFragment;
import com.qualevio.evidence.app.common.recycler.LoadMoreRecyclerAdapter;
import com.qualevio.evidence.app.common.recycler.LoadMoreRecyclerView;
import com.qualevio.evidence.app.view.contract.CertificateListView;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.ui.adapter.EvidenceManagementAdapter;
import com.qualevio.evidence.app.ui.presenter.EvidenceManagementPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 证据（照片/录音/通话录音 等）
 */
public class EvidenceManagementFragment extends BaseCommonFragment<CertificateListView, EvidenceManagementPresenter> implements CertificateListView {
    /**
     * Backing list for evidenceAdapter and the list fetchCertificates returns. The adapter was
     * given this reference, so the list must be changed in place; assigning a new list would leave
     * the adapter drawing the old one.
     */
    private List<CertificateInfo> certificateList = new ArrayList<>();
    /**
     * Type codes as strings, one entry per checked box in the type popup, from "8" to "13".
     * getTypeFilters returns this list.
     */
    private List<String> typeFilterList = new ArrayList<>();
    /**
     * Save-status codes as strings: "0" for the unsaved box, "1" for the saved. getSaveStatusFilters
     * returns this list.
     */
    private List<String> saveStatusFilterList = new ArrayList<>();
    /**
     * Items marked for batch deletion. It is filled by select all and emptied whenever edit mode
     * is left. The delete bar refuses to open its dialog while it is empty.
     */
    List<CertificateInfo> selectedList = new ArrayList<>();
    /**
     * toggleEditMode only reads this flag, so each caller sets it first and then calls
     * toggleEditMode.
     */
    boolean editMode;

    /**
     * Wraps evidenceAdapter to add the load-more footer. It is the adapter set on the
     * RecyclerView, so change notifications go through it.
     */
    private LoadMoreRecyclerAdapter listAdapter;
    private EvidenceManagementAdapter evidenceAdapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView saveStatusFilterView, typeFilterView, dateFilterView, batchBarView;
    private LinearLayout filterAnchorView;
    /**
     * Filter dates as "year-month-day" text. Each stays empty until a date is picked, and reset
     * empties it again. getStartDate and getEndDate return these values.
     */
    private String startDate = "", endDate = "";

    // 日历选择
    private int filterYear, filterMonth, filterDay;

    /**
     * The arguments Bundle is empty; the fragment takes no parameters.
     */
    public static EvidenceManagementFragment newInstance() {
        Bundle args = new Bundle();
        EvidenceManagementFragment fragment = new EvidenceManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evidence_management;
    }

    @Override
    protected EvidenceManagementPresenter createPresenter() {
        return new EvidenceManagementPresenter();
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        // The left button stays hidden until edit mode shows it as a text-only "cancel edit"
        // button, which is why its drawable is cleared and its text is styled here.
        hideLeftButton();
        leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftButton.setTextColor(activity.getResources().getColor(R.color.color50B687));
        rightButton.setTextColor(activity.getResources().getColor(R.color.color50B687));
        setTitleRes(R.string.nav_evidence_management);
        // The right button starts as Edit; toggleEditMode later swaps it between Edit and Select
        // all.
        setRightButtonRes(R.string.edit, v -> {
            editMode = true;
            toggleEditMode();
        });
        LoadMoreRecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // Built on certificateList itself, so later changes to that list appear once listAdapter
        // is notified.
        evidenceAdapter = new EvidenceManagementAdapter(activity, certificateList, new EvidenceItemActionListener(this));
        listAdapter = new LoadMoreRecyclerAdapter(activity, evidenceAdapter, false);
        recyclerView.setAdapter(listAdapter);
        // Reaching the end of the list asks the presenter for the next page.
        recyclerView.setListener(() -> {
            // 加载更多
            presenter.loadMore();
        });
        refreshLayout.setOnRefreshListener(() -> {
            // 下拉刷新
            presenter.refreshRecords(false);
        });
        filterAnchorView = root.findViewById(R.id.filter_anchor_view);
        typeFilterView = root.findViewById(R.id.type_filter_view);
        saveStatusFilterView = root.findViewById(R.id.save_status_filter_view);

        batchBarView = root.findViewById(R.id.batch_bar_view);
        typeFilterView.setOnClickListener(v -> showTypePopup());
        saveStatusFilterView.setOnClickListener(v -> showSaveStatusPopup());
        // With at least one item selected, a confirm dialog opens whose buttons are handled by
        // FileDeleteCallback, which receives this fragment.
        batchBarView.setOnClickListener(v -> {
            if (selectedList.size() < 1) {
                ToastUtils.getInstance().show(R.string.please_select_file_to_delete);
                return;
            }
            DialogUtils.showDoubleButtonDialog(activity, -1, activity.getString(R.string.delete_evidence_tip),
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.determine), new FileDeleteCallback(this));
        });
        dateFilterView = root.findViewById(R.id.date_filter_view);
        dateFilterView.setOnClickListener(v -> showDatePopup());
    }

    /**
     * 日历
     */
    private void showDatePopup() {
        PopupHelper popupHelper = new PopupHelper();
        popupHelper.setTouchListener((v, event) -> false);
        dateFilterView.setTextColor(activity.getResources().getColor(R.color.color50B687));
        View view = activity.getLayoutInflater().inflate(R.layout.popup_date_filter, null);
        // The empty click listener makes the content view clickable, so taps inside the popup's
        // panel are consumed by it.
        view.findViewById(R.id.date_filter_parent_view).setOnClickListener(v -> {
        });
        TextView endDateView = view.findViewById(R.id.end_date_view);
        TextView startDateView = view.findViewById(R.id.start_date_view);
        startDateView.setText(startDate);
        endDateView.setText(endDate);

        // Reset only empties the date fields and texts. The list is not reloaded until the confirm
        // button is pressed.
        view.findViewById(R.id.reset_view).setOnClickListener(v -> {
            startDate = "";
            endDate = "";
            startDateView.setText(startDate);
            endDateView.setText(endDate);
        });
        view.findViewById(R.id.date_sure_view).setOnClickListener(v -> {
            popupHelper.dismiss();
            presenter.refreshRecords(false);
        });
        // The picker fields are reset to today every time the popup opens. They are then shared by
        // both pickers.
        Calendar calendar = Calendar.getInstance();
        filterYear = calendar.get(Calendar.YEAR);
        filterMonth = calendar.get(Calendar.MONTH);
        filterDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence month + 1, and no zero padding is added: month
        // index 2, day 7 gives "…-3-7". Because the fields are shared, the end picker then opens
        // on the chosen start date.
        startDateView.setOnClickListener(v -> new DatePickerDialog(activity, (view1, year, month, dayOfMonth) -> {
            filterYear = year;
            filterMonth = month;
            filterDay = dayOfMonth;
            startDate = filterYear + "-" + (filterMonth + 1) + "-" + filterDay;
            startDateView.setText(startDate);
        }, filterYear, filterMonth, filterDay).show());
        endDateView.setOnClickListener(v -> new DatePickerDialog(activity, (view1, year, month, dayOfMonth) -> {
            filterYear = year;
            filterMonth = month;
            filterDay = dayOfMonth;
            endDate = filterYear + "-" + (filterMonth + 1) + "-" + filterDay;
            endDateView.setText(endDate);
        }, filterYear, filterMonth, filterDay).show());
        popupHelper.show(view, filterAnchorView, -1, -2);
        // Closing the popup in any way returns the filter label to grey.
        popupHelper.getPopupWindow().setOnDismissListener(() -> dateFilterView.setTextColor(activity.getResources().getColor(R.color.color666666)));
    }

    /**
     * 保存情况筛选
     */
    private void showSaveStatusPopup() {
        PopupHelper popupHelper = new PopupHelper();
        popupHelper.setTouchListener((view, motionEvent) -> false);
        saveStatusFilterView.setTextColor(activity.getResources().getColor(R.color.color50B687));
        View view = activity.getLayoutInflater().inflate(R.layout.popup_save_status_layout, null);
        view.findViewById(R.id.filter_parent_view).setOnClickListener(v -> {
        });
        CheckBox unSavedCheckBox = view.findViewById(R.id.un_saved_check_box);
        CheckBox savedCheckBox = view.findViewById(R.id.saved_check_box);
        // Clear empties the stored codes and unchecks both boxes but does not reload.
        view.findViewById(R.id.clear_view).setOnClickListener(v -> {
            saveStatusFilterList.clear();
            unSavedCheckBox.setChecked(false);
            savedCheckBox.setChecked(false);
        });
        // Restores the earlier choice when the popup is rebuilt. setChecked does not fire the
        // boxes' click listeners, so no codes are added twice here.
        for (String item : saveStatusFilterList) {
            switch (item) {
                case "0":
                    unSavedCheckBox.setChecked(true);
                    break;
                case "1":
                    savedCheckBox.setChecked(true);
                    break;
            }
        }
        // Only the boxes in this discarded popup are unchecked. saveStatusFilterList keeps its
        // codes, and the next popup rechecks from it.
        view.findViewById(R.id.sure_view).setOnClickListener(v -> {
            popupHelper.dismiss();
            unSavedCheckBox.setChecked(false);
            savedCheckBox.setChecked(false);
            presenter.refreshRecords(true);
        });
        // A click listener runs after the box has toggled, so isChecked is the new state, and the
        // list gains or loses "0" to match.
        unSavedCheckBox.setOnClickListener(v -> {
            if (unSavedCheckBox.isChecked()) {
                saveStatusFilterList.add("0");
            } else {
                // remove(Object) drops the first entry equal to "0", matching by string equality.
                saveStatusFilterList.remove("0");
            }
        });
        savedCheckBox.setOnClickListener(v -> {
            if (savedCheckBox.isChecked()) {
                saveStatusFilterList.add("1");
            } else {
                saveStatusFilterList.remove("1");
            }
        });
        popupHelper.show(view, filterAnchorView, -1, -2);
        popupHelper.getPopupWindow().setOnDismissListener(() -> saveStatusFilterView.setTextColor(activity.getResources().getColor(R.color.color666666)));
    }

    /**
     * 证据种类筛选
     */
    private void showTypePopup() {
        PopupHelper popupHelper = new PopupHelper();
        popupHelper.setTouchListener((view, motionEvent) -> false);
        typeFilterView.setTextColor(activity.getResources().getColor(R.color.color50B687));
        View view = activity.getLayoutInflater().inflate(R.layout.popup_type_filter_layout, null);
        view.findViewById(R.id.type_filter_parent_view).setOnClickListener(v -> {
        });
        CheckBox screenRecordCheckBox = view.findViewById(R.id.screen_record_check_box);
        CheckBox cameraRecordCheckBox = view.findViewById(R.id.camera_record_check_box);
        CheckBox photoCheckBox = view.findViewById(R.id.photo_check_box);
        CheckBox callRecordCheckBox = view.findViewById(R.id.call_record_check_box);
        CheckBox recordCheckBox = view.findViewById(R.id.record_check_box);
        CheckBox liveRecordCheckBox = view.findViewById(R.id.live_record_check_box);
        // Stored codes are parsed back to ints to tick the matching boxes. Codes outside 8 to 13
        // tick nothing.
        for (String item : typeFilterList) {
            int type = Integer.parseInt(item);
            switch (type) {
                case 8:
                    screenRecordCheckBox.setChecked(true);
                    break;
                case 9:
                    cameraRecordCheckBox.setChecked(true);
                    break;
                case 10:
                    photoCheckBox.setChecked(true);
                    break;
                case 11:
                    callRecordCheckBox.setChecked(true);
                    break;
                case 12:
                    recordCheckBox.setChecked(true);
                    break;
                case 13:
                    liveRecordCheckBox.setChecked(true);
                    break;
            }
        }
        // Clear unchecks all six boxes and empties the type list without reloading.
        view.findViewById(R.id.type_clear_view).setOnClickListener(v -> {
            resetTypeChecks(screenRecordCheckBox, cameraRecordCheckBox, photoCheckBox, callRecordCheckBox, recordCheckBox, liveRecordCheckBox, v);
        });
        // Confirm keeps typeFilterList as it stands and reloads with the type filter applied.
        view.findViewById(R.id.type_sure_view).setOnClickListener(v -> {
            popupHelper.dismiss();
            presenter.refreshRecords(true);
        });
        // String.valueOf(8) yields "8", and remove matches it by equals, so adding and removing
        // stay symmetric. The same pattern repeats for codes 9 to 13.
        screenRecordCheckBox.setOnClickListener(v -> {
            if (screenRecordCheckBox.isChecked()) {
                typeFilterList.add(String.valueOf(8));
            } else {
                typeFilterList.remove(String.valueOf(8));
            }
        });
        cameraRecordCheckBox.setOnClickListener(v -> {
            if (cameraRecordCheckBox.isChecked()) {
                typeFilterList.add(String.valueOf(9));
            } else {
                typeFilterList.remove(String.valueOf(9));
            }
        });
        photoCheckBox.setOnClickListener(v -> {
            if (photoCheckBox.isChecked()) {
                typeFilterList.add(String.valueOf(10));
            } else {
                typeFilterList.remove(String.valueOf(10));
            }
        });
        callRecordCheckBox.setOnClickListener(v -> {
            if (callRecordCheckBox.isChecked()) {
                typeFilterList.add(String.valueOf(11));
            } else {
                typeFilterList.remove(String.valueOf(11));
            }
        });
        recordCheckBox.setOnClickListener(v -> {
            if (recordCheckBox.isChecked()) {
                typeFilterList.add(String.valueOf(12));
            } else {
                typeFilterList.remove(String.valueOf(12));
            }
        });
        liveRecordCheckBox.setOnClickListener(v -> {
            if (liveRecordCheckBox.isChecked()) {
                typeFilterList.add(String.valueOf(13));
            } else {
                typeFilterList.remove(String.valueOf(13));
            }
        });
        popupHelper.show(view, filterAnchorView, -1, -2);
        popupHelper.getPopupWindow().setOnDismissListener(() -> typeFilterView.setTextColor(activity.getResources().getColor(R.color.color666666)));
    }

    /**
     * Unchecks the six type boxes and empties typeFilterList. The list must be cleared here
     * because setChecked does not run the click listeners that normally keep it in step.
     */
    public void resetTypeChecks(CheckBox screenRecordCheckBox, CheckBox cameraRecordCheckBox, CheckBox photoCheckBox, CheckBox callRecordCheckBox, CheckBox recordCheckBox, CheckBox liveRecordCheckBox, View view) {
        screenRecordCheckBox.setChecked(false);
        cameraRecordCheckBox.setChecked(false);
        photoCheckBox.setChecked(false);
        callRecordCheckBox.setChecked(false);
        recordCheckBox.setChecked(false);
        liveRecordCheckBox.setChecked(false);
        typeFilterList.clear();
    }

    /**
     * 整理模式切换
     */
    final void toggleEditMode() {
        // Entering edit mode shows the delete bar and turns the title buttons into "cancel edit"
        // and "select all".
        if (editMode) {
            batchBarView.setVisibility(View.VISIBLE);
            setLeftButton(activity.getString(R.string.cancel_edit), v -> {
                editMode = false;
                toggleEditMode();
            });
            setRightButtonRes(R.string.select_all, v -> {
                // 全选
                List<CertificateInfo> unSavedList = new ArrayList<>();
                for (int i = 0; i < fetchCertificates().size(); i++) {
                    // Only records with save_status 0 are chosen. For five records of which two
                    // are saved, three get marked and added.
                    if (fetchCertificates().get(i).getSave_status() == 0) {
                        fetchCertificates().get(i).setChoose(true);
                        unSavedList.add(fetchCertificates().get(i));
                    }
                }
                // Items already chosen one by one are not added a second time.
                selectedList.removeAll(unSavedList);
                // Removing first and then adding keeps each record once, even if it was already
                // chosen.
                selectedList.addAll(unSavedList);
                showEmpty();
            });
        } else {
            // Leaving edit mode drops the selection, hides the delete bar and restores the Edit
            // button.
            selectedList.clear();
            batchBarView.setVisibility(View.GONE);
            hideLeftButton();
            setRightButtonRes(R.string.edit, v -> {
                editMode = true;
                toggleEditMode();
            });
        }
        // The adapter is told the mode, and the whole list is redrawn so each row updates.
        evidenceAdapter.setSelectionMode(editMode);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Only redraws the list; select all reuses it for the same purpose.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmpty() {
        // Stops the pull-to-refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag given here is passed straight to the wrapper's setHasMore.
        listAdapter.setHasMore(refreshing);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Shows or hides the "loading more" footer with its icon.
        listAdapter.setFooter(isLoading, R.drawable.icon_loading, R.string.loading_more_data);
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning activity, whatever the request or result code.
        presenter.refreshRecords(false);
    }

    @Override
    public void retryRequest() {
    }

    /**
     * 页面重新显示时刷新数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads both the statistics and the first page of records.
        if (!hidden) {
            presenter.loadStatistics();
            presenter.refreshRecords(false);
        }
    }

    @Override
    public List<CertificateInfo> fetchCertificates() {
        // Returns the live list the adapter draws, not a copy.
        return certificateList;
    }

    @Override
    public String getStartDate() {
        // Returns "" until a start date is picked, and "" again after reset.
        return startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }


    @Override
    public List<String> getSaveStatusFilters() {
        // Returns the live list, so the presenter sees the current ticks.
        return saveStatusFilterList;
    }

    @Override
    public List<String> getTypeFilters() {
        // Returns the live list of type codes from "8" to "13".
        return typeFilterList;
    }
}
