/*
 * Plain mutable holder for a game role's zone, identity, level, guild, VIP, balance, scene and
 * agent values. Its getters and setters store values unchanged, nothing is validated, and unset
 * fields stay null or 0.
 */
package com.dordavex.rh.entity;

public class GameRoleInfo {
	/**
	 * Fields have package access, so other classes in this package can read or write them directly
	 * without the setters.
	 */
	String zoneId;
	String zoneName; 
	String roleId;
	String roleName;
	String roleLevel;
	/**
	 * Both times are plain longs that default to 0 and are stored exactly as passed in.
	 */
	long roleCrateTime;
	long updateTime;
	String partyName;// 帮派
	String Vip;
	String balance;
	String scene_Id;
	String agent;
	String SJ_uid;
	
	public String getAgent() {
		return agent;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public long getRoleCrateTime() {
		return roleCrateTime;
	}
	public void setRoleCrateTime(long roleCrateTime) {
		this.roleCrateTime = roleCrateTime;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleLevel() {
		return roleLevel;
	}
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getScene_Id() {
		return scene_Id;
	}
	public void setScene_Id(String scene_Id) {
		this.scene_Id = scene_Id;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public String getVip() {
		return Vip;
	}
	/**
	 * The field is named Vip and the parameter vip, so the assignment reaches the field without a
	 * "this." prefix.
	 */
	public void setVip(String vip) {
		Vip = vip;
	}
	public String getZoneId() {
		return zoneId;
	}
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	public String getSJ_uid() {
		return SJ_uid;
	}
	public void setSJ_uid(String sJ_uid) {
		this.SJ_uid = sJ_uid;
	}

}
