// Stand-in for the YSDK vendor SDK (no registry serves it): receives login and user info results.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnRelationNotify(UserRelationRet ret);
}
