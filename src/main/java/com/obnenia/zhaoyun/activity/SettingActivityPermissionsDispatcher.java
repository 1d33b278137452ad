/*
 * Runs the CALL_PHONE permission flow for SettingActivity. Each entry point checks the permission
 * and calls the activity method at once if it is held; otherwise it asks the system with its own
 * request code. The activity must forward its permission results to onRequestPermissionsResult,
 * which maps the code back and calls callTel, the rationale method, or one of the denied handlers.
 * The rationale path keeps a pending request in a static field so the result handler can replay
 * it.
 */
package com.obnenia.zhaoyun.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
  private static final int REQUEST_CALLTEL = 2;

  private static final String[] PERMISSION_CALLTEL = new String[] {"android.permission.CALL_PHONE"};

  private static final int REQUEST_SHOWRATIONALEFORCALLPHONE = 3;

  private static final String[] PERMISSION_SHOWRATIONALEFORCALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * A single shared slot, so only one rationale request can wait at a time; a second call before
   * the result arrives replaces the first.
   */
  private static GrantableRequest PENDING_SHOWRATIONALEFORCALLPHONE;

  private SettingActivityPermissionsDispatcher() {
  }

  static void showRationaleForCallPhoneWithPermissionCheck(SettingActivity target,
      PermissionRequest request) {
    // When the permission is already held, the caller's request goes straight to the activity and
    // nothing is stored as pending.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWRATIONALEFORCALLPHONE)) {
      target.showRationaleForCallPhone(request);
    } else {
      PENDING_SHOWRATIONALEFORCALLPHONE = new SettingActivityShowRationaleForCallPhonePermissionRequest(target, request);
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWRATIONALEFORCALLPHONE, REQUEST_SHOWRATIONALEFORCALLPHONE);
    }
  }

  static void callTelWithPermissionCheck(SettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLTEL)) {
      target.callTel();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALLTEL, REQUEST_CALLTEL);
    }
  }

  static void onRequestPermissionsResult(SettingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLTEL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.callTel();
      } else {
        // After a denial, a false answer here is taken as "don't ask again", which gets its own
        // handler instead of the plain denied message.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLTEL)) {
          target.showNeverAskForCallPhone();
        } else {
          target.showDeniedForCallPhone();
        }
      }
      break;
      case REQUEST_SHOWRATIONALEFORCALLPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // The slot is static and can be empty when a result comes in, for example after the
        // process was recreated, so grant is skipped then.
        if (PENDING_SHOWRATIONALEFORCALLPHONE != null) {
          PENDING_SHOWRATIONALEFORCALLPHONE.grant();
        }
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWRATIONALEFORCALLPHONE)) {
          target.showNeverAskForCallPhone();
        } else {
          target.showDeniedForCallPhone();
        }
      }
      // Cleared on both grant and denial, so a later result for this code cannot replay an old
      // request.
      PENDING_SHOWRATIONALEFORCALLPHONE = null;
      break;
      default:
      break;
    }
  }

  /**
   * Keeps the activity only through a WeakReference, so the static pending slot does not keep a
   * destroyed activity alive; each callback does nothing once it is gone.
   */
  private static final class SettingActivityShowRationaleForCallPhonePermissionRequest implements GrantableRequest {
    private final WeakReference<SettingActivity> weakTarget;

    private final PermissionRequest request;

    private SettingActivityShowRationaleForCallPhonePermissionRequest(SettingActivity target, PermissionRequest request) {
      this.weakTarget = new WeakReference<>(target);
      this.request = request;
    }

    @Override
    public void proceed() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      // Asks again with the same request code, so the answer comes back through the
      // REQUEST_SHOWRATIONALEFORCALLPHONE branch.
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWRATIONALEFORCALLPHONE, REQUEST_SHOWRATIONALEFORCALLPHONE);
    }

    @Override
    public void cancel() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }

    @Override
    public void grant() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      target.showRationaleForCallPhone(request);
    }
  }
}
