/*
 * Activity that adds nothing to the platform Activity and sets no layout.
 */
package com.LanreRix.PhotoMaker;

import android.app.Activity;

public class EmptyActivity extends Activity {

}
