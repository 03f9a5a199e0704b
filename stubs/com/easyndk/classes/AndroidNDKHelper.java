/*
 * Stand-in for the bridge between Java and the native game, which is not part of this build.
 * Messages meant for the native side are written to the log.
 */
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
	public static final String TAG = "AndroidNDKHelper";
	private static Object receiver;

	/** Keeps the object whose methods the native side calls. */
	public static void SetNDKReciever(Object reciever) {
		receiver = reciever;
	}

	/** Hands a message to the native side: here, a log line with the method name and its JSON. */
	public static void SendMessageWithParameters(String methodName, JSONObject prms) {
		Log.i(TAG, methodName + " " + prms);
	}
}
