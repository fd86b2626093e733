package me.talvatro.yunshu.activity;

final class CityPickerPermissions {
  private static final String[] locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Only request code 0 is handled. startLocation runs unless the checks on the target and grant
   * results break out first.
   */
  static void onPermissionsResult(CityPickerActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        if (b.a.a_2.a(target) < 23 && !b.a.a_2.a(target, locationPermissions) || !b.a.a_2.a(grantResults)) {
          break;
        }
        target.startLocation();
        break;
      default:
        break;
    }
  }
}
