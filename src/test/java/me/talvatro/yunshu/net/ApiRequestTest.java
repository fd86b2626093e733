/*
 * Exercises ApiRequest, which runs a Retrofit call and reports to an ApiCallback, against the test
 * server. Answer records the result of onSuccess or onError, and run executes a request and waits
 * until one of them has fired. The tests cover a login with its loading dialog and the session it
 * leads to, how a server refusal is toasted, silenced or reworded, and how a refused connection
 * and an unknown route both end as the network error code.
 */
package me.talvatro.yunshu.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.testing.BackendTest;
import retrofit2.Call;
import retrofit2.http.GET;

public class ApiRequestTest extends BackendTest {

    /** Keeps what a request answered. */
    static class Answer<T> extends ApiCallback<T> {
        /**
         * The test reads these fields after waitFor; the callbacks that set them run on the main
         * looper, which waitFor drives on the test thread.
         */
        T data;
        ErrorBody error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(ErrorBody error) {
            this.error = error;
            done = true;
        }
    }

    /**
     * The server has no such route, so the call gets an HTTP error instead of the usual envelope.
     */
    interface Missing {
        @GET("no/such/route")
        Call<BaseEntity> get();
    }

    private static <T> Answer<T> run(ApiRequest<T> request) {
        final Answer<T> answer = new Answer<>();
        request.execute(answer);
        // done is set only by a callback posted to the main looper, so waitFor must idle that
        // looper or the wait times out.
        waitFor(() -> answer.done);
        return answer;
    }

    /** J: login as LoginActivity runs it, the session it stores, and the token on later calls. */
    @Test
    public void loginStoresTheSessionAndLaterRequestsCarryItsToken() {
        String phone = newUser();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Answer<Login> login = new Answer<>();
        new ApiRequest.Builder<>(activity)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).login(phoneLogin(phone, PASSWORD)))
                .showLoading()
                .build()
                .execute(login);
        // showLoading makes execute show the dialog at once, and it must be hidden again once the
        // login answer arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> login.done);
        assertFalse(loading.isShowing());
        assertNull(login.error);
        assertEquals(phone, login.data.getPhone_number());

        // 21 is the same phone login type that phoneLogin puts in the body.
        SessionManager.saveLogin(context, login.data, 21);
        assertEquals(login.data.getUser_id(), AppManager.getInstance().getSignedInUserId());
        assertEquals(login.data.getToken(), AppManager.getInstance().getToken());

        // The user id comes from the session just stored, and the call must succeed with it.
        Answer<User> user = run(new ApiRequest<User>(context, ApiClient.getRetrofit().create(UserApi.class)
                .getUserInfo(AppManager.getInstance().getSignedInUserId())));
        assertNull(user.error);
        assertEquals(phone, user.data.getPhone_number());
    }

    /** A refusal reaches onError with the server's code and toasts its message unless told otherwise. */
    @Test
    public void refusalReachesOnErrorWithItsCodeAndToastsUnlessSilencedOrReplaced() {
        String phone = newUser();
        UserApi api = ApiClient.getRetrofit().create(UserApi.class);

        Answer<Login> wrong = run(new ApiRequest.Builder<>(context)
                .setCall(api.login(phoneLogin(phone, "wrong"))).build());
        // 999 is the code the server answers for a wrong password, and its message is toasted by
        // default.
        assertEquals(999, wrong.error.errorCode);
        assertEquals("账号或密码错误", lastToast());

        // Comparing toast counts shows that no toast was added; lastToast alone could not tell,
        // because the previous toast has the same text.
        int toasts = ShadowToast.shownToastCount();
        Answer<Login> silent = run(new ApiRequest.Builder<>(context)
                .setCall(api.login(phoneLogin(phone, "wrong"))).silentErrorCodes(new int[]{-1}).build());
        assertEquals(999, silent.error.errorCode);
        assertEquals(toasts, ShadowToast.shownToastCount());

        Answer<Login> replaced = run(new ApiRequest.Builder<>(context)
                .setCall(api.login(phoneLogin(phone, "wrong"))).putErrorMessage(999, "请重新输入").build());
        assertEquals(999, replaced.error.errorCode);
        assertEquals("请重新输入", lastToast());
    }

    /** No server, or an HTTP error instead of an envelope, is the network error 12. */
    @Test
    public void noServerOrHttpErrorGivesTheNetworkErrorCode() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket leaves a port nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // newBuilder copies the app's Retrofit, so the base URL is the only thing that differs.
        UserApi nowhere = ApiClient.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:" + closedPort + "/")
                .build().create(UserApi.class);
        Answer<Login> offline = run(new ApiRequest<Login>(context, nowhere.login(phoneLogin(newPhone(), PASSWORD))));
        assertEquals(ErrorBody.ERROR_CODE_NETWORK_ERROR, offline.error.errorCode);

        Answer<Object> notFound = run(new ApiRequest<>(context, ApiClient.getRetrofit().create(Missing.class).get()));
        // An HTTP error with no envelope is reported with the same code as having no server at
        // all.
        assertEquals(ErrorBody.ERROR_CODE_NETWORK_ERROR, notFound.error.errorCode);
    }
}
