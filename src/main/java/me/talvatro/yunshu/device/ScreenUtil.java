/*
 * Reads the display metrics of the application context and caches them in static fields, using 0
 * to mark a value not yet read. Each getter calls init with the AppManager context while its field
 * is still 0; because init is public, it can also be called early with any context. On top of
 * these values the class converts dp to pixels and scales the shorter screen side by ratio.
 */
package me.talvatro.yunshu.device;

import android.content.Context;
import android.util.DisplayMetrics;

import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.log.Logger;

public class ScreenUtil {
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int minSide = 0;
    private static int maxSide = 0;
    private static float density = 0;
    private static float scaledDensity = 0;
    private static float xdpi = 0;
    private static float ydpi = 0;
    private static int densityDpi = 0;
    private static int scaledMinSide = 0;
    /**
     * Scale factor for getScaledMinSide. It is public and read on every call, so a change takes
     * effect at the next call.
     */
    public static double ratio = 0.85;


    /**
     * 屏幕宽度
     *
     */
    public static int getScreenWidth() {
        if (0 == screenWidth) {
            init(AppManager.getInstance().getContext());
        }
        return screenWidth;
    }

    /**
     * 转换dp为px
     *
     * @param dp
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 1.5 gives 15.5, which truncates to 15, and 10.5 dp gives 16.25, which truncates
        // to 16.
        return (int) (dp * getDensity() + 0.5f);
    }

    private static float getDensity() {
        if (0 == density) {
            init(AppManager.getInstance().getContext());
        }
        return density;
    }

    public static void init(Context context) {
        if (null != context) {
            DisplayMetrics displayMetric = context.getApplicationContext()
                    .getResources().getDisplayMetrics();
            screenWidth = displayMetric.widthPixels;
            screenHeight = displayMetric.heightPixels;
            // The sides do not depend on orientation: 1080 x 1920 and 1920 x 1080 both give
            // minSide 1080 and maxSide 1920.
            minSide = screenWidth > screenHeight ? screenHeight : screenWidth;
            maxSide = screenWidth < screenHeight ? screenHeight : screenWidth;
            density = displayMetric.density;
            scaledDensity = displayMetric.scaledDensity;
            xdpi = displayMetric.xdpi;
            ydpi = displayMetric.ydpi;
            densityDpi = displayMetric.densityDpi;
            Logger.info("ScreenUtil", "screenWidth=" + screenWidth
                    + " screenHeight=" + screenHeight + " density=" + density
                    + " densityDpi=" + densityDpi);
        }
    }

    public static int getScreenHeight() {
        if (0 == screenHeight) {
            init(AppManager.getInstance().getContext());
        }
        return screenHeight;
    }

    public static int getMinSide() {
        if (0 == minSide) {
            init(AppManager.getInstance().getContext());
        }
        return minSide;
    }

    /**
     * 获取缩放后的短边边长
     */
    public static int getScaledMinSide() {
        // Recomputed on each call from the current ratio: a minSide of 1080 at 0.85 gives 918.0,
        // which truncates to 918.
        scaledMinSide = (int) (getMinSide() * ratio);
        return scaledMinSide;
    }
}
