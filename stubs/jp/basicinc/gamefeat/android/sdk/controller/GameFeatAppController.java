/*
 * Stand-in for the GameFeat ad SDK, which is not part of this build: the ad wall is not shown,
 * only logged.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

public class GameFeatAppController {
	public static void show(Context context) {
		Log.i("GameFeat", "show ad wall");
	}
}
