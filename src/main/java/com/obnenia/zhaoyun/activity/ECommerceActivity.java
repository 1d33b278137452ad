/*
 * Shows one loan's detail screen, keyed by the borrowId and borrowName extras, and routes the lend
 * button to buying, identity verification or login. requestData, reached through initData, asks
 * ECommercePresenter for an ECDetail. getDataSuccess stores it in mECDetail and fills the amounts,
 * rate, term, step dates, profit line, HTML introduction, image gallery and button state. An
 * InvestListFragment is added once into a container that starts hidden, and each tap on the arrow
 * image rotates it half a turn to show or hide that container. mECDetail stays null until the
 * first success, and borrowMoney does nothing before then.
 */
package com.obnenia.zhaoyun.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.fragment.InvestListFragment;
import com.obnenia.zhaoyun.model.enums.BidStateEnum;
import com.obnenia.zhaoyun.model.response.ECDetail;
import com.obnenia.zhaoyun.presenter.impl.ECommercePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IECommerceActivity;
import com.obnenia.zhaoyun.utils.ButtonClickUtils;
import com.obnenia.zhaoyun.utils.DensityUtil;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;
import com.obnenia.zhaoyun.weight.step.StepViewHorizontal;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 商品详情页
 */
public class ECommerceActivity extends BaseActivity implements IECommerceActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.amount)
    TextView mTxtAmount;
    @BindView(R.id.surplus)
    TextView mTxtSurplus;
    @BindView(R.id.rate)
    TextView mTxtRate;
    @BindView(R.id.time)
    TextView mTxtTime;
    @BindView(R.id.step_view)
    StepViewHorizontal mStepView;
    @BindView(R.id.image_open)
    ImageView mImageOpen;
    @BindView(R.id.add_fragment)
    RelativeLayout mAddFragment;
    @BindView(R.id.text_info)
    TextView mTxtInfo;
    @BindView(R.id.img_info)
    TextView mTxtImgInfo;
    @BindView(R.id.text_img_info)
    LinearLayout mLayoutImgInfo;
    @BindView(R.id.view5)
    View mView5;
    @BindView(R.id.profit_money)
    TextView mTxtProfitMoney;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.view6)
    View mView6;
    @BindView(R.id.layout_borrow)
    LinearLayout mLayoutBorrow;

    private Intent mIntent;

    private ECommercePresenter mPresenter;
    private Fragment mShowFragment;
    private String mBorrowId; //借款id
    private String mBorrowName;
    private ECDetail mECDetail;
    Typeface mTypeface;//自定义字体


    /**
     * The layout is set and bound before super.onCreate, so the bound fields already exist when
     * the init hooks below touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_e_commerce);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        // mBorrowId and mBorrowName are read here, so this must run before addFragment and
        // requestData, which both pass mBorrowId on; a missing extra leaves them null.
        mIntent = getIntent();
        mBorrowId = mIntent.getStringExtra("borrowId");
        mBorrowName = mIntent.getStringExtra("borrowName");

        mTitleView.setBTitle(mBorrowName);
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ECommercePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mTypeface = FontUtil.getTypeface(this);
        mTxtRate.setTypeface(mTypeface);
        mTxtTime.setTypeface(mTypeface);
        // The step labels get placeholder times from resources until getDataSuccess swaps in the
        // dates from the response.
        mStepView.setProgress(3, 3, getResources().getStringArray(R.array.h_step), getResources().getStringArray(R.array.h_step_time));

        // The list fragment is added once and its container is hidden; the arrow toggle in
        // startRotationPropertyAnim makes it visible later.
        addFragment();
        showOrHideFragment(false);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, mTitleView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initPresenter has run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @OnClick({R.id.image_open, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_open:
                // Taps that ButtonClickUtils flags as a fast double click within the 2000 window
                // are dropped, so no new rotation starts from the angle of one still running for
                // its 500 ms.
                if (!ButtonClickUtils.isFastDoubleClick(2000)) {
                    startRotationPropertyAnim(view);
                }
                break;
            case R.id.btn_ok:
                borrowMoney();
                break;
        }
    }

    /**
     * 立即出借的业务逻辑
     */
    private void borrowMoney() {
        // Nothing happens before the first getDataSuccess. A logged-in user with verify status "1"
        // goes to BuyActivity with the remaining amount, rate, day count and cap sent as strings,
        // and this screen finishes. Status "0" or empty opens AuthActivity, and a logged-out user
        // opens LoginActivity; both carry borrowId and borrowName and leave this screen open. Any
        // other verify status does nothing.
        if (mECDetail != null) {
            if (mECDetail.getLoginStatus()) { //已登录
                if ("1".equals(mECDetail.getRealVerifyStatus())) { //已实名认证
                    Intent intent = new Intent(ECommerceActivity.this, BuyActivity.class);
                    intent.putExtra("borrowId", mBorrowId);
                    intent.putExtra("moneyUsable", mECDetail.getMoneyUsable());
                    intent.putExtra("surplusMoney", "" + mECDetail.getBorrowDetail().getRemainder());
                    intent.putExtra("apr", "" + mECDetail.getBorrowDetail().getApr());
                    intent.putExtra("dayNum", "" + mECDetail.getBorrowDetail().getNumberOfDays());
                    intent.putExtra("mostMoney", "" + mECDetail.getBorrowDetail().getMostAccount());
                    startActivity(intent);
                    finish();
                } else if ("0".equals(mECDetail.getRealVerifyStatus()) || TextUtils.isEmpty(mECDetail.getRealVerifyStatus())) { //未实名认证
                    Intent intent = new Intent(ECommerceActivity.this, AuthActivity.class);
                    intent.putExtra("ScatterBid", "ScatterBidActivity");
                    intent.putExtra("borrowId", mBorrowId);
                    intent.putExtra("borrowName", mBorrowName);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(ECommerceActivity.this, LoginActivity.class);
                intent.putExtra("ScatterBid", "ScatterBidActivity");
                intent.putExtra("borrowId", mBorrowId);
                intent.putExtra("borrowName", mBorrowName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void requestData() {
        // The presenter is handed this view and the borrow id; getDataSuccess and showMessage
        // below are the two outcomes this view handles.
        mPresenter.getECDetail(this, mBorrowId);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void getDataSuccess(@NotNull ECDetail response) {
        mECDetail = response;

        String amount, surplusMoney;

        // Amounts under 100000 are shown whole in 元; larger ones are divided by 10000 and shown in
        // 万, so 250000 becomes Numberformat(25.0) followed by 万. The value is turned into a string
        // and parsed again, so a non-numeric account throws NumberFormatException.
        if (Double.parseDouble(response.getBorrowDetail().getAccount() + "") < 100000) {
            amount = NumberUtils.Numberformat2(Double.parseDouble(response.getBorrowDetail().getAccount() + "")) + "元";
        } else {
            amount = NumberUtils.Numberformat((Double.parseDouble(response.getBorrowDetail().getAccount() + "")) / 10000) + "万";
        }

        // The remainder uses the same 100000 cutoff, so 99999 stays in 元 while 100000 becomes 10
        // 万.
        if (Double.parseDouble(response.getBorrowDetail().getRemainder() + "") < 100000) {
            surplusMoney = NumberUtils.Numberformat2(Double.parseDouble(response.getBorrowDetail().getRemainder() + "")) + "元";
        } else {
            surplusMoney = NumberUtils.Numberformat((Double.parseDouble(response.getBorrowDetail().getRemainder() + "")) / 10000) + "万";
        }

        // Rate and term each get a tab before their unit and pass through getSpannable before
        // display.
        mTxtRate.setText(getSpannable(NumberUtils.format2(Double.parseDouble("" + response.getBorrowDetail().getApr())) + "\t%"));
        mTxtTime.setText(getSpannable(response.getBorrowDetail().getTimeLimit() + "\t天"));
        mTxtAmount.setText(amount);
        mTxtSurplus.setText(surplusMoney);
        // The dates go in the order investDate, valueDate, returnDate, one for each of the three
        // step labels.
        String[] time = {response.getBorrowDetail().getInvestDate(), response.getBorrowDetail().getValueDate(), response.getBorrowDetail().getReturnDate()};
        mStepView.setProgress(3, 3, getResources().getStringArray(R.array.h_step), time);

        setProfitMoneyValue(response); //设置收益
        setProjectInfo(response.getBorrowDetail().getIntroduce()); //项目信息

        // An empty image list hides both the image heading and its divider; otherwise both are
        // shown and setImgInfo appends one ImageView per URL.
        if (response.getBorrowDetail().getImgUrls().size() <= 0) {//说明没有图片加载
            mTxtImgInfo.setVisibility(View.GONE); //图片详情隐藏
            mView5.setVisibility(View.GONE); //线隐藏
        } else {
            mTxtImgInfo.setVisibility(View.VISIBLE);
            mView5.setVisibility(View.VISIBLE);
            setImgInfo(response.getBorrowDetail().getImgUrls()); //设置资料图片
        }

        // The button state is set last, from the borrow status code.
        setBtnStatus(response.getBorrowDetail().getStatus());

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String error) {
        showToast(error);
    }

    /**
     * 设置收益值
     */
    private void setProfitMoneyValue(ECDetail response) {
        // Profit on 10000 is 10000 × apr × days / 36000, which reads apr as a percent over a
        // 360-day year. With apr 9.6 and 30 days: 10000 × 9.6 × 30 / 36000 = 80. The day count
        // must parse as an int, so a value like "30.0" throws NumberFormatException.
        double profitMoney = (10000 * NumberUtils.format2(Double.parseDouble("" + response.getBorrowDetail().getApr()))) * Integer.parseInt("" + response.getBorrowDetail().getNumberOfDays()) / 36000;
        String profit = "1万元收益约为" + NumberUtils.Numberformat(profitMoney) + "元";

        // 加颜色
        Spannable redSpannable = new SpannableString(profit);
        // The first 7 characters are the fixed prefix 1万元收益约为, kept dark grey; everything after
        // it, the figure and the trailing 元, is red.
        redSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 7, profit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtProfitMoney.setText(redSpannable);
    }

    /**
     * 设置项目详情
     */
    private void setProjectInfo(String info) {
        // The introduction is parsed as HTML, so any tags in it format the text instead of showing
        // literally.
        Spanned spanned = Html.fromHtml(info);
        mTxtInfo.setText(spanned);
    }

    /**
     * Each URL gets an ImageView with a light grey background, 16dp margins on every side and a
     * maximum width equal to the window. Glide loads the image, with error_small shown on failure,
     * and the view is appended to mLayoutImgInfo. Tapping an image opens ImgDetailActivity with
     * the whole list and that image's index.
     */
    @SuppressLint("CheckResult")
    private void setImgInfo(List<ECDetail.BorrowDetailBean.ImgUrls> imgUrls) {
        //获取窗口管理器
        WindowManager wm = getWindowManager();

        //获得窗口的宽度
        int width = wm.getDefaultDisplay().getWidth();

        for (int i = 0; i < imgUrls.size(); i++) {
            ImageView imageView = new ImageView(ECommerceActivity.this);

            imageView.setBackgroundColor(Color.parseColor("#f9f9f9"));

            int margin = DensityUtil.dip2px(ECommerceActivity.this, 16f);
            imageView.setAdjustViewBounds(true);// 设置边界对齐

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(lp);
            imageView.setMaxWidth(width);


            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.error_small);

            Glide.with(ECommerceActivity.this).load(imgUrls.get(i).getRoute()).apply(options).into(imageView);

            // The index is copied to a final local so each click lambda keeps its own position;
            // with three images, the second one sends position 1.
            final int finalI = i;
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(ECommerceActivity.this, ImgDetailActivity.class);
                intent.putExtra("imgUrls", (Serializable) imgUrls);
                intent.putExtra("position", finalI);
                startActivity(intent);
            });

            mLayoutImgInfo.addView(imageView);
        }

    }

    /**
     * 设置按钮背景
     */
    private void setBtnStatus(int status) {
        // Only status 2 enables the button with the 立即出借 label. Any other code disables it, greys
        // it out and shows the text that BidStateEnum maps to that code.
        if (status == 2) {
            mBtnOk.setText("立即出借");
            mBtnOk.setEnabled(true);
            mBtnOk.setBackground(getDrawable(R.drawable.button_bg));
        } else {
            mBtnOk.setText(BidStateEnum.getByCode(status).getValue());
            mBtnOk.setEnabled(false);
            mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
        }
    }


    /**
     * 显示或隐藏Fragment
     */
    private void showOrHideFragment(boolean isShow) {
        if (isShow) {
            mAddFragment.setVisibility(View.VISIBLE);
        } else {
            mAddFragment.setVisibility(View.GONE);
        }
    }

    /**
     * 添加Fragment
     */
    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // A screen made anew after a turn already has it back from the fragment manager.
        if (fm.findFragmentByTag(InvestListFragment.TAG) != null) {
            return;
        }
        // A new fragment gets mBorrowId in its arguments and the InvestListFragment.TAG tag, which
        // is what the check above looks for; mShowFragment is set only on this path.
        FragmentTransaction transaction = fm.beginTransaction();
        mShowFragment = new InvestListFragment();

        Bundle args = new Bundle();
        args.putString("borrowId", mBorrowId);
        mShowFragment.setArguments(args);

        transaction.add(R.id.add_fragment, mShowFragment, InvestListFragment.TAG);
        transaction.commit();
    }

    /**
     * 旋转特效
     *
     * @param view 操作的view
     */
    private void startRotationPropertyAnim(final View view) {
        // The current angle picks the half turn. At 0 or 360 it runs 0→180 and opens the list; at
        // 180 it runs 180→360 and closes it. Any other angle falls back to 0→180 and leaves the
        // list as it is.
        float x = view.getRotation();
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        if (x == 0 || x == 360) {
            anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        } else if (x == 180) {
            anim = ObjectAnimator.ofFloat(view, "rotation", 180f, 360f);
        }
        anim.setDuration(500);
        // The listener sets the visibility on every frame of the 500 ms run, so the list changes
        // state as soon as the animation starts; x is the angle captured before the run began.
        anim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            Log.e("tag", value + "");
            if (x == 0 || x == 360) {
                showOrHideFragment(true);

            } else if (x == 180) {
                showOrHideFragment(false);
            }
        });
        anim.start();
    }


    /**
     * Wraps the text in SpannableUtil with an end text size of 40 and returns its Spannable; this
     * is used for the rate and term texts.
     */
    private Spannable getSpannable(String p) {
        SpannableUtil spannableUtil = new SpannableUtil(p);
        spannableUtil.setEndTextSize(40);

        return spannableUtil.getSpannable();
    }
}
