/*
 * Shows one borrow type's bids as a paged, pull-to-refresh list loaded through
 * ScatterBidPresenter, and opens a detail screen when a row is tapped. The first load, a pull and
 * each re-show set page back to 0 with the refresh spinner on; load-more moves page forward. The
 * presenter answers through getDataSuccess, finishRefresh and showMessage. getDataSuccess takes
 * the replace path only while the spinner is still on, so a finishRefresh that arrived first would
 * send a page-0 result down the append path. The page field is shared by all of these paths.
 */
package com.obnenia.zhaoyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.adapter.ScatterBidAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.ScatterBidList;
import com.obnenia.zhaoyun.presenter.impl.ScatterBidPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IScatterBidFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 定期、七日宝
 */
public class RegularFragment extends BaseFragment implements IScatterBidFragment{
    public static final String TAG = RegularFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0, load-more raises it,
     * and showMessage lowers it again when no refresh is showing.
     */
    private int page = 0;
    /**
     * Borrow type read from the "borrowType" argument; it is sent with every request, and the
     * value "5" sends row taps to WeekSalaryActivity.
     */
    private String mBorrowType;

    private List<ScatterBidList.Content> mData = new ArrayList<>();
    private ScatterBidAdapter mAdapter;
    private ScatterBidList mBidList;
    private ScatterBidPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_scatter_bid, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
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
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle; a
        // missing "borrowType" key leaves mBorrowType null, and taps then take the
        // ECommerceActivity branch.
        mBorrowType = getArguments().getString("borrowType");

    }

    @Override
    protected void initPresenter() {
        // Until the presenter exists, requestData sends nothing.
        mPresenter = new ScatterBidPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no rows; they arrive through setNewData or addData in
        // getDataSuccess.
        mAdapter = new ScatterBidAdapter(R.layout.item_scatter_bid, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Type "5" opens WeekSalaryActivity and any other value, null included, opens
                // ECommerceActivity; both get the tapped row's id and name.
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                } else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                intent.putExtra("borrowId", ((ScatterBidList.Content)adapter.getData().get(position)).getId());
                intent.putExtra("borrowName", ((ScatterBidList.Content)adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is already on during a pull, so the page-0 result replaces the list.
                page = 0;
                requestData();
            }
        });
        // click loading more to load the next page data
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page index moves forward before the request is sent; showMessage moves it
                // back if the load fails.
                page++;
                requestData();
            }
        },mRecyclerView);//set loadMoreView after setAdapter

    }

    @Override
    protected void initData() {
        // Turning the spinner on before the request makes getDataSuccess treat the first result as
        // a replacement.
        mRefreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads from page 0, as a pull-to-refresh does, each time the fragment is shown again.
            mRefreshLayout.setRefreshing(true);
            page = 0;
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching keeps the presenter from calling back into views that are about to be unbound.
        mPresenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void requestData() {
        if (mPresenter != null) {
            // The page goes out as its decimal string, e.g. page 2 becomes "2", with "30" always
            // as the last argument.
            mPresenter.getScatterBidList(getContext(), mBorrowType, page + "", "30");
        }
    }

    @Override
    public void getDataSuccess(ScatterBidList response) {
        this.mBidList = response;
        // Spinner on means this answers a refresh: the list is replaced, and load-more is switched
        // off when the rows do not fill the screen.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getContent());
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // An empty first page clears the rows, shows the empty view and returns before
            // notifyDataSetChanged.
            if (response.getContent().size() <= 0) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
                return;
            } else {
                // totalPages arrives as a string, and Integer.parseInt throws on a non-numeric
                // value. With totalPages "1", page 0 is already the last page, so load-more is
                // turned off after a 55 ms delay.
                if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }, 55);
                }
            }
        } else if (mAdapter.isLoadMoreEnable()) {
            // With no spinner, a result is appended only while load-more is enabled; otherwise it
            // is dropped and only notifyDataSetChanged runs.
            mAdapter.addData(response.getContent());
            mAdapter.loadMoreComplete();
            // As on refresh, the last zero-based page is totalPages - 1: with totalPages "3" the end
            // footer shows once page 2 has come.
            if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                mAdapter.loadMoreEnd();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Until this runs, getDataSuccess takes the replace path for any result.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Every error message also marks a pending load-more as failed, so its footer offers a
        // retry of the same page.
        if (!mRefreshLayout.isRefreshing()) {
            // With no refresh showing, the failed request was a load-more, so the index steps
            // back: a failure on page 3 returns it to 2, and the retry's page++ asks for 3 again.
            page--;
        }
        mAdapter.loadMoreFail();
    }
}
