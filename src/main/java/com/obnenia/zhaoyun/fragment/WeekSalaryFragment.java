/*
 * Fragment screen where a logged-in user picks a number of days of pay to draw in advance, sees
 * the resulting amount and submits the request. Loading runs in a chain: initData or
 * onHiddenChanged calls requestData, and the presenter answers in getDataSuccess. Only code "0"
 * there goes on to getWeekSalaryData, whose answer in getWeekSalarySuccess fills the labels and
 * the seek bar. The seek bar listener recomputes the amount from the stored mWeekSakary and the
 * selected day count in value, and getLoan sends both. Tapping the eye opens an ID-number dialog
 * before getCreditMoney reveals the quota amounts. Sharing first passes the generated
 * storage-permission check, then opens the Umeng share panel.
 */
package com.obnenia.zhaoyun.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.App;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.activity.WeekResultActivity;
import com.obnenia.zhaoyun.base.BaseFragment;
import com.obnenia.zhaoyun.common.DialogUtil;
import com.obnenia.zhaoyun.common.SwipeRefreshLayoutHelper;
import com.obnenia.zhaoyun.model.response.CreditMoney;
import com.obnenia.zhaoyun.model.response.LoanWeekData;
import com.obnenia.zhaoyun.model.response.SalaryAuth;
import com.obnenia.zhaoyun.model.response.WeekSalaryData;
import com.obnenia.zhaoyun.presenter.impl.WeekSalaryPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IWeekSalaryFragment;
import com.obnenia.zhaoyun.weight.RangeSeekBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WeekSalaryFragment extends BaseFragment implements IWeekSalaryFragment{
    public static final String TAG = WeekSalaryFragment.class.getSimpleName();
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.img_back) ImageView mImgBack;
    @BindView(R.id.layout_empty) FrameLayout mLayoutEmpty;
    @BindView(R.id.layout_no_empty) ConstraintLayout mLayoutNoEmpty;
    @BindView(R.id.text_date) TextView mTxtDate;
    @BindView(R.id.get_money) TextView mTxtMoney;
    @BindView(R.id.seekBar) RangeSeekBar mSeekBar;
    @BindView(R.id.text_share) TextView mShareView;
    @BindView(R.id.interest) TextView mTxtInterest;
    @BindView(R.id.time) TextView mTxtTime;
    @BindView(R.id.enterprise) TextView mTxtEnterprise;
    @BindView(R.id.btn_ok) Button mBtnOk;
    @BindView(R.id.image_check) ImageView mImageCheck;
    @BindView(R.id.img_week1) ImageView mImgWeek1;
    @BindView(R.id.img_week2) ImageView mImgWeek2;
    @BindView(R.id.img_week3) ImageView mImgWeek3;
    @BindView(R.id.quota_money) TextView mTxtQuotaMoney;
    @BindView(R.id.withdraw_money) TextView mTxtWithdrawMoney;
    @BindView(R.id.image_eye) ImageView mImageEye;
    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.img_add) ImageView mImgAdd;
    @BindView(R.id.img_subtract) ImageView mImgSubtract;
    private WeekSalaryPresenter mPresenter;
    Unbinder unbinder;
    private String borrowId;
    private String idNumber;
    /**
     * Eye-toggle flag that decides the next eye tap: true masks the quota amounts, false opens the
     * ID dialog. getCreditSuccess, onPause and hiding the fragment all set it to true.
     */
    private boolean isVisible = false;
    /**
     * Selected day count, taken from the seek bar's left thumb. It stays a float and is truncated
     * with (int) wherever it is used. It starts at 1 before the bar is ever moved.
     */
    private float value = 1;
    /**
     * Seek bar upper bound, replaced by the available-day count on each salary-data response.
     */
    private float max = 30;
    private String borrowName;
    public AlertDialog dialog;
    /**
     * Last salary response. The seek bar listener computes nothing while this is still null.
     */
    private WeekSalaryData mWeekSakary;
    private boolean isFirst;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_week_salary, container, false);
        // The binder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void initTitle() {
        mTitleView.setText("领周薪");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WeekSalaryPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Only the left thumb is read. The listener's max parameter shadows the field of
                // the same name and is ignored.
                value = min;
                if(mWeekSakary != null){
                    if(!TextUtils.isEmpty(mWeekSakary.getDayAuthCreditLimit())){
                        // The day count is truncated before it multiplies the per-day limit, and
                        // the product is floored to hundreds. Example: value 3.7 and limit "250"
                        // give 3 * 250 / 100 = 7.5, floored to 7, shown as 700.
                        double money = Math.floor((int)value * Double.parseDouble(mWeekSakary.getDayAuthCreditLimit()) /100.0d);
                        mTxtMoney.setText((((int)money*100)+""));
                    }else{
                        // With no per-day limit the amount shown is always 0.
                        mTxtMoney.setText(((int)value*0)+"");
                    }
                    // Submitting is disabled whenever the truncated day count is 0, so a value of
                    // 0.6 also greys out the button.
                    if(((int)min) == 0){
                        mBtnOk.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.button_bg_gray));
                        mBtnOk.setEnabled(false);;
                    }else {
                        mBtnOk.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.button_bg));
                        mBtnOk.setEnabled(true);;
                    }
                }
            }
        });

        SwipeRefreshLayoutHelper.changeImage(mRefreshLayout);
        // A pull-to-refresh runs the same login check and reload as the first load.
        mRefreshLayout.setOnRefreshListener(() -> {
            initData();
        });
    }

    @Override
    protected void initData() {
        // Logged-out users see only the empty layout, and no request is made.
        if(App.hasLogin()){
            requestData();
        }else{
            mLayoutNoEmpty.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the login check and reload repeat, so the data is
        // fresh after switching tabs.
        if (!hidden) {
            if(App.hasLogin()){
                requestData();
            }else{
                mLayoutNoEmpty.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            isVisible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The next eye tap after the screen pauses masks the amounts instead of asking for the ID
        // number again.
        isVisible = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK instance tied to this context once the fragment is destroyed.
        UMShareAPI.get(getContext()).release();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops the view references that ButterKnife bound in onCreateView.
        unbinder.unbind();
    }



    @OnClick({R.id.btn_ok, R.id.img_back, R.id.text_share, R.id.image_check, R.id.img_week1,R.id.img_week3,
            R.id.img_week2, R.id.text_share1, R.id.image_eye, R.id.img_add, R.id.img_subtract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_share:
            case R.id.text_share1:
                // Both share buttons go through the generated dispatcher, which calls showWrite
                // only once the storage permission is held or granted.
                WeekSalaryFragmentPermissionsDispatcher.showWriteWithPermissionCheck(this);
                break;
            case R.id.img_back:
                // The back arrow returns from the empty layout to the content layout and hides
                // itself again.
                mLayoutNoEmpty.setVisibility(View.VISIBLE);
                mLayoutEmpty.setVisibility(View.GONE);
                mImgBack.setVisibility(View.GONE);
                break;
            // This is the reverse of img_back: it shows the empty layout and the back arrow that
            // leads out of it.
            case R.id.image_check:
                mLayoutNoEmpty.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mImgBack.setVisibility(View.VISIBLE);
                break;
            case R.id.img_week1:
            case R.id.img_week2:
            case R.id.img_week3:
                // All three week images trigger the same request. The result arrives in
                // getWeekPermissionSuccess.
                getWeekPermission();
                break;
            case R.id.btn_ok:
                getLoan();
                break;
            case R.id.image_eye:
                // A shown state is masked locally with asterisks. Revealing needs a fresh ID entry
                // and a server round trip through getCreditMoney.
                if(isVisible){
                    isVisible = false;
                    mImageEye.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.money_invisible));
                    mTxtQuotaMoney.setText("****");
                    mTxtWithdrawMoney.setText("****");
                }else{
                    showIdInputDialog(getContext());
                }
                break;
        }
    }

    @NeedsPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showWrite() {
        uShare();
    }

    @OnPermissionDenied(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForWrite() {
        Toast.makeText(getContext(),"权限已拒绝",Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForWrite() {
        Toast.makeText(getContext(),"权限已拒绝，不在提醒",Toast.LENGTH_SHORT).show();
    }

    // 友盟分享
    private void uShare() {
        // Builds a link card with a title, thumbnail and description, which the share panel sends
        // to the platform the user picks.
        UMWeb umWeb = new UMWeb("https://m.xinghe.example/weekPayNo");
        umWeb.setTitle("星河钱包喊您领周薪啦！");//标题
        umWeb.setThumb(new UMImage(getContext(), R.mipmap.share_logo));  //缩略图
        umWeb.setDescription("挑战月薪制，日薪不是梦！");//描述

        // Four platforms are offered. The outcome comes back through umShareListener.
        final ShareAction shareAction = new ShareAction(getActivity());
        shareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN
                , SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withMedia(umWeb)
                .open();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding is needed so the dispatcher can match its request code and call showWrite or
        // one of the denial handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        WeekSalaryFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void shareTextInfo() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_TEXT, "星河钱包 - 挑战周薪制，日薪不是梦");

        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    private void shareImgInfo() {
        // The shared stream is an android.resource URI for a bundled image, built by
        // getResourcesUri.
        String path = getResourcesUri(R.mipmap.img_week_normal);
        Intent imageIntent = new Intent(Intent.ACTION_SEND);

        imageIntent.setType("image/*");
        imageIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        startActivity(Intent.createChooser(imageIntent, "分享"));
    }

    private void shareMoreImgInfo() {

        ArrayList<Uri> imageUris = new ArrayList <Uri>();

        // Three bundled images are sent together as a multiple-send stream list.
        Uri uri1 = Uri.parse(getResourcesUri(R.mipmap.img_week_normal));
        Uri uri2 = Uri.parse(getResourcesUri(R.mipmap.img_week2_normal));
        Uri uri3 = Uri.parse(getResourcesUri(R.mipmap.img_week3_normal));

        imageUris.add(uri1);
        imageUris.add(uri2);
        imageUris.add(uri3);

        Intent mulIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        mulIntent.setType("image/*");
        mulIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        startActivity(Intent.createChooser(mulIntent, "多文件分享"));
    }

    private void share(String content, Uri uri){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // With an image the MIME type is image and the text also goes into sms_body. Without one,
        // only plain text is sent.
        if(uri!=null){
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.putExtra("sms_body", content);
        }else{
            shareIntent.setType("text/plain");
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(shareIntent, "邀请好友"));
    }

    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The success toast uses the fragment's context, while the error toasts below use
            // getActivity().
            Toast.makeText(WeekSalaryFragment.this.getContext(), "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // When the SDK error message contains that code, a fixed "app not installed" toast is
            // shown. Otherwise the raw message is appended to the failure text.
            if (t.getMessage().contains("2008")) {
                Toast.makeText(getActivity(), "分享失败:没有安装该应用", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "分享失败:" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /*
     * 让用户输入身份证号
     */
    public void showIdInputDialog(Context context) {

        // The dialog is stored in the field dialog so the button listeners, created before it
        // exists, can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_idcard, null);
        builder.setView(view);
        TextView cancle = (TextView)view.findViewById(R.id.cancle);
        TextView ok = (TextView)view.findViewById(R.id.ok);
        EditText inInput = (EditText)view.findViewById(R.id.id_input);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idNumber = inInput.getText().toString();
                // Only the length is checked: anything of 18 or more characters is accepted and
                // sent. Shorter input keeps the dialog open and shows a toast.
                if(idNumber.length() < 18){
                    showMessage("请输入有效的身份证号!");
                }else{
                    getCreditMoney();
                    dialog.dismiss();
                }

            }
        });



        builder.setCancelable(false);
        // The field is reset, then replaced by a new non-cancelable dialog, so back presses and
        // outside taps cannot close it; only the two buttons can.
        dialog = null;

        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();


    }



    @Override
    public void finishRefresh() {
        // Stops the pull-to-refresh spinner.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // One specific error text from the presenter also opens a failure dialog, whose button
        // reopens the ID input dialog.
        if("身份证输入有误".equals(message)){
            DialogUtil.showIdFailureDialog(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showIdInputDialog(getContext());
                }
            });
        }
    }

    @Override
    public void requestData() {
        mPresenter.getUserAuth(getContext());
    }

    @Override
    public void getDataSuccess(SalaryAuth response) {
        // Code "0" shows the content layout and chains into the salary-data request. Every other
        // code shows the empty layout and sets the week images.
        if("0".equals(response.getCode())){
            mLayoutNoEmpty.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            mImgWeek1.setEnabled(false);
            mImgWeek2.setEnabled(false);
            mImgWeek3.setEnabled(false);
            getWeekSalaryData();
        }else{
            mLayoutNoEmpty.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);

            // Code "1" greys out and disables the week images and shows the server's error
            // message.
            if("1".equals(response.getCode())){
                mImgWeek1.setEnabled(false);
                mImgWeek2.setEnabled(false);
                mImgWeek3.setEnabled(false);
                mImgWeek1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week_normal));
                mImgWeek2.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week2_normal));
                mImgWeek3.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week3_normal));
                showToast(response.getErrMsg());
            }else if ("2".equals(response.getCode())){
                mImgWeek1.setEnabled(true);
                mImgWeek2.setEnabled(true);
                mImgWeek3.setEnabled(true);
                mImgWeek1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week));
                mImgWeek2.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week2));
                mImgWeek3.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week3));
            }else if("-1".equals(response.getCode())){
                mImgWeek1.setEnabled(false);
                mImgWeek2.setEnabled(false);
                mImgWeek3.setEnabled(false);
                mImgWeek1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week_normal));
                mImgWeek2.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week2_normal));
                mImgWeek3.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week3_normal));
            }
        }
    }

    @Override
    public void getWeekPermission() {
        mPresenter.getWeekPermission(getContext());
    }

    @Override
    public void getWeekPermissionSuccess(String response) {
        // After a successful week request the page scrolls to the top, and the images are disabled
        // and greyed so the request cannot repeat.
        mScrollView.scrollTo(0,0);
        mImgWeek1.setEnabled(false);
        mImgWeek2.setEnabled(false);
        mImgWeek3.setEnabled(false);
        mImgWeek1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week_normal));
        mImgWeek2.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week2_normal));
        mImgWeek3.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.img_week3_normal));
    }

    @Override
    public void getWeekSalaryData() {
        mPresenter.getWeekSalaryData(getContext());
    }

    @Override
    public void getWeekSalarySuccess(WeekSalaryData response) {
        // The response is kept for the seek bar listener, which recomputes the amount from it.
        mWeekSakary = response;
        mTxtDate.setText("您可取 "+ response.getAvailableDays() + " 天的薪水 距离您发薪还有 "+response.getLeftDays() + " 天");
        if(!TextUtils.isEmpty(response.getDayAuthCreditLimit())){
            // First shows one day's amount, floored to hundreds. Example: "250" gives 2.5, floored
            // to 2, shown as 200.
            double floor = Math.floor(Double.parseDouble(response.getDayAuthCreditLimit())/100.0d);
            mTxtMoney.setText((((int) floor*100)+""));
        }

        // The available-day count is parsed twice: as a float for the bar's maximum and as an int
        // for the thumb position.
        max = Float.parseFloat(response.getAvailableDays());
        mSeekBar.setMax(max);
        // With at least one available day the thumb starts at the maximum, so the default request
        // covers every available day. Otherwise it sits at 0.
        if(Integer.parseInt(response.getAvailableDays()) >= 1){
            mSeekBar.setValue(Integer.parseInt(response.getAvailableDays()));
        }else{
            mSeekBar.setValue(0);
        }

        if(!TextUtils.isEmpty(response.getDayAuthCreditLimit())){
            // Recomputes the amount using value, the day count last set by the listener (1 at
            // first), then floors it to hundreds.
            double floor = Math.floor(Double.parseDouble(response.getDayAuthCreditLimit())*value/100.0d);
            mTxtMoney.setText((((int) floor*100)+""));
        }

        // The percent sign is appended only to a non-empty rate.
        if(!TextUtils.isEmpty(response.getInterestRate())){
            mTxtInterest.setText(response.getInterestRate() + "%");
        }else{
            mTxtInterest.setText(response.getInterestRate());
        }

        mTxtTime.setText(response.getRepaymentTime());
        mTxtEnterprise.setText(response.getCompanyName());
        // The button state here comes from the raw day-count string, while the listener uses the
        // truncated thumb value.
        if("0".equals(response.getAvailableDays())){
            mBtnOk.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.button_bg_gray));
            mBtnOk.setEnabled(false);;
        }else {
            mBtnOk.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.button_bg));
            mBtnOk.setEnabled(true);;
        }
    }

    @Override
    public void getLoan() {
        // The amount sent is the text currently shown, paired with the truncated day count, so
        // both must come from the same last computation.
        mPresenter.doBorrow(getContext(),mTxtMoney.getText().toString(),(int)value+"");
    }

    @Override
    public void getLoanSuccess(LoanWeekData response) {
        Intent intent = new Intent(getContext(), WeekResultActivity.class);
        intent.putExtra("weekData",response);
        // The result screen is opened with request code 1000. onActivityResult reloads the page on
        // RESULT_OK without checking that code.
        startActivityForResult(intent,1000);
    }

    @Override
    public void getCreditMoney() {
        mPresenter.getCreditMoney(getContext(),idNumber);
    }

    @Override
    public void getCreditSuccess(CreditMoney response) {
        isVisible = true;
        mImageEye.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.money_visible));
        mTxtWithdrawMoney.setText(response.getAvailableMoney());
        mTxtQuotaMoney.setText(response.getAuthCreditLimit());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is examined. Any request that ends with RESULT_OK reruns initData.
        switch (resultCode){
            case Activity.RESULT_OK:
                initData();
                break;
            default:
                break;
        }
    }
}
