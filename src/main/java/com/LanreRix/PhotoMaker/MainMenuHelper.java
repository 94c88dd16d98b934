/*
 * Helper bound to one Context that drives the main menu's exit dialog. prepareTempFolder makes a
 * Temp folder on external storage and starts a TempFolderThread. showTemplateDialog builds a
 * dialog whose grid lists the entries of templates, and each button gets a listener that holds
 * this helper. shareApp and openStorePage launch share and store intents. serverUrl is static, so
 * each new helper replaces the value for all instances.
 */
package com.LanreRix.PhotoMaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.waro.avatar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainMenuHelper {
	
	Context context;
	Dialog dialog;
	static String serverUrl; //anuncios
	public static String downloadBase = "";
	
	public MainMenuHelper(Context context, String url){
		this.context = context;
		serverUrl = url;
	}

	final void shareApp(){ //Funcion para compartir app
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		// The shared text is a store listing link built from this app's own package name.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+context.getPackageName());
		context.startActivity(Intent.createChooser(sharingIntent, "Share"));    
	}
	
	public void prepareTempFolder(){
		// The folder is created only when missing. TempFolderThread is started either way.
		File folder = new File(Environment.getExternalStorageDirectory()+"/Temp/");
		if(!folder.exists())
			folder.mkdir();
		TempFolderThread temp = new TempFolderThread(this);
		temp.start();
	}
	
	/**
	 * Read by showTemplateDialog. When the list is empty, the grid has no items but the dialog
	 * still opens.
	 */
	List<AvatarTemplate> templates = new ArrayList<AvatarTemplate>();
	
	public void showTemplateDialog(){
		//Inflate Layout
		LayoutInflater infladorLayout = LayoutInflater.from(context);		
		final View layout = infladorLayout.inflate(R.layout.dialog, null);
		
		final GridView gridView = (GridView) layout.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		final AvatarGridAdapter avatarAdapter = new AvatarGridAdapter(context, gridView, 1);
		gridView.setAdapter(avatarAdapter);
		avatarAdapter.clearItems();
			
		int count = templates.size();			
		for(int i = 0; i< count; i++){
			// Each template adds its name, folder, preview URL and file name, in list order.
			avatarAdapter.addItem(templates.get(i).getName(),templates.get(i).getFolder(),templates.get(i).getPreviewUrl(),templates.get(i).getFileName());
		}
		avatarAdapter.notifyDataSetChanged();
		
		dialog = new Dialog(context,R.style.processDialog);		
		
		//Share Button	
		Button shareButton = (Button) layout.findViewById(R.id.button4);
		shareButton.setOnClickListener(new ShareClickListener(this));
		//Rate Button	
		Button rateButton = (Button) layout.findViewById(R.id.button1);
		rateButton.setOnClickListener(new RateClickListener(this));
		
		//Close Button
		Button closeButton = (Button) layout.findViewById(R.id.button3);
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		// Cancelable is set to false and then to true before show, so the dialog ends up closable
		// with Back.
		dialog.setCancelable(false);
		dialog.setContentView(layout);
		dialog.setCancelable(true);
		dialog.show();
	}
	
	public void openStorePage(){
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Aims the intent at the store app's activity explicitly. NEW_TASK is needed because
		// context may not be an Activity.
		goToMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(goToMarket);
	}
}
