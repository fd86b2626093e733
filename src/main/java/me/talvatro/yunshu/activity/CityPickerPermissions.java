/*
 * Handles the result of CityPickerActivity's location permission request, code 0, and starts
 * location lookup only when the permission checks pass; any other request code is ignored.
 */
package me.talvatro.yunshu.activity;

import permissions.dispatcher.PermissionUtils;

final class CityPickerPermissions {
  private static final String[] locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  static void onPermissionsResult(CityPickerActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        // Since && binds before ||, this skips location if any grant result is not verified, or if
        // the target SDK is below 23 and the permissions are not already held.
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
