/*
 * Hosts the Cocos2d-x game and bridges messages between the native "game" library and Android
 * screens. Native code sends JSON to processDataFromNative, which dispatches on "key". Key 0 opens
 * the result screen after a delay, 2 returns to the top screen, and 1 and 3 reply to native with
 * values read from the shared Config fields. Replies are posted to the GL thread and sent with
 * AndroidNDKHelper.SendMessageWithParameters.
 */
package jp.ixmevo.android.takinobori;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.easyndk.classes.AndroidNDKHelper;

import java.util.Timer;
import java.util.TimerTask;

import jp.ixmevo.android.takinobori.basecode.ResultActivity;
import jp.ixmevo.android.takinobori.basecode.TopActivity;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.common.CustomLog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class takinobori extends Cocos2dxActivity{

    static
    {
        // The static initializer loads the native library when the class is initialised, before
        // any instance's onCreate runs.
        System.loadLibrary("game"); //set up lib on java
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity with AndroidNDKHelper as the receiver of messages coming from
        // native code.
        AndroidNDKHelper.SetNDKReciever(this);
    }

    @Override
    protected void initScreenName() {
        SCREEN_NAME = Config.GAME_SCREEN;
    }

    public void processDataFromNative(JSONObject prms){
        try
        {
            // Missing "key" or "Result" entries raise JSONException, which is caught below; an
            // unknown numeric key falls to default and does nothing.
            CustomLog.showLog("prms: ", prms.toString());

            // 0: show result, 1: sound settings, 2: close game, 3: show manual
            switch (Integer.parseInt(prms.getString("key"))) {
                case 0:
                    // For example, {"key":"0","Result":"3"} calls goToResult(3), and about one
                    // second later ResultActivity starts with RESULT set to 3.
                    goToResult(Integer.parseInt(prms.getString("Result"))); break;
                case 1:
                    // The incoming prms is not read by setSound; the reply is built only from the
                    // current Config values.
                    setSound(prms); break;
                case 2: goToTop(); break;
                case 3: showFlashManual(); break;
                default: break;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void goToResult(final int result) {
        // The switch to the result screen is delayed one second. A new Timer thread is created per
        // call and runs finish and startActivity off the UI thread; the task cancels its Timer so the
        // thread ends.
        final Timer timer = new Timer();
        TimerTask t = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                takinobori.this.finish();
                Intent i = new Intent(getApplicationContext(), ResultActivity.class);

                i.putExtra(ResultActivity.RESULT, result);
                startActivity(i);
            }
        };
        timer.schedule(t, 1000);
    }

    public void setSound(final JSONObject prms)
    {
        // Posted to the GL thread so the message to native is sent from there. With sound enabled
        // the reply is {"soundEnable":1,"soundVolume":<Config.soundVolume>}.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject ob = new JSONObject();
                    ob.put("soundEnable", Config.isSoundEnable ? 1 : 0);
                    ob.put("soundVolume", Config.soundVolume);

                    CustomLog.showLog("setSound", ob.toString());

                    AndroidNDKHelper.SendMessageWithParameters("checkSoundWithData", ob);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Logged on the calling thread right after posting, so it can appear before the runnable's
        // own log line.
        Log.d("setSound", "leave");
    }

    private void goToTop(){
        changeActivity(TopActivity.class);
    }

    private void showFlashManual() {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject ob = new JSONObject();
                    // The boolean is sent as 1 or 0, the same integer encoding setSound uses for
                    // soundEnable.
                    ob.put("showFlashManual", Config.SHOW_FLASH_MANUAL_VALUE ? 1 : 0);

                    CustomLog.showLog("showFlashManual", ob.toString());

                    AndroidNDKHelper.SendMessageWithParameters("showFlashManual", ob);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
