/*
 * Shows a paged, pull-to-refresh list of investment records fetched through RecordPresenter with
 * record type 2, filtered by the borrowType argument. A swipe refresh resets page to 0 and a
 * load-more adds one to it; both go through requestData. getDataSuccess tells the two apart by
 * whether the refresh spinner is showing: it replaces the list on refresh and appends otherwise.
 * Tapping a row opens WeekSalaryActivity or ECommerceActivity with that row's borrow id and name.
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
import com.obnenia.zhaoyun.adapter.InvestEndAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.InvestRecord;
import com.obnenia.zhaoyun.presenter.impl.RecordPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRecordActivity;

/**
 * 投资记录之已结束投资
 */
public class InvestEndFragment extends BaseFragment implements IRecordActivity {
    public static final String TAG = InvestEndFragment.class.getSimpleName();
    /**
     * Borrow type from the fragment arguments; it is sent with every request and also picks which
     * activity a tapped row opens.
     */
    private String mBorrowType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private InvestEndAdapter mAdapter;
    private RecordPresenter mPresenter;
    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, load-more adds 1, and
     * getDataSuccess compares it with totalPages - 1 to spot the last page.
     */
    private int page;
    /**
     * Binding made in onCreateView, kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_invest_end, container, false);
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
        //投资类型
        mBorrowType = getArguments().getString("borrowType");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecordPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no data; rows arrive only through setNewData or addData in
        // getDataSuccess.
        mAdapter = new InvestEndAdapter(R.layout.item_invest_all2, null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The constant is compared first, so a null mBorrowType takes the else branch
                // instead of throwing.
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                }else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                // The position indexes the adapter's data list directly, and the cast holds
                // because that list is filled only from response.getContent().
                intent.putExtra("borrowId",((InvestRecord.Content)adapter.getData().get(position)).getBorrowId());
                intent.putExtra("borrowName",((InvestRecord.Content)adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 0 while the spinner is showing makes getDataSuccess replace
                // the list rather than append to it.
                page = 0;
                requestData();
            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 0 has loaded this asks for page
                // "1".
                page++;
                requestData();
            }
        },mRecyclerView);
    }

    @Override
    protected void initData() {
        // The spinner is turned on before the first request so that getDataSuccess treats the
        // first response as a refresh and uses setNewData.
        mRefreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void requestData() {
        // The page goes out as a decimal string, so page 2 is sent as "2", along with the fixed
        // values 2 and "10".
        mPresenter.getRecord(getContext(), 2, mBorrowType, page + "", "10");
    }

    @Override
    public void getDataSuccess(InvestRecord response) {
        // The spinner state is the only thing that separates a refresh result from a load-more
        // result here.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getContent());
            // Turns load-more off when the new rows do not fill the RecyclerView.
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // An empty result clears the data and shows empty_view in place of rows.
            if (response.getContent().size() <= 0) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
            } else if (page == (Integer.parseInt(response.getTotalPages()) - 1)) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setEnableLoadMore(false);//已是最后一页，关闭加载更多
                    }
                }, 55);
            }
        } else {
            mAdapter.addData(response.getContent());
            // Clears the load-more footer's loading state so a later scroll can request the next
            // page.
            mAdapter.loadMoreComplete();
            // As in the refresh branch above, the last zero-based page is totalPages - 1.
            // getTotalPages must hold a numeric string, or parseInt throws.
            if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                mAdapter.loadMoreEnd();
            }
        }
    }
}
