/*
 * Edits the user's nickname. It receives the current name in "extra_user_name", fills the EditText
 * with it, and enables save only while the trimmed text is not empty. Save sends the raw text
 * through an ApiRequest. On success it posts a MessageEvent and returns the new name under
 * "key_edit_username" with RESULT_OK before closing. Cancel compares the text with the original
 * and asks for confirmation before leaving unsaved changes.
 */
package me.talvatro.yunshu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.widgets.Dialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.UserBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserNameEditActivity extends BaseActivity {

    /**
     * Uses startActivityForResult so the caller's onActivityResult gets this screen's result under
     * the given requestCode.
     */
    public static void start(Activity activity, String userName, int requestCode) {
        Intent intent = new Intent(activity, UserNameEditActivity.class);
        intent.putExtra("extra_user_name", userName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * May be null when the extra is missing; the cancel check then never matches, so cancel always
     * shows the unsaved-changes dialog.
     */
    private String originalName;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.edit_name)
    EditText editName;

    private void loadIntentData() {
        if (null != getIntent()) {
            originalName = getIntent().getStringExtra("extra_user_name");
        }
    }

    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Enabled state and colour change together: any non-blank text after MoneyFormatter.trim
        // turns save blue and clickable, and empty text disables it in the pale 0xFFB2D3FA shade.
        @Override
        public void afterTextChanged(Editable s) {
            if(MoneyFormatter.trim(editName.getText().toString()).length()>0){
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.text_blue));
            }else{
                tvSave.setEnabled(false);
                tvSave.setTextColor(0xFFB2D3FA);
            }

        }
    };

    /**
     * The original name is set before the watcher is added, so filling it in does not run the
     * watcher; save stays disabled until the first edit, and the cursor is placed after the last
     * character.
     */
    private void initViews() {
        tvTitle.setText("修改昵称");
        editName.setText(originalName);
        editName.setSelection(editName.getText().length());
        editName.addTextChangedListener(nameWatcher);
        tvSave.setEnabled(false);
    }

    private void saveUserName() {
        UserBody body = new UserBody();
        // The untrimmed text is sent and returned, so leading or trailing spaces go to the server
        // as typed.
        body.setNick_name(editName.getText().toString());
        new ApiRequest.Builder<>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).editUserInfo(body))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showToast(UserNameEditActivity.this, "修改成功");

                        EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT", null));

                        // The caller reads this Intent under "key_edit_username"; setResult must
                        // come before onBackPressed so the result is set before the activity
                        // finishes.
                        Intent intent = new Intent();
                        intent.putExtra("key_edit_username", editName.getText().toString());
                        setResult(RESULT_OK, intent);
                        onBackPressed();

                    }

                    @Override
                    public void onError(ErrorBody e) {

                    }
                });
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveUserName();
                break;
            case R.id.tv_cancel:
                // Text equal to the original means nothing changed, so the screen closes without
                // asking.
                if (editName.getText().toString().equals(originalName)) {
                    onBackPressed();
                } else {
                    final Dialog dialog = new Dialog(this, null, "信息编辑未保存，是否退出？");
                    dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name_edit);
        ButterKnife.bind(this);

        loadIntentData();
        initViews();
    }
}
