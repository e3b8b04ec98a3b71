/*
 * Plain data holder for the values a payment request carries, plus the numeric app id and the app
 * key. Every field is public and starts as null or 0.
 */
package com.h5.bean;

public class PayInfo {

    public int appid;
    public String appkey;
    public String amount;// 价格(外部传入)
    public String serverid;// 服务器id(外部传入)
    public String rolename;// 角色名称(外部传入)
    public String level;// 用户等级(外部传入)
    public String roleid; // 角色id(外部传入)
    public String productname; // 产品名(外部传入)
    public String gameuid; // 角色Uid(外部传入)
    public String multiple; // 比例(外部传入)
    public String billno; // 订单号(外部传入)
    public String productid; // 商品ID(外部传入)
    public String extraInfo; // 透传参数
}
