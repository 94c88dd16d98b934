/*
 * Drives the main menu activity, FristActivity, under Robolectric through its editor buttons, the
 * back key, the rating dialog and the template dialog, and judges each step by the intents it
 * starts and by whether the activity is finishing. Dialogs and started intents are read back from
 * Robolectric's shadows, so each check looks at the latest dialog or takes the next recorded
 * intent. Templates load off the main thread, so the tests that need them poll with await, which
 * also drains the main looper so that posted UI work runs before the check.
 */
package com.LanreRix.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.waro.avatar.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main menu. Needs stubs/with-server. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Calls onKeyDown directly instead of dispatching the event, so only the activity's own key
     * handling runs.
     */
    static void back(FristActivity menu) {
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Waits until TempFolderThread is done, or gives up after 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms, about 10 s; it stops early once the condition holds, and
        // on timeout it returns quietly and leaves the failure to the caller's assertions.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Robolectric's main looper runs posted work only when idled, so without this, results
            // the background thread posts to the main thread would never land.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void editorButtonsOpenTheEditorMaleAndFemale() {
        FristActivity menu = Robolectric.setupActivity(FristActivity.class);
        menu.findViewById(R.id.btnEditorMale).performClick();
        menu.findViewById(R.id.btnEditorFemale).performClick();
        // getNextStartedActivity hands back the most recently started intent first, so the female
        // intent, started second, comes out first.
        Intent female = shadowOf(menu).getNextStartedActivity();
        Intent male = shadowOf(menu).getNextStartedActivity();
        // Only the male intent's target class is asserted; the female intent is checked by its
        // editType extra alone.
        assertEquals(DIYActivity.class.getName(), male.getComponent().getClassName());
        assertEquals("male", male.getStringExtra("editType"));
        assertEquals("female", female.getStringExtra("editType"));
    }

    @Test
    public void backBeforeRatingAsksAndMaybeLaterLeaves() {
        FristActivity menu = Robolectric.setupActivity(FristActivity.class);
        // Before any rating, back shows a rating alert and the menu keeps running.
        back(menu);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertFalse(menu.isFinishing());
        // After the positive button, idling lets posted work run; the activity must then be
        // finishing.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateNowOpensTheStoreAndBackThenShowsTheTemplateDialog() {
        FristActivity menu = Robolectric.setupActivity(FristActivity.class);
        back(menu);
        // The negative button opens the store link; after that, a second back no longer asks for a
        // rating and shows a plain Dialog instead, which this test tells apart from the rating
        // alert by it not being an AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.app", shadowOf(menu).getNextStartedActivity().getDataString());

        back(menu);
        Dialog templates = ShadowDialog.getLatestDialog();
        assertFalse(templates instanceof AlertDialog);
        assertTrue(templates.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void templateDialogShowsTheServedTemplatesAndItsButtonsWork() throws Exception {
        FristActivity menu = Robolectric.setupActivity(FristActivity.class);
        // The dialog is opened only once templates holds entries; opened earlier, its grid would
        // start empty.
        await(() -> !menu.dialogHelper.templates.isEmpty());
        menu.dialogHelper.showTemplateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // The served list holds two templates; item 0, Red, must already be saved to a non-empty
        // file in its folder.
        assertEquals(2, grid.getAdapter().getCount());
        AvatarTemplate red = (AvatarTemplate) grid.getAdapter().getItem(0);
        assertEquals("Red", red.getName());
        assertTrue(new File(red.getFolder(), red.getFileName()).length() > 0);

        // Clicking position 1 with a null view opens the second template's web address in a
        // viewer.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://adserver.example/templates/green.png", open.getDataString());

        // The three buttons are checked in turn: button4 shares through a chooser wrapping
        // ACTION_SEND, button1 opens the store link aimed at the store app's package, and button3
        // dismisses the dialog and finishes the menu.
        dialog.findViewById(R.id.button4).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        dialog.findViewById(R.id.button1).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals("market://details?id=com.waro.avatar", store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());

        dialog.findViewById(R.id.button3).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aBadTemplateListLeavesTheGridEmpty() throws Exception {
        // buildActivity without setup lets adUrlMain be replaced before onCreate runs, so the load
        // reads the bad list address.
        ActivityController<FristActivity> controller = Robolectric.buildActivity(FristActivity.class);
        FristActivity menu = controller.get();
        menu.adUrlMain = "http://adserver.example/bad/list.xml";
        controller.setup();
        // With a bad list, templates stays empty and cannot signal the end, so the wait is on any
        // log line under the TempFolderThread tag.
        await(() -> !ShadowLog.getLogsForTag("TempFolderThread").isEmpty());
        menu.dialogHelper.showTemplateDialog();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
