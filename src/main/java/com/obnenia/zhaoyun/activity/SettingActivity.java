/*
 * Account-settings screen built entirely from intent extras: name, ID card, mobile, verification
 * status, third-party name and whether the user has deal records. initView uses the status and the
 * deal-record flag to choose which sections show and how far the password row sits below them. Row
 * taps open other screens, start a logout through SettingPresenter, or start a customer-service
 * call. The call goes through SettingActivityPermissionsDispatcher, so it runs only once the
 * CALL_PHONE runtime permission is settled. Permission results are fed back to the dispatcher from
 * onRequestPermissionsResult.
 */
package com.obnenia.zhaoyun.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.common.DialogUtil;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.presenter.impl.SettingPresenter;
import com.obnenia.zhaoyun.ui.interfaces.ISettingActivity;
import com.obnenia.zhaoyun.utils.DensityUtil;
import com.obnenia.zhaoyun.utils.PatternMatchUtil;
import com.obnenia.zhaoyun.weight.TitleView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * This annotation is what pairs the class with SettingActivityPermissionsDispatcher, which
 * supplies callTelWithPermissionCheck and the result routing used below.
 */
@RuntimePermissions
public class SettingActivity extends BaseActivity implements ISettingActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.name)
    TextView mTxtName;
    @BindView(R.id.id_card)
    TextView mTxtIdCard;
    @BindView(R.id.mobile)
    TextView mTxtMobile;
    @BindView(R.id.third_name)
    TextView mTxtThirdName;
    @BindView(R.id.layout_auth_success)
    LinearLayout mLayoutAuthSuccess;
    @BindView(R.id.layout_go_auth)
    LinearLayout mLayoutGoAuth;
    @BindView(R.id.layout_third)
    LinearLayout mLayoutThird;
    @BindView(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    @BindView(R.id.layout_trade_pwd)
    LinearLayout mLayoutTradePwd;
    @BindView(R.id.layout_pwd)
    LinearLayout mLayoutPwd;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.layout_auth)
    LinearLayout mLayoutAuth;
    @BindView(R.id.layout_bank)
    LinearLayout mLayoutBank;
    @BindView(R.id.phone_text)
    TextView mPhoneText;
    @BindView(R.id.login_out)
    TextView mLoginOut;


    /**
     * All five are read once from the intent in initTitle; mStatus is compared only against "1"
     * (verified) and "0" (not verified).
     */
    private String mStatus, mName, mIdCard, mMobile, mThirdName;
    /**
     * Defaults to false when the extra is absent, which hides the third-party row.
     */
    private boolean mIsDealRecord;

    private SettingPresenter mPresenter;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Fields are bound before super.onCreate, so they are already set if that call uses them.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mName = mIntent.getStringExtra("name");
        // The key is "IdCard" with capitals, unlike the other keys; a sender using another
        // spelling leaves this null.
        mIdCard = mIntent.getStringExtra("IdCard");
        mMobile = mIntent.getStringExtra("mobile");
        mStatus = mIntent.getStringExtra("status");
        mThirdName = mIntent.getStringExtra("thirdName");
        mIsDealRecord = mIntent.getBooleanExtra("isDealRecord", false);

        mTitleView.setBTitle("账户设置");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);

    }

    @Override
    protected void initView() {
        // A status other than "1" or "0", including null, changes neither auth layout, so both
        // keep their visibility from the layout file.
        if ("1".equals(mStatus)) {
            //已认证成功
            mLayoutAuthSuccess.setVisibility(View.VISIBLE);
            mLayoutGoAuth.setVisibility(View.GONE);
            mTxtName.setText(mName);
            mTxtIdCard.setText(mIdCard);
        } else if ("0".equals(mStatus)) {
            //未认证状态
            mLayoutGoAuth.setVisibility(View.VISIBLE);
            mLayoutAuthSuccess.setVisibility(View.GONE);
        }
        //手机号中间四位隐藏
        mTxtMobile.setText(PatternMatchUtil.phoneReplace(mMobile));
        mTxtThirdName.setText(mThirdName);
        //已认证且有交易记录时显示第三方选项，否则隐藏并下移修改密码
        if ("1".equals(mStatus)) {
            // The third-party row is shown only when the user is verified and has deal records;
            // every other case hides it.
            if (mIsDealRecord) {
                mLayoutThird.setVisibility(View.VISIBLE);
                // The cast requires mLayoutPwd's parent to be a ConstraintLayout; any other parent
                // throws ClassCastException.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLayoutPwd.getLayoutParams();
                lp.topMargin = DensityUtil.dip2px(this, 0);
                mLayoutPwd.setLayoutParams(lp);
            } else {
                mLayoutThird.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLayoutPwd.getLayoutParams();
                // With the third-party row gone, a 20dp top margin is put on the password row
                // instead; when the row shows, the margin is 0.
                lp.topMargin = DensityUtil.dip2px(this, 20);
                mLayoutPwd.setLayoutParams(lp);
            }
        } else {
            // Unverified or unknown status takes the same path as verified without deal records.
            mLayoutThird.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLayoutPwd.getLayoutParams();
            lp.topMargin = DensityUtil.dip2px(this, 20);
            mLayoutPwd.setLayoutParams(lp);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.phone, R.id.layout_bank, R.id.layout_go_auth, R.id.layout_auth_success, R.id.layout_pwd,
            R.id.layout_phone, R.id.layout_trade_pwd, R.id.layout_third, R.id.login_out, R.id.phone_text})
    public void onViewClicked(View view) {
        // layout_auth_success, layout_phone and phone_text are registered for clicks but fall to
        // default, so tapping them does nothing.
        switch (view.getId()) {
            case R.id.layout_pwd:
                //修改密码
                startActivity(new Intent(SettingActivity.this, PwdChangeActivity.class));
                break;
            case R.id.layout_trade_pwd:
                //修改交易密码
                startActivity(new Intent(SettingActivity.this, PwdSettingActivity.class));
                break;
            case R.id.phone:
                //联系客服按钮
                DialogUtil dialogUtil = new DialogUtil(SettingActivity.this);
                // The dialog's confirm action does not dial directly; it asks the dispatcher,
                // which calls callTel only when CALL_PHONE is granted.
                dialogUtil.showTelDialog("客服电话：" + getResources().getString(R.string.service_telephone),
                        (dialog, which) -> SettingActivityPermissionsDispatcher.callTelWithPermissionCheck(SettingActivity.this));
                break;
            case R.id.layout_bank:
                startActivity(new Intent(SettingActivity.this, BankCardActivity.class));
                break;
            case R.id.layout_go_auth:
                //进行认证
                startActivity(new Intent(SettingActivity.this, AuthActivity.class));
                // The settings screen is closed after opening verification, so it is not left
                // behind with stale status extras.
                finish();
                break;
            case R.id.layout_third:
                replayOpenThird();
                break;
            case R.id.login_out:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 重新开通第三方
     */
    private void replayOpenThird() {
        // The listener runs on the dialog's confirm action; it reopens verification and closes
        // this screen, as the go-auth row does.
        DialogUtil.showAuthResultDialog(SettingActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新开通
                startActivity(new Intent(SettingActivity.this, AuthActivity.class));
                finish();
            }
        });
    }

    private void logout() {
        requestLogout();
    }

    @Override
    public void requestLogout() {
        // The logout request goes to the presenter; on success getLogoutSuccess runs, and failures
        // surface through showMessage.
        mPresenter.getLogout(this);
    }

    @Override
    public void getLogoutSuccess(String response) {
        showToast(response);
        // G.logout runs before MainActivity is started, so whatever it changes is already in place
        // when that screen starts.
        G.logout();
        startActivity(new Intent(SettingActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void showRationaleForCallPhone(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("联系客服需要拨打电话")
                .setPositiveButton("同意", (dialog, button) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, button) -> request.cancel())
                .show();
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void callTel() {
        // ACTION_CALL places the call straight away without the dialer step, which is why
        // CALL_PHONE must be granted first; the number comes from R.string.service_telephone.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.service_telephone)));
        startActivity(intent);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showDeniedForCallPhone() {
        // Reached when the user declines the request this time but can still be asked again later.
        Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void showNeverAskForCallPhone() {
        // Reached when the user has chosen not to be asked again; only a change in system settings
        // can grant the permission after that.
        Toast.makeText(this, "用户勾选了拒绝授权“不再提醒”,请重新开启权限", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher so it can call callTel, showDeniedForCallPhone or
        // showNeverAskForCallPhone; without this the call never proceeds after the prompt.
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
