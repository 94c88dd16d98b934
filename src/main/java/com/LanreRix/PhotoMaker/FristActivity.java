/*
 * Main menu screen with two buttons. Each opens DIYActivity with a slide transition and passes
 * "male" or "female" as the editType extra. onCreate creates the MainMenuHelper, prepares the temp
 * folder, loads an interstitial ad, loads two sounds, opens the config preferences for editing,
 * animates the buttons in and starts the XTAD client. onDestroy stops that client and releases
 * both sound pools. Back never closes the screen itself. Until rateApp has stored rating = true in
 * the "main" preferences, Back shows the rate dialog. After that it shows the interstitial and the
 * helper's template dialog.
 */
package com.LanreRix.PhotoMaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.waro.avatar.R;
import com.xt.ads.game.XTAD;

import java.util.ArrayList;
import java.util.List;

public class FristActivity extends Activity implements View.OnClickListener {

    SharedPreferences mainPrefs = null;

    private InterstitialAd interstitialAd;

    private Button maleButton;
    private Button femaleButton;

    private int girlSoundId;

    private SoundPool girlSound;

    private int boySoundId;

    private SoundPool boySound;

    SharedPreferences.Editor configEditor;

    SharedPreferences configPrefs;

    /**
     * Passed to MainMenuHelper, which stores it in its static serverUrl field and so shares it
     * with every helper.
     */
    String adUrlMain = "http://adserver.example/api/a.php?cid=003005";

    /**
     * Static, so one value is shared by every instance of this activity.
     */
    public static String currentPath = "";

    private List<AvatarTemplate> items = new ArrayList<AvatarTemplate>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEditorMale: {
                Intent intent = new Intent();
                intent.setClass(this, DIYActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("editType", "male");
                intent.putExtras(bundle);
                // Both buttons use request code 1. Only the editType extra tells DIYActivity which
                // edit to run.
                startActivityForResult(intent, 1);
                // Called right after starting the activity, so the new screen slides in from the
                // right while this one leaves to the left.
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            }

            case R.id.btnEditorFemale: {
                Intent intent = new Intent();
                intent.setClass(this, DIYActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("editType", "female");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Must exist before Back is pressed, since onKeyDown calls
        // dialogHelper.showTemplateDialog.
        dialogHelper = new MainMenuHelper(this, adUrlMain);


        dialogHelper.prepareTempFolder();


        //Shared preferences for main
        mainPrefs = getSharedPreferences("main", MODE_PRIVATE);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The ad loads in the background. showInterstitial shows it only once isLoaded reports
        // true.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Get UI references
        maleButton = (Button) findViewById(R.id.btnEditorMale);
        femaleButton = (Button) findViewById(R.id.btnEditorFemale);

        // Define click listeners
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);

        // Initialize sounds
        boySound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        boySoundId = boySound.load(this, R.raw.boy, 1);
        girlSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        girlSoundId = girlSound.load(this, R.raw.girl, 1);

        // Obtain configuration and prepare it for editing
        configPrefs = this.getSharedPreferences("config", MODE_PRIVATE);
        // The editor is kept in a field. Edits made through it take effect only after commit or
        // apply.
        configEditor = configPrefs.edit();

        // Do the nice startup animation
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.btn_in_from_left);
        maleButton.startAnimation(anim);
        // Each button gets its own freshly loaded animation, one entering from the left and one
        // from the right.
        anim = AnimationUtils.loadAnimation(this, R.anim.btn_in_from_right);
        femaleButton.startAnimation(anim);

        xtAd = new XTAD(this, xtAdUrl, xtAdUrlBackup);
        // The download option and the result callback are set before start, which is called last.
        xtAd.setDownAllAtStart(false);
        xtAd.setResultForDown(new XTAdResultCallback(this));
        xtAd.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // xtAd is assigned in onCreate, so this relies on onCreate having reached that point.
        xtAd.stop();
        boySound.release();
        girlSound.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//Empieza el dialogo de salida
            // The flag defaults to false, so the first Back press always shows the rate dialog.
            if(mainPrefs.getBoolean("rating", false)) {
                showInterstitial();
                dialogHelper.showTemplateDialog();
            }else{
                showRateDialog();
            }
            // Returning true consumes Back, so the default handling does not finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public MainMenuHelper dialogHelper;

    public void showInterstitial(){
        // If the ad has not loaded yet, nothing is shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // A new request starts right after showing, so a later Back press can show another ad.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showRateDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.five_star);
        alertDialog.setTitle("Rate Me");
        alertDialog.setMessage("If this app inspire you,please rate me,thanks!");
        // The positive button is labelled Maybe Later and the negative one Rate Now. Both
        // listeners receive this activity.
        alertDialog.setPositiveButton("Maybe Later", new MaybeLaterListener(this));
        alertDialog.setNegativeButton("Rate Now", new RateNowListener(this));
        alertDialog.create().show();
    }

    public void rateApp(){
        Uri uri = Uri.parse("market://details?id=com.example.app");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

        // The flag is written only after the store intent starts. If startActivity throws, rating
        // stays false. commit writes synchronously, so from then on Back takes the interstitial
        // path.
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putBoolean("rating", true);
        editor.commit();
    }

    XTAD xtAd;

    String xtAdUrl = "http://adserver.example/api/a.php?cid=004003";
    String xtAdUrlBackup = "http://adserver.example/api/a.php?cid=004003";
    Handler uiHandler = new MenuUiHandler(this);
    public Handler messageHandler = new MessageHandler(this);
    AvatarGridAdapter gridAdapter;

    @Override
    protected void onPause() {
        com.a.a.b.a(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.a.a.b.b(this);
        super.onResume();
    }
}
