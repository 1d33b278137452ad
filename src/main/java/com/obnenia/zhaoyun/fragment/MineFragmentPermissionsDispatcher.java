/*
 * Gates MineFragment's CALL_PHONE actions behind the Android runtime permission.
 * callTelWithPermissionCheck calls callTel at once when the permission is held, and otherwise
 * requests it with code 0. onRequestPermissionsResult, forwarded from the fragment, then calls
 * callTel or shows the never-ask or denied message. The rationale path uses code 1 and parks one
 * pending request in a static field until its result arrives, after which the field is cleared.
 */
package com.obnenia.zhaoyun.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  private static final int REQUEST_CALLTEL = 0;

  private static final String[] PERMISSION_CALLTEL = new String[] {"android.permission.CALL_PHONE"};

  private static final int REQUEST_SHOWRATIONALEFORCAMERA = 1;

  private static final String[] PERMISSION_SHOWRATIONALEFORCAMERA = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Holds a single pending request, so a second check made before the result arrives replaces the
   * first. It is cleared after every code 1 result.
   */
  private static GrantableRequest PENDING_SHOWRATIONALEFORCAMERA;

  private MineFragmentPermissionsDispatcher() {
  }

  static void showRationaleForCameraWithPermissionCheck(MineFragment target,
      PermissionRequest request) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWRATIONALEFORCAMERA)) {
      target.showRationaleForCamera(request);
    } else {
      PENDING_SHOWRATIONALEFORCAMERA = new MineFragmentShowRationaleForCameraPermissionRequest(target, request);
      target.requestPermissions(PERMISSION_SHOWRATIONALEFORCAMERA, REQUEST_SHOWRATIONALEFORCAMERA);
    }
  }

  static void callTelWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLTEL)) {
      target.callTel();
    } else {
      target.requestPermissions(PERMISSION_CALLTEL, REQUEST_CALLTEL);
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLTEL:
        // If shouldShowRequestPermissionRationale is false after a denial, the user has chosen not
        // to be asked again, so the settings hint is shown instead of the plain denial toast.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callTel();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLTEL)) {
          target.showNeverAskForCamera();
        } else {
          target.showDeniedForCamera();
        }
        break;
      case REQUEST_SHOWRATIONALEFORCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // Null when no rationale request is pending for this result.
          if (PENDING_SHOWRATIONALEFORCAMERA != null) {
            PENDING_SHOWRATIONALEFORCAMERA.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWRATIONALEFORCAMERA)) {
          target.showNeverAskForCamera();
        } else {
          target.showDeniedForCamera();
        }
        PENDING_SHOWRATIONALEFORCAMERA = null;
        break;
    }
  }

  private static final class MineFragmentShowRationaleForCameraPermissionRequest implements GrantableRequest {
    /**
     * Weak reference so the pending request, held from a static field, does not keep the fragment
     * alive. Each method below returns silently once the fragment is gone.
     */
    private final WeakReference<MineFragment> weakTarget;

    private final PermissionRequest request;

    private MineFragmentShowRationaleForCameraPermissionRequest(MineFragment target, PermissionRequest request) {
      this.weakTarget = new WeakReference<MineFragment>(target);
      this.request = request;
    }

    @Override
    public void proceed() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      // Asks again with the same code, so the result lands in the code 1 branch of
      // onRequestPermissionsResult.
      target.requestPermissions(PERMISSION_SHOWRATIONALEFORCAMERA, REQUEST_SHOWRATIONALEFORCAMERA);
    }

    @Override
    public void cancel() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.showRationaleForCamera(request);
    }
  }
}
