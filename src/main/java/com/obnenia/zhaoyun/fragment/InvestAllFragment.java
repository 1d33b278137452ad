/*
 * Lists the user's investment records of one borrow type in pages of 10, with swipe-to-refresh and
 * load-more. The borrow type comes from the "borrowType" argument read in initTitle. page is the
 * 0-based page index shared by the refresh and load-more listeners. RecordPresenter's results
 * reach getDataSuccess, which replaces or appends data depending on whether the refresh spinner is
 * showing, so a refresh must turn the spinner on before requesting.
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
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.adapter.InvestAllAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.InvestRecord;
import com.obnenia.zhaoyun.presenter.impl.RecordPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRecordActivity;

/**
 * @description : 全部投资
 */
public class InvestAllFragment extends BaseFragment implements IRecordActivity {
    public static final String TAG = InvestAllFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private InvestAllAdapter mAdapter;
    private RecordPresenter mPresenter;
    /**
     * 0-based index of the last requested page; it is reset to 0 on refresh and incremented on
     * each load-more.
     */
    private int page;
    private String mBorrowType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStatusBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_invest_all, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void initTitle() {
        // getArguments() must not be null here; a missing key leaves mBorrowType null.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new InvestAllAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Every row routes by the fragment's single borrow type: "5" opens WeekSalaryActivity and
        // any other type ECommerceActivity, passing the record's borrow id and name.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                } else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                intent.putExtra("borrowId", ((InvestRecord.Content) adapter.getData().get(position)).getBorrowId());
                intent.putExtra("borrowName", ((InvestRecord.Content) adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting from page 0 while the swipe spinner is on sends the response down the
                // replace branch of getDataSuccess.
                page = 0;
                requestData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more runs with the spinner off, so its response takes the append branch.
                page++;
                requestData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        // Turning the spinner on here makes the first page take the replace branch, which sets up
        // the empty view and the load-more state.
        mRefreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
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
        // Sends page as a string with a fixed page size of "10" and 0 as the second argument.
        mPresenter.getRecord(getContext(), 0, mBorrowType, page + "", "10");
    }

    /**
     * With totalPages "3", the last page index is 2; once page 2 arrives by load-more, loadMoreEnd
     * stops further requests.
     */
    @Override
    public void getDataSuccess(InvestRecord response) {
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getContent());
            // Turns load-more off when the first page does not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            if (response.getContent().size() <= 0) {
                //把全部的数据清空
                mAdapter.getData().clear();
                //显示空视图的提示
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
            } else if (page == Integer.parseInt(response.getTotalPages()) - 1) { //如果当前页是最后一页（页码从0开始）
                // When a refresh's page is also the last one (page 0 with totalPages "1"),
                // load-more is disabled after a 55 ms delay posted on the RecyclerView rather than
                // immediately.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setEnableLoadMore(false);
                    }
                }, 55);

            }
        } else {
            // The appended data is followed by loadMoreComplete so the adapter can request the
            // next page.
            mAdapter.addData(response.getContent());
            mAdapter.loadMoreComplete();
            //如果当前页是最后一页（页码从0开始），结束加载更多
            if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                mAdapter.loadMoreEnd();
            }
        }
    }
}
