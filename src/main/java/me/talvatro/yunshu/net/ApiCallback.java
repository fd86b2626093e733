package me.talvatro.yunshu.net;

import me.talvatro.yunshu.api.body.ErrorBody;

/**
 * Answer of one ApiRequest, called on the main thread: onSuccess with the envelope's data when
 * resultCode is 200, else onError.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(ErrorBody error);
}
