/*
 * Runs the share action behind a runtime check for the external-storage write permission. If the
 * permission is already held, showWrite runs at once. Otherwise it is requested under a fixed
 * code, and the fragment forwards the answer so it can go to showWrite or one of the two denial
 * handlers.
 */
package com.obnenia.zhaoyun.fragment;

import android.Manifest;
import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class WeekSalaryFragmentPermissionsDispatcher {
  private static final int REQUEST_SHOWWRITE = 4;

  private static final String[] PERMISSION_SHOWWRITE = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private WeekSalaryFragmentPermissionsDispatcher() {
  }

  static void showWriteWithPermissionCheck(@NonNull WeekSalaryFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWWRITE)) {
      target.showWrite();
    } else {
      target.requestPermissions(PERMISSION_SHOWWRITE, REQUEST_SHOWWRITE);
    }
  }

  static void onRequestPermissionsResult(@NonNull WeekSalaryFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWWRITE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showWrite();
        } else {
          // After a denial, a false rationale result is treated as "never ask again" and a true
          // one as a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWWRITE)) {
            target.showNeverAskForWrite();
          } else {
            target.showDeniedForWrite();
          }
        }
        break;
      default:
        break;
    }
  }
}
