// Stand-in for the YSDK vendor SDK (no registry serves it): the result of one share.
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
    public static final int SUCCESS = 0;
    public static final int ERR_QQ_ERR_USER_CANCEL = 1001;
    public static final int ERR_QQ_ERR_COMM = 1002;
    public static final int ERR_WX_ERR_ERR_COMM = 2001;
    public static final int ERR_WX_ERR_USER_CANCEL = 2002;
    public static final int ERR_WX_ERR_SENT_FAILED = 2003;
    public static final int ERR_WX_ERR_AUTH_DENIED = 2004;
    public static final int ERR_WX_ERR_UNSUPPORT = 2005;
    public static final int ERR_WX_ERR_UNKNOWN = 2006;
    public static final int ERR_BBS_USER_CANCEL = 3001;
    public static final int ERR_BBS_ERR_COMM = 3002;
    /** The image could not be uploaded or fetched back. */
    public static final int ERR_NETWORK = 4001;

    public enum ShareType {
        QQFriend, QZone, WXFriend, WXTimeLine, BBS
    }

    public int retCode;
    public String retMsg;
    public String extInfo;
    public ShareType shareType;
    public boolean isFromCap;
}
