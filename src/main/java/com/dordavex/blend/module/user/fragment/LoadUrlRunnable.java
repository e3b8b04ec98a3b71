package com.dordavex.blend.module.user.fragment;

class LoadUrlRunnable implements Runnable {
    final String url;
    final UserWebfragment$SjJavaScriptInterface owner;

    LoadUrlRunnable(UserWebfragment$SjJavaScriptInterface owner, String url) {
        super();
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        this.owner.fragment.webView.loadUrl(this.url);
    }
}
