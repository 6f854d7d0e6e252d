/*
 * Shows download tasks of type 6 in an expandable list with one group for downloading tasks and
 * one for downloaded tasks, and lets the user open, install, resume, cancel or delete them.
 * AppListAdapter holds a list of GroupInfo, and each group keeps its tasks sorted newest first.
 * putTask first removes the task from the first group that holds it, drops any group left empty,
 * and then adds the task to the group for its type, creating that group if needed. TaskViewHolder
 * binds one row, loads its icon, derives its status and handles its clicks, calling back into the
 * activity to move tasks between groups. Progress updates arrive through onTaskUpdated, which
 * refreshes only visible rows, and updateVisibility must run after group changes to expand
 * non-empty groups and switch between the list and the empty view.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download3.DownloadTask;
import app.util3.BitmapHelper;
import app.util3.PackageUtils;

public class ActivityDownload extends ActivityPluginBase {
	public ExpandableListView expandableList;
	public AppListAdapter appListAdapter;

	/**
	 * One list section: a type constant, a header title and its tasks. Groups are created only by
	 * addToGroup and are removed by removeFromGroups once they are empty.
	 */
	public class GroupInfo {
		public static final int GROUP_DOWNLOADING = 1;
		public static final int GROUP_DOWNLOADED = 2;

		public GroupInfo(String aTitle, int type) {
			groupType = type;
			title = aTitle;
			tasks = new ArrayList<DownloadInfo2>();
		}

		public static int getGroupType(GroupInfo group) {
			return group.groupType;
		}

		public static String getTitle(GroupInfo group) {
			return group.title;
		}

		public static ArrayList getTasks(GroupInfo group) {
			return group.tasks;
		}

		public static void addTask(GroupInfo group, DownloadInfo2 downloadInfo) {
			group.insertSorted(downloadInfo);
		}

		public static boolean removeTask(GroupInfo group, DownloadInfo2 downloadInfo) {
			return group.removeMatchingTask(downloadInfo);
		}

		/**
		 * Matches by savePath, not by object identity, so a different DownloadInfo2 for the same
		 * file still removes the old entry. Only the first match is removed, and false means no
		 * task had that path.
		 */
		private boolean removeMatchingTask(DownloadInfo2 taskInfo) {
			int taskIndex = -1;
			int count = this.tasks.size();
			for (int i = 0; i < count; i++) {
				DownloadInfo2 info = this.tasks.get(i);
				if (info.state.savePath.equals(taskInfo.state.savePath)) {
					taskIndex = i;
					break;
				}
			}
			if (taskIndex != -1 && this.tasks.remove(taskIndex) != null) {
				return true;
			}
			return false;
		}

		/**
		 * Appends and then re-sorts the whole list by createTime, descending, so the newest task
		 * is row 0. For example, tasks with times 100 and 200 end up ordered [200, 100]. Equal
		 * times keep their order because Collections.sort is stable.
		 */
		private void insertSorted(DownloadInfo2 downloadInfo) {
			tasks.add(downloadInfo);
			if (tasks != null && tasks.size() > 1)
				Collections.sort(tasks, new Comparator<DownloadInfo2>() {
					public int compare(DownloadInfo2 entry1, DownloadInfo2 entry2) {
						return entry1.createTime < entry2.createTime ? 1 : (entry1.createTime > entry2.createTime ? -1 : 0);
					}
				});

		}

		public int groupType;
		public String title;
		public ArrayList<DownloadInfo2> tasks;
	}

	/**
	 * Groups and their task lists are changed directly, so the list only redraws after
	 * notifyDataSetChanged, which is called either by updateVisibility or explicitly.
	 */
	public class AppListAdapter extends BaseExpandableListAdapter {
		public ArrayList<GroupInfo> groups = null;

		public AppListAdapter() {
			groups = new ArrayList<GroupInfo>();
		}

		/**
		 * An out-of-range group or child position gives null instead of throwing, and getChildView
		 * then skips binding.
		 */
		public Object getChild(int groupPosition, int childPosition) {
			Object child = null;
			try {
				ArrayList tasks = GroupInfo.getTasks(groups.get(groupPosition));
				if (tasks != null)
					child = tasks.get(childPosition);
			} catch (IndexOutOfBoundsException e) {
			}
			return child;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return (long) childPosition;
		}

		/**
		 * Reuses the holder stored in a recycled view's tag, but looks up the views and sets the
		 * listeners again every time. This also resets the icon to the default before the new
		 * task's icon loads.
		 */
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			TaskViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.download_list_status_item_layout, null);
				holder = new TaskViewHolder();
			} else {
				holder = (TaskViewHolder) convertView.getTag();
			}
			convertView.setTag(holder);
			TaskViewHolder.bindViews(holder, convertView);
			Object child = getChild(groupPosition, childPosition);
			if (child != null) {
				TaskViewHolder.bindTask(holder, (DownloadInfo2) child);
			}

			return convertView;
		}

		/**
		 * Any missing group index gives zero children, including the -1 that findGroupPosition
		 * returns for an absent group. updateVisibility relies on this.
		 */
		public int getChildrenCount(int groupPosition) {
			int count = 0;
			try {
				ArrayList tasks = GroupInfo.getTasks(groups.get(groupPosition));
				if (tasks != null)
					count = tasks.size();
			} catch (IndexOutOfBoundsException e) {
			}
			return count;
		}

		public Object getGroup(int groupPosition) {
			if (groupPosition >= getGroupCount())
				return null;
			return groups.get(groupPosition);
		}

		public int getGroupCount() {
			return groups.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = View.inflate(getApplicationContext(), R.layout.plugin_download_apk_list_group, null);
			TextView titleView = (TextView) convertView.findViewById(R.id.apk_download_tv);
			GroupInfo group = (GroupInfo) getGroup(groupPosition);
			if (group != null) {
				titleView.setText(GroupInfo.getTitle(group));
			}
			return convertView;
		}

		/**
		 * Ids are plain positions that shift when groups are added or removed.
		 */
		public boolean hasStableIds() {
			return false;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		private void removeGroup(int groupIndex) {
			if (groupIndex >= getGroupCount())
				return;
			groups.remove(groupIndex);
		}

		public static void removeTask(AppListAdapter adapter, DownloadInfo2 taskInfo) {
			adapter.removeFromGroups(taskInfo);
		}

		public static void putTask(AppListAdapter adapter, int groupType, String aTitle, DownloadInfo2 taskInfo) {
			adapter.addToGroup(groupType, aTitle, taskInfo);
		}

		public static int getGroupPosition(AppListAdapter adapter, int groupType) {
			return adapter.findGroupPosition(groupType);
		}

		/**
		 * Linear search that returns the first group with that type, or -1 when no such group
		 * exists yet.
		 */
		private int findGroupPosition(int groupType) {
			int position = -1;
			int count = getGroupCount();
			for (int i = 0; i < count; i++) {
				GroupInfo group = groups.get(i);
				if (groupType == GroupInfo.getGroupType(group)) {
					position = i;
					break;
				}
			}
			return position;
		}

		/**
		 * Keeps groups in ascending groupType order, so GROUP_DOWNLOADING (1) sits above
		 * GROUP_DOWNLOADED (2) regardless of which was created first.
		 */
		private void addGroup(GroupInfo group) {
			groups.add(group);
			Collections.sort(groups, new Comparator<GroupInfo>() {
				@Override
				public int compare(GroupInfo group1, GroupInfo group2) {
					return GroupInfo.getGroupType(group1) > GroupInfo.getGroupType(group2) ? 1 : -1;
				}
			});
		}

		private void removeFromGroups(DownloadInfo2 taskInfo) {
			int count = getGroupCount();
			for (int i = 0; i < count; i++) {
				GroupInfo group = (GroupInfo) getGroup(i);
				if (GroupInfo.removeTask(group, taskInfo)) {
					break;
				}
			}

			// Empty-group indexes are collected first and the groups removed in a second pass, so
			// the scan itself never runs over a shrinking list.
			ArrayList<Integer> removeArray = new ArrayList<Integer>();
			for (int i = 0; i < count; i++) {
				if (getChildrenCount(i) == 0) {
					removeArray.add(i); // 移除没有子view的group
				}
			}
			int removeCount = removeArray.size();
			for (int i = 0; i < removeCount; i++) {
				int rindex = removeArray.get(i).intValue();
				removeGroup(rindex);
			}
		}

		/**
		 * Removing the task before adding it means a task that changes state moves between groups
		 * instead of appearing twice. If that removal emptied the target group, the group is
		 * recreated here with aTitle.
		 */
		private void addToGroup(int groupType, String aTitle, DownloadInfo2 taskInfo) {
			removeFromGroups(taskInfo);
			int groupIndex = findGroupPosition(groupType);
			GroupInfo group = null;
			if (groupIndex == -1) {
				group = new GroupInfo(aTitle, groupType);
				addGroup(group);
			} else {
				group = (GroupInfo) getGroup(groupIndex);
			}
			GroupInfo.addTask(group, taskInfo);
		}

	}

	/**
	 * Per-row state: the bound views and the task they show. It is stored as the row's tag, which
	 * is how onTaskUpdated and refreshItemViews find the row for a task.
	 */
	public class TaskViewHolder {

		public ImageView iconView;
		public TextView nameView;
		public UIDownloadStatuTextView statusView;
		public TextView sizeView;
		public DownloadInfo2 task;

		public TaskViewHolder() {

		}

		/**
		 * A null task leaves the views untouched.
		 */
		private void setTask(DownloadInfo2 task) {
			this.task = task;
			if (this.task == null)
				return;
			sizeView.setVisibility(View.VISIBLE);
			String showSize = this.task.showSize;
			String iconFullPath = FileDownloadConfig.getCachePath(this.task.fileName);
			nameView.setText(this.task.name);
			sizeView.setText(showSize);
			// The icon arrives asynchronously, possibly after this recycled row has been rebound
			// to another task. The callback therefore compares the response's cache key with the
			// path for the holder's current task so a stale icon is not shown. A load error leaves
			// the default icon.
			VolleyLoader.getInstance().get(task.iconUrl, iconFullPath, new ImageListener() {
				@Override
				public void onErrorResponse(ErrorVolley error) {
				}

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					String iconFullPath = FileDownloadConfig.getCachePath(TaskViewHolder.this.task.fileName);
					if(!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(iconFullPath)){
						TaskViewHolder.this.iconView.setImageBitmap(response.bitmap);
						TaskViewHolder.this.iconView.postInvalidate();
					}
				}
			});
			DownloadTask task2 = this.task.state;
			double perc = DownloadTask.ratioOf(task2.totalSize, task2.downloadedBytes);
			int ts = this.task.state.status;
			// a finished download whose app version is already installed is shown with status 6
			if (ts == 4 && this.task.extra != null) {
				boolean installed = PackageUtils.isVersionInstalled(getApplicationContext(), this.task.extra.getApkPackageName(),
						this.task.extra.getVersionCode());
				if (installed) {
					ts = 6;
				}
			}
			statusView.setStatus(ts, perc, false);
		}

		/**
		 * Runs for visible rows on task updates and on resume. Once status is 4, the task is put
		 * again into the downloaded group through the activity, which also calls updateVisibility.
		 */
		private void updateStatus() {
			DownloadTask task2 = this.task.state;
			double perc = DownloadTask.ratioOf(task2.totalSize, task2.downloadedBytes);
			statusView.setStatus(this.task.state.status, perc,
					false);
			if (this.task.state.status == 4) {
				addTask(ActivityDownload.this, this.task);
			}
		}

		/**
		 * The status view and the whole row share clickListener, and a long press on the row opens
		 * the item menu.
		 */
		private void findViews(View convertView) {
			iconView = (ImageView) convertView.findViewById(R.id.download_item_Icon);
			nameView = (TextView) convertView.findViewById(R.id.download_item_Name);
			statusView = (UIDownloadStatuTextView) convertView.findViewById(R.id.download_item_Status);
			sizeView = (TextView) convertView.findViewById(R.id.download_item_Size);
			iconView.setBackgroundResource(R.drawable.download_defult_icon);
			iconView.setImageResource(R.drawable.download_defult_icon);
			statusView.setOnClickListener(clickListener);
			convertView.setOnClickListener(clickListener);
			convertView.setOnLongClickListener(longClickListener);
		}

		public static void refresh(TaskViewHolder holder) {
			holder.updateStatus();
		}

		public static ImageView getIconView(TaskViewHolder holder) {
			return holder.iconView;
		}

		public static DownloadInfo2 getTask(TaskViewHolder holder) {
			return holder.task;
		}

		public static void bindViews(TaskViewHolder holder, View aView) {
			holder.findViews(aView);
		}

		public static void bindTask(TaskViewHolder holder, DownloadInfo2 task) {
			holder.setTask(task);
		}

		/**
		 * Logs a press_app event with the task name and a fixed position label, then shows the
		 * menu for this row's task. Returning true consumes the long press.
		 */
		public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
			    HashMap<String, String> params = new HashMap<String, String>();
			    params.put("app_name", TaskViewHolder.getTask(TaskViewHolder.this).name);
			    params.put("pos", "下载管理/游戏中心");
			    BEvent.event("press_app", params);
				TaskViewHolder.this.outerActivity().showItemMenu(v, TaskViewHolder.this.task);
				return true;
			}
		};

		public View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For status 4 the action depends on what is installed. If the exact version is
				// installed, the app is launched; otherwise, if isPackageInstalled accepts the
				// saved file, the app page is opened; otherwise the task is reset and re-added. A
				// status 4 task without extra does nothing.
				if (task.state.status == 4) {
					Context context = getApplicationContext();
					if (task.extra != null) {
						String packageName = task.extra.getApkPackageName();
						boolean installed = PackageUtils.isVersionInstalled(context, packageName,task.extra.getVersionCode());
						if (installed) {
						    HashMap<String, String> params = new HashMap<String, String>();
	                        params.put("app_name", TaskViewHolder.getTask(TaskViewHolder.this).name);
	                        params.put("pos", "下载管理/游戏中心");
	                        BEvent.event("open_app", params);
							PackageUtils.launchApp(context, packageName);
						} else {
							installed = PackageUtils.isPackageInstalled(getApplicationContext(), task.state.savePath);
							if (installed) {
							    HashMap<String, String> params = new HashMap<String, String>();
                                params.put("app_name", TaskViewHolder.getTask(TaskViewHolder.this).name);
                                params.put("pos", "下载管理/游戏中心");
                                BEvent.event("install_app", params);
								PackageUtils.openAppPage(getApplicationContext(), task.state.savePath);
							} else {
								// The reset task is re-added so that addTaskToList places it by
								// whatever status reset leaves. The adapter is notified here
								// explicitly because addTaskToList only refreshes the list for
								// status 4.
								task.state.reset();// 文件校验有问题
								DownloadManager.getInstance().getTask(task.state.savePath);
								ActivityDownload.addTask(TaskViewHolder.this.outerActivity(), TaskViewHolder.this.task);
								getAdapter(ActivityDownload.this).notifyDataSetChanged();
								APP.showToast(R.string.market_install_file_error);
							}
						}
					}

				} else {
				    // The event name is chosen before resumeTask runs, so it reflects the status
				    // at click time: status 1 logs suspend_down_app, and any other status logs
				    // continue_down_app.
				    String bid = task.state.status != 1 ? "continue_down_app" : "suspend_down_app";
					DownloadManager.getInstance().resumeTask(task.state.savePath);
					HashMap<String, String> params = new HashMap<String, String>();
	                params.put("app_name", TaskViewHolder.getTask(TaskViewHolder.this).name);
	                params.put("pos", "下载管理/游戏中心");
                    BEvent.event(bid, params);
				}
			}
		};

		final ActivityDownload outerActivity() {
			return ActivityDownload.this;
		}

	}

	public static AppListAdapter getAdapter(ActivityDownload aDownload) {
		return aDownload.appListAdapter;
	}

	/**
	 * Loads every type 6 task once at creation, sending status 4 tasks to the downloaded group and
	 * all others to the downloading group. A null list is treated as empty.
	 */
	private void loadTasks() {
		List<DownloadInfo2> all = DownloadManager.getInstance().getInfosByType(6);
		int count = all == null ? 0 : all.size();
		for (int i = 0; i < count; i++) {
			DownloadInfo2 task = all.get(i);
			if (task.state.status == 4) {
				AppListAdapter.putTask(appListAdapter, GroupInfo.GROUP_DOWNLOADED, getString(R.string.download_text_downloaded), task);
			} else {
				AppListAdapter.putTask(appListAdapter, GroupInfo.GROUP_DOWNLOADING, getString(R.string.download_text_downloading),
						task);
			}
		}
		updateVisibility();
	}

	/**
	 * Expands each non-empty group and shows the empty-state view only when both counts are zero.
	 * An absent group's index is -1, but expandGroup never receives it because that group's count
	 * is then 0. notifyDataSetChanged is called only in the non-empty branch.
	 */
	private void updateVisibility() {
		int completedIndex = AppListAdapter.getGroupPosition(appListAdapter, GroupInfo.GROUP_DOWNLOADED);
		int downloadingIndex = AppListAdapter.getGroupPosition(appListAdapter, GroupInfo.GROUP_DOWNLOADING);
		int downloadedCount = appListAdapter.getChildrenCount(completedIndex);
		int downloadingCount = appListAdapter.getChildrenCount(downloadingIndex);
		if (downloadingCount != 0 && downloadedCount != 0) {
			expandableList.expandGroup(downloadingIndex);
			expandableList.expandGroup(completedIndex);
		} else if (downloadingCount != 0 && downloadedCount == 0) {
			expandableList.expandGroup(downloadingIndex);
		} else if (downloadingCount == 0 && downloadedCount != 0) {
			expandableList.expandGroup(completedIndex);
		}
		if (downloadedCount == 0 && downloadingCount == 0) {
			findViewById(R.id.download_task_is_none).setVisibility(View.VISIBLE);
			expandableList.setVisibility(View.GONE);
		} else {
			findViewById(R.id.download_task_is_none).setVisibility(View.GONE);
			expandableList.setVisibility(View.VISIBLE);
			appListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only the downloaded branch calls updateVisibility, so callers that add a downloading task
	 * must refresh the list themselves, as the click handler does.
	 */
	private void addTaskToList(DownloadInfo2 taskInfo) {
		if (taskInfo == null)
			return;
		if (taskInfo.state.status == 4) {
			AppListAdapter.putTask(appListAdapter, GroupInfo.GROUP_DOWNLOADED, getString(R.string.download_text_downloaded), taskInfo);
			updateVisibility();
		} else {
			AppListAdapter.putTask(appListAdapter, GroupInfo.GROUP_DOWNLOADING, getString(R.string.download_text_downloading), taskInfo);
		}
	}

	public static void addTask(ActivityDownload aDownload, DownloadInfo2 taskInfo) {
		aDownload.addTaskToList(taskInfo);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		super.finish();
	}

	/**
	 * The base onCreate has already set a layout and run initViews. This method replaces the
	 * layout and runs initViews again so that titleBar points into the new content. The adapter is
	 * attached before loadTasks because updateVisibility expands groups on this list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_list_apk_download_manager);
		initViews();
		expandableList = (ExpandableListView) findViewById(R.id.apkList);
		appListAdapter = new AppListAdapter();
		expandableList.setAdapter(appListAdapter);
		setTitle(getString(R.string.market_manage));
		loadTasks();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputes status and progress for each visible row, since the tasks may have changed
		// while the activity was not in front.
		refreshItemViews();
	}

	/**
	 * Scans only the rows currently attached to the list. Group headers never get a tag and are
	 * skipped, and the scan stops at the first row whose task has the same savePath.
	 */
	@Override
	public void onTaskUpdated(DownloadInfo2 info) {
		int count = expandableList.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = expandableList.getChildAt(i);
			Object tag = child.getTag();
			if (tag == null)
				continue;
			TaskViewHolder holder = (TaskViewHolder) tag;
			if (info != null && info.state.savePath.equals(TaskViewHolder.getTask(holder).state.savePath)) {
				TaskViewHolder.refresh(holder);
				break;
			}
		}

	}

	public void refreshItemViews() {
		int count = expandableList.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = expandableList.getChildAt(i);
			Object tag = child.getTag();
			if (tag == null)
				continue;
			TaskViewHolder holder = (TaskViewHolder) tag;
			TaskViewHolder.refresh(holder);
		}
	}

	/**
	 * Only statuses 0 to 3 are cancelled; any other status is ignored. The download manager entry
	 * is removed first, then the row, and then updateVisibility shows the empty view if no task is
	 * left.
	 */
	@Override
	public void onCancelTask(View anchorView, DownloadInfo2 task) {
		if (task == null)
			return;
		int stat = task.state.status;
		if (stat == 0 || stat == 1 || stat == 2 || stat == 3) {
			DownloadManager.getInstance().removeTask(task.getKey(), true);
			AppListAdapter.removeTask(appListAdapter, task);
		    HashMap<String, String> params = new HashMap<String, String>();
            params.put("app_name", task.name);
            params.put("pos", "下载管理/游戏中心");
            BEvent.event("cancel_down", params);
			updateVisibility();
		}

	}

	/**
	 * Only type 6 tasks are deleted. The task key is passed to FILE.delete as the file to remove.
	 */
	@Override
	public void onItemDelete(View anchorView, DownloadInfo2 task) {
		if (task == null)
			return;
		int type = task.type;
		if (type == 6) {
			DownloadManager.getInstance().removeTask(task.getKey(), true);
			FILE.delete(task.getKey());
			AppListAdapter.removeTask(appListAdapter, task);
			updateVisibility();
		    HashMap<String, String> params = new HashMap<String, String>();
            params.put("app_name", task.name);
            params.put("pos", "下载管理/游戏中心");
            BEvent.event("delete_file", params);
		}
	}
}
