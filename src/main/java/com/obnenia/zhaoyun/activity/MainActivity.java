/*
 * Hosts the four bottom tabs in one container: the RadioGroup listener maps a checked button id to
 * its index in TAB_IDS, and showTab hides the current fragment and shows or lazily adds the chosen
 * one, so a tab's fragment keeps its state while hidden. mFragments and mCurrent are the shared
 * state, with mCurrent at -1 until a tab is shown. The presenter fetches account data on each
 * resume while logged in and checks for an app update in initData; onNewIntent drops the fourth
 * tab after logout.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.App;
import com.obnenia.zhaoyun.BuildConfig;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.constant.Constants;
import com.obnenia.zhaoyun.fragment.HomePageFragment;
import com.obnenia.zhaoyun.fragment.InvestFragment;
import com.obnenia.zhaoyun.fragment.MineFragment;
import com.obnenia.zhaoyun.fragment.WeekSalaryFragment;
import com.obnenia.zhaoyun.model.response.UpdateData;
import com.obnenia.zhaoyun.model.response.UserAccount;
import com.obnenia.zhaoyun.presenter.impl.MainPresenter;
import com.obnenia.zhaoyun.service.UpdateService;
import com.obnenia.zhaoyun.ui.interfaces.IMainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 主页：底部四个标签（首页、出借、领周薪、我的），标签页在同一容器里显示和隐藏。
 */
public class MainActivity extends BaseActivity implements IMainActivity {

    @BindView(R.id.main_tabs)
    RadioGroup mTabs;

    /**
     * Order matters: index i here is also the index into mFragments and the case in createTab, so
     * tab_mine must stay at index 3 for onNewIntent.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_invest, R.id.tab_week_salary, R.id.tab_mine};
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown, so showTab has nothing to hide on its first call.
     */
    private int mCurrent = -1;
    private MainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Turns off the swipe-back gesture installed by BaseActivity; it must come after
        // super.onCreate, where mSwipeBackLayout is created.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a matching id calls showTab; an unknown id, or -1 after the group is
                // cleared, is ignored.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Checking the first button fires the listener registered in initView, which runs earlier,
        // so this shows the home tab.
        mTabs.check(TAB_IDS[0]);
        checkUpdateApp();
    }

    /**
     * 关掉登录页或退出登录后回到这里（singleTask）：没有登录时去掉“我的”，回到首页，免得隐藏的“我的”再次要求登录
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!App.hasLogin() && mFragments[3] != null) {
            // commitNow removes the fragment synchronously, so it is gone before the home tab is
            // re-selected below.
            getSupportFragmentManager().beginTransaction().remove(mFragments[3]).commitNowAllowingStateLoss();
            mFragments[3] = null;
            // If the removed tab was showing, mCurrent becomes -1 so showTab(0) does not try to
            // hide the null slot.
            mCurrent = mCurrent == 3 ? -1 : mCurrent;
            // 像点击一样选中首页：RadioGroup.check()还会把取消选中的标签报给监听器
            ((RadioButton) mTabs.findViewById(TAB_IDS[0])).setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so account data is fetched again after login or
        // other screens.
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Index 3 and any other value fall to the default and create the fourth tab.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();
            case 1:
                return new InvestFragment();
            case 2:
                return new WeekSalaryFragment();
            default:
                return new MineFragment();
        }
    }

    /**
     * 已登录时取账户信息：会话过期时（401）由此回到登录页
     */
    @Override
    public void requestData() {
        if (App.hasLogin()) {
            mPresenter.getUserInfo(this);
        }
    }

    @Override
    public void getDataSuccess(UserAccount userAccount) {
        // 各标签页自己加载并显示账户数字
    }

    @Override
    public void checkUpdateApp() {
        mPresenter.getUpdateInfo(this);
    }

    /**
     * 服务器版本比当前版本新时，由UpdateService取下载地址并弹出更新框
     */
    @Override
    public void checkUpdateSuccess(UpdateData updateData) {
        // Example: a server versionCode of 12 with an installed VERSION_CODE of 11 starts the
        // check; an equal or lower code does nothing.
        if (updateData.getVersionCode() > BuildConfig.VERSION_CODE) {
            AllenChecker.startVersionCheck(this, new VersionParams.Builder()
                    .setRequestUrl(Constants.BaseUrl + "/api/noauth/check_update?format=url")
                    .setService(UpdateService.class)
                    .build());
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * 隐藏当前标签页，显示第index个（第一次显示时创建）
     */
    private void showTab(int index) {
        // Re-selecting the shown tab returns early, so a fragment is never added twice.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            transaction.add(R.id.main_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // The commit is applied later, but mCurrent is updated at once, so the next call hides the
        // right fragment.
        transaction.commitAllowingStateLoss();
        mCurrent = index;
    }
}
