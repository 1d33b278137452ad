/*
 * Connects BuyActivity's annotated view fields to their layout ids and routes clicks on the buy
 * button, the recharge button and the recharge link to onViewClicked through debouncing listeners.
 * Binding happens in the constructor. unbind clears every field and listener, so it may run only
 * once.
 */
package com.obnenia.zhaoyun.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.weight.TitleView;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  /**
   * These click targets are kept only so that unbind can remove their listeners.
   */
  private View btnOkView;
  private View btnOk1View;
  private View rechargeView;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description when the id is missing from the
    // layout.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a rapid double
    // tap on buy does not call requestData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding mBtnOk1 here also lets onViewClicked receive R.id.btn_ok1 clicks.
    view = Utils.findRequiredView(source, R.id.btn_ok1, "field 'mBtnOk1' and method 'onViewClicked'");
    target.mBtnOk1 = Utils.castView(view, R.id.btn_ok1, "field 'mBtnOk1'", Button.class);
    btnOk1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInvestMoney = Utils.findRequiredViewAsType(source, R.id.invest_money, "field 'mInvestMoney'", TextView.class);
    target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'mAccountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'onViewClicked'");
    target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mInputMoney'", EditText.class);
    target.mProfitMoney = Utils.findRequiredViewAsType(source, R.id.profit_money, "field 'mProfitMoney'", TextView.class);
    target.mMostMoney = Utils.findRequiredViewAsType(source, R.id.most_money, "field 'mMostMoney'", TextView.class);
    target.mLayoutMost = Utils.findRequiredViewAsType(source, R.id.layout_most, "field 'mLayoutMost'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call hits the exception above
    // instead of dereferencing views that were already nulled.
    this.target = null;

    target.mTitleView = null;
    target.mBtnOk = null;
    target.mBtnOk1 = null;
    target.mInvestMoney = null;
    target.mAccountMoney = null;
    target.mRecharge = null;
    target.mInputMoney = null;
    target.mProfitMoney = null;
    target.mMostMoney = null;
    target.mLayoutMost = null;

    // Listeners are removed so that the views no longer hold references to the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnOk1View.setOnClickListener(null);
    btnOk1View = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
