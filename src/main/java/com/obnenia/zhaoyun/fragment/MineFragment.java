/*
 * Shows the signed-in user's account page: balances, the amount due for repayment, the
 * risk-assessment state, and entries to recharge, withdraw, the record screens, settings and a
 * customer-service call. MinePresenter is attached in initPresenter and fetches the account
 * through requestData, which runs from initData, from onResume and from pull-to-refresh. It
 * answers through getDataSuccess, which caches the response in mUserAccount and in the risk fields
 * that the click handler reads later. The taps that need account data do nothing until that first
 * response has arrived. The bank entry takes a second round trip, requestThird then
 * getThirdSuccess, before its web page opens, and phone calls go through
 * MineFragmentPermissionsDispatcher for the CALL_PHONE runtime permission.
 */
package com.obnenia.zhaoyun.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.activity.AuthActivity;
import com.obnenia.zhaoyun.activity.BankRechargeActivity;
import com.obnenia.zhaoyun.activity.BankWithdrawActivity;
import com.obnenia.zhaoyun.activity.FeedbackActivity;
import com.obnenia.zhaoyun.activity.FlowRecordActivity;
import com.obnenia.zhaoyun.activity.HtmlActivity;
import com.obnenia.zhaoyun.activity.HtmlPostActivity;
import com.obnenia.zhaoyun.activity.RecordActivity;
import com.obnenia.zhaoyun.activity.RepayListActivity;
import com.obnenia.zhaoyun.activity.RiskTestActivity;
import com.obnenia.zhaoyun.activity.RiskTestResultActivity;
import com.obnenia.zhaoyun.activity.SettingActivity;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.DialogUtil;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.UserAccount;
import com.obnenia.zhaoyun.presenter.impl.MinePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IMineFragment;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.utils.PatternMatchUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MineFragment extends BaseFragment implements IMineFragment {
    @BindView(R.id.total_assets)
    TextView mTotalAssets;
    @BindView(R.id.total_assets_num)
    TextView mAssetsNum;
    @BindView(R.id.earnings)
    TextView mEarnings;
    @BindView(R.id.earnings_num)
    TextView mEarningsNum;
    @BindView(R.id.gross_earnings)
    TextView mGrossEarnings;
    @BindView(R.id.gross_earnings_num)
    TextView mGrossEarningsNum;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.setting)
    TextView mSetting;
    @BindView(R.id.withdraw)
    TextView mTxtWithdraw;
    @BindView(R.id.recharge)
    TextView mTxtRecharge;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.layout_bank)
    LinearLayout mLayoutBank;
    @BindView(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    @BindView(R.id.layout_feedback)
    LinearLayout mLayoutFeedback;
    @BindView(R.id.layout_support)
    LinearLayout mLayoutSupport;
    @BindView(R.id.layout_fund_record)
    LinearLayout mLayoutFundRd;
    @BindView(R.id.layout_record)
    LinearLayout mLayoutRecord;
    @BindView(R.id.layout_repay)
    LinearLayout mLayoutRepay;
    @BindView(R.id.layout_risk)
    LinearLayout layoutRisk;
    @BindView(R.id.repay_money)
    TextView mTxtRepayMoney;
    @BindView(R.id.tv_risk)
    TextView tvRisk;
    @BindView(R.id.state_risk)
    TextView stateRisk;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    public static final String TAG = MineFragment.class.getSimpleName();

    /**
     * Latest account response. It is null until getDataSuccess first runs, so every click branch
     * that reads it checks for null first.
     */
    private UserAccount mUserAccount;
    private MinePresenter mPresenter;
    private AuthData mAuthData;
    private boolean isFirst;
    private String userRiskGrade;
    /**
     * Assessment status string from the server. Both getDataSuccess and the click handler treat
     * "0" as not yet assessed.
     */
    private String isRisk;
    /**
     * Label passed to the risk result screen. It starts as "not yet assessed", and getDataSuccess
     * replaces it only when the grade is "1" to "5". A null or other grade leaves the previous
     * label in place.
     */
    String answers="尚未评测";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layout is inherited from BaseFragment. Binding has to come after inflation so the
        // @BindView fields resolve against this view.
        layout = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent status bar is applied here because StatusBarUtil needs the host
        // activity, which exists by onActivityCreated.
        setStatusBar();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);
        // The same custom font is applied to the three large amount figures.
        Typeface typeface = FontUtil.getTypeface(getContext());
        mEarningsNum.setTypeface(typeface);
        mGrossEarningsNum.setTypeface(typeface);
        mAssetsNum.setTypeface(typeface);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh refetches the account. The spinner keeps showing until
                // finishRefresh sets refreshing to false.
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    //设置当前页面的沉浸式状态栏
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume updates the figures after returning from the recharge,
        // withdraw or risk-test screens.
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, so they must not be touched after
        // this.
        unbinder.unbind();
    }

    @OnClick({R.id.icon_avatar, R.id.withdraw, R.id.recharge,R.id.layout_support,R.id.layout_fund_record,R.id.layout_bank, R.id.phone, R.id.layout_phone, R.id.setting, R.id.layout_feedback, R.id.layout_repay, R.id.layout_record,R.id.layout_risk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_fund_record:
                getContext().startActivity(new Intent(getContext(), FlowRecordActivity.class));
                break;
            case R.id.layout_bank:
                if (mUserAccount != null) {
                    // Real-name verification gate, shared by the bank, recharge and withdraw
                    // entries. "1" proceeds, "0" opens AuthActivity, and any other value,
                    // including null, does nothing.
                    if ("1".equals(mUserAccount.getUserInfo().getRealVerifyStatus())) {
                        // The bank page needs a third-party login first. HtmlPostActivity is
                        // opened later, from getThirdSuccess.
                        requestThird();
                    } else if ("0".equals(mUserAccount.getUserInfo().getRealVerifyStatus())) {
                        startActivity(new Intent(getContext(), AuthActivity.class));
                    }
                }
                break;
            case R.id.phone:
                // Confirming the dialog routes through the dispatcher. It calls callTel at once if
                // CALL_PHONE is already held and otherwise requests the permission.
                new DialogUtil(getContext()).showTelDialog("客服电话：" + getResources().getString(R.string.service_telephone), (dialog1, which) -> {
                    MineFragmentPermissionsDispatcher.callTelWithPermissionCheck(this);
                });
                break;
            case R.id.layout_feedback:
                getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.layout_support:
                if (mUserAccount != null) {
                    Intent intent = new Intent(getContext(), HtmlActivity.class);
                    // The title and URL both come from the article in the cached account response.
                    intent.putExtra("title", mUserAccount.getArticle().getName());
                    intent.putExtra("url", mUserAccount.getArticle().getJumpUrl());
                    startActivity(intent);
                }
                break;
            case R.id.recharge:
                if (mUserAccount != null) {
                    if ("1".equals(mUserAccount.getUserInfo().getRealVerifyStatus())) {
                        Intent intent = new Intent(getContext(), BankRechargeActivity.class);

                        startActivity(intent);
                    } else if ("0".equals(mUserAccount.getUserInfo().getRealVerifyStatus())) {
                        startActivity(new Intent(getContext(), AuthActivity.class));
                    }
                }
                break;
            case R.id.withdraw:
                if (mUserAccount != null) {
                    if ("1".equals(mUserAccount.getUserInfo().getRealVerifyStatus())) {
                        Intent intent = new Intent(getContext(), BankWithdrawActivity.class);
                        // Passes the usable balance string exactly as received from the server,
                        // without the formatting used on screen.
                        intent.putExtra("money", mUserAccount.getMoneyUsable());
                        startActivity(intent);
                    } else if ("0".equals(mUserAccount.getUserInfo().getRealVerifyStatus())) {
                        startActivity(new Intent(getContext(), AuthActivity.class));
                    }
                }
                break;
            case R.id.layout_repay:
                getContext().startActivity(new Intent(getContext(), RepayListActivity.class));
                break;
            case R.id.setting:
                if (mUserAccount != null) {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    // Settings receives the identity fields and the verification status from the
                    // cached response.
                    intent.putExtra("name", mUserAccount.getUserInfo().getRealName());
                    intent.putExtra("IdCard", mUserAccount.getUserInfo().getIdCard());
                    intent.putExtra("mobile", mUserAccount.getUserInfo().getMobile());
                    intent.putExtra("status", mUserAccount.getUserInfo().getRealVerifyStatus());
                    intent.putExtra("thirdName", mUserAccount.getUserInfo().getThirdUserName());
                    intent.putExtra("isDealRecord", mUserAccount.isDealRecord());
                    startActivity(intent);
                }
                break;
            case R.id.layout_record:
                getContext().startActivity(new Intent(getContext(), RecordActivity.class));
                break;
            case R.id.layout_risk://风险测评
                // isRisk is only set by getDataSuccess. It is null before the first load and can
                // be null if the response omits it; the tap then does nothing.
                if (isRisk == null) {
                    break;
                }
                // "0" opens the test. Any other non-null value opens the result screen with the
                // current label: for example, isRisk "1" with grade "3" passes "平衡型" (balanced).
                if (isRisk.equals("0")){
                    getContext().startActivity(new Intent(getContext(), RiskTestActivity.class));
                }else {
                    Intent intent = new Intent(getContext(), RiskTestResultActivity.class);
                    intent.putExtra("answers", answers);
                    intent.putExtra("isRisk", isRisk);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    //运行时权限管理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which matches it by request code.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //显示申请权限理由
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void showRationaleForCamera(final PermissionRequest request) {
        // "Agree" calls request.proceed and "Refuse" calls request.cancel. Through the
        // dispatcher's pending request, these either ask for CALL_PHONE again or show the denial
        // toast.
        new AlertDialog.Builder(getContext())
                .setMessage("联系客服需要拨打电话")
                .setPositiveButton("同意", (dialog, button) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, button) -> request.cancel())
                .show();
    }

    //拨打客服电话
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void callTel() {
        // ACTION_CALL dials straight away without a dialer confirmation, which is why CALL_PHONE
        // must be held.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.service_telephone)));
        startActivity(intent);
    }

    //用户拒绝授权回调
    @OnPermissionDenied({Manifest.permission.CALL_PHONE})
    void showDeniedForCamera() {
        // Reached when CALL_PHONE is refused but the system may still ask again.
        Toast.makeText(getContext(), "用户拒绝授权", Toast.LENGTH_SHORT).show();
    }

    //用户选中拒绝权限并不再提醒调用
    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    void showNeverAskForCamera() {
        // Reached when the refusal is final. The user is told to re-enable the permission
        // themselves, since no request dialog will appear.
        Toast.makeText(getContext(), "用户勾选了拒绝授权“不再提醒”,请重新开启权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestData() {
        // The response comes back through getDataSuccess.
        mPresenter.getUserInfo(getContext());
    }

    @Override
    public void getDataSuccess(UserAccount response) {
        mUserAccount = response;
        // The mobile number is shown masked by PatternMatchUtil.
        mMobile.setText(PatternMatchUtil.phoneReplace(response.getUserInfo().getMobile()));
        // The amount fields must be numeric strings. Double.parseDouble throws on null or other
        // text, which stops the rest of this update.
        mEarningsNum.setText(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(response.getAccount()))));
        mGrossEarningsNum.setText(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(response.getProfitsTotal()))));
        mAssetsNum.setText(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(response.getMoneyTotal()))));
        mBalance.setText(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(response.getMoneyUsable()))) + "元");
        mTxtRepayMoney.setText("待还款: " + NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(response.getTotalRepayAccount()))) + "元");
        isRisk = response.getIsRisk();
        userRiskGrade = response.getUserRiskGrade();
        // Maps grade to label: "1" conservative, "2" steady, "3" balanced, "4" active, "5"
        // aggressive. For example, grade "4" sets answers to "积极型".
        if (userRiskGrade != null) {
            if (userRiskGrade.equals("1")) {
                answers = "保守型";
            } else if (userRiskGrade.equals("2")) {
                answers = "稳健型";
            } else if (userRiskGrade.equals("3")) {
                answers = "平衡型";
            } else if (userRiskGrade.equals("4")) {
                answers = "积极型";
            } else if (userRiskGrade.equals("5")) {
                answers = "激进型";
            }
        }
        // "0" shows the ivOval marker and the not-assessed text in txt_color_o. "1" and "2" hide
        // the marker and show the grade label in home_textcolor. Any other value leaves the
        // previous display unchanged.
        if (isRisk.equals("0")){
            ivOval.setVisibility(View.VISIBLE);
            stateRisk.setText("尚未评测");
            stateRisk.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_o));
        }else if (isRisk.equals("1")){
            ivOval.setVisibility(View.GONE);
            stateRisk.setText(answers);
            stateRisk.setTextColor(ContextCompat.getColor(getContext(), R.color.home_textcolor));
        }else if (isRisk.equals("2")){
            ivOval.setVisibility(View.GONE);
            stateRisk.setText(answers);
            stateRisk.setTextColor(ContextCompat.getColor(getContext(), R.color.home_textcolor));
        }

    }

    @Override
    public void requestThird() {
        // The response comes back through getThirdSuccess.
        mPresenter.getThirdLogin(getContext());
    }

    @Override
    public void getThirdSuccess(AuthData response) {
        // mUserAccount is non-null here, because requestThird is reached only from the bank branch
        // after its null check. The post URL and merchant id come from this response, while the
        // user name comes from the cached account.
        Intent intent = new Intent(getContext(), HtmlPostActivity.class);
        intent.putExtra("title", "账户详情");
        intent.putExtra("postUrl", response.getPostUrl());
        intent.putExtra("merchantId", response.getMerchantId());
        intent.putExtra("userName", mUserAccount.getUserInfo().getThirdUserName());
        startActivity(intent);
    }

    @Override
    public void finishRefresh() {
        // Stops the pull-to-refresh spinner.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
