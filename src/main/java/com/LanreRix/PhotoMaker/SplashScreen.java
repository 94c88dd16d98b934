package com.LanreRix.PhotoMaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.waro.avatar.R;

import java.util.List;
import java.util.Locale;

/**
 * Agreement screen whose texts, exit behaviour and ad settings come from a remote XML read at
 * startup; both buttons lead on to GameIn once the interstitial closes, or at once when none is
 * loaded.
 */
public class SplashScreen extends Activity {

    private String language; //check device language
    Interstitial interstitial_Ad = null; //appnext interstitial ad

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        // Must run before readXmlStructure, which performs its HTTP request on the UI thread;
        // permitAll lifts the StrictMode network check.
        setStricMode();

        language = Locale.getDefault().getLanguage();
        // Blocks onCreate until the download finishes, fails or waits over 5 s; on failure every
        // setting keeps its default (-1 or an empty string).
        readXmlStructure(); //read xml file
        //Modify eula content
        messageEn = messageEn.replace("\\n","\n");
        messageEs = messageEs.replace("\\n","\n");

        TextView textEula = (TextView) findViewById(R.id.eulaText);
        // Spanish is used only when the device language is "es"; any other language gets English.
        // An empty remote value leaves the layout's own text.
        if(language.equals("es")&&!messageEs.equals("")) {
            textEula.setText(messageEs);
        }else if(!language.equals("es")&&!messageEn.equals("")){
            textEula.setText(messageEn);
        }

        Button yesBtn = (Button) findViewById(R.id.yesButton);
        if(language.equals("es")&&!buttonYesEs.equals("")) {
            yesBtn.setText(buttonYesEs);
        }else if(!language.equals("es")&&!buttonYesEn.equals("")){
            yesBtn.setText(buttonYesEn);
        }

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a loaded ad, GameIn is started from the ad-closed callback; with none
                // (admob == 1, or no ad loaded yet) the click starts it directly.
                if(admob!=1 && interstitial_Ad.isAdLoaded()) {
                    interstitial_Ad.showAd();
                    interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            // Requests the next ad before moving on so a later click has one to
                            // show.
                            interstitial_Ad.loadAd();
                            Intent intent = new Intent(SplashScreen.this, GameIn.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(SplashScreen.this, GameIn.class));
                }
            }
        });

        Button noBtn = (Button) findViewById(R.id.noButton);
        if(language.equals("es")&&!buttonNoEs.equals("")) { //modify button exit
            noBtn.setText(buttonNoEs);
        }else if(!language.equals("es")&&!buttonNoEn.equals("")){
            noBtn.setText(buttonNoEn);
        }

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forceExit == 1 makes this button close the screen instead of going through the
                // ad flow.
                if(forceExit==1){
                    finish();
                }else {
                    if(admob!=1 && interstitial_Ad.isAdLoaded()) {
                        interstitial_Ad.showAd(); //show appnext interstitial ad
                        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
                            @Override
                            public void onAdClosed() {
                                interstitial_Ad.loadAd();
                                Intent intent = new Intent(SplashScreen.this, GameIn.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        startActivity(new Intent(SplashScreen.this, GameIn.class));
                    }
                }
            }
        });
        // Click listeners can only fire after onCreate returns, so this instance exists whenever
        // they run with admob != 1.
        if(admob!=1) {
            interstitial_Ad = new Interstitial(this, "00000000-0000-0000-0000-000000000000");
            interstitial_Ad.loadAd();//start loading appnext interstitial ad
        }
    }

    /**
     * Layout and ad fields are copied only when exactly one matching element exists; zero or
     * several leave the defaults. Exceptions are logged and swallowed.
     */
    public void readXmlStructure(){

        if(_xmlStructure==null){
            _xmlStructure = new XmlStructure();
        }

        // The folder id selects this app's directory on the config server.
        String ruta = "http://config.example/wp-content/uploads/apps/"+_folderId+"/xmlstructure.xml"; //xml with layout info

        try {
            if(_xmlStructure.read(this, ruta)){ //true valid xml read
                List<XmlStructure.XmlInfo> xml_layouts = _xmlStructure.layoutTypes();
                List<XmlStructure.XmlInfo> xml_adtypes = _xmlStructure.adTypes();

                if (xml_layouts != null && xml_layouts.size() == 1) { //layout info
                    XmlStructure.XmlInfo xmlGal = xml_layouts.get(0);
                    messageEn = xmlGal.messageEn;
                    messageEs = xmlGal.messageEs;
                    buttonYesEn = xmlGal.buttonYesEn;
                    buttonYesEs = xmlGal.buttonYesEs;
                    buttonNoEn = xmlGal.buttonNoEn;
                    buttonNoEs = xmlGal.buttonNoEs;
                    forceExit = xmlGal.forceExit;
                }

                if (xml_adtypes != null && xml_adtypes.size() == 1) { //ads info
                    XmlStructure.XmlInfo xmlAd = xml_adtypes.get(0);
                    admob = xmlAd.admob;
                    appnext = xmlAd.appnext;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private String _folderId = "idolavatar"; //files location in the server
    XmlStructure _xmlStructure;//XML manager
    /**
     * -1 means the server set nothing; because it differs from 1, ads stay on and forced exit
     * stays off by default.
     */
    private int forceExit = -1;
    private int admob = -1;
    private int appnext = -1;
    private String messageEn = "";
    private String messageEs = "";
    private String buttonYesEn = "";
    private String buttonNoEn = "";
    private String buttonYesEs = "";
    private String buttonNoEs = "";

    public void setStricMode(){
        // StrictMode is available only from API 9, so this check keeps older devices from touching
        // the class.
        if(Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
}
