/*
 * Edits a cartoon avatar. A WebView shows the asset page headEdit.html, which draws the avatar,
 * and below it a tab strip and a ViewPager of three-column grids offer one option group per tab.
 * Each grid tap becomes a "javascript:" call into the page and is recorded in
 * AvatarResources.pointIndexTable under the current editType. onCreate must run initData,
 * setContentView, initLayouts, initOptions and initViews in that order, because each step reads
 * fields or views set by the earlier ones. The share menu saves a square crop of the WebView as a
 * PNG and then either shares it or plays a sound.
 */
package com.LanreRix.PhotoMaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.LanreRix.PhotoMaker.adapter.MenuAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.waro.avatar.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for its buttons and overlays (onClick) and for the share
 * dropdown list (onItemClick). It is also registered with the page as the JavaScript object
 * "headEdit".
 */
public class DIYActivity extends Activity implements OnClickListener, OnItemClickListener{

	private static boolean isDebug = false;
	private static boolean isLoading = false;	
	private static boolean isFirstRun = false;
	/**
	 * Set in initData: 0 for "male" or "album_male", 1 for "female" or "album_female". It is the
	 * row index into pointIndexTable and colorHexTable, and it picks which option arrays
	 * initOptions loads. Because it is static, the nested listeners read it directly.
	 */
	static int editType = 0; 
	/**
	 * Both are in dp and computed in initData; initLayouts converts them to pixels when sizing the
	 * panels.
	 */
	private int topHeight, bottomHeight;
	/**
	 * Two fifths of the bottom panel once 44 dp is taken off, in dp, with integer division.
	 */
	int gridItemHeight;
	private RelativeLayout bgLayout, opLayout, webViewLayout;
	private View settingsPanel;
	RelativeLayout userLearnLayout;	
	RelativeLayout loadingLayout, editTextLayout;
	private ImageView loadingView;
	private Button backButton, shareButton, bubbleButton, resetButton, soundButton, closeButton, userLearnButton;
	/**
	 * Pixel width of the tab cursor and of every tab indicator, set in initViews;
	 * ScrollToTabRunnable centres tabs with it.
	 */
	int cursorWidth;
	
	WebView webView;
	View rootView;
	
	/**
	 * Set only after a PNG has been written without an exception, so the share case opens the file
	 * that was just saved.
	 */
	private String lastSavedPath;
	/**
	 * Used both as the folder under external storage and as the prefix of every saved file name.
	 */
	private String folderName = "LanreRix";
	/**
	 * selectedIndex is the current option group, which is also the tab and page index.
	 * selectedValue is the grid position chosen in that group. Tab changes, page changes, grid
	 * taps, reset and initOptions all refresh them.
	 */
	int selectedIndex = 0;
	int selectedValue = 0;
	
	/**
	 * Height in dp taken off the screen height, together with the top half, to size the bottom
	 * panel.
	 */
	private int navHeight = 48;
	private int screenWidth, screenHeight; //pixels
	private int screenWidthDp, screenHeightDp; //dp 
	/**
	 * True only while the menu's save-with-sound case is running.
	 */
	private boolean isSaving = false;
	
	/**
	 * One list per option group, indexed first by group and then by grid position. It holds the
	 * integer passed to the page for that position and runs parallel to optionNames.
	 */
	private List<List<Integer>> optionValues = new ArrayList();
	
	/**
	 * One list per group of the resource ids shown in the grid cells. For colour groups 1 and 3
	 * these are string resources, whose text formatOption turns into a colour literal.
	 */
	List<List<Integer>> optionNames = new ArrayList<List<Integer>>();
	/**
	 * One adapter per tab, in tab order, each built from the matching optionNames entry.
	 */
	List<ItemGridAdapter> gridAdapters = new ArrayList<ItemGridAdapter>();	
	/**
	 * One GridView per tab, in tab order. This list is the ViewPager's page list, so page i is
	 * group i.
	 */
	List<View> gridViews = new ArrayList<View>();
	Context activityContext;	
	/**
	 * Decoded at the end of initViews and drawn over the bottom-left corner of every saved
	 * screenshot.
	 */
	private Bitmap picNoBitmap = null;
	/**
	 * Three pools, each holding one sound loaded in initData and released in onDestroy.
	 */
	private SoundPool saveSoundPool, shareSoundPool, shakeSoundPool;
	private int saveSoundId, shareSoundId, shakeSoundId;
	/**
	 * Receives message 11 at once from avatarDrawn, and after 5000 ms when the WebView setup in
	 * initLayouts throws.
	 */
	@SuppressLint("JavascriptInterface")
	Handler uiHandler = new UiHandler(this);
	/**
	 * Holds the speech-bubble text that the bubble button sends to the page.
	 */
	EditText bubbleEdit;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before everything else because it reads the intent extras into editType and
		// pointIndexTable and computes the screen sizes that the layout and tab code use.
		initData();
		
		setContentView(R.layout.activity_diy);
		activityContext = this;
		
		// The interstitial must exist before loadAd, which calls loadAd and setAdListener on it.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		loadAd();
		
		initLayouts();
		
		// loadBitmap reads and fills this cache, so it is initialised before the grids are built.
		BitmapCache.init(getApplicationContext());
		
		// Must come before initViews, which hands optionNames.get(i) to the grid adapter of tab i.
		initOptions();
		
		initViews(savedInstanceState);
		
		// The tutorial overlay is shown on the first editor visit only. The flag is cleared in
		// memory, and 0 is saved under "NeverEnteredEditorActivity" in the "config" preferences
		// opened by initData.
		if(AvatarResources.neverEnteredEditor == true){
			userLearnLayout = (RelativeLayout)findViewById(R.id.relativelayout_userlearn);
			userLearnLayout.setOnClickListener(new UserLearnShowListener(this));
			userLearnLayout.setVisibility(View.VISIBLE);
			AvatarResources.neverEnteredEditor = false;
			editor.putInt("NeverEnteredEditorActivity", 0);
			editor.commit();
		}
	}
	
	/**
	 * Rounds to the nearest pixel. For example, 48 dp at density 1.5 gives 72 + 0.5 = 72.5, which
	 * truncates to 72.
	 */
	public static int dpToPx(Context context, float dp) 
	{
	         final float scale = context.getResources().getDisplayMetrics().density;
	         return (int) (dp * scale + 0.5f);
	}	
	
	/**
	 * Returns a new ARGB_8888 bitmap the size of bg, with fg drawn at the left edge and its bottom
	 * flush with bg's bottom, or null when bg is null. For a 720 by 720 background and a
	 * foreground 100 px high, fg is drawn from y = 620. The save and restore enclose no transform,
	 * so the result is just the two draws.
	 */
	private Bitmap overlayBitmaps(Bitmap bg, Bitmap fg)
	{
		Bitmap fin=null;
		if(bg!=null)
		{
	    	int bgwidth = bg.getWidth();
	    	int bgheight = bg.getHeight();
	    	
	    	int fgwidth = 0;
	    	int fgheight = fg.getHeight();
	    	
	    	fin = Bitmap.createBitmap(bgwidth, bgheight, Config.ARGB_8888);
	    	Canvas canvas = new Canvas(fin);
	    	
	    	canvas.drawBitmap(bg, 0, 0, null);

	        canvas.drawBitmap(fg, fgwidth, bgheight-fgheight, null);
	        canvas.save(Canvas.ALL_SAVE_FLAG);

	        canvas.restore();
		}
		return fin;
	}
	
	/**
	 * Serves the prebuilt grid views as pager pages. Each page's key object is the view itself,
	 * which is why isViewFromObject compares by identity. The old View-based overloads do the same
	 * work as the ViewGroup ones. saveState returns null, so the pager keeps no adapter state of
	 * its own.
	 */
	public class ImagePagerAdapter extends PagerAdapter 
	{
		private List<View> tabViews = null; 
		
		public ImagePagerAdapter(Context context, List<View> toptabViews) 
		{
			tabViews = toptabViews;
		}
	
		@Override
		public void destroyItem(View container, int position, Object object) 
		{
			((ViewPager) container).removeView(tabViews.get(position));
		}
	
		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(tabViews.get(position), 0);
			return tabViews.get(position);
		}
	
		@Override
		public int getCount() 
		{
			return tabViews.size();
		}
	
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) 
		{
			container.removeView(tabViews.get(position));
		}
		
		@Override
		public void finishUpdate(ViewGroup container) {}    
		
		@Override
	    public Object instantiateItem(ViewGroup container, int position)
		{		
			container.addView(tabViews.get(position), 0);
			
			return tabViews.get(position);
	    }
		
		@Override
		public void startUpdate(ViewGroup container) {}
		
		@Override
		public Parcelable saveState() {
			return null;
		}    

	}
	
	/**
	 * Turns a grid position in a group into the argument literal for the page's function. Colour
	 * groups 1 and 3 take the text of the string resource, drop its first three characters and
	 * wrap the rest as a quoted '#' literal: a hypothetical text "xyz123456" becomes '#123456'.
	 * Every other group gives the bare integer from optionValues.
	 */
	final String formatOption(int type, int group, int index)
    {
    	String str = "";
    	switch(group)
    	{
    		case 0:
    		{
    			str = String.valueOf(optionValues.get(0).get(index));
    			break;
    		}
    		
    		case 1:
    		{
    			str = "'#"+this.getResources().getString(optionNames.get(1).get(index)).substring(3)+"'";
    			break;
    		}
    		
    		case 2:
    		{
    			str = String.valueOf(optionValues.get(2).get(index));
    			break;
    		}
    		
    		case 3:
    		{
    			str = "'#"+this.getResources().getString(optionNames.get(3).get(index)).substring(3)+"'";
    			break;
    		}

    		default:
    		{
    			str = String.valueOf(optionValues.get(group).get(index));
    			break;
    		}
    	}
    	
    	return str;
    }
    
    /**
     * Builds a comma-separated list of every group's current pick. The first field is 1 for
     * editType 0 and 0 otherwise. Colour groups 1 and 3 come from colorHexTable, and the rest come
     * from optionValues at the position stored in pointIndexTable. The groups are listed in the
     * fixed order 0, 1, 2, 3, 6, 5, 4, 11, 13, 12, 10, 15, 8, 9, 14, 7, so reordering these lines
     * changes what each field means.
     */
    final String buildParamString(){
    	String paramString = "";
    	if(editType == 0){
    		paramString += "1,";
    	}
    	else{
    		paramString += "0,";
    	}
    	
    	paramString += optionValues.get(0).get(AvatarResources.pointIndexTable[editType][0]) + ",";
    	paramString += "'#"+AvatarResources.colorHexTable[editType][1]+"',";
    	paramString += optionValues.get(2).get(AvatarResources.pointIndexTable[editType][2]) + ",";
    	paramString += "'#"+AvatarResources.colorHexTable[editType][3]+"',";
    	paramString += optionValues.get(6).get(AvatarResources.pointIndexTable[editType][6]) + ",";
    	paramString += optionValues.get(5).get(AvatarResources.pointIndexTable[editType][5]) + ",";
    	paramString += optionValues.get(4).get(AvatarResources.pointIndexTable[editType][4]) + ",";
    	paramString += optionValues.get(11).get(AvatarResources.pointIndexTable[editType][11]) + ",";
    	paramString += optionValues.get(13).get(AvatarResources.pointIndexTable[editType][13]) + ",";
    	paramString += optionValues.get(12).get(AvatarResources.pointIndexTable[editType][12]) + ",";
    	paramString += optionValues.get(10).get(AvatarResources.pointIndexTable[editType][10]) + ",";
    	paramString += optionValues.get(15).get(AvatarResources.pointIndexTable[editType][15]) + ",";
    	paramString += optionValues.get(8).get(AvatarResources.pointIndexTable[editType][8]) + ",";	    	
    	paramString += optionValues.get(9).get(AvatarResources.pointIndexTable[editType][9]) + ",";
    	paramString += optionValues.get(14).get(AvatarResources.pointIndexTable[editType][14]) + ",";
    	paramString += optionValues.get(7).get(AvatarResources.pointIndexTable[editType][7]);
    	
    	return paramString;
    }
    
	/**
	 * Copies the array into a new ArrayList, so later edits to the list never touch the
	 * AvatarResources array; an empty array gives an empty list.
	 */
	private List<Integer> toIntList(Integer[] array) {
		List<Integer> list = new ArrayList<Integer>();
		for (Integer data : array) {
			list.add(data);
		}
		return list;
	}
	
	private void showBottomToast(String text) 
	{
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}
	
	private void showCenterToast(String text) 
	{
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Rounds to the nearest dp. For example, 1080 px at density 3.0 gives 360.5, which truncates
	 * to 360.
	 */
	public static int pxToDp(Context context, float px)
    {
        final float scale = context.getResources().getDisplayMetrics().density;

        int dp = (int) (px / scale + 0.5f);

        return dp;
    }
	
	Runnable scrollRunnable;
	/**
	 * Any scroll still queued is removed before the new one is posted, so only the latest request
	 * runs. Posting defers the work until the view hierarchy is laid out, so getLeft gives a real
	 * position.
	 */
	private void scrollToTab(int index)
    {                 
    	View view = tabWidget.getChildAt(index);
    	
    	if(scrollRunnable != null)
    	{
    		tabScrollView.removeCallbacks(scrollRunnable);
    	}
    	
	    scrollRunnable = new ScrollToTabRunnable(this, view);
	    tabScrollView.post(scrollRunnable);
    }
	
	/**
	 * Keeps the tab view captured when the scroll was requested and computes the scroll distance
	 * only when the runnable runs.
	 */
	class ScrollToTabRunnable implements Runnable 
	{
		private Activity activityObj;
		private View view;
		
		public ScrollToTabRunnable(Activity activityobj, View view)
	    {
	        this.activityObj = activityobj;
	        this.view = view;
	    }

	    public void run() 
	    {	    	 
	    	// The offset is chosen so the tab's left edge lands at (screenWidth - cursorWidth) /
	    	// 2, which centres a cursor-wide tab. With a 1080 px screen and a 311 px cursor, the
	    	// target is 384.5 px. The strip itself scrolls, so touches follow the tabs shown.
	    	float pos = view.getLeft() - tabScrollView.getScrollX() + 0.0f;
	    	// The cast requires the activity passed in to be a DIYActivity.
	    	int cursorWidth = ((DIYActivity)activityObj).cursorWidth;
	    	float deltaX = 1.0f * (screenWidth - cursorWidth) / 2f - pos;	
	    	
			// The distance is negated because smoothScrollBy moves the viewport. A tab at pos 700
			// with a target of 384.5 gives deltaX -315.5, so the strip scrolls 315 px right and
			// the tab moves left to the target.
			tabScrollView.smoothScrollBy((int) -deltaX, 0);
		}
	}

	HorizontalScrollView tabScrollView;
	TabHost tabHost = null;
	ViewPager viewPager = null;
	LocalActivityManager activityManager = null;
	TabWidget tabWidget;
	
	/**
	 * Handles taps in every option grid. It reads activityObj.selectedIndex at tap time, so one
	 * class serves all the tabs.
	 */
	class OptionItemClickListener implements OnItemClickListener
	{	
		DIYActivity activityObj = null;
		public OptionItemClickListener(DIYActivity obj)
		{
			activityObj = obj;
		}
		
		@Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// The loading overlay is shown before the page call; this listener never hides it.
			loadingLayout.setVisibility(View.VISIBLE);
			
			String query = formatOption(activityObj.editType, activityObj.selectedIndex, position);			
		
			// For example, a tap on position 2 of group 0 sends "javascript:" followed by group
			// 0's function label and optionValues.get(0).get(2) in parentheses.
			final String requestString = "javascript:"+activityObj.getOptionLabel(activityObj.selectedIndex)+"("+query+")";
			webView.loadUrl(requestString);
			
			activityObj.selectedValue = position;
			
			// Records the pick so that tab switches, reset and buildParamString see it.
			if(activityObj.selectedValue != AvatarResources.pointIndexTable[activityObj.editType][activityObj.selectedIndex]){
	    		AvatarResources.pointIndexTable[activityObj.editType][activityObj.selectedIndex] = activityObj.selectedValue;
	    	}
			// The colour groups' picks are drawn from colorHexTable ("RRGGBB"), so they go there too.
			if(activityObj.selectedIndex == 1 || activityObj.selectedIndex == 3){
				// Characters 2 to 7 of the quoted literal skip the leading quote and '#', so
				// '#123456' is stored as 123456.
				AvatarResources.colorHexTable[activityObj.editType][activityObj.selectedIndex] = query.substring(2, 8);
			}
	    }
	}
	
	/**
	 * Builds all 16 groups for editType 0 or 1; any other editType leaves both lists empty. A
	 * group's position in these lists is its index everywhere else: tab tag, page, function label
	 * and pointIndexTable column. Type 1 differs only in hair (group 0) and clothes (group 10),
	 * where the values come from accessoryIds. Both lists are cleared first, so calling this again
	 * replaces the groups instead of adding to them.
	 */
	public void initOptions()
	{
		optionValues.clear();
		optionNames.clear();

		{
			if(editType == 0)
			{
				optionNames.add(toIntList(AvatarResources.hairBDrawables));	//头发
				optionNames.add(toIntList(AvatarResources.hairColorResIds));	//头发颜色
			
				optionNames.add(toIntList(AvatarResources.faceDrawables));	//脸型
				optionNames.add(toIntList(AvatarResources.skinColorResIds));	//皮肤颜色
			
				optionNames.add(toIntList(AvatarResources.eyesDrawables));	//眼睛
				optionNames.add(toIntList(AvatarResources.expressionDrawables));	//表情
				
				optionNames.add(toIntList(AvatarResources.noseDrawables));//鼻型
				optionNames.add(toIntList(AvatarResources.mouthDrawables));//嘴型
			
				optionNames.add(toIntList(AvatarResources.eyebrowsDrawables));//眉型
				optionNames.add(toIntList(AvatarResources.glassDrawables));//眼镜
				optionNames.add(toIntList(AvatarResources.clothesBDrawables));//衣服
				optionNames.add(toIntList(AvatarResources.collarDrawables));//毛领和耳坠
			
				optionNames.add(toIntList(AvatarResources.eyeColorDrawables));//眼睛颜色
				optionNames.add(toIntList(AvatarResources.teethDrawables));//牙齿
				optionNames.add(toIntList(AvatarResources.neckDrawables));//脖子
				optionNames.add(toIntList(AvatarResources.beardDrawables));//胡子
			
				
				optionValues.add(toIntList(AvatarResources.hairBIds));//头发ID
				// Colour groups hold the same ids in both lists, but formatOption reads
				// optionNames for groups 1 and 3, so these values are not sent to the page.
				optionValues.add(toIntList(AvatarResources.hairColorResIds));
			
				optionValues.add(toIntList(AvatarResources.faceIds));//脸型ID
				optionValues.add(toIntList(AvatarResources.skinColorResIds));

				optionValues.add(toIntList(AvatarResources.eyesIds));//眼睛ID
				optionValues.add(toIntList(AvatarResources.expressionIds));//表情ID
				
				optionValues.add(toIntList(AvatarResources.noseIds));//鼻型ID
				optionValues.add(toIntList(AvatarResources.mouthIds));//嘴型ID
			
				optionValues.add(toIntList(AvatarResources.eyebrowsIds));//眉型ID
				optionValues.add(toIntList(AvatarResources.glassIds));//眼镜ID
				optionValues.add(toIntList(AvatarResources.clothesBIds));//衣服ID
				optionValues.add(toIntList(AvatarResources.collarIds));//毛领和耳坠ID
			
				optionValues.add(toIntList(AvatarResources.eyeColorIds));//眼睛颜色ID
				optionValues.add(toIntList(AvatarResources.teethIds));//牙齿ID
				optionValues.add(toIntList(AvatarResources.neckIds));//脖子ID
				optionValues.add(toIntList(AvatarResources.beardIds));//胡子ID
		
			}
			if(editType == 1)
			{
				optionNames.add(toIntList(AvatarResources.hairGDrawables));
				optionNames.add(toIntList(AvatarResources.hairColorResIds));
			
				optionNames.add(toIntList(AvatarResources.faceDrawables));
				optionNames.add(toIntList(AvatarResources.skinColorResIds));
			
				optionNames.add(toIntList(AvatarResources.eyesDrawables));
				optionNames.add(toIntList(AvatarResources.expressionDrawables));
			
				optionNames.add(toIntList(AvatarResources.noseDrawables));
				optionNames.add(toIntList(AvatarResources.mouthDrawables));
			
				optionNames.add(toIntList(AvatarResources.eyebrowsDrawables));
				optionNames.add(toIntList(AvatarResources.glassDrawables));
				optionNames.add(toIntList(AvatarResources.clothesGDrawables));
				optionNames.add(toIntList(AvatarResources.collarDrawables));
			
				optionNames.add(toIntList(AvatarResources.eyeColorDrawables));
				optionNames.add(toIntList(AvatarResources.teethDrawables));
				optionNames.add(toIntList(AvatarResources.neckDrawables));
				optionNames.add(toIntList(AvatarResources.beardDrawables));
			
			
				optionValues.add(toIntList(AvatarResources.hairGIds));
				optionValues.add(toIntList(AvatarResources.hairColorResIds));
			
				optionValues.add(toIntList(AvatarResources.faceIds));
				optionValues.add(toIntList(AvatarResources.skinColorResIds));
				
				optionValues.add(toIntList(AvatarResources.eyesIds));
				optionValues.add(toIntList(AvatarResources.expressionIds));
			
				optionValues.add(toIntList(AvatarResources.noseIds));//鼻型ID
				optionValues.add(toIntList(AvatarResources.mouthIds));//嘴型ID
			
				optionValues.add(toIntList(AvatarResources.eyebrowsIds));//眉型ID
				optionValues.add(toIntList(AvatarResources.glassIds));//眼镜ID
				optionValues.add(toIntList(AvatarResources.accessoryIds));//化妆品ID
				optionValues.add(toIntList(AvatarResources.collarIds));//毛领和耳坠ID
			
				optionValues.add(toIntList(AvatarResources.eyeColorIds));//眼睛颜色ID
				optionValues.add(toIntList(AvatarResources.teethIds));//牙齿ID
				optionValues.add(toIntList(AvatarResources.neckIds));//脖子ID
				optionValues.add(toIntList(AvatarResources.beardIds));

			}
		}
		
		// Each rebuild selects group 0 and reads its stored pick.
		selectedIndex = 0;
		selectedValue = AvatarResources.pointIndexTable[editType][selectedIndex];
		
		// Group 15 is set to position 0 on every build, overriding any album pick for it.
		AvatarResources.pointIndexTable[editType][15] = 0;
	}
	
	/**
	 * The "config" preferences, opened in initData. The shared editor saves the tutorial flag and
	 * the sound switch.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private int sdkVersion = 10;
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Clears the page list, releases the three sound pools and tells the local activity manager
	 * whether the activity is finishing, all before the superclass tears down.
	 */
	@Override
	protected void onDestroy()
	{		
		gridViews.clear();
		viewPager = null;
		saveSoundPool.release();
		shareSoundPool.release();
		shakeSoundPool.release();
		activityManager.dispatchDestroy(isFinishing());

		super.onDestroy();
	}
	
	/**
	 * Tag of the last tab the two listeners synced. When the user taps tab "3", TabChangeListener
	 * stores "3" and moves the pager. The resulting onPageSelected(3) then finds the same tag and
	 * does not set the tab again, which stops the two widgets from calling each other back.
	 */
	String pendingTag = "";
	
	class TabChangeListener implements OnTabChangeListener
	{
		DIYActivity avObj = null; 
		public TabChangeListener(DIYActivity obj)
		{
			avObj = obj;
		}
		
		@Override
		public void onTabChanged(String tabId) 
		{
			// Tab tags are the group indexes as strings, set in initViews.
			avObj.selectedIndex = Integer.parseInt(tabId);
			avObj.selectedValue = AvatarResources.pointIndexTable[editType][avObj.selectedIndex];
				 
			if((pendingTag.equals(tabId) == false))
			{
				pendingTag = tabId;
				
				int scrollIndex = Integer.parseInt(tabId);
				
				// Tabs below 11 scroll the strip to tab 0, and the rest scroll to tab 4, or to tab
				// 5 while soundOn is false.
				if(scrollIndex < 11)
					scrollIndex = 0;
				else
					scrollIndex = 4;
				
				if(!AvatarResources.soundOn && scrollIndex==4)
				{
					scrollIndex=5;
				}			
				
				avObj.scrollToTab(scrollIndex);		
				// Page order matches tab order, so the tag parsed as a number is the page index.
				viewPager.setCurrentItem(Integer.parseInt(tabId));				
			}			
		}		
	}
	
	class PageChangeListener implements OnPageChangeListener
	{
		DIYActivity avObj = null; 
		public PageChangeListener(DIYActivity obj)
		{
			avObj = obj;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		
		@Override
		public void onPageSelected(final int tabId) 
		{
			// A swipe updates the selection before the tab widget is moved to match.
			avObj.selectedIndex = tabId;
			avObj.selectedValue = AvatarResources.pointIndexTable[editType][tabId];
			
			if((pendingTag.equals(String.valueOf(tabId)) == false))
			{
				pendingTag = String.valueOf(tabId);
				
				avObj.tabHost.setCurrentTabByTag(String.valueOf(tabId));
				
			}			
		}		
	}
	
	/**
	 * Cached under the resource id as a string. On a miss the raw resource is decoded as RGB_565,
	 * which has no alpha and uses two bytes per pixel, and the result is stored before being
	 * returned.
	 */
	public Bitmap loadBitmap(int resId) {
		Bitmap bitmap = BitmapCache.getBitmap(String.valueOf(resId));
		if (bitmap == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			InputStream is = getResources().openRawResource(resId);
			bitmap = BitmapFactory.decodeStream(is, null, opts);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			BitmapCache.putBitmap(String.valueOf(resId), bitmap);
		}
		return bitmap;
	}
	
	ImageView tabCursor;
	
	public void initViews(Bundle savedInstanceState)
	{
		tabScrollView = (HorizontalScrollView)findViewById(R.id.scrollview);
		tabHost = (TabHost)this.findViewById(R.id.tabhost);
		
		//初始化activityManager
		activityManager = new LocalActivityManager(this, true);
		// The tab host needs this manager because its tabs use intent content; the saved state is
		// passed on to it.
		activityManager.dispatchCreate(savedInstanceState);
	  
		tabHost.setup();  
		// The second setup, with the manager, is the one that allows intent-based tab content.
		tabHost.setup(activityManager);  
		tabWidget = tabHost.getTabWidget();
		
		tabCursor = (ImageView) findViewById(R.id.tab_cursor); 
		Bitmap cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cursor);
		int bmpWidth = cursorBitmap.getWidth();
		int bmpHeight = cursorBitmap.getHeight();
		
		// For example, a 1080 px screen gives 0.28888 × 1080 = 311.99, so the cursor is 311 px
		// wide.
		cursorWidth = (int) (0.28888*screenWidth);
		
		Matrix matrix = new Matrix(); 
		// Only the width is scaled, so the cursor keeps its drawn height.
		matrix.postScale(cursorWidth*1f/(bmpWidth*1f), 1);
		Bitmap realCursor = Bitmap.createBitmap(cursorBitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
		tabCursor.setImageBitmap(realCursor);
		
		if( cursorBitmap != null && !cursorBitmap.isRecycled() )
		{
			cursorBitmap.recycle();
		}
		
		Intent intent = new Intent(this, EmptyActivity.class);
		
	    // One tab per label, tagged with its index and given a 311-style cursorWidth indicator 40
	    // dp high. Every tab's content is the same EmptyActivity intent; the option grid the user
	    // sees comes from the ViewPager.
	    for(int i = 0; i < AvatarResources.labelResIds.length; ++i)
	    {
	    	RelativeLayout title = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cursorWidth, dpToPx(this,40)); 
	    	title.setLayoutParams(params);
	    	
	    	TextView tv = (TextView)title.findViewById(R.id.tv_title);
    		tv.setText(this.getString(AvatarResources.labelResIds[i]));
    		tv.setGravity(Gravity.CENTER);

    		tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(title).setContent(intent));
	    }
	    
		// m always equals i, so tab i gets optionNames.get(i), and optionNames needs at least as
		// many groups as there are labels.
		int m = 0;
		for(int i = 0; i < AvatarResources.labelResIds.length; ++i)
		{
	    	
			GridView gridView = new GridView(this);
	    	gridView.setNumColumns(3);    		    	    		    	
	    	gridView.setHorizontalSpacing(1);
	    	gridView.setVerticalSpacing(1);
	    	// A column width of 0 with stretch mode lets the three columns share the grid width
	    	// equally.
	    	gridView.setColumnWidth(0);
	    	gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	        
	    	ItemGridAdapter gridAdapter = new ItemGridAdapter(this, this, optionNames.get(m));
	    	
	    	gridAdapter.setGroupIndex(i);
	        gridView.setAdapter(gridAdapter);

	        gridView.setSelector(R.drawable.grid_view_item_selector_xml);
	        gridView.setOnItemClickListener(new OptionItemClickListener(this));

	        gridView.setVerticalScrollBarEnabled(true);
	    	gridView.setBackgroundResource(R.color.gridview_background_blue);
	    		    	
	    	gridViews.add(gridView);
    		gridAdapters.add(gridAdapter);
    		
    		++m;
		}    
	    
	    // The pager's adapter and both change listeners are set after every grid exists, so no
	    // listener fires for a missing page.
	    viewPager = (ViewPager)findViewById(R.id.viewpager);
    	ImagePagerAdapter picAdapter = new ImagePagerAdapter(this, gridViews);
    	
    	viewPager.setAdapter(picAdapter);
    	
    	viewPager.setOnPageChangeListener(new PageChangeListener(this));
    	tabHost.setOnTabChangedListener(new TabChangeListener(this));
    	
    	picNoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pic_no);
	}
	
	
	/**
	 * Loads preferences, sounds and screen metrics, and reads the edit type from the intent;
	 * initLayouts and initViews rely on the values set here.
	 */
	public void initData(){
		prefs = getSharedPreferences("config", Activity.MODE_PRIVATE);
		editor = prefs.edit();//without edit(), prefs.putInt(.) doesn't work!!
		sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		
		// Each pool allows 10 streams on the system stream. load returns the sound id that play
		// needs later.
		saveSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);  
		saveSoundId = saveSoundPool.load(this, R.raw.save_succeed, 1);
		
		shareSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);  
		shareSoundId = shareSoundPool.load(this, R.raw.share_succeed, 1);
		
		shakeSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);  
		shakeSoundId = shakeSoundPool.load(this, R.raw.shake, 1);

		DisplayMetrics dm  = new DisplayMetrics();				
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;		
		
		screenWidthDp = pxToDp(this, screenWidth);
		screenHeightDp = pxToDp(this, screenHeight);
		
		// The top half of the screen in dp goes to the WebView. For example, 1920 px at density
		// 3.0 is 640 dp, so top is 320, bottom is 640 - 48 - 320 = 272, and gridItemHeight is (272
		// - 44) × 2 / 5 = 91.
		topHeight = screenHeightDp / 2;
		bottomHeight = screenHeightDp - navHeight - topHeight;
		gridItemHeight = (bottomHeight - 44) * 2/5;
		
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent is expected to carry an "editType" string among its extras.
		String strTemp = bundle.getString("editType");
		if(strTemp.equals("male")){
	    	editType = 0;	    	
	    }
	    else if(strTemp.equals("female")){
	    	editType = 1;
	    }
		
		// The album variants also replace the table row with the int[] "items" extra, so the
		// editor opens on a saved avatar's picks. A string matching none of the four cases leaves
		// editType at its previous static value.
		if(strTemp.equals("album_male")){
			editType = 0;
			AvatarResources.pointIndexTable[editType] = (int[])getIntent().getSerializableExtra("items");
		}
		else if(strTemp.equals("album_female")){
			editType = 1;
			AvatarResources.pointIndexTable[editType] = (int[])getIntent().getSerializableExtra("items");
		}
	}
	
	private String imagePrefix = "MyCartoonImage";
	String savedImagePath;
	/**
	 * Returns folderName under external storage when it is mounted, and the app's internal files
	 * directory otherwise. saveScreenshot calls it only after checking the mount, so there it gets
	 * the external path.
	 */
	public String getSaveDirectory()
    {
		String picDirectory = "";
		
		String sdCardStatus = Environment.getExternalStorageState();
		if (sdCardStatus.equals(Environment.MEDIA_MOUNTED)) 
		{			
			picDirectory = Environment.getExternalStorageDirectory().toString() + "/" + folderName;
		}
		else
		{
			picDirectory = this.getFilesDir().getPath();
		}
		
		return picDirectory;
    }
	
	/**
	 * Returns 0 on success, 2 when external storage is not mounted and 1 when the write fails;
	 * failures are logged.
	 */
	public int saveScreenshot(String name, boolean showPrompt)
	{
		int result=0;
		
		String sdCardStatus = Environment.getExternalStorageState();
		if (!sdCardStatus.equals(Environment.MEDIA_MOUNTED)) 
		{			
			showBottomToast(ResourceText.getText(0, 2));
			result=2;
		}
		else
		{			
			// The drawing cache gives the WebView's current rendering as a bitmap.
			webView.setDrawingCacheEnabled(true);
			Bitmap webview_bitmap = webView.getDrawingCache();
			int webviewwidth = webview_bitmap.getWidth();
			int webviewheight = webview_bitmap.getHeight();
			
			// Crops a centred square as tall as the view. For a 1080 by 960 view, the crop starts
			// at x = 60 and is 960 by 960.
			webview_bitmap = Bitmap.createBitmap(webview_bitmap, (webviewwidth-webviewheight)/2, 0, webviewheight, webviewheight, null, false);
			
			webView.setDrawingCacheEnabled(false);
			
			if(webview_bitmap==null)
			{
				System.out.println("webview_bitmap is null.");
			}			
			
			// Draws picNoBitmap over the bottom-left corner of the crop.
			final Bitmap fin = overlayBitmaps(webview_bitmap, picNoBitmap);
			
			String str = getSaveDirectory();			
			
			try
			{
				// This path is set before the write, so it also holds the name of a save that
				// failed; lastSavedPath is set only after success.
				savedImagePath=str+"/"+name;
				
				File dir = new File(str);
	        	if (!dir.exists()) 
	        	{
	        		dir.mkdirs();
	        	}
	        	
	        	File f = new File(str+"/"+name);
	    		f.createNewFile();
	    				        	
				FileOutputStream fOut = new FileOutputStream(f);

				try {
					// PNG is lossless, so the encoder ignores the quality argument of 50.
					fin.compress(Bitmap.CompressFormat.PNG, 50, fOut);
			        fOut.flush();
				} finally {
			        fOut.close();
				}
		        
		    	// The media scan broadcast makes the new file visible to gallery apps.
		    	Intent mediaScanIntent = new Intent(
		    		      Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    	mediaScanIntent.setData(Uri.fromFile(new File(str + "/" + name)));
		    	lastSavedPath = str + "/" + name;
		    	this.sendBroadcast(mediaScanIntent);
		        
		        if(showPrompt){
		        	showBottomToast(getResources().getString(R.string.picture_path)+str+"/"+name);
		        }
			}
			catch (FileNotFoundException e) 
			{	
				e.printStackTrace();
				result=1;
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				result=1;
			}			
		}
		
		return result;
	}
	
	/**
	 * Restores all 16 groups from the default tables and replays each one into the page. Colour
	 * strings are restored only for groups 1 and 3, the two colour groups.
	 */
	public void resetEditor(){
		for(int i = 0; i <= 15; ++i){
			AvatarResources.pointIndexTable[editType][i] = AvatarResources.defaultPointIndexTable[editType][i];
			if(i == 1 || i == 3){
				AvatarResources.colorHexTable[editType][i] = AvatarResources.defaultColorHexTable[editType][i];
			}
			// Sends one page call per group, 16 in all, each built like a grid tap from the
			// restored position.
			final String rs = "javascript:"+getOptionLabel(i)+"("+formatOption(editType, i, AvatarResources.pointIndexTable[editType][i])+")";												
			webView.loadUrl(rs);
		}
		// Refreshes the current tab's pick from the restored table.
		selectedValue = AvatarResources.pointIndexTable[editType][selectedIndex];
	}
	
	public int saveTimestampedImage(){
		long time=System.currentTimeMillis();
		// The file name is the folder name followed by the current milliseconds, e.g.
		// "LanreRix1234.png".
		String name = folderName + time + ".png";
		// Passes on saveScreenshot's result codes and shows the saved path in a toast.
		return saveScreenshot(name, true);
	}
	
	/**
	 * The label index is the group index. The string names the page function that applies that
	 * group.
	 */
	private String getOptionLabel(final int labelIndex){
		return this.getResources().getString(AvatarResources.jsfunLabelResIds[labelIndex]);
	}
	
	/**
	 * Builds a new request on every call; onCreate and the share button both call this.
	 */
	public void loadAd(){
		// Begin loading your interstitial.
		AdRequest request = new AdRequest.Builder().build();

		interstitialAd.loadAd(request);
		interstitialAd.setAdListener(new AdEventListener(this, DIYActivity.this));
	}
	
	//menu
	PopupWindow dropdownPopup;
	
	/**
	 * Handles the share dropdown. Position 0 opens the tutorial, 1 saves and shares, and 2 saves
	 * and plays the save sound; each of these dismisses the popup.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int itemId, long id) {
		switch(itemId){
		case 0:
			settingsPanel.setVisibility(View.INVISIBLE);
			userLearnLayout = (RelativeLayout)findViewById(R.id.relativelayout_userlearn);
			userLearnLayout.setOnClickListener(new UserLearnCloseListener(this));
			userLearnLayout.setVisibility(View.VISIBLE);
			dropdownPopup.dismiss();
			break;
		case 1:
			// Shares only when this save succeeded, so never a previous file or a null path.
			if(saveTimestampedImage() == 0){
				shareImage(lastSavedPath);
			}
			dropdownPopup.dismiss();
			break;
		case 2:
			try{
				isSaving = true;
				// The sound plays only while the sound switch is on, and only after a
				// successful save.
				if(saveTimestampedImage() == 0 && AvatarResources.soundOn == true){
					saveSoundPool.play(saveSoundId, 1, 1, 0, 0, 1);
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				isSaving = false;
			}
			dropdownPopup.dismiss();
			break;
		default:
			System.out.println("default");
		}
	}
	
	private void shareImage(String localpath){
		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localpath)));
		share.setType("image/*");
		startActivity(Intent.createChooser(share, "share to ..."));
	}
	
	@SuppressLint("JavascriptInterface")
	public void initLayouts(){
		
		bgLayout = (RelativeLayout)findViewById(R.id.relativelayout_bg);
		opLayout = (RelativeLayout)findViewById(R.id.relativelayout_op);
		webViewLayout = (RelativeLayout)findViewById(R.id.relativelayout_webview);		
		loadingLayout = (RelativeLayout)findViewById(R.id.relativelayout_myoface_loading);
		editTextLayout = (RelativeLayout)findViewById(R.id.relativelayout_edittext);
		editTextLayout.setOnClickListener(this);
		
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bgLayout.getLayoutParams(); 
		      
		// The background and the WebView area get the same top height in pixels, and the options
		// panel gets the bottom height.
		params.height = dpToPx(this,topHeight);	      
		params.width = LayoutParams.MATCH_PARENT;

		bgLayout.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)opLayout.getLayoutParams(); 
		      
		params1.height = dpToPx(this,bottomHeight);	      
		params1.width = LayoutParams.MATCH_PARENT;

		opLayout.setLayoutParams(params1);
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)webViewLayout.getLayoutParams(); 
		      
		params2.height = dpToPx(this,topHeight);	      
		params2.width = LayoutParams.MATCH_PARENT;

		webViewLayout.setLayoutParams(params2);
		
		RelativeLayout userLearn2Layout = (RelativeLayout)findViewById(R.id.relativelayout_userlearn2);
		RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)userLearn2Layout.getLayoutParams(); 
		// The tutorial's second layer covers the bottom panel less 44 dp.
		params3.height = dpToPx(this,(bottomHeight-44));	      
		params3.width = LayoutParams.MATCH_PARENT;
		userLearn2Layout.setLayoutParams(params3);
		
		backButton = (Button)findViewById(R.id.btnBackIndex);
		shareButton = (Button)findViewById(R.id.btnShare);
		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findViewById(R.id.btnSettings).setOnClickListener(this);
		bubbleButton = (Button)findViewById(R.id.btn_qipao);
		bubbleButton.setOnClickListener(this);
		bubbleEdit = (EditText)findViewById(R.id.et_qipao);
		
		settingsPanel = findViewById(R.id.relativelayout_settings);
		settingsPanel.setOnClickListener(this);
		settingsPanel.setVisibility(View.INVISIBLE);
		
		resetButton = (Button)findViewById(R.id.button_settings_huanyuan);
		resetButton.setOnClickListener(this);
		soundButton = (Button)findViewById(R.id.button_settings_soundswitch);
		soundButton.setOnClickListener(this);
		// The button shows the stored sound state when the screen opens.
		if(AvatarResources.soundOn == true){
			soundButton.setBackgroundResource(R.drawable.bt_settings_soundswitch_on);
		}
		else{
			soundButton.setBackgroundResource(R.drawable.bt_settings_soundswitch_off);
		}
		closeButton = (Button)findViewById(R.id.button_settings_close);
		closeButton.setOnClickListener(this);
		userLearnButton= (Button)findViewById(R.id.button_settings_userlearn);
		userLearnButton.setOnClickListener(this);
		
		loadingView = (ImageView)findViewById(R.id.imageview_myoface_loading);
		// The loading image depends on editType, which initData has already set.
		if(editType == 0)
			loadingView.setBackgroundResource(R.drawable.boy_loading);
		else
			loadingView.setBackgroundResource(R.drawable.girl_loading);
	    
		try{
			webView = (WebView)findViewById(R.id.webview);
			// JavaScript must be on for the page to run and for the "javascript:" URLs sent by the
			// grids and reset to work.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);

			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new EditorWebViewClient(this));
			// On API 17 and above, only methods marked @JavascriptInterface, such as avatarDrawn,
			// can be called from the page.
			webView.addJavascriptInterface(this, "headEdit");
			webView.loadUrl("file:///android_asset/headEdit.html");
			webView.reload();
		}
		catch(Exception e){
			e.printStackTrace();
			// If setup throws, message 11 is sent after 5000 ms.
			Message msg = new Message();
		  	msg.what=11;
		  	uiHandler.sendMessageDelayed(msg, 5000);
		}
	}
	
	InterstitialAd interstitialAd;
	
	/**
	 * Called by the avatar page through the "headEdit" interface once it has drawn.
	 */
	@JavascriptInterface
	public void avatarDrawn(){
		// JavaScript interface methods run on a WebView background thread, so the work is handed
		// to uiHandler instead of touching views here.
		uiHandler.sendEmptyMessage(11);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnBackIndex:
			// The caller gets result code 2 with an empty intent, and the slide animation is
			// applied after finish.
			setResult(2, new Intent());
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btnShare:			
			// A new interstitial request is made each time the share menu opens.
			loadAd();
			
			LinearLayout menu = (LinearLayout) View.inflate(this, R.layout.dropdown, null);
			ListView menuList = (ListView) menu.findViewById(R.id.listView);
			// The list is tagged with the share button's id and gets the same listener as the key
			// handler.
			menuList.setTag(R.id.btnShare);
			menuList.setAdapter(new MenuAdapter(getResources().getStringArray(R.array.menu), this));
			int offsetY = getResources().getDimensionPixelSize(R.dimen.menu_y);
			menuList.setOnItemClickListener(this);
			menuList.setOnKeyListener(new MenuKeyListener(this));
			dropdownPopup = new PopupWindow(menu, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dropdownPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dropdown));
			// A focusable popup lets the list receive keys for MenuKeyListener. With a background
			// set, touches outside the popup dismiss it.
			dropdownPopup.setFocusable(true);
			dropdownPopup.setOutsideTouchable(true);
			dropdownPopup.setTouchable(true);
			dropdownPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
			dropdownPopup.showAsDropDown(shareButton, 0, offsetY);
			break;
		case R.id.btnSettings:
			settingsPanel.setVisibility(View.VISIBLE);
			break;
		case R.id.relativelayout_edittext:
			if(editTextLayout.getVisibility() == View.VISIBLE){
				// The overlay itself stays, since nothing shows it again.
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editTextLayout
					  .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			else{
				editTextLayout.setVisibility(View.INVISIBLE);
				//关闭软键盘  
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()  
					  .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.btn_qipao:
			String bubbleText = bubbleEdit.getText().toString();
			// The limit counts characters, not words: 16 characters, spaces included, are refused
			// with a toast and nothing is sent.
			if(bubbleText.length() > 15)
			{
				showBottomToast("Do not over 15 words");
				break;
			}
			// escape the text so it stays inside the JavaScript string literal
			String escapedText = bubbleText.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
			// For example, the input It's is sent as javascript:bubbleEdit('It\'s').
			final String requestString = "javascript:bubbleEdit('"+escapedText+"')";
			webView.loadUrl(requestString);
			break;
		case R.id.relativelayout_settings:
			// A tap on the panel's background hides it, as the close button does.
			settingsPanel.setVisibility(View.INVISIBLE);
			break;
		case R.id.button_settings_close:
			settingsPanel.setVisibility(View.INVISIBLE);
			break;
		case R.id.button_settings_userlearn:
		    settingsPanel.setVisibility(View.INVISIBLE);
		    userLearnLayout = (RelativeLayout)findViewById(R.id.relativelayout_userlearn);
		    // The tutorial opened from settings gets UserLearnOpenListener, while the menu path
		    // uses UserLearnCloseListener and the first run uses UserLearnShowListener.
		    userLearnLayout.setOnClickListener(new UserLearnOpenListener(this));
		    userLearnLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.button_settings_huanyuan:
			resetEditor();
			break;
		case R.id.button_settings_soundswitch:
			// Flips the in-memory switch and the button image, then saves the flag under
			// "SwitchSoundOn"; the save case reads the switch before playing the sound.
			if(AvatarResources.soundOn == true){
				AvatarResources.soundOn = false;
				soundButton.setBackgroundResource(R.drawable.bt_settings_soundswitch_off);
				
				// The preference is written through getSoundOnFlag rather than directly from the new
				// switch state.
				editor.putInt("SwitchSoundOn", AvatarResources.getSoundOnFlag());
				editor.commit();
			}
			else{
				AvatarResources.soundOn = true;
				soundButton.setBackgroundResource(R.drawable.bt_settings_soundswitch_on);
				
				editor.putInt("SwitchSoundOn", AvatarResources.getSoundOnFlag());
				editor.commit();
			}			
			break;
		default:
			break;
		}
		
	}
  
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
}
