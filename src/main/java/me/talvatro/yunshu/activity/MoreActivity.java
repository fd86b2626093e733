/*
 * Shows app information and the version name, and routes five actions: opening the app market with
 * this app's package name, three ClauseActivity pages chosen by number, and a manual update check.
 * The update check shows a loading dialog, then runs the update library with a custom checker.
 * Each callback closes the dialog, and only the no-update outcome adds a toast.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.ui.dialog.LoadingDialog;
import me.talvatro.yunshu.util.MarketNavigator;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.device.DeviceInfoUtil;
import me.talvatro.yunshu.update.UpdateVersionChecker;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;

public class MoreActivity extends BaseActivity {

    @Bind(R.id.tv_version_name) TextView tvVersionName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        initTitleBar();
        tvTitle.setText("关于云书");
        // The version name from DeviceInfoUtil is inserted into a formatted string resource.
        tvVersionName.setText(getString(R.string.app_version_name_s, DeviceInfoUtil.getVersionName()));
    }

    @OnClick({R.id.rl_score, R.id.rl_introduce, R.id.rl_clause, R.id.rl_update, R.id.tv_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_score:
                MarketNavigator.openMarket(this, "me.talvatro.yunshu", "");
                break;
            case R.id.rl_introduce:
                ClauseActivity.start(this, 3);
                break;
            case R.id.rl_clause:
                ClauseActivity.start(this, 2);
                break;
            case R.id.rl_update:
                // showLoading is static and takes this activity; each dismissLoading call in the
                // callbacks below pairs with it.
                LoadingDialog.showLoading(this);
                // Every outcome of the update check closes the loading dialog
                org.lzh.framework.updatepluginlib.UpdateBuilder.create()
                        .updateChecker(new UpdateVersionChecker()).checkCB(new UpdateCheckCB() {
                    @Override public void noUpdate() {
                        LoadingDialog.dismissLoading();
                        ToastUtil.showToast(MoreActivity.this, "暂无更新");
                    }

                    // The error code and message are not shown; only the dialog closes.
                    @Override public void onCheckError(int code, String message) {
                        LoadingDialog.dismissLoading();
                    }

                    // Nothing more is done here for an available update beyond closing the dialog.
                    @Override public void hasUpdate(org.lzh.framework.updatepluginlib.model.Update update) {
                        LoadingDialog.dismissLoading();
                    }

                    @Override public void onUserCancel() {
                        LoadingDialog.dismissLoading();
                    }

                    @Override public void onCheckIgnore(org.lzh.framework.updatepluginlib.model.Update update) {
                        LoadingDialog.dismissLoading();
                    }
                }).check(MoreActivity.this);
                break;
            case R.id.tv_privacy:
                ClauseActivity.start(this, 1);
                break;
        }
    }
}
