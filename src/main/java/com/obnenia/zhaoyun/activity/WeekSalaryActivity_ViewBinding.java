/*
 * Wires a WeekSalaryActivity to its layout with ButterKnife. The constructor looks up each view by
 * id under a root view, stores it in the activity's fields and hooks the OK button's click to the
 * activity's onViewClicked. unbind reverses this by nulling every field and detaching the click
 * listener, and it may be called only once per binding.
 */
package com.obnenia.zhaoyun.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.weight.TitleView;

public class WeekSalaryActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value marks the binding as already cleared.
   */
  private WeekSalaryActivity target;

  /**
   * Kept apart from target.mBtnOk so that unbind can still remove the click listener after the
   * activity's fields have been cleared.
   */
  private View mBtnOkView;

  @UiThread
  public WeekSalaryActivity_ViewBinding(WeekSalaryActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekSalaryActivity_ViewBinding(final WeekSalaryActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type. A layout change therefore breaks construction instead of leaving a
    // null field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TitleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTxtRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mTxtRate'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTxtTime'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mTxtAmount'", TextView.class);
    target.mTxtSurplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'mTxtSurplus'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTxtName'", TextView.class);
    target.mTxtAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mTxtAge'", TextView.class);
    target.mTxtOccupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'mTxtOccupation'", TextView.class);
    target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mTxtGender'", TextView.class);
    target.mTxtWeekTimes = Utils.findRequiredViewAsType(source, R.id.week_times, "field 'mTxtWeekTimes'", TextView.class);
    target.mTxtOverdueTimes = Utils.findRequiredViewAsType(source, R.id.overdue_times, "field 'mTxtOverdueTimes'", TextView.class);
    target.mTxtProfitMoney = Utils.findRequiredViewAsType(source, R.id.profit_money, "field 'mTxtProfitMoney'", TextView.class);
    View view;
    // One lookup serves both the mBtnOk field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    mBtnOkView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekSalaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails the check above and throws.
    this.target = null;

    target.mTitleView = null;
    target.mTabLayout = null;
    target.mAppbar = null;
    target.mViewPager = null;
    target.mTxtRate = null;
    target.mTxtTime = null;
    target.mTxtAmount = null;
    target.mTxtSurplus = null;
    target.mTxtName = null;
    target.mTxtAge = null;
    target.mTxtOccupation = null;
    target.mTxtGender = null;
    target.mTxtWeekTimes = null;
    target.mTxtOverdueTimes = null;
    target.mTxtProfitMoney = null;
    target.mBtnOk = null;

    // The anonymous listener holds the activity, so removing it means the button no longer keeps
    // the activity reachable.
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
