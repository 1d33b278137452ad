/*
 * Binds TitleView's child views to its fields and routes clicks. The constructor looks up each
 * view by id under source and stores it on the target, and for four of them installs a debouncing
 * listener that calls target.onClick. unbind nulls those fields and removes the listeners, and it
 * works only once per binding.
 */
package com.obnenia.zhaoyun.weight;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;

public class TitleView_ViewBinding implements Unbinder {
  private TitleView target;

  /**
   * Only the four clickable views are kept, so unbind can detach their listeners. hLeftBtn, bTitle
   * and titleView get no listener and need no reference.
   */
  private View leftBtnView;

  private View smallTitleTextView;

  private View rightTextView;

  private View rightBtnView;

  @UiThread
  public TitleView_ViewBinding(TitleView target) {
    // Searches the TitleView's own hierarchy, so every id must be inside it.
    this(target, target);
  }

  @UiThread
  public TitleView_ViewBinding(final TitleView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = Utils.castView(view, R.id.left_btn, "field 'mLeftBtn'", ImageView.class);
    leftBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_title_text, "field 'mTitle' and method 'onClick'");
    target.mTitle = Utils.castView(view, R.id.small_title_text, "field 'mTitle'", TextView.class);
    smallTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get a typed lookup only, with no click listener.
    target.hLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn1, "field 'hLeftBtn'", ImageView.class);
    target.bTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'bTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightbtn' and method 'onClick'");
    target.mRightbtn = Utils.castView(view, R.id.right_btn, "field 'mRightbtn'", ImageView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleView target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBtn = null;
    target.mTitle = null;
    target.hLeftBtn = null;
    target.bTitle = null;
    target.mRightText = null;
    target.mRightbtn = null;
    target.titleView = null;

    // Removing the listeners stops the views from holding closures that reference the old target.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    smallTitleTextView.setOnClickListener(null);
    smallTitleTextView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
