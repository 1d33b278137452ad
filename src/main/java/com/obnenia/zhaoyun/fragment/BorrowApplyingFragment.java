/*
 * Shows a pull-to-refresh list of borrow records fetched through RepayListPresent with status "1",
 * the borrowType argument and ten records per page. A swipe resets the page and a scroll to the
 * list end advances it; both call requestData. The presenter answers through getDataSuccess,
 * finishRefresh and showMessage. Tapping a row opens a detail screen chosen by borrowType.
 */
package com.obnenia.zhaoyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.obnenia.zhaoyun.adapter.BorrowApplyingAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.RepayData;
import com.obnenia.zhaoyun.presenter.impl.RepayListPresent;
import com.obnenia.zhaoyun.ui.interfaces.IRepayListActivity;

import org.jetbrains.annotations.NotNull;

public class BorrowApplyingFragment extends BaseFragment implements IRepayListActivity {
    public static final String TAG = BorrowApplyingFragment.class.getSimpleName();

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private BorrowApplyingAdapter mAdapter;
    private String mBorrowType;
    /**
     * Zero-based page index sent to the server; only the refresh and load-more listeners change
     * it.
     */
    private int page;
    private RepayListPresent mPresent;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_borrow_applying, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStatusBar();
    }

    @Override
    protected void initTitle() {
        // getArguments() must be non-null, so the fragment needs a Bundle; requestData and the row
        // click both read this value.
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

        mAdapter = new BorrowApplyingAdapter(R.layout.item_borrow_applying, null);
        mRecyclerView.setAdapter(mAdapter);

        //列表项单击
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // "5" opens WeekSalaryActivity; any other value, null included, opens
                // ECommerceActivity.
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                } else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                // Both extras come from the tapped item, which must be a RepayData.RepayList for
                // the casts to succeed.
                intent.putExtra("borrowId", ((RepayData.RepayList)adapter.getData().get(position)).getBorrowId());
                intent.putExtra("borrowName", ((RepayData.RepayList)adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });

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
                // Advanced before the request: with pages 0 and 1 shown, the next call asks for
                // page 2.
                page++;
                requestData();
            }
        }, mRecyclerView);
    }

    protected void initData() {
        // With the spinner showing, getDataSuccess treats the first response as a refresh and
        // replaces the list.
        mRefreshLayout.setRefreshing(true);
        requestData();
    }

    protected void setStatusBar() {
    }

    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void requestData() {
        // mPresent must already be set by initPresenter, or this throws NullPointerException.
        mPresent.getRepayList(getContext(), "1", mBorrowType, String.valueOf(page), "10");
    }

    @Override
    public void getDataSuccess(@NotNull RepayData response) {
        // The refresh path replaces all rows; disableLoadMoreIfNotFullPage stops load-more when
        // the rows don't fill the screen.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getList());
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // An empty page clears the adapter data and shows R.layout.empty_view.
            if (response.getList().size() <= 0) {
                //页面没有数据
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
            } else {
                // With totalPages "1", page 0 equals 1 - 1, so load-more is switched off 55 ms
                // later through the RecyclerView's queue. parseInt throws if totalPages isn't a
                // decimal integer.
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
            // On the load-more path, rows are appended only while load-more is enabled; otherwise
            // the response is dropped.
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.addData(response.getList());
                mAdapter.loadMoreComplete();
                // As on refresh, the last zero-based page is totalPages - 1.
                if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                    // With totalPages "3", the second load-more brings page to 2, and loadMoreEnd
                    // marks the list complete.
                    mAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void finishRefresh() {
        // The field is null after onDestroyView, so a late callback does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
