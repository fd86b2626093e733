package me.talvatro.yunshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import me.talvatro.yunshu.activity.GuideActivity;
import me.talvatro.yunshu.testing.BackendTest;

/**
 * The start: {@code mvn -B -q test -Dtest=AppLauncher} (its name matches no default test pattern,
 * so {@code mvn test} leaves it out). Starts the stand-in server, gives the AMap stand-in a fix in
 * 杭州, launches the manifest's launcher activity as the app icon does, follows the screens it
 * opens (through the guide, as a first-time user) to the main screen, prints each screen with the
 * texts it shows and saves the last one as target/yunshu-launch.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends BackendTest {

    @Test
    public void launch() throws Exception {
        System.setProperty("amap.province", "浙江省");
        System.setProperty("amap.city", "杭州市");
        System.setProperty("amap.address", "浙江省杭州市西湖区文三路");
        System.setProperty("amap.latitude", "30.28");
        System.setProperty("amap.longitude", "120.15");
        System.out.println("Stand-in server: " + server.baseUrl());

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity screen = null;
        while (intent != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screen = controller.get();
            settle(screen);
            print(screen);
            if (screen instanceof GuideActivity) {
                leaveGuide(screen);
            } else {
                // the splash leaves after its 500 ms post (or the 4 s fallback)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            intent = shadowOf(screen).getNextStartedActivity();
            if (screen.isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
        File png = new File("target/yunshu-launch.png");
        save(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Pages through the guide as a user swipes, then taps the last page's button. */
    private void leaveGuide(Activity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            settle(guide);
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View go = pager.getChildAt(i).findViewById(R.id.go);
            if (go.isShown()) {
                System.out.println("  tap: " + ((TextView) go).getText());
                go.performClick();
                return;
            }
        }
    }

    /** Runs the main looper (answers, images, layout) until the visible texts stay unchanged for 1 s. */
    private void settle(Activity screen) {
        List<String> last = null;
        int stable = 0;
        long end = System.currentTimeMillis() + 15000;
        while (stable < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            List<String> now = texts(screen.getWindow().getDecorView(), new ArrayList<String>());
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("  " + text);
        }
    }

    private static void save(Activity screen, File file) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
