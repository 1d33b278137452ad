/*
 * Auto-bid screen: a horizontal step view sits above two fixed tabs, an InvestListFragment and an
 * InvestInfoFragment, titled from the invest_regular string array. The confirm button opens a
 * bottom dialog holding a custom number keyboard and a password field. Keyboard taps come back to
 * this activity through click and delete, which forward them to the password field; the field
 * calls passwordFull when it is filled. No presenter is used and initData loads nothing.
 */
package com.obnenia.zhaoyun.activity;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.InvestPageAdapter;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.fragment.InvestInfoFragment;
import com.obnenia.zhaoyun.fragment.InvestListFragment;
import com.obnenia.zhaoyun.weight.TitleView;
import com.obnenia.zhaoyun.weight.pwd.CommonDialog;
import com.obnenia.zhaoyun.weight.pwd.CustomerKeyboard;
import com.obnenia.zhaoyun.weight.pwd.PasswordEditText;
import com.obnenia.zhaoyun.weight.step.StepViewHorizontal;

import java.util.ArrayList;

public class RegularActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {


    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.step_view)
    StepViewHorizontal mStepView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    private ArrayList<Fragment> mFragments;
    private String[] mTitles;
    private InvestPageAdapter mAdapter;
    private InvestListFragment mOneFragment;
    private InvestInfoFragment mTwoFragment;

    /**
     * These two fields are pointed at the views of the newest dialog each time the confirm button
     * is pressed, so click and delete act on whichever dialog was opened last.
     */
    CustomerKeyboard mCustomerKeyboard;
    PasswordEditText mPasswordEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regular);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Hands the pager to the swipe-back layout rather than turning the gesture off as the list
        // screens do.
        mSwipeBackLayout.setViewPager(mViewPager);

    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("自动投标");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initView() {
        // Step labels and times come from the h_step and h_step_time arrays.
        mStepView.setProgress(3, 3, getResources().getStringArray(R.array.h_step), getResources().getStringArray(R.array.h_step_time));
        mFragments = new ArrayList<>();
        mOneFragment = new InvestListFragment();
        mTwoFragment = new InvestInfoFragment();
        mFragments.add(mOneFragment);
        mFragments.add(mTwoFragment);
        // Titles and fragments are passed as parallel sequences: index 0 is the list fragment and
        // index 1 the info fragment.
        mTitles = getResources().getStringArray(R.array.invest_regular);
        mAdapter = new InvestPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The dialog spans the full width and slides in from the bottom; its close view dismisses
        // it through the same builder.
        final CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_customer_keyboard);
        builder.setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.create().show();

        // The keyboard and password views are looked up after create().show(), once the dialog has
        // been built from its layout.
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

        mPasswordEditText = (PasswordEditText) builder.getView(R.id.password_edit_text);
        mPasswordEditText.setOnPasswordFullListener(this);
    }

    @Override
    public void click(String number) {
        // Forwards each key from the keyboard to the password field of the current dialog.
        mPasswordEditText.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEditText.deleteLastPassword();
    }

    /**
     * Called once the password field is full; a toast says so, without the password.
     */
    @Override
    public void passwordFull(String password) {
        Toast.makeText(this, "密码填充完毕", Toast.LENGTH_SHORT).show();
    }
}
