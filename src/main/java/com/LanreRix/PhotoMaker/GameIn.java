package com.LanreRix.PhotoMaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.waro.avatar.R;

/**
 * Short opening screen: loads the editor's saved settings, then after a short delay opens the
 * main menu through GameInRedirect, or the guide on the very first launch.
 */
public class GameIn extends Activity {

    Intent mainIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_in);

        // Both settings are written by DIYActivity and default to on.
        SharedPreferences configPrefs = getSharedPreferences("config", MODE_PRIVATE);
        AvatarResources.neverEnteredEditor = configPrefs.getInt("NeverEnteredEditorActivity", 1) == 1;
        AvatarResources.soundOn = configPrefs.getInt("SwitchSoundOn", 1) == 1;

        Runnable next = new GameInRedirect(this);
        // Nothing else starts the guide, so the very first launch goes there instead.
        if (configPrefs.getBoolean("FirstLaunch", true)) {
            configPrefs.edit().putBoolean("FirstLaunch", false).commit();
            next = new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(GameIn.this, GuideActivity.class));
                    finish();
                }
            };
        }
        new Handler().postDelayed(next, 1500);
    }
}
