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

import org.lzh.framework.updatepluginlib.d.d;
import org.lzh.framework.updatepluginlib.d.e;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String PREFS = "update_plugin";
    private static final String IGNORED_VERSION = "ignored_version";

    /** The check whose dialogs are showing. */
    private static volatile a_2 current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private e checker;
    private org.lzh.framework.updatepluginlib.b.d callback;

    /** A new check. */
    public static a_2 a() {
        return new a_2();
    }

    public a_2 a(e checker) {
        this.checker = checker;
        return this;
    }

    public a_2 a(org.lzh.framework.updatepluginlib.b.d callback) {
        this.callback = callback;
        return this;
    }

    /** Runs the check for this Activity. */
    public void a(final Activity activity) {
        current = this;
        final b_2 config = b_2.a();
        config.context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final d update;
                try (Response response = CLIENT.newCall(new Request.Builder().url(config.url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        fail(response.code(), response.message());
                        return;
                    }
                    String body = response.body().string();
                    update = config.parser != null ? config.parser.a(body) : new d(body);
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
    public static a_2 current() {
        return current;
    }

    private void checked(d update, Activity activity) {
        final b_2 config = b_2.a();
        boolean offer = checker != null ? checker.a(update)
                : update.e() > org.lzh.framework.updatepluginlib.f.b_2.a(config.context);
        if (!offer) {
            if (callback != null) {
                callback.a();
            }
            return;
        }
        if (update.b() && !update.a() && prefs().getInt(IGNORED_VERSION, -1) == update.e()) {
            if (callback != null) {
                callback.b(update);
            }
            return;
        }
        if (callback != null) {
            callback.a(update);
        }
        if (config.strategy == null || config.strategy.a(update)) {
            Dialog dialog = config.updateDialogCreator != null ? config.updateDialogCreator.b(update, activity) : null;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            download(update, activity);
        }
    }

    private android.content.SharedPreferences prefs() {
        return b_2.a().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void fail(final int code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a(code, message);
                }
            }
        });
    }

    /** The user ignores this version: later checks report it as ignored. */
    public void ignore(d update) {
        prefs().edit().putInt(IGNORED_VERSION, update.e()).apply();
        if (callback != null) {
            callback.b(update);
        }
    }

    public void cancel() {
        if (callback != null) {
            callback.b();
        }
    }

    /** Fetches the update's APK, then installs it or shows the install dialog. */
    public void download(final d update, final Activity activity) {
        final b_2 config = b_2.a();
        final File file = config.fileCreator != null ? config.fileCreator.a(update.f())
                : new File(config.context.getCacheDir(), "update_v_" + update.f());
        final ProgressDialog progress;
        if ((config.strategy == null || config.strategy.b()) && !activity.isFinishing()) {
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
                try (Response response = CLIENT.newCall(new Request.Builder().url(update.d()).build()).execute()) {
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
                                callback.a(-1, String.valueOf(ex));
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

    private void downloaded(d update, String apkPath, Activity activity) {
        b_2 config = b_2.a();
        if (config.strategy != null && config.strategy.a() || config.installDialogCreator == null) {
            install(apkPath);
            return;
        }
        Dialog dialog = config.installDialogCreator.b(update, apkPath, activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    /** Hands the APK to the system installer. */
    public void install(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        b_2.a().context.startActivity(intent);
    }
}
