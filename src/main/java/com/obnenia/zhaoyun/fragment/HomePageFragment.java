/*
 * Shows the home screen inside one RecyclerView: a banner carousel, a highlighted first product
 * card and four article links in a header view, and the remaining products as list rows.
 * HomePresenter fetches the data through requestData, which runs on initData, on swipe-to-refresh
 * and whenever the fragment is shown again. getDataSuccess then splits the HomeData response
 * across showBanner, showData and showInfo. Those methods fill fields (mNewId, mNewBorrowName,
 * borrowTypeId, mArticles) that the click handlers read later to pick the target screen and its
 * extras.
 */
package com.obnenia.zhaoyun.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.HtmlActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.adapter.HomeAdapter;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.GlideImageLoader;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.MyMessage;
import com.obnenia.zhaoyun.model.response.HomeData;
import com.obnenia.zhaoyun.presenter.impl.HomePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IHomeFragment;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 首页
 */
public class HomePageFragment extends BaseFragment implements IHomeFragment, View.OnClickListener {
    public static final String TAG = HomePageFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    private HomeAdapter mAdapter;
    private List<MyMessage> mData;
    private HomePresenter mPresenter;
    private Banner mBanner;
    private LinearLayout mLinearLayout;
    private TextView mCompanyInfo;
    private TextView mBankCustody;
    private TextView mRiskManage;
    private TextView mTechSupport;
    private TextView mRateNum;
    /**
     * Id of the product on the header card. It is null until the first successful load and is
     * reset to "" when the product list is empty; in both cases the card's click handlers do
     * nothing.
     */
    private String mNewId;
    private String mNewBorrowName;
    private TextView mDayNum;
    private ImageView mNewImg;
    /**
     * Articles from the last response that had at least four entries; onClick reads indexes 0 to
     * 3, and its listeners are attached only once this field holds such a list.
     */
    private List<HomeData.Articles> mArticles;
    private Typeface mTypeface;
    private TextView mTotalMoney;
    private TextView mSurplusMoney;
    private ProgressBar mProgressBar;
    private TextView mBuy;
    /**
     * Borrow type of the header product. It starts as "" so the "5" comparison in the click
     * handlers is simply false before data arrives.
     */
    private String borrowTypeId = "";

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStatusBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initPresenter() {
        // mPresenter must be created and attached here before requestData runs, since requestData
        // dereferences it.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no items; showData later supplies every product after the first
        // one.
        mAdapter = new HomeAdapter(R.layout.item_home, null);
        // The header's banner, card and article views are looked up by id here and kept in fields,
        // because they are not in the ButterKnife-bound layout.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.head_home, null);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_footer, null);
        mBanner = (Banner) head.findViewById(R.id.banner);
        mLinearLayout = (LinearLayout) head.findViewById(R.id.l_layout);
        mCompanyInfo = (TextView) head.findViewById(R.id.company_info);
        mBankCustody = (TextView) head.findViewById(R.id.bank_custody);
        mRiskManage = (TextView) head.findViewById(R.id.risk_manage);
        mTechSupport = (TextView) head.findViewById(R.id.tech_support);
        mRateNum = (TextView) head.findViewById(R.id.card_rate_num);
        mDayNum = (TextView) head.findViewById(R.id.card_day_num);
        mNewImg = (ImageView) head.findViewById(R.id.card_new_img);
        mTotalMoney = (TextView) head.findViewById(R.id.card_total_money);
        mSurplusMoney = (TextView) head.findViewById(R.id.card_surplus_money);
        mProgressBar = (ProgressBar) head.findViewById(R.id.progressBar);
        mBuy = (TextView) head.findViewById(R.id.card_txt_buy);
        mAdapter.addHeaderView(head);
        mAdapter.addFooterView(footer);
        mRecyclerView.setAdapter(mAdapter);
        mTypeface = FontUtil.getTypeface(getContext());
        mRateNum.setTypeface(mTypeface);
        mDayNum.setTypeface(mTypeface);
        // Tapping the card area opens the header product: borrow type "5" goes to
        // WeekSalaryActivity, any other type to ECommerceActivity, with the id and name as extras.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mNewId)) {
                    Intent intent = new Intent();
                    if ("5".equals(borrowTypeId)) {
                        intent.setClass(getContext(), WeekSalaryActivity.class);
                    } else {
                        intent.setClass(getContext(), ECommerceActivity.class);
                    }
                    intent.putExtra("borrowId", mNewId);
                    intent.putExtra("borrowName", mNewBorrowName);
                    getContext().startActivity(intent);
                }
            }
        });
        // The buy text repeats the card's navigation, so both open the same product screen.
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mNewId)) {
                    Intent intent = new Intent();
                    if ("5".equals(borrowTypeId)) {
                        intent.setClass(getContext(), WeekSalaryActivity.class);
                    } else {
                        intent.setClass(getContext(), ECommerceActivity.class);
                    }
                    intent.putExtra("borrowId", mNewId);
                    intent.putExtra("borrowName", mNewBorrowName);
                    getContext().startActivity(intent);
                }
            }
        });
        // List rows route the same way as the header card, but take the type, id and name from the
        // tapped row's own item.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if ("5".equals(((HomeAdapter) adapter).getItem(position).getBorrowTypeId())) {
                    intent.setClass(getContext(), WeekSalaryActivity.class);
                } else {
                    intent.setClass(getContext(), ECommerceActivity.class);
                }
                intent.putExtra("borrowId", ((HomeAdapter) adapter).getItem(position).getId());
                intent.putExtra("borrowName", ((HomeAdapter) adapter).getItem(position).getBorrowName());
                getContext().startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, before requestData runs, so it does not stay
                // visible while the request is in flight.
                mRefreshLayout.setRefreshing(false);
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }

    /**
     * Reloads the data each time the fragment becomes visible again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Formats the day and rate figures through SpannableUtil with an end text size of 40. The zero
     * placeholders in showData use it too, so real and empty values share the same styling.
     */
    private Spannable getSpannable(String s) {
        SpannableUtil spannableUtil = new SpannableUtil(s);
        spannableUtil.setEndTextSize(40);
        return spannableUtil.getSpannable();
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
        mPresenter.getHomeInfo(getContext(), 1);
    }

    /**
     * Each successful response redraws the banner, the card, the list and the article links in one
     * pass.
     */
    @Override
    public void getDataSuccess(HomeData response) {
        showBanner(response.getBanners());
        showData(response.getProductDetails());
        showInfo(response.getArticles());
    }

    /**
     * Builds three parallel lists, one entry per banner, so a click position indexes the image,
     * link and title alike. response must be non-null.
     */
    private void showBanner(List<HomeData.Banners> response) {
        List<String> images = new ArrayList<>();
        ArrayList<String> jump = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            images.add(response.get(i).getImgUrl());
            jump.add(response.get(i).getLinkUrl());
            title.add(response.get(i).getTitle());
        }
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        // Tapping a banner with an empty link does nothing; other banners open HtmlActivity with
        // their title and link.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!TextUtils.isEmpty(jump.get(position))) {
                    Intent intent = new Intent(getContext(), HtmlActivity.class);
                    intent.putExtra("title", title.get(position));
                    intent.putExtra("url", jump.get(position));
                    startActivity(intent);
                }
            }
        });
        mBanner.setIndicatorGravity(7);
        mBanner.start();
    }

    /**
     * A null list or one with fewer than four articles leaves the texts, mArticles and listeners
     * from any earlier load untouched.
     */
    private void showInfo(List<HomeData.Articles> response) {
        // four article entries are shown below
        if (null == response || response.size() < 4) {
            return;
        } else {
            mArticles = response;
            // Each name is prefixed with a newline so it starts on the second line of its text
            // view.
            mCompanyInfo.setText("\n" + response.get(0).getName());
            mBankCustody.setText("\n" + response.get(1).getName());
            mRiskManage.setText("\n" + response.get(2).getName());
            mTechSupport.setText("\n" + response.get(3).getName());
            mCompanyInfo.setOnClickListener(this);
            mBankCustody.setOnClickListener(this);
            mRiskManage.setOnClickListener(this);
            mTechSupport.setOnClickListener(this);
        }
    }

    /**
     * The first product fills the header card and the rest feed the list, so a response of three
     * products shows one on the card and two rows. An empty or null list resets the card to zero
     * placeholders and clears the list.
     */
    private void showData(List<HomeData.ProductDetails> response) {
        if (null != response && response.size() > 0) {
            mNewBorrowName = response.get(0).getBorrowName();
            borrowTypeId = response.get(0).getBorrowTypeId();
            mNewId = response.get(0).getId();
            // isNovice "1" shows the badge and "0" hides it; any other value leaves the previous
            // visibility.
            if ("1".equals(response.get(0).getIsNovice())) {
                mNewImg.setVisibility(View.VISIBLE);
            } else if ("0".equals(response.get(0).getIsNovice())) {
                mNewImg.setVisibility(View.INVISIBLE);
            }
            mDayNum.setText(getSpannable(response.get(0).getTimeLimit() + "天"));
            // Apr, account, surplus money and proportion are parsed with Double.parseDouble, so
            // they must hold numeric strings.
            mRateNum.setText(getSpannable(NumberUtils.format2(Double.parseDouble(response.get(0).getApr())) + "%"));
            String totalMoney, surplusMoney;
            // Amounts under 100000 are shown in 元; larger ones are divided by 10000 and shown in
            // 万, so an account of 250000 gives Numberformat(25.0) followed by 万. The surplus uses
            // the same test on the account, not on its own value, so both figures share a unit. A
            // surplus of 50000 under that account shows as Numberformat(5.0) with 万.
            if (Double.parseDouble(response.get(0).getAccount()) < 100000) {
                totalMoney = NumberUtils.Numberformat(Double.parseDouble(response.get(0).getAccount())) + "元";
            } else {
                totalMoney = NumberUtils.Numberformat(Double.parseDouble(response.get(0).getAccount()) / 10000) + "万";
            }
            if (Double.parseDouble(response.get(0).getAccount()) < 100000) {
                surplusMoney = NumberUtils.Numberformat(Double.parseDouble(response.get(0).getSurplusMoney())) + "元";
            } else {
                surplusMoney = NumberUtils.Numberformat(Double.parseDouble(response.get(0).getSurplusMoney()) / 10000) + "万";
            }
            mTotalMoney.setText("项目总额 " + totalMoney);
            mSurplusMoney.setText(" 剩余可投 " + surplusMoney);
            // The proportion is a fraction scaled to a percentage and truncated: 0.375 gives (int)
            // 37.5 = 37.
            mProgressBar.setProgress((int) (Double.parseDouble(response.get(0).getProportion()) * 100));
            // Copies items from index 1 onward; with a single product the adapter receives an
            // empty list.
            List<HomeData.ProductDetails> list = new ArrayList<>();
            if (response.size() - 1 > 0) {
                for (int i = 1; i < response.size(); i++) {
                    list.add(response.get(i));
                }
            }
            mAdapter.setNewData(list);
        } else {
            // Clearing mNewId here makes the card and buy clicks do nothing until a product
            // arrives again.
            mAdapter.setNewData(null);
            mNewBorrowName = "";
            mNewId = "";
            mNewImg.setVisibility(View.INVISIBLE);
            mDayNum.setText("0天");
            mRateNum.setText(getSpannable("0.00%"));
            mTotalMoney.setText("项目总额 0.00元");
            mSurplusMoney.setText(" 剩余可投 0.00元");
            mProgressBar.setProgress(0);
        }
    }

    /**
     * Only the four article views register this listener, and only after showInfo has stored
     * mArticles, so indexes 0 to 3 are in range.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_info:
                jumpUrl(mArticles.get(0).getName(), mArticles.get(0).getJumpUrl());
                break;
            case R.id.bank_custody:
                jumpUrl(mArticles.get(1).getName(), mArticles.get(1).getJumpUrl());
                break;
            case R.id.risk_manage:
                jumpUrl(mArticles.get(2).getName(), mArticles.get(2).getJumpUrl());
                break;
            case R.id.tech_support:
                jumpUrl(mArticles.get(3).getName(), mArticles.get(3).getJumpUrl());
                break;
        }
    }

    /**
     * Opens the in-app HTML screen with the given title and url as extras.
     */
    private void jumpUrl(String name, String url) {
        Intent intent = new Intent(getContext(), HtmlActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
