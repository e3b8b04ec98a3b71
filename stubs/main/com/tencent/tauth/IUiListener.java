// Stand-in for the QQ Connect open SDK (com.tencent.tauth; no registry serves it): receives the
// result of a QQ share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
