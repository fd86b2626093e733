// Stand-in for the runtime-permission helper library (b.a.a_2, as its obfuscated name reads):
// target SDK, held permissions and grant results.
package b.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class a_2 {

    private a_2() {
    }

    /** The app's target SDK. */
    public static int a(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** True when every permission is held. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when there are grant results and all of them are granted. */
    public static boolean a(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
