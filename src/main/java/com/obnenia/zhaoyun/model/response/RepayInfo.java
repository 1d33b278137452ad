package com.obnenia.zhaoyun.model.response;

/**
 * Repayment transfer result; no field is read yet.
 */
public class RepayInfo {
}
