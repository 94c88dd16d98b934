/*
 * Launches the app's launcher activity and checks the agreement texts in English and Spanish, then
 * follows its buttons to GameIn. It also checks GameIn's redirect to the guide on first launch
 * only, the guide's page dots and last page, and how XmlStructure treats a bad list, a missing
 * file and a server that never answers. Activities run under Robolectric and are judged by the
 * intents recorded on their shadows, while SplashScreen's private config ints are changed by
 * reflection. The default locale and the AvatarResources statics are JVM-wide, so the tests set
 * them back afterwards.
 */
package com.LanreRix.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.waro.avatar.R;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start flow: agreement screen, GameIn and the guide. Needs stubs/with-server. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @After
    public void restoreLocale() {
        // Locale.setDefault is JVM-wide; without this reset, the Spanish test would leak into
        // later tests.
        Locale.setDefault(Locale.US);
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER. */
    static Activity launch() throws Exception {
        // Finds the launcher activity through the manifest instead of naming a class; if the
        // package has no launcher entry, the intent is null and the next line throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.waro.avatar");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent goes into buildActivity so the activity sees the same intent as a real
        // start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsTheServedAgreement() throws Exception {
        Activity splash = launch();
        // Only prints the screen to the test output; it asserts nothing.
        System.out.println("Screen: " + splash.getClass().getSimpleName() + "\n" + text(splash, R.id.eulaText)
                + "\n[" + text(splash, R.id.yesButton) + "] [" + text(splash, R.id.noButton) + "]");
        assertTrue(splash instanceof SplashScreen);
        // Here the text holds a real line break, while XmlStructure's entry holds a backslash
        // followed by n, so the screen must turn that escape into a newline.
        assertEquals("Welcome!\nPlease read and accept our terms to make your avatar.", text(splash, R.id.eulaText));
        assertEquals("I agree", text(splash, R.id.yesButton));
        assertEquals("No, thanks", text(splash, R.id.noButton));
    }

    @Test
    public void spanishDeviceGetsTheSpanishTexts() throws Exception {
        // The default locale is set before launch because it decides which language's texts the
        // splash screen shows.
        Locale.setDefault(new Locale("es"));
        Activity splash = launch();
        assertTrue(text(splash, R.id.eulaText).startsWith("¡Bienvenido!\n"));
        assertEquals("Acepto", text(splash, R.id.yesButton));
        assertEquals("No, gracias", text(splash, R.id.noButton));
    }

    @Test
    public void yesLeadsToGameInOnceTheAdCloses() throws Exception {
        Activity splash = launch();
        // Idling runs the ad-closed callback that the interstitial's showAd posts to the main
        // looper, and only after it is GameIn started.
        splash.findViewById(R.id.yesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameIn.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * getDeclaredField throws if the name does not match, which fails the test rather than
     * skipping the change.
     */
    static void setConfig(SplashScreen splash, String name, int value) throws Exception {
        Field field = SplashScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(splash, value);
    }

    @Test
    public void bothButtonsGoOnToGameInWhenNoAdIsLoaded() throws Exception {
        SplashScreen splash = (SplashScreen) launch();
        // loadAd is never called on this interstitial, so it reports not loaded, and both clicks
        // start GameIn without idling; with forceExit set to -1, No also goes on instead of
        // closing.
        splash.interstitial_Ad = new Interstitial(splash, "offline");
        setConfig(splash, "forceExit", -1);
        splash.findViewById(R.id.yesButton).performClick();
        assertEquals(GameIn.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.noButton).performClick();
        assertEquals(GameIn.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With admob set to 1 and no interstitial at all, yes still starts GameIn at once.
        setConfig(splash, "admob", 1);
        splash.interstitial_Ad = null;
        splash.findViewById(R.id.yesButton).performClick();
        assertEquals(GameIn.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noClosesTheScreenWhenTheConfigForcesExit() throws Exception {
        // With the served config unchanged, No finishes the splash screen.
        Activity splash = launch();
        splash.findViewById(R.id.noButton).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameInOpensTheGuideOnlyOnTheFirstLaunch() {
        GameIn first = Robolectric.setupActivity(GameIn.class);
        // Advances the main looper by 2 s of simulated time so that GameIn's delayed start fires.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(GuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Writes 0 to both keys; commit writes synchronously, so the next GameIn reads the new
        // values.
        first.getSharedPreferences("config", 0).edit()
                .putInt("NeverEnteredEditorActivity", 0).putInt("SwitchSoundOn", 0).commit();
        GameIn later = Robolectric.setupActivity(GameIn.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(FristActivity.class.getName(), later.mainIntent.getComponent().getClassName());
        assertEquals(later.mainIntent, shadowOf(later).getNextStartedActivity());
        // GameIn copies these preferences into the AvatarResources statics.
        assertFalse(AvatarResources.neverEnteredEditor);
        assertFalse(AvatarResources.soundOn);
        // The statics outlive the test, so they are set back to true for later tests.
        AvatarResources.neverEnteredEditor = AvatarResources.soundOn = true;
    }

    static int backgroundOf(ViewGroup group, int child) {
        // Reads, through the shadow drawable, the resource id that the child's background was
        // created from.
        return shadowOf(group.getChildAt(child).getBackground()).getCreatedFromResId();
    }

    @Test
    public void guideDotsFollowThePagesAndTheLastPageOpensTheMenu() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewGroup dots = guide.findViewById(R.id.viewGroup_indicator_guide);
        // Three pages give three dots, and on page 0 only the first dot is current.
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.indicator_current, backgroundOf(dots, 0));
        assertEquals(R.drawable.indicator_default, backgroundOf(dots, 1));

        guide.viewPager.setCurrentItem(1);
        assertEquals(R.drawable.indicator_default, backgroundOf(dots, 0));
        assertEquals(R.drawable.indicator_current, backgroundOf(dots, 1));
        assertEquals(R.drawable.indicator_default, backgroundOf(dots, 2));

        // On the last page every dot uses indicator_nothing.
        guide.viewPager.setCurrentItem(2);
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.indicator_nothing, backgroundOf(dots, i));
        }
        // Page 2 is the last page; clicking its image opens FristActivity and finishes the guide.
        guide.pageViews.get(2).findViewById(R.id.imageview_loadingpage_main2).performClick();
        assertEquals(FristActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void xmlStructureRefusesAMissingAttributeANon200AnswerAndASilentServer() throws Exception {
        XmlStructure xml = new XmlStructure();
        // The first read meets a bad list, the second a missing file, and only the third, the
        // served structure, succeeds with one ad type.
        assertFalse(xml.read(RuntimeEnvironment.getApplication(), "http://config.example/bad/list.xml"));
        assertFalse(xml.read(RuntimeEnvironment.getApplication(), "http://config.example/missing.xml"));
        assertTrue(xml.read(RuntimeEnvironment.getApplication(),
                "http://config.example/wp-content/uploads/apps/idolavatar/xmlstructure.xml"));
        assertEquals(1, xml.adTypes().size());
        // The following assertion shows that changing an entry taken from layoutTypes does not
        // reach XmlStructure's own data.
        xml.layoutTypes().get(0).messageEn = "changed";
        assertEquals("Welcome!\\nPlease read and accept our terms to make your avatar.", xml.layoutTypes().get(0).messageEn);

        // Port 0 picks a free port, and the socket never accepts or answers, so read must give up
        // on its own; if read hangs, the 20 s limit fails the test.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Future<Boolean> read = Executors.newSingleThreadExecutor().submit(() -> xml.read(
                    RuntimeEnvironment.getApplication(), "http://localhost:" + silent.getLocalPort() + "/xmlstructure.xml"));
            assertFalse(read.get(20, TimeUnit.SECONDS));
        }
    }
}
