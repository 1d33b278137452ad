/*
 * Lists bids of the borrow type given in the arguments in a RecyclerView under pull-to-refresh,
 * loading them page by page through ScatterBidPresenter and opening WeekSalaryActivity for type
 * "5" or ECommerceActivity otherwise when a row is tapped. The initial load, a pull and re-showing
 * all reset page to 0 with the spinner on; load-more raises page. The presenter's callbacks use
 * the spinner state to decide whether a result replaces or extends the list, so the spinner must
 * still be on when a refresh result arrives. showMessage shows errors and undoes the page step of
 * a failed load-more.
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

public class ScatterBidFragment extends BaseFragment implements IScatterBidFragment{
    public static final String TAG = ScatterBidFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * Zero-based page index shared by the refresh, load-more and error paths; it is sent with
     * every request.
     */
    private int page = 0;
    /**
     * Taken from the "borrowType" argument; "5" picks WeekSalaryActivity on tap, and any other
     * value, null included, picks ECommerceActivity.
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
        // The Unbinder is stored for onDestroyView.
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
        // getArguments() must be non-null, so the fragment has to be created with a Bundle.
        mBorrowType = getArguments().getString("borrowType");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScatterBidPresenter();
        // requestData checks mPresenter, so no request is sent before this runs.
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; getDataSuccess fills it with setNewData or addData.
        mAdapter = new ScatterBidAdapter(R.layout.item_scatter_bid, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                } else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                // The tapped row's id and name go to the detail screen under the "borrowId" and
                // "borrowName" extras.
                intent.putExtra("borrowId", ((ScatterBidList.Content)adapter.getData().get(position)).getId());
                intent.putExtra("borrowName", ((ScatterBidList.Content)adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is on during a pull, so the page-0 result replaces the list.
                page = 0;
                requestData();
            }
        });
        // click loading more to load the next page data
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page index is incremented before the request; showMessage steps it back if
                // the load fails.
                page++;
                requestData();
            }
        },mRecyclerView);//set loadMoreView after setAdapter

    }

    @Override
    protected void initData() {
        // Turning the spinner on first sends the first result down the replace path.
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
            // Reloads from page 0, as a pull-to-refresh does, each time the fragment becomes visible.
            mRefreshLayout.setRefreshing(true);
            page = 0;
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching comes before unbinding, so no presenter callback reaches views that are being
        // released.
        mPresenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void requestData() {
        if (mPresenter != null) {
            // The page goes out as a string, e.g. page 0 as "0", with "30" always as the last
            // argument.
            mPresenter.getScatterBidList(getContext(), mBorrowType, page + "", "30");
        }
    }

    @Override
    public void getDataSuccess(ScatterBidList response) {
        this.mBidList = response;
        // While the spinner is on, the result replaces the list, and load-more is turned off when
        // the rows do not fill the screen.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getContent());
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // An empty page shows the empty view and returns early, skipping notifyDataSetChanged.
            if (response.getContent().size() <= 0) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
                return;
            } else {
                // Integer.parseInt throws if totalPages is not a number. With totalPages "2" and
                // page 1 loaded on refresh, load-more is disabled after a 55 ms delay.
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
            // This branch runs only without the spinner and with load-more enabled; a result
            // matching neither branch is not added, and only notifyDataSetChanged runs.
            mAdapter.addData(response.getContent());
            mAdapter.loadMoreComplete();
            // As on refresh, the last zero-based page is totalPages - 1.
            if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                mAdapter.loadMoreEnd();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Once the spinner is off, later results take the append path.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Every message is also treated as a load-more failure, which shows the retry footer; a
        // failed load-more (no refresh showing) is asked for again on retry.
        if (!mRefreshLayout.isRefreshing()) {
            // Stepping back undoes the page++ of the failed load-more: a failure on page 2 returns
            // the index to 1, so the retry asks for 2 again.
            page--;
        }
        mAdapter.loadMoreFail();
    }
}
