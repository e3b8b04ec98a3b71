/*
 * Callbacks FindPwdSecurityPage uses to request questions for a username and to submit the filled
 * form.
 */
package com.dordavex.blend.module.recovery;

public interface SecurityPageListener {

	public void onUsernameEntered(String username);

	public void onSecurityVerify(String username, int type, String answer,
			String password);
	
	public void onSecuritySubmit(String username, String question,String answer, String password);

}
