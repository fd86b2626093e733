/*
 * Handles the result of SplashActivity's location permission request, code 1, and calls
 * startLocation only when the grants verify; other codes are ignored.
 */
package me.talvatro.yunshu.activity;

import permissions.dispatcher.PermissionUtils;

final class SplashPermissions {
  private static final String[] locationPermissions = new String[]{"android.permission-group.LOCATION"};

  static void onPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 1:
        // With a target SDK below 23, the current hasSelfPermissions check must also pass, because
        // && is evaluated before ||.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, locationPermissions) || !PermissionUtils.verifyPermissions(grantResults)) {
          break;
        }
        target.startLocation();
        break;
      default:
        break;
    }
  }
}
