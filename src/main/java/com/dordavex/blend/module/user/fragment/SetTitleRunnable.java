package com.dordavex.blend.module.user.fragment;

class SetTitleRunnable implements Runnable {
    final String text;
    final UserWebfragment$SjJavaScriptInterface owner;

    SetTitleRunnable(UserWebfragment$SjJavaScriptInterface owner, String text) {
        super();
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        this.owner.fragment.titleView.setText(this.text);
    }
}
