/*
 * A plain record whose constructor fills each pair of fields with the same value.
 */
package com.galneza.user;

/**
 * A saved account: its name (read by the screens as username and as userName), password and uid
 * (the server's user id, also read as userId), and whether it is signed in now.
 */
public class UserAccount {

	public String username;
	public String userName;
	public String password;
	public String uid;
	public String userId;
	public boolean loggedIn;

	/**
	 * Later writes to one field of a pair are not mirrored; UserManager.put sets uid and userId
	 * together.
	 */
	public UserAccount(String username, String password, String uid) {
		this.username = username;
		this.userName = username;
		this.password = password;
		this.uid = uid;
		this.userId = uid;
	}

	public String getUid() {
		return uid;
	}
}
