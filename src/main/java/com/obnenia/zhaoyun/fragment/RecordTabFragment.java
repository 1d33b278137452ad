/*
 * Tabbed record screen that builds three child list fragments, gives each the same borrowType
 * argument, and shows them in a ViewPager linked to a TabLayout. The tab titles come from the
 * record string array. All setup happens in initView; this fragment has no presenter and loads no
 * data itself.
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

public class RecordTabFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    Unbinder unbinder;

    public static final String TAG = RecordTabFragment.class.getSimpleName();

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
        // Precondition: the creator must set arguments. getString returns null when the key is
        // absent, and that null is passed on unchanged.
        String borrowType = getArguments().getString("borrowType");
        // One Bundle object is given to all three children.
        Bundle bundle = new Bundle();
        bundle.putString("borrowType", borrowType);
        mFragments = new ArrayList<>();

        // Children are added in a fixed order: the all, investing and end lists at indexes 0, 1
        // and 2.
        InvestAllFragment investAllFragment = new InvestAllFragment();
        investAllFragment.setArguments(bundle);
        mFragments.add(investAllFragment);

        InvestingFragment investingFragment = new InvestingFragment();
        investingFragment.setArguments(bundle);
        mFragments.add(investingFragment);

        InvestEndFragment investEndFragment = new InvestEndFragment();
        investEndFragment.setArguments(bundle);
        mFragments.add(investEndFragment);
        mTitles = getResources().getStringArray(R.array.record);
        // The child fragment manager keeps these pages nested under this fragment.
        mViewPager.setAdapter(new InvestPageAdapter(getChildFragmentManager(), mFragments, mTitles));
        // post defers the indicator change until after this method returns. By then,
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
