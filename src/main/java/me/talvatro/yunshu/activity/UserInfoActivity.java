/*
 * Shows the signed-in user's profile from a User passed in the launch Intent, and lets the user
 * change nickname and gender, open the address and account security screens, or log out. onCreate
 * binds views, then loadUser reads the extra, then initViews fills the title and texts;
 * showUserInfo needs both the bound views and the user, so this order matters. Gender changes and
 * logout send an ApiRequest, and only on success update local state and post MessageEvents to
 * EventBus so other screens reload. Nickname changes go to UserNameEditActivity with request code
 * 233, and the result comes back through onActivityResult.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.widgets.Dialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.BaseBody;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.UserBody;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.dialog.ListDialog;
import me.talvatro.yunshu.util.ImageOptions;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {

    /**
     * The User travels as a Serializable extra under "extra_user", the same key loadUser reads.
     */
    public static void start(Context context, User user) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("extra_user", user);
        context.startActivity(intent);
    }

    private User user;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    DisplayImageOptions avatarOptions = ImageOptions.roundedOptions(200, R.drawable.me_defaulthead);

    /**
     * user stays null when there is no Intent or no extra; in that case the screen shows blank
     * fields and every row except logout does nothing.
     */
    private void loadUser() {
        if (null != getIntent()) {
            user = (User) getIntent().getSerializableExtra("extra_user");
        }
    }

    private void initViews() {
        initTitleBar();
        tvTitle.setText("个人信息");
        showUserInfo();
    }

    /**
     * The nickname fills both tvName and tvNickName, and the user name goes through the
     * user_name_s format string; any gender value other than User.SEX_MAN is shown as 女.
     */
    private void showUserInfo() {
        if (user != null) {
            tvName.setText(user.getNick_name());
            tvNickName.setText(user.getNick_name());
            tvUserName.setText(getString(R.string.user_name_s, user.getUser_name()));
            tvGender.setText(User.SEX_MAN == user.getGender() ? "男" : "女");
        }
    }

    /**
     * List index 0 is 男 and 1 is 女; the request sends position as the string "0" or "1", and the
     * local user stores the int position.
     */
    private void showGenderDialog() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        final ListDialog dialog = new ListDialog(this, list);
        dialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(final int position) {
                UserBody body = new UserBody();
                body.setGender(position == 0 ? "0" : "1");
                new ApiRequest.Builder<>(UserInfoActivity.this)
                        .setCall(ApiClient.getRetrofit().create(UserApi.class).editUserInfo(body))
                        .build()
                        .execute(new ApiCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                // The label and the user object change only after the server
                                // accepts the edit; onError is empty, so a failed request leaves
                                // both as they were.
                                tvGender.setText(position == 0 ? "男" : "女");
                                user.setGender(position);

                                // Lets another screen that listens for this event reload its copy
                                // of the user.
                                EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT", null));
                            }

                            @Override
                            public void onError(ErrorBody e) {

                            }
                        });
            }
        });
        dialog.show();
    }

    private void showLogoutDialog() {
        // A confirmation dialog with no title; only the accept button starts the logout request.
        final Dialog dialog = new Dialog(this, null, "确定退出登录?");
        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ApiRequest.Builder<>(UserInfoActivity.this)
                        .setCall(ApiClient.getRetrofit().create(UserApi.class).logout(new BaseBody()))
                        .build()
                        .execute(new ApiCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtil.showToast(UserInfoActivity.this, "已退出");
                                // The local session is cleared only after the server confirms the
                                // logout. The two events then let the profile and cart screens
                                // refresh, and onBackPressed closes this screen.
                                SessionManager.clearSession(UserInfoActivity.this);

                                EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT", null));
                                EventBus.getDefault().post(new MessageEvent("UPDATE_SHOPPINGCART_FRAGMENT", null));

                                onBackPressed();
                            }

                            @Override
                            public void onError(ErrorBody e) {

                            }
                        });
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only with RESULT_OK and a data Intent; 233 is the request code onClick
        // passes to UserNameEditActivity.start, which returns the new nickname under
        // "key_edit_username".
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode){
                case 233:
                    user.setNick_name(data.getStringExtra("key_edit_username"));
                    showUserInfo();
                    break;
            }
        }
    }

    /**
     * One handler serves all six rows. rl_avatar has no case, so tapping it does nothing; logout
     * is the only row that works without a loaded user.
     */
    @OnClick({R.id.rl_avatar, R.id.rl_name, R.id.rl_gender, R.id.rl_delivery_address, R.id.rl_account_security, R.id.rl_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_name:
                if(user != null) UserNameEditActivity.start(this, user.getNick_name(), 233);
                break;
            case R.id.rl_gender:
                if(user != null) showGenderDialog();
                break;
            case R.id.rl_delivery_address:
                if (user != null) AddressActivity.start(this);
                break;
            case R.id.rl_account_security:
                if (user != null) AccountSecurityActivity.start(this);
                break;
            case R.id.rl_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind and before initViews, because showUserInfo writes to the
        // bound views from user.
        loadUser();
        initViews();
    }
}
