/*
 * Shows a paged, pull-to-refresh list of investment records fetched through RecordPresenter with
 * record type 1, filtered by the borrowType argument. A swipe refresh resets page to 0 and a
 * load-more adds one to it; both call requestData. getDataSuccess uses the refresh spinner's state
 * to choose between replacing the list and appending to it. Appends happen only while load-more is
 * still enabled. Tapping a row opens WeekSalaryActivity when borrowType is "5", otherwise
 * ECommerceActivity, passing the row's borrow id and name.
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
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.adapter.InvestingAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.InvestRecord;
import com.obnenia.zhaoyun.presenter.impl.RecordPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRecordActivity;

/**
 * 投资记录之投资中
 */
public class InvestingFragment extends BaseFragment implements IRecordActivity {
    public static final String TAG = InvestingFragment.class.getSimpleName();
    /**
     * Borrow type from the fragment arguments, sent with every request and used to choose the
     * activity a tapped row opens.
     */
    private String mBorrowType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private InvestingAdapter mAdapter;
    /**
     * The last response received, replaced on each success.
     */
    private InvestRecord mInvestRecord;
    private RecordPresenter mPresenter;
    /**
     * Zero-based page index: 0 after a refresh, one more for each load-more, and compared with
     * totalPages - 1 to find the last page.
     */
    private int page;
    /**
     * Binding from onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_investing, container, false);
        unbinder = ButterKnife.bind(this,layout);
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false);

        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows come only from getDataSuccess.
        mAdapter = new InvestingAdapter(R.layout.item_invest_all, null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The constant is compared first, so a null borrow type falls to ECommerceActivity
                // instead of throwing.
                if ("5".equals(mBorrowType)) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                }else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                // The cast holds because the adapter's data comes only from response.getContent().
                intent.putExtra("borrowId",((InvestRecord.Content)adapter.getData().get(position)).getBorrowId());
                intent.putExtra("borrowName",((InvestRecord.Content)adapter.getData().get(position)).getBorrowName());
                getContext().startActivity(intent);
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 0 while the spinner shows makes the response replace the
                // current rows.
                page = 0;
                requestData();
            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 0 has loaded this sends "1".
                page ++;
                requestData();
            }
        },mRecyclerView);
    }

    @Override
    protected void initData() {
        // Showing the spinner first makes the initial response go through the replace branch of
        // getDataSuccess.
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
        // Sends record type 1, the page as a string (page 3 goes as "3") and the fixed value "10".
        mPresenter.getRecord(getContext(),1,mBorrowType,page+"","10");
    }

    @Override
    public void getDataSuccess(InvestRecord response) {
        mInvestRecord = response;
        // The spinner state is the only switch between the refresh handling and the load-more
        // handling.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(response.getContent());
            // Turns load-more off when the first rows do not fill the RecyclerView.
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

            // An empty result clears the data and shows empty_view.
            if (response.getContent().size() <= 0) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view,mRecyclerView);
            }else if (page == (Integer.parseInt(response.getTotalPages()) - 1)) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setEnableLoadMore(false);//已是最后一页，关闭加载更多
                    }
                },55);
            }
        }else {
            // A load-more response arriving after load-more was switched off, for instance by the
            // delayed task above, is dropped rather than appended.
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.addData(response.getContent());
                // Ends the loading state so the next scroll to the bottom can request another
                // page.
                mAdapter.loadMoreComplete();
                // As in the refresh branch above, the last zero-based page is totalPages - 1.
                if (page == Integer.parseInt(response.getTotalPages()) - 1) {
                    mAdapter.loadMoreEnd();
                }
            }
        }
    }
}
