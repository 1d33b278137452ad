/*
 * Connects RepayMoneyActivity's annotated fields to views in its layout and routes clicks on the
 * recharge link, borrow detail row and OK button to onViewClicked. The constructor does every
 * lookup at once, and unbind reverses it and may run only once.
 */
package com.obnenia.zhaoyun.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.weight.TitleView;

public class RepayMoneyActivity_ViewBinding implements Unbinder {
  private RepayMoneyActivity target;

  private View view2131296427;

  private View view2131296568;

  private View view2131296340;

  @UiThread
  public RepayMoneyActivity_ViewBinding(RepayMoneyActivity target) {
    // Uses the window's decor view as the root of the search, so every bound view must be inside
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepayMoneyActivity_ViewBinding(final RepayMoneyActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has another type. A layout change therefore fails at bind time rather than on first
    // use.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TitleView.class);
    target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'mTxtAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_recharge, "field 'mTxtRecharge' and method 'onViewClicked'");
    target.mTxtRecharge = Utils.castView(view, R.id.go_recharge, "field 'mTxtRecharge'", TextView.class);
    // The clickable views are kept in fields so that unbind can remove their listeners.
    view2131296427 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, which limits double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtRepayMoney = Utils.findRequiredViewAsType(source, R.id.repay_money, "field 'mTxtRepayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_borrow_detail, "field 'mLayoutBorrowDetail' and method 'onViewClicked'");
    target.mLayoutBorrowDetail = Utils.castView(view, R.id.layout_borrow_detail, "field 'mLayoutBorrowDetail'", LinearLayout.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtRepayName = Utils.findRequiredViewAsType(source, R.id.repay_name, "field 'mTxtRepayName'", TextView.class);
    target.mTxtStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mTxtStartTime'", TextView.class);
    target.mTxtEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mTxtEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayMoneyActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTxtAccount = null;
    target.mTxtRecharge = null;
    target.mTxtRepayMoney = null;
    target.mLayoutBorrowDetail = null;
    target.mBtnOk = null;
    target.mTxtRepayName = null;
    target.mTxtStartTime = null;
    target.mTxtEndTime = null;

    // Removing the listeners drops the anonymous listeners' references to target.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
