// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): one update check. It GETs
// the configured URL off the main thread, parses the body with the configured parser, asks the
// checker (default: offer when the version code is above the installed one) and the strategy,
// reports to the callback and shows the update dialog on the main thread; a download fetches the
// APK to the file creator's File and then shows the install dialog.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateChecker;
import org.lzh.framework.updatepluginlib.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String PREFS = "update_plugin";
    private static final String IGNORED_VERSION = "ignored_version";

    /** The check whose dialogs are showing. */
    private static volatile UpdateBuilder current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private UpdateChecker checker;
    private UpdateCheckCB callback;

    /** A new check. */
    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder updateChecker(UpdateChecker checker) {
        this.checker = checker;
        return this;
    }

    public UpdateBuilder checkCB(UpdateCheckCB callback) {
        this.callback = callback;
        return this;
    }

    /** Runs the check for this Activity. */
    public void check(final Activity activity) {
        current = this;
        final UpdateConfig config = UpdateConfig.getConfig();
        config.context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Update update;
                try (Response response = CLIENT.newCall(new Request.Builder().url(config.url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        fail(response.code(), response.message());
                        return;
                    }
                    String body = response.body().string();
                    update = config.parser != null ? config.parser.parse(body) : new Update(body);
                } catch (Exception ex) {
                    fail(-1, String.valueOf(ex));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        checked(update, activity);
                    }
                });
            }
        }, "update-check").start();
    }

    /** The check the dialogs' buttons act on. */
    public static UpdateBuilder current() {
        return current;
    }

    private void checked(Update update, Activity activity) {
        final UpdateConfig config = UpdateConfig.getConfig();
        boolean offer = checker != null ? checker.check(update)
                : update.getVersionCode() > Utils.getApkVersion(config.context);
        if (!offer) {
            if (callback != null) {
                callback.noUpdate();
            }
            return;
        }
        if (update.isIgnore() && !update.isForced() && prefs().getInt(IGNORED_VERSION, -1) == update.getVersionCode()) {
            if (callback != null) {
                callback.onCheckIgnore(update);
            }
            return;
        }
        if (callback != null) {
            callback.hasUpdate(update);
        }
        if (config.strategy == null || config.strategy.isShowUpdateDialog(update)) {
            Dialog dialog = config.updateDialogCreator != null ? config.updateDialogCreator.create(update, activity) : null;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            download(update, activity);
        }
    }

    private android.content.SharedPreferences prefs() {
        return UpdateConfig.getConfig().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void fail(final int code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCheckError(code, message);
                }
            }
        });
    }

    /** The user ignores this version: later checks report it as ignored. */
    public void ignore(Update update) {
        prefs().edit().putInt(IGNORED_VERSION, update.getVersionCode()).apply();
        if (callback != null) {
            callback.onCheckIgnore(update);
        }
    }

    public void cancel() {
        if (callback != null) {
            callback.onUserCancel();
        }
    }

    /** Fetches the update's APK, then installs it or shows the install dialog. */
    public void download(final Update update, final Activity activity) {
        final UpdateConfig config = UpdateConfig.getConfig();
        final File file = config.fileCreator != null ? config.fileCreator.create(update.getVersionName())
                : new File(config.context.getCacheDir(), "update_v_" + update.getVersionName());
        final ProgressDialog progress;
        if ((config.strategy == null || config.strategy.isShowDownloadDialog()) && !activity.isFinishing()) {
            progress = new ProgressDialog(activity);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMessage("正在下载...");
            progress.setMax(100);
            progress.setCancelable(false);
            progress.show();
        } else {
            progress = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = CLIENT.newCall(new Request.Builder().url(update.getUpdateUrl()).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int shown = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != null && percent > shown) {
                                shown = percent;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progress.setProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                } catch (final Exception ex) {
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            if (callback != null) {
                                callback.onCheckError(-1, String.valueOf(ex));
                            }
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        downloaded(update, file.getAbsolutePath(), activity);
                    }
                });
            }
        }, "update-download").start();
    }

    private void downloaded(Update update, String apkPath, Activity activity) {
        UpdateConfig config = UpdateConfig.getConfig();
        if (config.strategy != null && config.strategy.isAutoInstall() || config.installDialogCreator == null) {
            install(apkPath);
            return;
        }
        Dialog dialog = config.installDialogCreator.create(update, apkPath, activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    /** Hands the APK to the system installer. */
    public void install(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UpdateConfig.getConfig().context.startActivity(intent);
    }
}
