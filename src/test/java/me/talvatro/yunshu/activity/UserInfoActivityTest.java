/*
 * Checks the user info screen and logging out against the test backend. open fetches the signed-in
 * user through the app's own UserApi and passes it as the extra the screen reads, so the screen
 * starts from server data. The first test edits gender and nickname and carries the name editor's
 * result back into the info screen. The second logs out from the me tab, then replays the old
 * token over plain HTTP to show the server no longer accepts it.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.pick;
import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static me.talvatro.yunshu.testing.Screens.meTab;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;

/** J33: user info - profile, nickname, gender, addresses, account security, log out. */
public class UserInfoActivityTest extends BackendTest {

    private UserInfoActivity open(Login login) throws Exception {
        // send runs the Retrofit call and yields the User the intent carries.
        User user = send(ApiClient.getRetrofit().create(UserApi.class).getUserInfo(login.getUser_id()));
        Intent intent = new Intent(context, UserInfoActivity.class).putExtra("extra_user", user);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void profileGenderNicknameAndTheirScreens() throws Exception {
        Login login = signIn();
        UserInfoActivity info = open(login);
        // The default nickname is the prefix plus the phone from index 7 on, which for an 11-digit
        // number is its last four digits.
        assertEquals("云书用户" + login.getPhone_number().substring(7), text(info, R.id.tv_name));
        assertEquals("用户名：" + login.getUser_name(), text(info, R.id.tv_user_name));
        assertEquals("男", text(info, R.id.tv_gender));

        tap(info.findViewById(R.id.rl_gender));
        // pick(1) takes the second option, which must show 女 and store gender 1 on the server.
        pick(1);
        waitFor(() -> "女".equals(text(info, R.id.tv_gender)));
        assertEquals(1, server.user(login.getUser_id()).get("gender").getAsInt());

        info.findViewById(R.id.rl_name).performClick();
        // The name row starts the editor for a result, so the test builds the editor from the
        // recorded intent and later hands its result back through receiveResult.
        ShadowActivity.IntentForResult forName = shadowOf(info).getNextStartedActivityForResult();
        UserNameEditActivity edit = Robolectric.buildActivity(UserNameEditActivity.class, forName.intent).setup().get();
        assertEquals(text(info, R.id.tv_name), text(edit, R.id.edit_name));
        // Save stays disabled until the text differs from the current name.
        assertFalse(edit.findViewById(R.id.tv_save).isEnabled());
        type(edit, R.id.edit_name, "读书人");
        assertTrue(edit.findViewById(R.id.tv_save).isEnabled());
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("读书人", server.user(login.getUser_id()).get("nick_name").getAsString());
        // Delivers the editor's result with RESULT_OK; both name views update and the gender set
        // earlier is kept.
        shadowOf(info).receiveResult(forName.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("读书人", text(info, R.id.tv_name));
        assertEquals("读书人", text(info, R.id.tv_nick_name));
        assertEquals("女", text(info, R.id.tv_gender));

        tap(info.findViewById(R.id.rl_delivery_address));
        started(info, AddressActivity.class);
        tap(info.findViewById(R.id.rl_account_security));
        started(info, AccountSecurityActivity.class);
    }

    /** Logging out from the me tab's account page drops the token on both sides and shows the signed-out tab. */
    @Test
    public void logoutClearsTheSession() throws Exception {
        Login login = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        TextView name = (TextView) me.findViewById(R.id.tv_name);
        // Waits for the me tab to show the profile, so the later 未登录 check proves a change.
        waitFor(() -> name.getText().toString().startsWith("云书用户"));
        me.findViewById(R.id.rl_account_manage).performClick();
        UserInfoActivity info = openStarted(main, UserInfoActivity.class);

        info.findViewById(R.id.rl_logout).performClick();
        tapButton("确定");
        waitFor(info::isFinishing);
        assertEquals("已退出", lastToast());
        assertEquals("", AppCache.getInstance(context).getToken());
        assertEquals("", AppCache.getInstance(context).getUserId());
        assertEquals("未登录", name.getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_phone).getVisibility());
        // A separate OkHttpClient sends the old token in the token header, so the app's cleared
        // session cannot affect the request.
        Request old = new Request.Builder().url(server.baseUrl() + "user/userInfo/" + login.getUser_id())
                .header("token", login.getToken()).build();
        String answer = new OkHttpClient().newCall(old).execute().body().string();
        // The server must answer with resultCode 402 instead of the user record.
        assertEquals(402, JsonParser.parseString(answer).getAsJsonObject().get("resultCode").getAsInt());
    }
}
