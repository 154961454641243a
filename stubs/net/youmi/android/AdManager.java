/*
 * Stand-in for the ad SDK's setup call, which MainActivity makes: the ad service is not rebuilt
 * here, so this accepts the app's id, secret and settings and does nothing with them.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {

	public static void init(Context context, String appId, String appSecret, int interval, boolean test) {
	}
}
