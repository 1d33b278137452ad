/*
 * Connects ECommerceActivity's view fields and its click handler to the layout, and later
 * disconnects them. The constructor looks up each id in the source view, casts the view to the
 * field's type and stores it on the target. Clicks on image_open and btn_ok are routed to
 * onViewClicked through debouncing listeners. unbind clears every field and both listeners, and it
 * may run only once.
 */
package com.obnenia.zhaoyun.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.weight.TitleView;
import com.obnenia.zhaoyun.weight.step.StepViewHorizontal;

public class ECommerceActivity_ViewBinding implements Unbinder {
  private ECommerceActivity target;

  private View mImageOpenView;

  private View mBtnOkView;

  @UiThread
  public ECommerceActivity_ViewBinding(ECommerceActivity target) {
    // Without a source view, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECommerceActivity_ViewBinding(final ECommerceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when an id is missing or its
    // view has the wrong type, so layout mismatches surface at bind time.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TitleView.class);
    target.mTxtRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mTxtRate'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTxtTime'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mTxtAmount'", TextView.class);
    target.mTxtSurplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'mTxtSurplus'", TextView.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", StepViewHorizontal.class);
    // Both clickable views are kept in their own fields so unbind can remove their listeners.
    // DebouncingOnClickListener drops a click that arrives right after another before handing it
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_open, "field 'mImageOpen' and method 'onViewClicked'");
    target.mImageOpen = Utils.castView(view, R.id.image_open, "field 'mImageOpen'", ImageView.class);
    mImageOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddFragment = Utils.findRequiredViewAsType(source, R.id.add_fragment, "field 'mAddFragment'", RelativeLayout.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTxtInfo'", TextView.class);
    target.mTxtImgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'mTxtImgInfo'", TextView.class);
    target.mLayoutImgInfo = Utils.findRequiredViewAsType(source, R.id.text_img_info, "field 'mLayoutImgInfo'", LinearLayout.class);
    // view5 and view6 are plain Views, so no cast is needed.
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mView6 = Utils.findRequiredView(source, R.id.view6, "field 'mView6'");
    target.mTxtProfitMoney = Utils.findRequiredViewAsType(source, R.id.profit_money, "field 'mTxtProfitMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    mBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutBorrow = Utils.findRequiredViewAsType(source, R.id.layout_borrow, "field 'mLayoutBorrow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECommerceActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTxtRate = null;
    target.mTxtTime = null;
    target.mTxtAmount = null;
    target.mTxtSurplus = null;
    target.mStepView = null;
    target.mImageOpen = null;
    target.mAddFragment = null;
    target.mTxtInfo = null;
    target.mTxtImgInfo = null;
    target.mLayoutImgInfo = null;
    target.mView5 = null;
    target.mView6 = null;
    target.mTxtProfitMoney = null;
    target.mBtnOk = null;
    target.mLayoutBorrow = null;

    // The listeners are removed from the kept views so later clicks no longer reach the activity.
    mImageOpenView.setOnClickListener(null);
    mImageOpenView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
