// Stand-in for the Umeng update SDK's UpdateResponse: the update check result the app passes on.
package com.umeng.update;

public class UpdateResponse {
	/** Whether a newer version exists; the stand-in's check never finds one. */
	public final boolean hasUpdate;

	public UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
