/*
 * Keeps the view, its context and the model for a presenter. attachView sets all three and builds
 * a new model through createModel on every call, so the getters return null until it runs. On the
 * owner's ON_DESTROY, detachView tells any model to detach and stops observing the owner.
 */
package com.draneria.mvp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.draneria.mvp.base.IBaseModel;
import com.draneria.mvp.base.IBasePresenter;
import com.draneria.mvp.base.IBaseView;

/**
 * Holds the view, its context and the model. The owner's lifecycle calls detachView when the
 * owner is destroyed.
 */
public abstract class BaseMVPPresenter<V extends IBaseView, M extends IBaseModel>
        implements IBasePresenter, LifecycleObserver {
    private V view;
    private M model;
    private Context context;

    public abstract M createModel();

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view, Context context) {
        // Unchecked cast: a view of the wrong type fails only later, where getView's result is
        // used as V.
        this.view = (V) view;
        this.context = context;
        this.model = createModel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detachView(LifecycleOwner owner) {
        if (model != null) {
            model.detachView();
        }
        owner.getLifecycle().removeObserver(this);
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    public Context getContext() {
        return context;
    }
}
