/*
 * Robolectric tests drive DIYActivity through its views. They check the javascript: URLs it sends
 * to the avatar page, which HostWebView records, along with the static AvatarResources tables,
 * preferences, toasts and started activities. Each test opens the editor with an editType extra.
 * resetTables runs first because the tables and the URL list are static and would otherwise carry
 * over between tests.
 */
package com.LanreRix.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.GridView;

import com.waro.avatar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The avatar editor, opened as the main menu opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTest.HostWebView.class)
public class EditorTest {

    /**
     * The host's part: the WebView is laid out like any view (so its drawing cache exists) and
     * every URL it is given is recorded.
     */
    @Implements(WebView.class)
    public static class HostWebView extends ShadowWebView {
        /**
         * Static so tests can read it without the shadow instance. resetTables clears it before
         * each test.
         */
        static final List<String> urls = new ArrayList<String>();
        @RealObject WebView webView;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // @Direct calls View's own setFrame, giving the WebView a real size.
            return reflector(ViewFrame.class, webView).setFrame(left, top, right, bottom);
        }

        @Override
        @Implementation
        protected void loadUrl(String url) {
            // The base shadow's loadUrl still runs before the URL is added to the list.
            super.loadUrl(url);
            urls.add(url);
        }

        @ForType(View.class)
        interface ViewFrame {
            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }
    }

    @Before
    public void resetTables() {
        // Zeroed picks, the same as the default table's rows.
        AvatarResources.pointIndexTable = new int[][] {new int[16], new int[16]};
        // Rows are cloned so that a test writing colorHexTable leaves untouched the defaults that
        // the reset button restores.
        AvatarResources.colorHexTable = new String[][] {AvatarResources.defaultColorHexTable[0].clone(),
                AvatarResources.defaultColorHexTable[1].clone()};
        // True makes the next open show the tutorial, and the sound starts on.
        AvatarResources.neverEnteredEditor = AvatarResources.soundOn = true;
        HostWebView.urls.clear();
    }

    static DIYActivity open(Intent extras) {
        Intent intent = new Intent().putExtras(extras);
        // setup runs create, start, post-create, resume and visible. Idling the main looper then
        // runs whatever those steps posted.
        DIYActivity editor = Robolectric.buildActivity(DIYActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static DIYActivity open(String editType) {
        return open(new Intent().putExtra("editType", editType));
    }

    static String lastUrl() {
        return HostWebView.urls.get(HostWebView.urls.size() - 1);
    }

    static String pageFinished(DIYActivity editor) {
        // Robolectric loads no page, so the client's callback is called by hand. The drawAvatar
        // URL it loads is the last one recorded.
        shadowOf(editor.webView).getWebViewClient().onPageFinished(editor.webView, "file:///android_asset/headEdit.html");
        return lastUrl();
    }

    static int visibility(DIYActivity editor, int id) {
        return editor.findViewById(id).getVisibility();
    }

    @Test
    public void opensMaleAndFemaleWithTheirPicksAndTheTutorialOnce() {
        // Mouth pick 2 for the male. mouthIds[2] is 3, and every default pick 0 maps to 1 or 0, so
        // the single 3 in the expected call comes from this pick.
        AvatarResources.pointIndexTable[0][7] = 2;
        DIYActivity male = open("male");
        // There is one page per group, and tab tags are the group indexes as text, up to "15".
        assertEquals(16, male.viewPager.getAdapter().getCount());
        assertTrue(shadowOf(male.tabHost).getSpecByTag("15") != null);
        assertTrue(HostWebView.urls.contains("file:///android_asset/headEdit.html"));
        // A male call starts with 1 and a female call with 0. The hair and skin colours appear
        // with '#' added to the stored hex.
        assertEquals("javascript:drawAvatar(1,1,'#2b1a10',1,'#f2d0b0',1,1,1,0,1,1,1,0,1,0,1,3)", pageFinished(male));
        // Robolectric loads no ad, so the interstitial never shows here.
        assertFalse(male.interstitialAd.isLoaded());

        assertEquals(View.VISIBLE, visibility(male, R.id.relativelayout_userlearn));
        // Just opening the editor stores 0 for the tutorial flag, before the overlay is tapped.
        assertEquals(0, male.prefs.getInt("NeverEnteredEditorActivity", 1));
        male.findViewById(R.id.relativelayout_userlearn).performClick();
        assertEquals(View.GONE, visibility(male, R.id.relativelayout_userlearn));

        // The loading overlay stays until avatarDrawn. Idling the looper delivers the message that
        // hides it.
        assertEquals(View.VISIBLE, visibility(male, R.id.relativelayout_myoface_loading));
        male.avatarDrawn();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(male, R.id.relativelayout_myoface_loading));

        // The first open cleared the static tutorial flag, so this second editor shows no
        // tutorial. Its second drawAvatar value is 1, for hair pick 0.
        DIYActivity female = open("female");
        assertTrue(pageFinished(female).startsWith("javascript:drawAvatar(0,1,"));
        assertEquals(View.GONE, visibility(female, R.id.relativelayout_userlearn));
    }

    @Test
    public void tappingAnOptionSendsItAndTabsFollowThePager() {
        DIYActivity editor = open("male");
        ((GridView) editor.gridViews.get(0)).performItemClick(null, 2, 2);
        // Position 2 in group 0 for a male sends hairBIds[2], which is 3, while the table keeps
        // the position 2.
        assertEquals("javascript:setHair(3)", lastUrl());
        assertEquals(2, AvatarResources.pointIndexTable[0][0]);

        // Tabs and pager follow each other in both directions.
        editor.tabHost.setCurrentTab(1);
        assertEquals(1, editor.viewPager.getCurrentItem());
        ((GridView) editor.gridViews.get(1)).performItemClick(null, 1, 1);
        // The colour group sends its string with '#', stores it without '#', and records pick
        // index 1.
        assertEquals("javascript:setHairColor('#c8a050')", lastUrl());
        assertEquals(1, AvatarResources.pointIndexTable[0][1]);
        assertEquals("c8a050", AvatarResources.colorHexTable[0][1]);

        editor.viewPager.setCurrentItem(5);
        assertEquals(5, editor.tabHost.getCurrentTab());
        // selectedIndex follows the current page.
        assertEquals(5, editor.selectedIndex);
    }

    @Test
    public void bubbleTextIsEscapedAndLimitedTo15CharactersAndATapBesideItClosesTheKeyboard() {
        DIYActivity editor = open("male");
        // The Java literal is it's a\b. The page gets the quote escaped and the backslash doubled.
        editor.bubbleEdit.setText("it's a\\b");
        editor.findViewById(R.id.btn_qipao).performClick();
        assertEquals("javascript:bubbleEdit('it\\'s a\\\\b')", lastUrl());

        // 16 characters is one over the limit, so a toast appears and nothing new is sent.
        editor.bubbleEdit.setText("0123456789abcdef");
        editor.findViewById(R.id.btn_qipao).performClick();
        assertEquals("Do not over 15 words", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:bubbleEdit('it\\'s a\\\\b')", lastUrl());

        InputMethodManager keyboard = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(editor.bubbleEdit, 0);
        // A tap on the text panel hides the keyboard but leaves the panel shown.
        editor.findViewById(R.id.relativelayout_edittext).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(View.VISIBLE, visibility(editor, R.id.relativelayout_edittext));
    }

    /**
     * Returns null when the folder does not exist, as after a refused save.
     */
    static File[] saved() {
        return new File(Environment.getExternalStorageDirectory(), "LanreRix").listFiles();
    }

    /**
     * Opens the share menu, then picks a row. The tests below use 0 for the tutorial, 1 for share
     * and 2 for save.
     */
    static void menu(DIYActivity editor, int item) {
        editor.findViewById(R.id.btnShare).performClick();
        editor.onItemClick(null, null, item, item);
    }

    @Test
    public void menuSavesSharesAndShowsTheTutorial() throws Exception {
        DIYActivity editor = open("male");
        // Before storage is set mounted, saving only shows the ResourceText message and creates no
        // folder, and sharing starts nothing.
        menu(editor, 2);
        assertEquals(ResourceText.getText(0, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(null, saved());
        menu(editor, 1);
        assertEquals(null, shadowOf(editor).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        menu(editor, 2);
        File picture = saved()[0];
        // Files are named LanreRix followed by digits and .png, inside a LanreRix folder at the
        // storage root. The toast is the picture_path text followed by the path.
        assertTrue(picture.getName().matches("LanreRix\\d+\\.png"));
        assertTrue(picture.length() > 0);
        assertEquals(editor.getString(R.string.picture_path) + picture.getPath(), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.dropdownPopup.isShowing());

        // Sharing saves a fresh picture, hence two files. It sends that picture through a chooser
        // wrapping ACTION_SEND, with the file as EXTRA_STREAM.
        menu(editor, 1);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).exists());
        assertEquals(2, saved().length);

        File folder = picture.getParentFile();
        for (File file : saved()) {
            file.delete();
        }
        // A plain file in place of the folder makes saving fail, so sharing starts nothing.
        folder.delete();
        folder.createNewFile();
        menu(editor, 1);
        assertEquals(null, shadowOf(editor).getNextStartedActivity());

        // Row 0 shows the tutorial again, and a tap hides it as before.
        menu(editor, 0);
        assertEquals(View.VISIBLE, visibility(editor, R.id.relativelayout_userlearn));
        editor.findViewById(R.id.relativelayout_userlearn).performClick();
        assertEquals(View.GONE, visibility(editor, R.id.relativelayout_userlearn));

        editor.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = editor.dropdownPopup.getContentView().findViewById(R.id.listView);
        // Back pressed on the popup's list goes to MenuKeyListener and closes the popup.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(editor.dropdownPopup.isShowing());
    }

    @Test
    public void settingsResetTheAvatarAndSwitchTheSound() {
        DIYActivity editor = open("male");
        editor.findViewById(R.id.btnSettings).performClick();
        assertEquals(View.VISIBLE, visibility(editor, R.id.relativelayout_settings));

        // The picks are changed directly, then the reset button restores both tables' defaults and
        // resends every group: 16 URLs, with the hair colour second.
        AvatarResources.pointIndexTable[0][0] = 2;
        AvatarResources.colorHexTable[0][1] = "000000";
        HostWebView.urls.clear();
        editor.findViewById(R.id.button_settings_huanyuan).performClick();
        assertEquals(0, AvatarResources.pointIndexTable[0][0]);
        assertEquals("2b1a10", AvatarResources.colorHexTable[0][1]);
        assertEquals(16, HostWebView.urls.size());
        assertEquals("javascript:setHairColor('#2b1a10')", HostWebView.urls.get(1));

        View sound = editor.findViewById(R.id.button_settings_soundswitch);
        // Each tap flips the switch's background and stores 0 or 1 under SwitchSoundOn.
        sound.performClick();
        assertEquals(R.drawable.bt_settings_soundswitch_off, shadowOf(sound.getBackground()).getCreatedFromResId());
        assertEquals(0, editor.prefs.getInt("SwitchSoundOn", 1));
        sound.performClick();
        assertEquals(R.drawable.bt_settings_soundswitch_on, shadowOf(sound.getBackground()).getCreatedFromResId());
        assertEquals(1, editor.prefs.getInt("SwitchSoundOn", 0));

        editor.findViewById(R.id.button_settings_close).performClick();
        // Close leaves the settings panel INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, visibility(editor, R.id.relativelayout_settings));
    }

    @Test
    public void backReturnsResult2() {
        DIYActivity editor = open("male");
        // Back to the menu sets result code 2 and finishes the editor.
        editor.findViewById(R.id.btnBackIndex).performClick();
        assertEquals(2, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void albumOpensOnTheGivenPicks() {
        int[] items = new int[16];
        items[0] = 1;
        items[3] = 2;
        // album_female selects editType 1 and copies the given items into that row of the table.
        // Hair pick 1 gives hairGIds[1], which is 2, as the second drawAvatar value.
        DIYActivity editor = open(new Intent().putExtra("editType", "album_female").putExtra("items", items));
        assertEquals(1, DIYActivity.editType);
        assertEquals(2, AvatarResources.pointIndexTable[1][3]);
        assertTrue(pageFinished(editor).startsWith("javascript:drawAvatar(0,2,"));
    }
}
