/*
 * Lists repayments in one tab per borrow type, each tab a RepayTabFragment carrying that type's
 * id. The flow matches the record screen: initData calls requestData, the Invest2Presenter
 * attached in initPresenter fetches borrow types, and getDataSuccess passes them to
 * addFragmentList to fill the ViewPager and TabLayout. onRestart requests the list again, so
 * coming back to this screen rebuilds the tabs from fresh data.
 */
package com.obnenia.zhaoyun.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.InvestPageAdapter;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.fragment.RepayTabFragment;
import com.obnenia.zhaoyun.model.response.BorroTypeList;
import com.obnenia.zhaoyun.presenter.impl.Invest2Presenter;
import com.obnenia.zhaoyun.ui.interfaces.IInvestActivty;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RepayListActivity extends BaseActivity implements IInvestActivty {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.left_btn)
    ImageView mLeftImage;

    /**
     * Must be attached in initPresenter before requestData runs, since requestData calls it
     * directly.
     */
    private Invest2Presenter mPresent;
    private List<Fragment> mFragments;
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repay_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Turns off the swipe-back gesture, matching the record screen.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initTitle() {
        mLeftImage.setOnClickListener(v -> RepayListActivity.this.finish());
    }

    @Override
    protected void initPresenter() {
        mPresent = new Invest2Presenter();
        mPresent.attachView(RepayListActivity.this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(@NotNull String msg) {
        showToast(msg);
    }

    @Override
    public void requestData() {
        mPresent.getBorrowType(RepayListActivity.this);
    }

    @Override
    public void getDataSuccess(@NotNull List<? extends BorroTypeList> response) {
        addFragmentList(response);
    }

    private void addFragmentList(List<? extends BorroTypeList> response) {

        // An empty list does not clear the tabs; a new adapter is built from whatever mFragments
        // and mTitles hold from an earlier load.
        if (response.size()<1){
            mViewPager.setAdapter(new InvestPageAdapter(getSupportFragmentManager(), mFragments, mTitles));
            mTabLayout.setupWithViewPager(mViewPager);
        }else {
            mFragments = new ArrayList<>();
            // Both non-empty branches give one title and one fragment per item. Example: items (id
            // "2", name A) and (id "5", name B) give titles [A, B] and fragments with borrowType
            // "2" and "5".
            if (response.size()>=2){
                mTitles = new String[response.size()];
                for (int i = 0; i < response.size(); i++) {
                    mTitles[i] = response.get(i).getName();
                }
                for (int i = 0; i < response.size(); i++) {
                    RepayTabFragment mRepayTabFragment = new RepayTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("borrowType",response.get(i).getId());
                    mRepayTabFragment.setArguments(bundle);
                    mFragments.add(mRepayTabFragment);
                }
            }else if (response.size()==1){
                mTitles = new String[1];
                for (int i = 0; i < response.size(); i++) {
                    mTitles[i] = response.get(i).getName();
                }
                RepayTabFragment mRepayTabFragment = new RepayTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("borrowType",response.get(0).getId());
                mRepayTabFragment.setArguments(bundle);
                mFragments.add(mRepayTabFragment);

            }
            // Replacing the adapter drops the previous tabs, and the TabLayout is rebound so its
            // tabs follow the new adapter.
            mViewPager.setAdapter(new InvestPageAdapter(getSupportFragmentManager(), mFragments, mTitles));
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes when the user returns from another screen; each reply creates a fresh set of
        // fragments.
        requestData();
    }
}
