/*
 * Shows the fragment_invest_info layout and does nothing else: every BaseFragment hook is empty,
 * so the screen is whatever the layout itself holds.
 */
package com.obnenia.zhaoyun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseFragment;

/**
 * 项目详情
 */
public class InvestInfoFragment extends BaseFragment {
    /**
     * The simple class name, usable as a fragment-manager tag.
     */
    public static final String TAG = InvestInfoFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        layout = inflater.inflate(R.layout.fragment_invest_info, container, false);
        return layout;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {

    }
}
