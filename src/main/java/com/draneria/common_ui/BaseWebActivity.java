package com.draneria.common_ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.draneria.mvp.BaseActivity;

import com.draneria.base.R;
import com.draneria.common_ui.databinding.ActivityBaseWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * A screen showing one web page with AgentWeb: the title layout from {@link #titleView()} over
 * the page loaded from {@link #getUrl()}. The title's back button (R.id.webBack) goes back in the
 * page's history, and leaves the screen when there is none; its close button (R.id.webClose)
 * leaves the screen. The Back key goes back in the history first.
 */
public abstract class BaseWebActivity extends BaseActivity {

    private ActivityBaseWebBinding binding;

    @Nullable
    private AgentWeb agentWeb;

    /**
     * Builds the screen and loads the page. Subclasses that decide titleView() from the intent
     * read it before calling this.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutInflater().inflate(titleView(), binding.flWebTitle, true);
        View back = binding.flWebTitle.findViewById(R.id.webBack);
        if (back != null) {
            back.setOnClickListener(v -> {
                if (agentWeb == null || !agentWeb.back()) {
                    onBackPressed();
                }
            });
        }
        View close = binding.flWebTitle.findViewById(R.id.webClose);
        if (close != null) {
            close.setOnClickListener(v -> onBackPressed());
        }
        agentWeb = setAgentWebView();
    }

    @NonNull
    public ActivityBaseWebBinding getBinding() {
        return binding;
    }

    /** The address of the page to show. */
    @NonNull
    public abstract String getUrl();

    /** The title layout, put into binding.flWebTitle. */
    @LayoutRes
    public abstract int titleView();

    /** The layout shown over the page when it fails to load; a tap on it reloads. */
    @LayoutRes
    public int errorView() {
        return R.layout.layout_web_error;
    }

    /** A container for the WebView; null for AgentWeb's plain one. */
    @Nullable
    public IWebLayout<?, ?> webLayout() {
        return null;
    }

    @NonNull
    public WebViewClient webViewClient() {
        return new WebViewClient();
    }

    @NonNull
    public WebChromeClient webChromeClient() {
        return new WebChromeClient();
    }

    /**
     * Builds AgentWeb into binding.llWeb, with a progress bar and the clients, error view and
     * WebView container above, and loads {@link #getUrl()}.
     */
    @NonNull
    public AgentWeb setAgentWebView() {
        return AgentWeb.with(this)
                .setAgentWebParent(binding.llWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient())
                .setWebViewClient(webViewClient())
                .setMainFrameErrorView(errorView(), -1)
                .setWebLayout(webLayout())
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
