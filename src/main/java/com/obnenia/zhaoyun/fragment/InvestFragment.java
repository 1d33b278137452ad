/*
 * Builds the investment tabs from the borrow types returned by InvestPresenter. Each type becomes
 * a tab titled with its name, backed by a child fragment whose "borrowType" argument is the type's
 * id. Data is requested in initData and again whenever the fragment is unhidden. Each non-empty
 * response rebuilds the fragment list and installs a new ViewPager adapter, so the tabs follow the
 * latest response. The first type gets a ScatterBidFragment, the second a RegularFragment, and
 * each later type another ScatterBidFragment.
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

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.InvestPageAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.model.response.BorroTypeList;
import com.obnenia.zhaoyun.presenter.impl.InvestPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IInvestFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InvestFragment extends BaseFragment implements IInvestFragment {
    public static final String TAG = InvestFragment.class.getSimpleName();

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Child fragment for the first borrow type in the response.
     */
    private ScatterBidFragment mTwoFragment;
    /**
     * Child fragment for the second borrow type; it is created only when the response has two or
     * more types.
     */
    private RegularFragment mOneFragment;
    private ScatterBidFragment mThreeFragment;
    /**
     * Tab fragments in response order. The list is recreated for each non-empty response and runs
     * parallel to mTitles.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Tab titles taken from each type's name, in the same order and count as mFragments.
     */
    private String[] mTitles;
    private InvestPresenter mPrenset;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_invest, container, false);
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
        mPrenset = new InvestPresenter();
        mPrenset.attachView(this);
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
        // Makes the status bar transparent for this fragment's host activity, passing no view to
        // offset.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time the fragment is shown, so the tabs are rebuilt from the current
        // borrow-type list.
        if (!hidden) {
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter from this view before the ButterKnife bindings are released.
        if (mPrenset != null) {
            mPrenset.detachView();
        }
        unbinder.unbind();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void requestData() {
        mPrenset.getBorrowType(getContext());
    }

    @Override
    public void getDataSuccess(@NotNull List<? extends BorroTypeList> response) {
        addFragmentList(response);
    }

    private void addFragmentList(List<? extends BorroTypeList> response) {
        // An empty response builds nothing new and reattaches whatever mFragments and mTitles the
        // previous response left.
        if (response.size() < 1) {
            mViewPager.setAdapter(new InvestPageAdapter(getChildFragmentManager(), mFragments, mTitles));
            mTabLayout.setupWithViewPager(mViewPager);
            return;
        }

        // A fresh list, so fragments from an earlier response are not mixed with the new ones.
        mFragments = new ArrayList<>();

        // Example: types A, B and C give titles [A, B, C] and fragments ScatterBid(A.id),
        // Regular(B.id) and ScatterBid(C.id).
        if (response.size() >= 2) {
            mTitles = new String[response.size()];
            for (int i = 0; i < response.size(); i++) {
                mTitles[i] = response.get(i).getName();
            }
            mTwoFragment = new ScatterBidFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("borrowType", response.get(0).getId());
            mTwoFragment.setArguments(bundle2);

            mOneFragment = new RegularFragment();
            Bundle bundle = new Bundle();
            bundle.putString("borrowType", response.get(1).getId());
            mOneFragment.setArguments(bundle);

            mFragments.add(mTwoFragment);
            mFragments.add(mOneFragment);


            if (response.size() > 2) {
                // Every type from index 2 onward gets its own ScatterBidFragment carrying that
                // type's id.
                for (int i = 2; i < response.size(); i++) {
                    ScatterBidFragment mThreeFragment = new ScatterBidFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("borrowType", response.get(i).getId());
                    mThreeFragment.setArguments(bundle3);
                    mFragments.add(mThreeFragment);
                }
            }
        } else if (response.size() == 1) {
            // With exactly one type there is a single ScatterBidFragment tab and no
            // RegularFragment.
            mTitles = new String[1];
            for (int i = 0; i < response.size(); i++) {
                mTitles[i] = response.get(i).getName();
            }
            mTwoFragment = new ScatterBidFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("borrowType", response.get(0).getId());
            mTwoFragment.setArguments(bundle2);
            mFragments.add(mTwoFragment);
        }

        // The adapter uses getChildFragmentManager so the tab fragments are children of this
        // fragment, and setupWithViewPager rebuilds the tab row from the new adapter.
        mViewPager.setAdapter(new InvestPageAdapter(getChildFragmentManager(), mFragments, mTitles));
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
