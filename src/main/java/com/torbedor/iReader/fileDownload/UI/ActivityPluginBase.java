/*
 * Base activity for download screens: it sets up a title bar whose icon finishes the activity,
 * shows a popup menu per task and forwards task updates to subclasses. Messages with what 99999
 * carrying a payload become onTaskUpdated calls. Menu choices become onCancelTask or onItemDelete,
 * which are empty here and overridden by ActivityDownload. onCreate runs initContent, which sets a
 * layout, reads the optional downloads array from the intent and binds the views, so a subclass
 * that sets another layout must call initViews again.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.download.DownloadInfo2;
import app.download.RemoteListLoader;

public abstract class ActivityPluginBase extends ActivityBase {
	public ZYTitleBar titleBar;

	public ListView listView;
	public RemoteListLoader adapter;
	public float density;

	public View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	public String[] downloads;

	public void initTitleBar() {
		titleBar = (ZYTitleBar) findViewById(R.id.public_title);
		titleBar.setIconOnClickListener(backClickListener);
	}

	public void initViews(){
		this.initTitleBar();
		listView = (ListView) findViewById(R.id.plugin_main_list);
	}

	public void setTitle(String aTitle) {
		titleBar.setTitleText(aTitle);
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	public abstract void onTaskUpdated(DownloadInfo2 info);


	/**
	 * Status 4 gets the completed-task menu and any other status gets the cancel menu; a null task
	 * shows nothing.
	 */
	public void showItemMenu(final View anchorView, final DownloadInfo2 task) {
		if(task == null)
			return;
		if(task.state.status != 4){
			showDownloadMenu(anchorView,task);
		}else{
			showCompletedMenu(anchorView,task);
		}
	}
	
	private void showDownloadMenu(final View anchorView, final DownloadInfo2 task) {
		final ZYMenuPopWindow menu = new ZYMenuPopWindow(new int[] { R.string.cancel_download });
		menu.setOnItemClick(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				// The clicked item is identified by comparing its id with a fixed constant, not by
				// its position.
				if(id == 2131821103L){
					onCancelTask(v,task);
				}
			}
		});
		menu.show(anchorView);
	}
	
	/**
	 * The single entry depends on the type: 6 offers file deletion, 17 offers uninstall, and any
	 * other type leaves the menu empty. Both entries go through the same id check to onItemDelete.
	 */
	private void showCompletedMenu(final View anchorView, final DownloadInfo2 task) {
		final ZYMenuPopWindow menu = new ZYMenuPopWindow();
		int taskType = task.type;
		if(taskType == 6){
			menu.setMenus(R.string.market_delete_file);
		}else if(taskType == 17){
			menu.setMenus(R.string.plugin_uninstall);
		}
		menu.setOnItemClick(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				if(id == 2131822172L){
					onItemDelete(v,task);
				}
			}
		});
		menu.show(anchorView);
	}

	public void onItemDelete(View v, DownloadInfo2 downloadInfo){
		
	}
	
	public void onCancelTask(View v, DownloadInfo2 downloadInfo){
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
	}

	public void initContent(){
		setContentView(R.layout.plugin_list_manager);
		this.density = DeviceInfor.displayDensity(getApplicationContext());
		Intent intent = getIntent();
		if(intent != null){
			downloads = intent.getStringArrayExtra("downloads");
		}
		initViews();
	}
	
	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
		case 99999:{
			Object obj = msg.obj;
			if(obj != null)
				onTaskUpdated((DownloadInfo2)obj);
			break;
		}
		default:
			break;
		}
	}
	
}
