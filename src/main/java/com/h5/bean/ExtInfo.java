/*
 * Plain data holder for the role and scene fields of a role-info upload. Every field is public and
 * mutable, and the two role times are longs counted in seconds.
 */
package com.h5.bean;

public class ExtInfo {
    public String sceneid; // 所在场景 public static final String typeLogin方法中调用值为1 public static final String typeLevelUp方法中调用值为2 public static final String typeLevelScene方法中调用值为3 public static final String typeExitGame方法中调用值为4
    public String roleid; //角色ID
    public String rolename; //角色名
    public String rolelevel; //等级
    public String zoneid; //区ID
    public String zonename; //区名称
    public String blance; //游戏币余额
    public String vip; //vip等级/没有传0
    public String partyname; //所属帮派(没有传jpgame)
    public long role_create_time; //角色创建时间 单位 秒
    public long role_update_time; //角色升级时间 单位 秒
}
