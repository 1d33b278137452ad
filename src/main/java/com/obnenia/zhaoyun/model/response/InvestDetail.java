package com.obnenia.zhaoyun.model.response;

/**
 * Investment record detail; no field is read yet.
 */
public class InvestDetail {
}
