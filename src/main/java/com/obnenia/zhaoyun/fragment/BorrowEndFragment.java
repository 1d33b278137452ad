/*
 * Shows a pull-to-refresh list of borrow records fetched through RepayListPresent with status "3",
 * the borrowType argument and ten records per page. Swiping restarts at page 0 and reaching the
 * list end advances the page; both go through requestData. The presenter replies via
 * getDataSuccess, finishRefresh and showMessage. A row tap opens a detail screen picked by
 * borrowType.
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
import com.obnenia.zhaoyun.adapter.BorrowEndAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.RepayData;
import com.obnenia.zhaoyun.presenter.impl.RepayListPresent;
import com.obnenia.zhaoyun.ui.interfaces.IRepayListActivity;

import org.jetbrains.annotations.NotNull;

public class BorrowEndFragment extends BaseFragment implements IRepayListActivity {
    public static final String TAG = BorrowEndFragment.class.getSimpleName();

    /**
     * Created in onCreateView and unbound in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private BorrowEndAdapter mAdapter;
    private String mBorrowType;
    /**
     * Zero-based page index; only the refresh and load-more listeners change it.
     */
    private int page;
    private RepayListPresent mPresent;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_borrow_end, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStatusBar();
    }

    @Override
    protected void initTitle() {
        // getArguments() must not be null; requestData and the row click both use the value stored
        // here.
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

        mAdapter = new BorrowEndAdapter(R.layout.item_borrow_end, null);
        mRecyclerView.setAdapter(mAdapter);

        //列表项单击
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // "5" leads to WeekSalaryActivity; every other value, null included, leads to
                // ECommerceActivity.
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                } else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                // The casts require every adapter item to be a RepayData.RepayList.
                intent.putExtra("borrowId", ((RepayData.RepayList)adapter.getData().get(position)).getBorrowId());
                intent.putExtra("borrowName", ((RepayData.RepayList)adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next response start the list over.
                page = 0;
                requestData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request: after pages 0 and 1, this asks for page 2.
                page++;
                requestData();
            }
        }, mRecyclerView);
    }

    protected void initData() {
        // The spinner must be on before the request so getDataSuccess takes the replace path.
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
        // Needs mPresent from initPresenter and mBorrowType from initTitle to be set first.
        mPresent.getRepayList(getContext(), "3", mBorrowType, String.valueOf(page), "10");
    }

    @Override
    public void getDataSuccess(@NotNull RepayData response) {
        // Whether the spinner is still showing decides between replacing and appending rows.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getList());
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // A page with no rows clears the adapter data and shows R.layout.empty_view.
            if (response.getList().size() <= 0) {
                //页面没有数据
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
            } else {
                // If the first page is also the last (totalPages "1", page 0), load-more is
                // disabled 55 ms later on the RecyclerView's queue. A non-numeric totalPages makes
                // parseInt throw NumberFormatException.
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
            // Appends without checking whether load-more is enabled.
            mAdapter.addData(response.getList());
            mAdapter.loadMoreComplete();
            // As on refresh, the last zero-based page is totalPages - 1.
            if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                // With totalPages "4", the third load-more reaches page 3, and loadMoreEnd stops
                // further requests.
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void finishRefresh() {
        // The field is null once onDestroyView has unbound the views.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
