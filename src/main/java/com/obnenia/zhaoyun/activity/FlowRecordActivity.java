/*
 * Shows a paged list of fund-flow records under a header holding the total withdrawn and recharged
 * amounts, fetched through a presenter that reports back into this activity. The first load,
 * pull-to-refresh and the adapter's load-more callback all set the page and then call requestData,
 * which asks for ten records of that page. getDataSuccess replaces the list while the refresh
 * spinner is showing and appends otherwise, so the spinner must still be on when a refresh's data
 * arrives. Tapping a row opens a result screen with the row's id, type and shown title.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.FlowRecordAdapter;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.FlowRecord;
import com.obnenia.zhaoyun.presenter.impl.FlowRecordPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IFlowRecordActivity;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;

public class FlowRecordActivity extends BaseActivity implements IFlowRecordActivity{
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private FlowRecordPresenter mPresenter;
    private FlowRecordAdapter mAdapter;
    /**
     * Holds the latest response; it is only written here.
     */
    private FlowRecord mFlowRecord;
    /**
     * Zero-based page index sent to the server; refresh resets it to 0 and load-more increases it.
     */
    private int page =0;
    /**
     * The two header TextViews live in the inflated header, not the activity layout, so they are
     * looked up on that header rather than bound.
     */
    private TextView mWithDrawMoney;
    private TextView mRechargeMoney;
    /**
     * May be null, in which case the header keeps its default font.
     */
    private Typeface TEXT_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate, so the bound fields are filled
        // by the time the superclass runs.
        setContentView(R.layout.activity_flow_record);

        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("资金流水记录");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FlowRecordPresenter();
        // Gives the presenter this activity as the view it reports to through getDataSuccess,
        // showMessage and finishRefresh.
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);//初始化下拉刷新样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows only arrive through getDataSuccess.
        mAdapter = new FlowRecordAdapter(R.layout.item_flow_record,null);
        View header = LayoutInflater.from(this).inflate(R.layout.head_flow_record,null);
        mWithDrawMoney = header.findViewById(R.id.head_withdraw_money);
        mRechargeMoney = header.findViewById(R.id.head_recharge_money);
        TEXT_TYPE = FontUtil.getTypeface(this);
        if (TEXT_TYPE != null){
            mWithDrawMoney.setTypeface(TEXT_TYPE);
            mRechargeMoney.setTypeface(TEXT_TYPE);
        }
        // The header sits inside the adapter, above the rows, so it scrolls with them.
        mAdapter.addHeaderView(header);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FlowRecordActivity.this,ResultActivity.class);
                // The detail title is read from the clicked row's item_title view, so it is
                // whatever text the adapter put there.
                FlowRecord.RechargeAndWithdrawList.Content content = (FlowRecord.RechargeAndWithdrawList.Content) adapter.getItem(position);
                TextView title = view.findViewById(R.id.item_title);
                String s = title.getText().toString();
                // Id and type are sent as strings by concatenating with an empty string.
                intent.putExtra("id",content.getId()+"");
                intent.putExtra("type",content.getType()+"");
                intent.putExtra("title",s);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 0; because the spinner is on, the response
                // replaces the list.
                page = 0;
                requestData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is increased before the request, so after page 0 the first load-more
                // asks for page 1.
                page++;
                requestData();
            }
        },mRecyclerView);

    }

    @Override
    protected void initData() {
        // The spinner is switched on before the first request so its response takes the replacing
        // branch.
        mRefreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    @Override
    public void requestData() {
        // Page size is fixed at "10" and the page goes as its decimal string.
        mPresenter.getMoneyFlow(this,page+"","10");
    }

    @Override
    public void getDataSuccess(FlowRecord response) {
        mFlowRecord = response;
        // Totals arrive as strings and are parsed as double; a non-numeric value throws
        // NumberFormatException.
        mWithDrawMoney.setText(NumberUtils.Numberformat(Double.parseDouble(response.getAllWithdrawMoney())));
        mRechargeMoney.setText(NumberUtils.Numberformat(Double.parseDouble(response.getAllRechargeMoney())));
        if (mRefreshLayout.isRefreshing()){
            mAdapter.setNewData(response.getRechargeAndWithdrawList().getContent());
            // If the first page does not fill the screen, the library turns load-more off.
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // An empty first page clears the adapter's data and shows the empty layout instead.
            if (response.getRechargeAndWithdrawList().getContent().size() <= 0){
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_view2,mRecyclerView);
            }else {
                // totalPages is parsed from a string; with totalPages 1 and page 0, load-more is
                // switched off 55 ms later through a post on the RecyclerView.
                if (page == Integer.parseInt(response.getRechargeAndWithdrawList().getTotalPages()) - 1){
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(false);
                        }
                    },55);
                }
                if (page == Integer.parseInt(response.getRechargeAndWithdrawList().getTotalPages()) - 1){
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(false);
                        }
                    },55);
                }
            }

        }else{
            // A page arriving while load-more is disabled is dropped without being added.
            if (mAdapter.isLoadMoreEnable()){
                mAdapter.addData(response.getRechargeAndWithdrawList().getContent());
                // loadMoreComplete ends the loading footer so the next scroll can ask again; with
                // totalPages 3, page 2 instead ends load-more.
                mAdapter.loadMoreComplete();
                // Like the refresh branch, the last zero-based page is totalPages - 1.
                if (page == Integer.parseInt(response.getRechargeAndWithdrawList().getTotalPages()) - 1)
                    mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void finishRefresh() {
        // After the spinner is cleared, later responses take the appending branch.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
