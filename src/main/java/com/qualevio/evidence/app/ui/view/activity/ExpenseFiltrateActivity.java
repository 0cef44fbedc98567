/*
 * Lets the user pick a start date and an end date through two date picker dialogs and keeps each
 * choice as a year-month-day string. Both pickers share one year/month/day state, so each dialog
 * opens on the date chosen last, or on today before any choice.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;

import java.util.Calendar;

public class ExpenseFiltrateActivity extends BaseTitleBarActivity {
   private int year;
   private int month;
   private int day;
   private String startTime = "";
   private String endTime = "";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_expense_filtrate);
   }

   @Override
   protected void initViews() {
      super.initViews();
      this.showBackButton();
      this.setTitle(R.string.screening_condition);

      // Seeds the shared picker state with today's date; Calendar.MONTH is zero-based, the same
      // convention DatePickerDialog uses.
      Calendar calendar = Calendar.getInstance();
      this.year = calendar.get(Calendar.YEAR);
      this.month = calendar.get(Calendar.MONTH);
      this.day = calendar.get(Calendar.DAY_OF_MONTH);
      this.findViewById(R.id.id_input_time).setOnClickListener((view) -> {
         (new DatePickerDialog(this, (picker, year, monthOfYear, dayOfMonth) -> {
            this.year = year;
            this.month = monthOfYear;
            this.day = dayOfMonth;
            // The lambda's year parameter hides the field, but month is the field just set to
            // monthOfYear, so adding 1 turns the zero-based month into a calendar month: picking
            // the third month stores 2 and writes 3. Month and day are not zero-padded.
            this.startTime = year + "-" + (month + 1) + "-" + dayOfMonth;
         }, this.year, this.month, this.day)).show();
      });
      this.findViewById(R.id.id_end_time).setOnClickListener((view) -> {
         (new DatePickerDialog(this, (picker, year, monthOfYear, dayOfMonth) -> {
            this.year = year;
            this.month = monthOfYear;
            this.day = dayOfMonth;
            this.endTime = (year + "-" + (month + 1) + "-" + dayOfMonth);
         }, this.year, this.month, this.day)).show();
      });
   }
}
