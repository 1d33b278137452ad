/*
 * Shows one tab per borrow type fetched from the server, each tab a RecordTabFragment. initData
 * calls requestData, which asks the Invest2Presenter attached in initPresenter for borrow types.
 * The list arrives in getDataSuccess, and addFragmentList turns it into titles and fragments for
 * the ViewPager, which the TabLayout then mirrors. The left image only closes the screen.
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
import com.obnenia.zhaoyun.fragment.RecordTabFragment;
import com.obnenia.zhaoyun.model.response.BorroTypeList;
import com.obnenia.zhaoyun.presenter.impl.Invest2Presenter;
import com.obnenia.zhaoyun.ui.interfaces.IInvestActivty;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecordActivity extends BaseActivity implements IInvestActivty {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.left_btn)
    ImageView mLeftImage;

    /**
     * Created and attached in initPresenter; requestData calls it directly, so initPresenter has
     * to have run first.
     */
    private Invest2Presenter mPrenset;
    private List<Fragment> mFragments;
    private String[] mTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the fields before super.onCreate, so any
        // base-class setup run from there already sees the bound views.
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Turns off the swipe-back gesture for this screen.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initTitle() {

        mLeftImage.setOnClickListener(v -> RecordActivity.this.finish());
    }

    @Override
    protected void initPresenter() {
        mPrenset = new Invest2Presenter();
        mPrenset.attachView(RecordActivity.this);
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
        // The presenter answers through getDataSuccess on this activity.
        mPrenset.getBorrowType(RecordActivity.this);
    }

    @Override
    public void getDataSuccess(@NotNull List<? extends BorroTypeList> response) {
        addFragmentList(response);
    }

    /**
     * Builds one tab per list item, using the item's name as the title and a fragment whose
     * arguments carry the item's id under "borrowType". An empty list leaves the pager untouched.
     * Example: items (id "3", name X) and (id "7", name Y) give titles [X, Y] and two fragments
     * with borrowType "3" and "7".
     */
    private void addFragmentList(List<? extends BorroTypeList> response) {
        if (response.size()>=1){
            mFragments = new ArrayList<>();
            // The two-or-more branch and the single-item branch produce the same shape: one title
            // and one fragment per item, in list order.
            if (response.size()>=2){
                mTitles = new String[response.size()];
                for (int i = 0; i < response.size(); i++) {
                    mTitles[i] = response.get(i).getName();
                }
                for (int i = 0; i < response.size(); i++) {
                    RecordTabFragment mountFragment = new RecordTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("borrowType",response.get(i).getId());
                    mountFragment.setArguments(bundle);
                    mFragments.add(mountFragment);
                }
            }else if (response.size()==1){
                mTitles = new String[1];
                for (int i = 0; i < response.size(); i++) {
                    mTitles[i] = response.get(i).getName();
                }
                    RecordTabFragment mountFragment = new RecordTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("borrowType",response.get(0).getId());
                    mountFragment.setArguments(bundle);
                    mFragments.add(mountFragment);

            }
            // A new adapter is installed on every non-empty load, replacing earlier tabs;
            // setupWithViewPager makes the TabLayout take its tabs from that adapter.
            mViewPager.setAdapter(new InvestPageAdapter(getSupportFragmentManager(), mFragments, mTitles));
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }
}
