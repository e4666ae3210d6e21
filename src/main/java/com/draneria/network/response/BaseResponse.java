package com.draneria.network.response;

import com.draneria.network.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Reads the reply envelope {"code", "message", "data"}.
 * <ul>
 * <li>Every reply that parses reaches {@link #onSuccess(String)} with the raw body first, whatever
 * its code.</li>
 * <li>Code 200: a "data" array goes to {@link #onSuccess(List)}, a "data" object to
 * {@link #onSuccess(Object)}; any other "data" (null, string, number) gives {@link #onSuccess(Object)}
 * with T read from the whole envelope.</li>
 * <li>Any other code goes to {@link #onFailure(String)} with the server's message; so do transport
 * and parse errors, with a short text.</li>
 * </ul>
 * onStartNetwork runs on subscribe, onFinishNetwork when the request ends either way.
 */
public abstract class BaseResponse<T> implements Observer<ResponseBody> {

    private static final Gson GSON = new Gson();

    private final Class<T> clazz;

    public BaseResponse(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onStartNetwork(Disposable d);

    public abstract void onFinishNetwork();

    public abstract void onSuccess(T entity);

    public abstract void onSuccess(List<T> entity);

    public abstract void onFailure(String message);

    /**
     * The raw body of every reply that parsed, before the typed callbacks.
     */
    public void onSuccess(String json) {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onStartNetwork(d);
    }

    @Override
    public void onNext(@NonNull ResponseBody body) {
        String json;
        JsonObject envelope;
        try {
            json = body.string();
            envelope = JsonParser.parseString(json).getAsJsonObject();
        } catch (IOException e) {
            onFailure(errorMessage(e));
            return;
        } catch (RuntimeException e) {
            onFailure("数据解析错误");
            return;
        }
        onSuccess(json);

        JsonElement code = envelope.get(HttpManager.codeName);
        if (code == null || !code.isJsonPrimitive() || code.getAsInt() != HttpManager.codeValue) {
            JsonElement message = envelope.get(HttpManager.msgName);
            onFailure(message == null || message.isJsonNull() ? "" : message.getAsString());
            return;
        }
        JsonElement data = envelope.get(HttpManager.dataName);
        if (data != null && data.isJsonArray()) {
            List<T> list;
            try {
                list = GSON.fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
            } catch (RuntimeException e) {
                onFailure("数据解析错误");
                return;
            }
            onSuccess(list);
        } else {
            T entity;
            try {
                entity = GSON.fromJson(data != null && data.isJsonObject() ? data : envelope, clazz);
            } catch (RuntimeException e) {
                onFailure("数据解析错误");
                return;
            }
            onSuccess(entity);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailure(errorMessage(e));
        onFinishNetwork();
    }

    @Override
    public void onComplete() {
        onFinishNetwork();
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络连接失败";
        }
        return e.getMessage() == null ? "未知错误" : e.getMessage();
    }
}
