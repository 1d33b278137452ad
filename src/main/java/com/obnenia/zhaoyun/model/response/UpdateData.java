package com.obnenia.zhaoyun.model.response;

/**
 * App update check result; no field is read yet.
 */
public class UpdateData {
}
