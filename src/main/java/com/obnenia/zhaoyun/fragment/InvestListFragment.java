/*
 * Shows a preview of investment entries for the borrow named by the "borrowId" argument, loaded
 * through InvestListPresenter at start and on each swipe refresh. getDataSuccess shows at most
 * five entries and keeps the "more" footer only when the response holds more than five. The last
 * full InvestRank response is kept so that tapping the footer can pass it, together with the
 * borrow id, to InvestedListActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.activity.InvestedListActivity;
import com.obnenia.zhaoyun.adapter.InvestedListAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.MyMessage;
import com.obnenia.zhaoyun.model.response.InvestRank;
import com.obnenia.zhaoyun.presenter.impl.InvestListPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IInvestListFragment;

import java.util.List;

/**
 * 投资列表
 */
public class InvestListFragment extends BaseFragment implements View.OnClickListener,IInvestListFragment{
    public static final String TAG = InvestListFragment.class.getSimpleName();
    /**
     * Stays null when no arguments were given, and is then passed as null to the presenter and to
     * InvestedListActivity.
     */
    private String mBorrowId;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * The footer's "more" text; its clicks go to this fragment's onClick.
     */
    private TextView mMore;
    Unbinder unbinder;
    /**
     * Last full response, handed whole to InvestedListActivity so that activity receives every
     * entry, not only the five shown here.
     */
    private InvestRank mInvestRank;
    private InvestListPresenter mPresenter;
    private InvestedListAdapter mAdapter;
    /**
     * Entries of the last response; onClick uses it to decide whether there is anything to open.
     */
    private List<InvestRank.Content> mList;
    private List<MyMessage> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_invest_list, container, false);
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBorrowId = arguments.getString("borrowId");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InvestListPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false);

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new InvestedListAdapter(R.layout.item_invested_list, null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // There is no page state: a refresh asks again for the whole list.
                requestData();
            }
        });

        //添加已投匹配底部图
        View footer = View.inflate(getContext(), R.layout.footer_more, null);
        //查看更多
        mMore = (TextView) footer.findViewById(R.id.footer_item_more);
        mMore.setOnClickListener(this);
        mAdapter.addFooterView(footer);
    }

    @Override
    protected void initData() {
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
    public void onClick(View view) {
        // Before the first response mList is null, and an empty response leaves it empty; in both
        // cases a toast is shown instead of opening the activity.
        if (mList != null && mList.size() > 0) {
            Intent intent = new Intent(getContext(), InvestedListActivity.class);
            intent.putExtra("object",mInvestRank);
            intent.putExtra("borrowId",mBorrowId);
            getContext().startActivity(intent);
        }else {
            showToast("没有数据！");
        }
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
        // The borrow id is sent with two empty strings for the remaining parameters.
        mPresenter.getInvestList(getContext(),mBorrowId,"","");
    }

    @Override
    public void getDataSuccess(InvestRank response) {
            // Stored before the branches so onClick sees the latest response, even an empty one.
            mInvestRank = response;
            mList = response.getContent();
            // An empty result clears the rows, drops the footer and shows empty_view.
            if (response.getContent().size() <= 0) {
                mAdapter.getData().clear();
                mAdapter.removeAllFooterView();
                mAdapter.setEmptyView(R.layout.empty_view, mRecyclerView);
            }else if (mList.size() > 5){
                // For example, 8 entries show the first 5 and keep the footer. subList is a view
                // backed by mList, not a copy.
                mAdapter.setNewData(mList.subList(0,5));
            }else {
                // One to five entries are all shown, so the footer is removed.
                mAdapter.removeAllFooterView();
                mAdapter.setNewData(mList);
            }
    }


}
