/*
 * Fragment view with five request and callback pairs, each request matched to the success method
 * after it. The results arrive as SalaryAuth, WeekSalaryData, LoanWeekData and CreditMoney
 * objects, and the week permission arrives as a plain string.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseFragmentView;
import com.obnenia.zhaoyun.model.response.CreditMoney;
import com.obnenia.zhaoyun.model.response.LoanWeekData;
import com.obnenia.zhaoyun.model.response.SalaryAuth;
import com.obnenia.zhaoyun.model.response.WeekSalaryData;

public interface IWeekSalaryFragment extends IBaseFragmentView {
    void requestData();
    void getDataSuccess(SalaryAuth homeData);
    void getWeekSalaryData();
    void getWeekSalarySuccess(WeekSalaryData weekSalaryData);
    void getLoan();
    void getLoanSuccess(LoanWeekData loanWeekData);
    void getCreditMoney();
    void getCreditSuccess(CreditMoney creditMoney);
    void getWeekPermission();
    void getWeekPermissionSuccess(String permission);
}
