package me.talvatro.yunshu.activity;

final class SplashPermissions {
  private static final String[] locationPermissions = new String[]{"android.permission-group.LOCATION"};

  /**
   * Only request code 1 is handled. startLocation runs unless the checks on the target and grant
   * results break out first.
   */
  static void onPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 1:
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
