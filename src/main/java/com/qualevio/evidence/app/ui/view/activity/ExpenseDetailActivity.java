/*
 * Lists expense (consume) records with pull-to-refresh, load-more paging and a start/end date
 * filter chosen in a popup. consumeList is one list shared by the adapter and by fetchConsumes, so
 * entries put into it show up once the adapter is notified. The presenter is started by swipe, by
 * reaching the list end and by confirming the filter, and can read the range through getStartDate
 * and getEndDate. An empty date string means that bound is not set.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevio.common.lib.util.PopupHelper;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.common.recycler.LoadMoreRecyclerAdapter;
import com.qualevio.evidence.app.common.recycler.LoadMoreRecyclerView;
import com.qualevio.evidence.app.entity.ConsumeInfo;
import com.qualevio.evidence.app.ui.adapter.ExpenseDetailAdapter;
import com.qualevio.evidence.app.ui.presenter.ExpenseDetailPersenter;
import com.qualevio.evidence.app.view.contract.ConsumeListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/me/ExpenseDetailActivity")
public class ExpenseDetailActivity extends BaseCommonActivity<ConsumeListView, ExpenseDetailPersenter>
    implements ConsumeListView {

  private LinearLayout filterLayout;
  private PopupHelper filterPopup;
  private SwipeRefreshLayout refreshLayout;
  private LoadMoreRecyclerAdapter adapter;

  /**
   * The same instance is wrapped by ExpenseDetailAdapter in initViews; replacing it instead of
   * changing its contents would cut the adapter off from the data.
   */
  private List<ConsumeInfo> consumeList = new ArrayList<>();
  /**
   * The last picked date, shared by the start and end pickers so each opens where the other left
   * off; reset to today each time the popup opens.
   */
  private int year;
  private int month;
  private int day;
  private String startDate = "";
  private String endDate = "";

  /**
   * Builds a new popup each time it is shown, anchored under filterLayout and as wide as its
   * parent.
   */
  private void showFilterPopup() {
    filterPopup = new PopupHelper();
    View view = getLayoutInflater().inflate(R.layout.view_expense_filter, null);
    final TextView start = view.findViewById(R.id.start_time);
    final TextView end = view.findViewById(R.id.end_time);
    View resetButton = view.findViewById(R.id.reset);
    View confirmButton = view.findViewById(R.id.confirm);
    // Reset clears both bounds but does not reload; the list changes only on confirm.
    resetButton.setOnClickListener(v -> {
      startDate = "";
      endDate = "";
      start.setText(startDate);
      end.setText(endDate);
    });
    // Confirm reloads with true, while swipe-to-refresh passes false.
    confirmButton.setOnClickListener(v -> {
      start.setText(startDate);
      end.setText(endDate);
      filterPopup.dismiss();
      presenter.refreshExpenses(true);
    });

    Calendar c = Calendar.getInstance();
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH);
    day = c.get(Calendar.DAY_OF_MONTH);
    start.setOnClickListener(v -> {
      new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
        ExpenseDetailActivity.this.year = year;
        ExpenseDetailActivity.this.month = month;
        ExpenseDetailActivity.this.day = dayOfMonth;
        // The picker's month is zero-based, so month 2, day 5 of year Y becomes "Y-3-5", with no
        // zero padding.
        startDate = year + "-" + (month + 1) + "-" + dayOfMonth;
        start.setText(startDate);
      }, year, month, day).show();
    });
    end.setOnClickListener(v -> {
      new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
        ExpenseDetailActivity.this.year = year;
        ExpenseDetailActivity.this.month = month;
        ExpenseDetailActivity.this.day = dayOfMonth;
        endDate = year + "-" + (month + 1) + "-" + dayOfMonth;
        end.setText(endDate);
      }, year, month, day).show();
    });
    filterPopup.show(view, filterLayout, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public String getStartDate() {
    return startDate;
  }

  @Override
  public String getEndDate() {
    return endDate;
  }

  @Override public List<ConsumeInfo> fetchConsumes() {
    return consumeList;
  }

  /**
   * Only tells the adapter that the shared list changed.
   */
  @Override public void showEmpty() {
    adapter.notifyDataSetChanged();
  }

  /**
   * Only stops the pull-to-refresh spinner.
   */
  @Override public void hideEmpty() {
    refreshLayout.setRefreshing(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_consume_detail);
  }

  @Override
  protected void initViews() {
    super.initViews();

    this.showBackButton();
    this.setTitle(R.string.title_expense);

    refreshLayout = findViewById(R.id.refresh);
    LoadMoreRecyclerView recyclerView = findViewById(R.id.recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    // The paging adapter wraps the row adapter, and both see the same consumeList.
    adapter = new LoadMoreRecyclerAdapter(this, new ExpenseDetailAdapter(this, consumeList), false);
    recyclerView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(() -> presenter.refreshExpenses(false));

    filterLayout = findViewById(R.id.right_layout);
    filterLayout.setOnClickListener(v -> {
      showFilterPopup();
    });
    // Reaching the end of the list asks the presenter for the next page.
    recyclerView.setListener(()->presenter.loadMore());
  }

  @Override
  protected ExpenseDetailPersenter createPresenter() {
    return new ExpenseDetailPersenter();
  }

  public void onRequestFailed() {
    showLoading();
  }

  /**
   * Sets the footer, giving it the empty-list icon and prompt.
   */
  @Override public void setLoading(boolean loading) {
    adapter.setFooter(loading,R.drawable.ic_component_empty,R.string.prompt_consume_log_empty);
  }

  @Override public void hideLoading() {
    dismissLoading();
  }

  /**
   * Tells the paging adapter whether more pages remain.
   */
  @Override public void setRefreshing(boolean hasMore) {
    adapter.setHasMore(hasMore);
  }
}
