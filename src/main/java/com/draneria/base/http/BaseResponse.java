package com.draneria.base.http;

import com.draneria.mvp.base.IBaseView;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The network BaseResponse, plus a constructor that adds the subscription to the presenter's
 * CompositeDisposable so clearing it cancels the request. The view is not told of failures here.
 */
public abstract class BaseResponse<T> extends com.draneria.network.response.BaseResponse<T> {

    private CompositeDisposable compositeDisposable;

    public BaseResponse(Class<T> clazz) {
        super(clazz);
    }

    public BaseResponse(Class<T> clazz, IBaseView view, CompositeDisposable compositeDisposable) {
        super(clazz);
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (compositeDisposable != null) {
            compositeDisposable.add(d);
        }
        super.onSubscribe(d);
    }
}
