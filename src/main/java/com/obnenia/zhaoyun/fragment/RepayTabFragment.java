/*
 * Shows three child lists of borrow records, for applying, repaying and ended, as swipeable pages
 * under a tab strip, and hands each of them the borrowType argument this fragment received. Pages
 * and titles are paired by position in an InvestPageAdapter, and the tabs are built from the
 * pager.
 */
package com.obnenia.zhaoyun.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.InvestPageAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.TabLayoutUtil;

import java.util.ArrayList;

public class RepayTabFragment extends BaseFragment{
    public static final String TAG = RepayTabFragment.class.getSimpleName();
    Unbinder unbinder;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_record, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStatusBar();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here. The one Bundle built below is set on all three
        // child fragments, so each reads the same borrowType.
        String borrowType = getArguments().getString("borrowType");
        Bundle args = new Bundle();
        args.putString("borrowType", borrowType);

        mFragments = new ArrayList<>();
        // 申请中
        BorrowApplyingFragment applyingFragment = new BorrowApplyingFragment();
        applyingFragment.setArguments(args);
        mFragments.add(applyingFragment);
        // 还款中
        BorrowRepaymentFragment repaymentFragment = new BorrowRepaymentFragment();
        repaymentFragment.setArguments(args);
        mFragments.add(repaymentFragment);
        // 已结束
        BorrowEndFragment borrowEndFragment = new BorrowEndFragment();
        borrowEndFragment.setArguments(args);
        mFragments.add(borrowEndFragment);

        // Titles are matched to mFragments by index, so the array's order has to follow the
        // applying, repayment, ended order above.
        mTitles = getResources().getStringArray(R.array.borrow);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new InvestPageAdapter(getChildFragmentManager(), mFragments, mTitles));
        // The indicator change is posted, so it runs after this method returns, once
        // setupWithViewPager below has created the tabs.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setIndicator(mTabLayout, 30, 30);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
    }
}
