package me.talvatro.yunshu.net;

import android.content.Context;
import android.util.SparseArray;

import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.ui.dialog.LoadingDialog;
import me.talvatro.yunshu.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One call to the backend. execute runs it in the background and answers on the main thread:
 * resultCode 200 hands data to onSuccess; any other code toasts the message (unless silenced) and
 * reaches onError with that code; a failed connection or HTTP error reaches onError with code 12.
 * The type parameters are not tied to the call's, as many callers chain a diamond builder.
 */
public class ApiRequest<T> {
    private final Context context;
    private final Call<? extends BaseEntity> call;
    private boolean showLoading;
    private int[] silentCodes = new int[0];
    private SparseArray<String> errorMessages = new SparseArray<>();

    public ApiRequest(Context context, Call<? extends BaseEntity> call) {
        this.context = context;
        this.call = call;
    }

    @SuppressWarnings("unchecked")
    public <R> void execute(final ApiCallback<R> callback) {
        if (showLoading) {
            LoadingDialog.showLoading(context);
        }
        ((Call<BaseEntity>) call).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                BaseEntity body = response.body();
                if (body == null) {
                    fail(callback, ErrorBody.ERROR_CODE_NETWORK_ERROR, null);
                } else if (body.resultCode == 200) {
                    dismiss();
                    callback.onSuccess((R) body.data);
                } else {
                    fail(callback, body.resultCode, body.message);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                fail(callback, ErrorBody.ERROR_CODE_NETWORK_ERROR, null);
            }
        });
    }

    private void dismiss() {
        if (showLoading) {
            LoadingDialog.dismissLoading();
        }
    }

    private void fail(ApiCallback<?> callback, int code, String message) {
        dismiss();
        String text = errorMessages.get(code, message);
        if (text != null && !isSilent(code)) {
            ToastUtil.showToast(context, text);
        }
        ErrorBody error = new ErrorBody();
        error.errorCode = code;
        callback.onError(error);
    }

    private boolean isSilent(int code) {
        for (int silent : silentCodes) {
            if (silent == -1 || silent == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects a call and its options; setCall and build retype it for the caller's callback.
     */
    public static class Builder<T> {
        private final Context context;
        private Call<? extends BaseEntity> call;
        private boolean showLoading;
        private int[] silentCodes = new int[0];
        private final SparseArray<String> errorMessages = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public <R> Builder<R> setCall(Call<? extends BaseEntity> call) {
            this.call = call;
            return (Builder<R>) this;
        }

        /**
         * Shows the loading dialog from execute until the answer.
         */
        public Builder<T> showLoading() {
            showLoading = true;
            return this;
        }

        /**
         * Codes whose toast is left out; -1 stands for every code.
         */
        public Builder<T> silentErrorCodes(int[] codes) {
            silentCodes = codes;
            return this;
        }

        /**
         * The toast text for that code, instead of the server's message.
         */
        public Builder<T> putErrorMessage(int code, String message) {
            errorMessages.put(code, message);
            return this;
        }

        public <R> ApiRequest<R> build() {
            ApiRequest<R> request = new ApiRequest<>(context, call);
            request.showLoading = showLoading;
            request.silentCodes = silentCodes;
            request.errorMessages = errorMessages;
            return request;
        }
    }
}
