/*
 * Connects ScatterBidActivity's annotated fields to the views of a layout, and sends taps on
 * btn_ok to the activity's onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type, and stores it in the activity. unbind reverses this by clearing the activity's
 * fields and the button's listener. A binding can be cleared only once.
 */
package com.obnenia.zhaoyun.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.weight.TitleView;

public class ScatterBidActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private ScatterBidActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own mBtnOk field has
   * been cleared.
   */
  private View btnOkView;

  @UiThread
  public ScatterBidActivity_ViewBinding(ScatterBidActivity target) {
    // When only the activity is given, the window's decor view is used as the root that all ids
    // are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScatterBidActivity_ViewBinding(final ScatterBidActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TitleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The button is looked up as a plain View first, because the same instance is needed for the
    // cast field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    // ButterKnife's debouncing listener drops taps that arrive before it re-enables itself, so a
    // fast double tap does not start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTxtRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mTxtRate'", TextView.class);
    target.mTxtDayNum = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'mTxtDayNum'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTxtSurplusMoney = Utils.findRequiredViewAsType(source, R.id.surplus_money, "field 'mTxtSurplusMoney'", TextView.class);
    target.mTxtTotalAccount = Utils.findRequiredViewAsType(source, R.id.total_account, "field 'mTxtTotalAccount'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTxtName'", TextView.class);
    target.mTxtAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mTxtAge'", TextView.class);
    target.mTxtOccupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'mTxtOccupation'", TextView.class);
    target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mTxtGender'", TextView.class);
    target.mTxtCredit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'mTxtCredit'", TextView.class);
    target.mTxtOverdueTimes = Utils.findRequiredViewAsType(source, R.id.overdue_times, "field 'mTxtOverdueTimes'", TextView.class);
    target.mTxtLoanTimes = Utils.findRequiredViewAsType(source, R.id.loan_times, "field 'mTxtLoanTimes'", TextView.class);
    target.mProfitMoney = Utils.findRequiredViewAsType(source, R.id.profit_money, "field 'mProfitMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScatterBidActivity target = this.target;
    // A second call throws IllegalStateException instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    target.mTitleView = null;
    target.mTabLayout = null;
    target.mAppbar = null;
    target.mViewPager = null;
    target.mBtnOk = null;
    target.mTxtRate = null;
    target.mTxtDayNum = null;
    target.mProgressBar = null;
    target.mTxtSurplusMoney = null;
    target.mTxtTotalAccount = null;
    target.mProgress = null;
    target.mTxtName = null;
    target.mTxtAge = null;
    target.mTxtOccupation = null;
    target.mTxtGender = null;
    target.mTxtCredit = null;
    target.mTxtOverdueTimes = null;
    target.mTxtLoanTimes = null;
    target.mProfitMoney = null;

    // The listener held an inner-class reference to the activity, so it is removed here along with
    // the stored view.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
