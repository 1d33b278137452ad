/*
 * Binds AutoBidActivity's fields to views found by ID under a root view, and routes clicks on
 * img_checked, img_unchecked and btn_ok to the activity's onViewClicked. The three clickable views
 * are kept in fields so unbind can remove their listeners. unbind nulls every bound field and may
 * run only once per binding.
 */
package com.obnenia.zhaoyun.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.weight.TitleView;

public class AutoBidActivity_ViewBinding implements Unbinder {
  private AutoBidActivity target;

  /**
   * The img_checked view, kept only so unbind can remove its click listener.
   */
  private View view2131296465;

  private View view2131296469;

  private View view2131296340;

  @UiThread
  public AutoBidActivity_ViewBinding(AutoBidActivity target) {
    // Uses the window's decor view as the search root, so the activity must call setContentView
    // before binding, as AutoBidActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoBidActivity_ViewBinding(final AutoBidActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the view is missing or is not the expected type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TitleView.class);
    target.mBidTitle = Utils.findRequiredViewAsType(source, R.id.bid_title, "field 'mBidTitle'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    target.mMoneyHint = Utils.findRequiredViewAsType(source, R.id.money_hint, "field 'mMoneyHint'", TextView.class);
    target.mChoiceWay = Utils.findRequiredViewAsType(source, R.id.choice_way, "field 'mChoiceWay'", TextView.class);
    target.mTimeLimit = Utils.findRequiredViewAsType(source, R.id.time_limit, "field 'mTimeLimit'", TextView.class);
    target.mProfitMoney = Utils.findRequiredViewAsType(source, R.id.profit_money, "field 'mProfitMoney'", TextView.class);
    // The view is found once as a plain View and reused for the cast field, the click listener and
    // the stored reference, so all three point to the same object.
    view = Utils.findRequiredView(source, R.id.img_checked, "field 'mImgChecked' and method 'onViewClicked'");
    target.mImgChecked = Utils.castView(view, R.id.img_checked, "field 'mImgChecked'", ImageView.class);
    view2131296465 = view;
    // The debouncing listener ignores a quick repeated click, then passes the clicked view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBidNumber = Utils.findRequiredViewAsType(source, R.id.bid_number, "field 'mBidNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_unchecked, "field 'mImgUnchecked' and method 'onViewClicked'");
    target.mImgUnchecked = Utils.castView(view, R.id.img_unchecked, "field 'mImgUnchecked'", ImageView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view3 and view5 are bound as plain Views, so no type check is made.
    target.mView1 = Utils.findRequiredView(source, R.id.view3, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view5, "field 'mView2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBidActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBidTitle = null;
    target.mTotalMoney = null;
    target.mMoneyHint = null;
    target.mChoiceWay = null;
    target.mTimeLimit = null;
    target.mProfitMoney = null;
    target.mImgChecked = null;
    target.mBidNumber = null;
    target.mImgUnchecked = null;
    target.mRemark = null;
    target.mBtnOk = null;
    target.mView1 = null;
    target.mView2 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
