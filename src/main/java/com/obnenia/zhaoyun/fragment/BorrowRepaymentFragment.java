/*
 * Shows a pull-to-refresh list of borrow records fetched through RepayListPresent with status "2",
 * the borrowType argument and ten records per page. Swiping resets the page and scrolling to the
 * end advances it, each calling requestData. The presenter answers via getDataSuccess,
 * finishRefresh and showMessage. A row tap opens a borrow detail screen. A tap on a child view
 * inside a row opens RepayMoneyActivity for that record's repayment id.
 */
package com.obnenia.zhaoyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.obnenia.zhaoyun.activity.RepayMoneyActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.adapter.BorrowRepaymentAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.RepayData;
import com.obnenia.zhaoyun.presenter.impl.RepayListPresent;
import com.obnenia.zhaoyun.ui.interfaces.IRepayListActivity;

import org.jetbrains.annotations.NotNull;

public class BorrowRepaymentFragment extends BaseFragment implements IRepayListActivity {
    public static final String TAG = BorrowRepaymentFragment.class.getSimpleName();

    /**
     * Bound in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private BorrowRepaymentAdapter mAdapter;
    private String mBorrowType;
    /**
     * Zero-based page index; only the refresh and load-more listeners change it.
     */
    private int page;
    private RepayListPresent mPresent;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_borrow_repay, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStatusBar();
    }

    @Override
    protected void initTitle() {
        // getArguments() must be non-null; the value feeds requestData, the row click and the
        // repayment screen.
        mBorrowType = getArguments().getString("borrowType");
    }

    @Override
    protected void initPresenter() {
        mPresent = new RepayListPresent();
        mPresent.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new BorrowRepaymentAdapter(R.layout.item_borrow_repayment, null);
        mRecyclerView.setAdapter(mAdapter);

        //列表项单击
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // borrowType "5" picks WeekSalaryActivity; anything else, null included, picks
                // ECommerceActivity.
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                } else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                // The tapped item must be a RepayData.RepayList, or these casts throw
                // ClassCastException.
                intent.putExtra("borrowId", ((RepayData.RepayList)adapter.getData().get(position)).getBorrowId());
                intent.putExtra("borrowName", ((RepayData.RepayList)adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });
        //item内控件响应点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position) gives the record whose child view was tapped, cast to
                // RepayData.RepayList.
                RepayData.RepayList data = (RepayData.RepayList)adapter.getItem(position);
                String id = data.getRepaymentId();

                // A null or empty repayment id means nothing opens, so rows without an id ignore
                // child taps.
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getContext(), RepayMoneyActivity.class);
                    intent.putExtra("id", id);
                    // borrowType is forwarded so the repayment screen receives the same type this
                    // list was loaded with.
                    intent.putExtra("borrowType", mBorrowType);
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 0, so the response replaces rather than extends the list.
                page = 0;
                requestData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request: with pages 0 and 1 shown, page 2 is requested next.
                page++;
                requestData();
            }
        }, mRecyclerView);
    }

    protected void initData() {
        // With the spinner on, getDataSuccess handles the first response on the replace path.
        mRefreshLayout.setRefreshing(true);
        requestData();
    }

    protected void setStatusBar() {
    }

    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void getData() {
    }

    public void requestData() {
        // mPresent must already exist from initPresenter, or this throws NullPointerException.
        mPresent.getRepayList(getContext(), "2", mBorrowType, String.valueOf(page), "10");
    }

    @Override
    public void getDataSuccess(@NotNull RepayData response) {
        // Refresh is detected from the spinner state; while it shows, the response replaces the
        // rows.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getList());
            // disableLoadMoreIfNotFullPage stops load-more when the first page doesn't fill the
            // screen.
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // An empty response clears the adapter data and shows R.layout.empty_view.
            if (response.getList().size() <= 0) {
                //页面没有数据
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
            } else {
                // For totalPages "1", page 0 equals 1 - 1, so load-more is turned off 55 ms later
                // on the RecyclerView's queue. parseInt throws NumberFormatException on a
                // non-numeric totalPages.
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
            // Appends every load-more response without checking whether load-more is still
            // enabled.
            mAdapter.addData(response.getList());
            mAdapter.loadMoreComplete();
            // As on refresh, the last zero-based page is totalPages - 1.
            if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                // With totalPages "2", the first load-more reaches page 1, and loadMoreEnd ends
                // paging.
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Null after onDestroyView, so a late callback skips the spinner update.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
