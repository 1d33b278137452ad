/*
 * Shows an investment's detail screen for the tender ID passed as the "tenderId" extra. initView
 * sets up a vertical list with an empty DetailAdapter. initData then asks DetailPresenter for the
 * record detail, and the presenter reports back through getDataSuccess or showMessage. The
 * presenter is attached in initPresenter and detached in onDestroy.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.DetailAdapter;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.InvestDetail;
import com.obnenia.zhaoyun.presenter.impl.DetailPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IDetailActivity;
import com.obnenia.zhaoyun.weight.TitleView;

public class DetailActivity extends BaseActivity implements IDetailActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.invest_num)
    TextView mInvestNum;
    @BindView(R.id.profit_num)
    TextView mProfitNum;
    @BindView(R.id.invest)
    TextView mInvest;
    @BindView(R.id.profit)
    TextView mProfit;
    @BindView(R.id.detail_action)
    TextView mDetailAction;
    @BindView(R.id.detail_title)
    TextView mDetailTitle;
    @BindView(R.id.list_title)
    TextView mListTitle;
    @BindView(R.id.layout_horizontal)
    LinearLayout mLayoutHorizontal;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DetailPresenter mPresenter;
    private Intent mIntent;
    /**
     * The ID of the record whose detail is requested, taken from the "tenderId" extra.
     */
    private String mTenderId;

    private DetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, as in the other activities.
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {

        mIntent = getIntent();
        mTenderId = mIntent.getStringExtra("tenderId");

        mTitleView.setBTitle("投资详情");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DetailActivity.this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with a null list and the item_detail row layout.
        mAdapter = new DetailAdapter(R.layout.item_detail, null);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {

        // The request is made once the screen is set up. requestData also works as a reload entry
        // point.
        requestData();

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void requestData() {
        // mTenderId is passed as read from the intent, so it may be null if the extra was absent.
        mPresenter.getRecordDetail(this, mTenderId);
    }


    @Override
    public void getDataSuccess(InvestDetail response) {
        showMessage("ok");
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy, so it stops referring to this activity
        // once the screen is gone.
        mPresenter.detachView();
    }

}
