/*
 * Checks push notification routing. One test follows the broadcast from an opened notification
 * through MainActivity to the mall screen. The other checks which screen
 * PushRouter.handleNotification picks for a given extras JSON. route builds a fresh activity for
 * each call, hands it the extras marked as coming from a push, and returns the intent it started,
 * or null.
 */
package me.talvatro.yunshu.push;

import static me.talvatro.yunshu.testing.Screens.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.PushRouter;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.activity.MallActivity;
import me.talvatro.yunshu.activity.ScoreActivity;
import me.talvatro.yunshu.testing.BackendTest;

/** J4: an opened push notification reaches the screen its key names. */
public class PushReceiverTest extends BackendTest {

    @Test
    public void openedNotificationStartsMainWhichOpensTheMall() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"mall\":\"\"}");
        context.sendBroadcast(opened);
        // Idling the main looper lets the broadcast reach the receiver, which then starts
        // MainActivity through the application.
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // MainActivity is built from the started intent, since that intent carries the push extras
        // it forwards to the mall.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        MallActivity shop = openStarted(main, MallActivity.class);
        ListView goods = ((PullToRefreshListView) shop.findViewById(R.id.ptr_lv)).getRefreshableView();
        // The mall list has header views, so only a count above them shows that goods were loaded.
        waitFor(() -> goods.getAdapter().getCount() > goods.getHeaderViewsCount());
    }

    /** The activity PushRouter starts for these extras, or null. */
    private Intent route(String json) {
        // A fresh activity for each call means getNextStartedActivity sees only this route's
        // start.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putBoolean("extra_start_from_push", true);
        if (json != null) {
            extras.putString("cn.jpush.android.EXTRA", json);
        }
        PushRouter.handleNotification(main, extras);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void routerTakesTheFirstKnownKeyAndAsksGuestsToLogIn() throws Exception {
        // book comes before mall in the JSON and is the one taken; its string "12" becomes the int
        // extra 12.
        Intent book = route("{\"title\":\"新书\",\"book\":\"12\",\"mall\":\"\"}");
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(12, book.getIntExtra("extra_id", 0));

        // score is gated: a guest is sent to login with the login prompt, and after signIn the
        // same JSON opens ScoreActivity.
        assertEquals(LoginActivity.class.getName(), route("{\"score\":\"\"}").getComponent().getClassName());
        assertEquals("请先登录", lastToast());
        signIn();
        assertEquals(ScoreActivity.class.getName(), route("{\"score\":\"\"}").getComponent().getClassName());

        // Nothing is started for JSON with no known key, an empty string, text that is not JSON,
        // or a book key with an empty id.
        assertNull(route("{\"title\":\"新书\"}"));
        assertNull(route(""));
        assertNull(route("not json"));
        assertNull(route("{\"book\":\"\"}"));
    }
}
