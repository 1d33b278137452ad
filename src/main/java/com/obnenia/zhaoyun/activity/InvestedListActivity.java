/*
 * Shows a paged list of investments for one borrow, picked by the "borrowId" intent extra, in a
 * RecyclerView with pull-to-refresh and load-more. Both gestures only set the zero-based page and
 * call requestData, which asks InvestListMorePresenter for that page. Results come back through
 * getDataSuccess. Whether the refresh spinner is showing decides what happens to a response: while
 * it spins the list is replaced, otherwise the rows are appended. The first load turns the spinner
 * on itself, so that response also replaces the list.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.InvestedListAdapter;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.MyMessage;
import com.obnenia.zhaoyun.model.response.InvestRank;
import com.obnenia.zhaoyun.presenter.impl.InvestListMorePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IInvestListMoreActivity;
import com.obnenia.zhaoyun.weight.TitleView;

import java.util.List;

public class InvestedListActivity extends BaseActivity implements IInvestListMoreActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<MyMessage> mData;
    private InvestedListAdapter mAdapter;
    private InvestListMorePresenter mPresenter;
    private Intent mIntent;
    /**
     * Zero-based page index sent to the server. Refresh resets it to 0 and each load-more adds
     * one.
     */
    private int page = 0;
    /**
     * Page size. requestData sends it and page as strings, so the second page goes out as "1" with
     * "10".
     */
    private int size = 10;
    private InvestRank mInvestRank;
    private String mBorrowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the bound fields already
        // exist if the base class uses them during creation.
        setContentView(R.layout.activity_invested_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mInvestRank = (InvestRank) mIntent.getSerializableExtra("object");
        mBorrowId = mIntent.getStringExtra("borrowId");
        mTitleView.setBTitle("已投资列表");
        mTitleView.clickLeftGoBack(getWContext());
    }


    @Override
    protected void initPresenter() {
        mPresenter = new InvestListMorePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; the first response fills it through setNewData.
        mAdapter = new InvestedListAdapter(R.layout.item_invested_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                requestData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                requestData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        // Turning the spinner on first makes getDataSuccess treat the initial response as a
        // refresh and replace the list.
        mRefreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void finishRefresh() {
        // Clearing the spinner also sends later responses down the append branch of
        // getDataSuccess.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void requestData() {
        mPresenter.getInvestList(this, mBorrowId,page+"",size+"");
    }

    @Override
    public void getDataSuccess(InvestRank response) {
        // The spinner state, not the page number, tells a refresh result apart from a load-more
        // result.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getContent());
            // Turns load-more off when the first page does not fill the screen, so a short list
            // does not ask for page 1.
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // An empty first page clears the rows and shows the empty layout instead.
            if (response.getContent().size() <= 0) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
            } else {
                // When the refreshed page is already the last one, load-more is switched off, for
                // example with totalPages "1" and page 0. That switch is posted to run 55 later on
                // the RecyclerView rather than at once. A non-numeric totalPages makes parseInt
                // throw NumberFormatException.
                if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }, 55);
                }
            }
        } else {
            // A response that arrives while load-more is disabled is dropped without being shown.
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.addData(response.getContent());
                mAdapter.loadMoreComplete();
                // Like the check above, the last zero-based page is totalPages - 1.
                if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                    // Worked case: totalPages "3" gives pages 0 to 2. The response for page 2
                    // calls loadMoreEnd, which shows the end state and stops further load-more
                    // requests.
                    mAdapter.loadMoreEnd();
                }
            }
        }
    }

}
