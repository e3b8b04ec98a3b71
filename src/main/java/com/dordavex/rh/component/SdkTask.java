/*
 * One piece of work, run by PermissionActivity once the permission step is over.
 */
package com.dordavex.rh.component;

/** Work that runs once the runtime permissions have been asked for. */
public interface SdkTask {
	void execute();
}
