package com.galneza.net.api;

/**
 * Form field names sent to the server, plus one-letter aliases.
 */
public interface RequestParams {
    String TYPE = "_type";  //请求标识（所有api请求时都作为第一个参数，用于服务器端确认请求类型）
    String APP_ID = "_appId";  //应用标识（标志所属游戏）
    String DATAS = "_datas"; //加密后的请求参数集合
    String SIGN = "_sign";  //签名字段，请在拼接 URL 时，对此字段值进行URL编码
    //-------------------------------------------------------------------------
    String UID = "_uid";//用户 ID
    //-------------------------------------------------------------------------
    // 设备唯一标识（游戏方符合条件的情况下推荐使用 imei，也可使用自定义的
    //唯一标识，不可使用随机生成编码，保证每台设备每次都使用相同标识）
    String DEVICE = "_device";
    String VERSION = "_version"; //版本号（反馈 app 版本、sdk 版本）
    String TIME_STAMP = "_timeStamp";  //时间戳（Unix 时间戳字符串，如 1479431799）
    String SDK_VERSION = "_sdkVersion";
    String PLATFORM = "_platform";

    //------------------------------alias------------------------------
    String aliasAccessTime = "a";//  1-a  时间戳-accessTime
    String aliasDevice = "d";//  2-d  设备唯一标识-deviceIMEI
    String aliasPhone = "p";//  3-p  手机号/邮箱-phone
    String aliasToken = "t";//  4-t  默认-token
    String aliasVerificationCode = "v";//  5-v  验证码-verificationCode
    String aliasUserId = "g";//  6-g  游戏登陆status-userId
    String aliasNickName = "n";//  7-n   昵称-nickName
    String aliasSign = "e"; //  8- e  签名字段-sign
    String aliasAppKey = "y"; //  9- y  主要请求参数-appKey
    String aliasService = "s";//  10-s  服务标志-service


}
