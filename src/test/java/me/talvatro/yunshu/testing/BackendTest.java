package me.talvatro.yunshu.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.LoginBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.ui.dialog.LoadingDialog;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;
import standin.server.StandInServer;

/**
 * Base of every Robolectric test (extend it; it brings the runner). The app runs against one
 * stand-in server per JVM, whose URL is set before any application starts, as UpdateManager and
 * ApiClient keep the first URL they read. Each test starts signed out, with no loading dialog, no
 * toast, an empty EventBus and an unpaid WeChat stand-in; the server's state is not reset, so a
 * test makes its own users (newUser, signIn). Requests answer on the main looper: waitFor runs
 * it until a condition holds (delayed tasks need shadowOf(getMainLooper()).idleFor(...)).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /** The password of the users newUser and signIn create. */
    protected static final String PASSWORD = "secret123";

    protected static StandInServer server;
    private static final AtomicInteger phones = new AtomicInteger();

    /** The application (AppManager) of the running test. */
    protected Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            StandInServer s = new StandInServer();
            s.start();
            System.setProperty("yunshu.apiBaseUrl", s.baseUrl());
            server = s;
        }
    }

    @Before
    public void resetApp() throws Exception {
        resetStatic(AppCache.class, "instance");
        resetStatic(ToastUtil.class, "customToast");
        resetStatic(LoadingDialog.class, "dialog");
        resetStatic(EventBus.class, "defaultInstance");
        resetStatic(WXAPIFactory.class, "nextPayResult");
        context = RuntimeEnvironment.getApplication();
    }

    /** Lets the test's own requests answer within it, not in the next test. */
    @After
    public void finishRequests() {
        final Dispatcher dispatcher = ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper's tasks until the condition holds; fails after 10 s. Needed for
     * anything behind a request: the answer comes on OkHttp's thread and is posted to the main
     * looper.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the action with the app's requests sent to baseUrl and, when held, kept from leaving
     * until the action returns, so their answers come after all it did (a later waitFor or
     * finishRequests runs them). The test's own requests (send, signIn) belong before it.
     */
    protected static void withApi(String baseUrl, boolean held, Runnable action) throws Exception {
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit app = ApiClient.getRetrofit();
        CountDownLatch release = new CountDownLatch(held ? 1 : 0);
        OkHttpClient client = ((OkHttpClient) app.callFactory()).newBuilder().addInterceptor(chain -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
        field.set(null, app.newBuilder().baseUrl(baseUrl).client(client).build());
        try {
            action.run();
        } finally {
            release.countDown();
            field.set(null, app);
        }
    }

    /** A phone number no user of this JVM's server has yet. */
    protected static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Creates a user on the server with a new phone number and PASSWORD; returns the phone. */
    protected static String newUser() {
        return newUser("0.00", 0);
    }

    /**
     * Creates a user with a new phone number, PASSWORD, this balance (yuan), these points and one
     * unused coupon per price (yuan); returns the phone.
     */
    protected static String newUser(String balance, int points, String... couponPrices) {
        String phone = newPhone();
        server.createUser(phone, "u" + phone, MoneyFormatter.encryptPassword(PASSWORD), balance, points, couponPrices);
        return phone;
    }

    /** Signs a new user in as signIn(balance, points, couponPrices) does, with nothing on the account. */
    protected Login signIn() {
        return signIn("0.00", 0);
    }

    /**
     * Signs a new user (see newUser) in as the login screen does: logs in by phone and password
     * through the app's Retrofit and stores the session with SessionManager.saveLogin.
     */
    protected Login signIn(String balance, int points, String... couponPrices) {
        LoginBody body = phoneLogin(newUser(balance, points, couponPrices), PASSWORD);
        Login login = send(ApiClient.getRetrofit().create(UserApi.class).login(body));
        SessionManager.saveLogin(context, login, 21);
        return login;
    }

    /** The login screen's request body for a phone number (login type 21) and a password. */
    protected static LoginBody phoneLogin(String phone, String password) {
        LoginBody body = new LoginBody();
        body.setLogin_type(21);
        body.setPhone_number(phone);
        body.setPassword(MoneyFormatter.encryptPassword(password));
        return body;
    }

    /** Sends a request through the app's Retrofit on this thread; fails unless the server answers 200; its data. */
    @SuppressWarnings("rawtypes")
    protected static <T> T send(Call<? extends BaseEntity> call) {
        try {
            BaseEntity answer = call.execute().body();
            assertEquals(answer.message, 200, answer.resultCode);
            @SuppressWarnings("unchecked")
            T data = (T) answer.data;
            return data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the app's latest toast reads this. A toast of the same text from before the
     * awaited answer passes it at once: reset ShadowToast before the action then.
     */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** The text of the last toast the app showed (ToastUtil's custom view), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }
}
