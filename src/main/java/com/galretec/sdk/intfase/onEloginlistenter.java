package com.galretec.sdk.intfase;

/**
 * The login callback of the SDK screens; the same two methods as the game's OnSdkLoginListener.
 */
public interface onEloginlistenter extends OnSdkLoginListener {
}
