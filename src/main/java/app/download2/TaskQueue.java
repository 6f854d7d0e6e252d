/*
 * Queues chapter download jobs in a TreeMap keyed by chapter index, so every scan visits chapters
 * in ascending order. Callers send TaskCommand objects to dispatch, which runs the matching
 * operation while holding the lock on tasks. At most two jobs in status 1 are allowed at once;
 * startPending, retryPending and processTask compute the free slots as two minus countRunning.
 * Adding a job also stores its url in PendingStore. Removing or clearing jobs also removes the
 * matching header downloader from CartoonHeadManager.
 */
package app.download2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.download3.DownloadTask;
import cartoon.CartoonUtil;

public class TaskQueue {
	/**
	 * Keyed by chapter index; each operation below locks on this map before changing or scanning
	 * it.
	 */
	public final TreeMap<Integer, DownloadJob>	tasks				= new TreeMap<Integer, DownloadJob>();
	public String								cacheDir;
	public boolean								stopped;

	public TaskQueue(String cacheDir) {
		this.cacheDir = cacheDir;
	}

	/**
	 * Starts status-3 jobs in chapter order until the free slots are used up. For example, with
	 * one status-1 job there is one slot, so only the lowest status-3 chapter starts.
	 */
	private void startPending() {
		LOG.I("Tasker", "---startWaiting----");
		synchronized (tasks) {
			// at most two tasks are counted as running at the same time
			int capacity = 2 - countRunning();
			if (capacity <= 0) {
				return;
			}

			int started = 0;
			for (Map.Entry<Integer, DownloadJob> entry : tasks.entrySet()) {
				if (started >= capacity) {
					return;
				}

				DownloadJob job = entry.getValue();
				// Read per job; when it returns -1, each job not in status 4 gets resume() and
				// none is started.
				int network = DeviceInfor.getNetType(APP.getAppContext());
				DownloadTask info = job.getTaskInfo();
				if (info == null) {
					continue;
				}

				if (network == -1 && info.status != 4) {
					job.resume();
				} else if (info.status == 3) {
					started++;
					job.start();
				}
			}
		}
	}

	/**
	 * Despite the name nothing is removed: each job with task info and a status other than 4 gets
	 * resume().
	 */
	private void removeUnfinished() {
		synchronized (tasks) {
			for (Map.Entry<Integer, DownloadJob> entry : tasks.entrySet()) {
				DownloadJob job = entry.getValue();
				DownloadTask info = job.getTaskInfo();
				if (info != null && info.status != 4) {
					job.resume();
				}
			}
		}
	}

	/**
	 * The payload is expected to be an ArrayList of DownloadJob for the two add types; an unknown
	 * type does nothing.
	 */
	public void dispatch(TaskCommand command) {
		synchronized (tasks) {
			switch (command.type) {
				case TaskCommand.TYPE_ADD_ALL: {
					@SuppressWarnings("unchecked")
					ArrayList<DownloadJob> list = (ArrayList<DownloadJob>) command.payload;
					addTasks(list, command.mode);
					break;
				}
				case TaskCommand.TYPE_RETRY_FAILED:
					retryPending();
					break;
				case TaskCommand.TYPE_CANCEL_UNFINISHED:
					removeUnfinished();
					break;
				case TaskCommand.TYPE_REMOVE_TASK:
					removeTask(command.taskId);
					break;
				case TaskCommand.TYPE_CLEAR_ALL:
					clearAll();
					break;
				case TaskCommand.TYPE_START_WAITING:
					startPending();
					break;
				case TaskCommand.TYPE_ADD_LIST_WAIT:
					ArrayList<DownloadJob> list = (ArrayList<DownloadJob>) command.payload;
					if (list != null && list.size() > 0) {
						// Always added with mode 3, so new jobs are paused first; the call to
						// startPending below then starts as many as slots allow.
						addTasks(list, 3);
					}
					startPending();
					break;
				case TaskCommand.TYPE_PROCESS_TASK:
					processTask(command.taskId);
					break;
				case TaskCommand.TYPE_FORGET_TASK:
					forget(command.taskId);
					startPending();
					break;
			}
		}
	}

	/**
	 * Skips jobs in status 4 or 1 and recomputes the free slots before each remaining job, pausing
	 * it when none are left.
	 */
	private void retryPending() {
		synchronized (tasks) {
			for (Map.Entry<Integer, DownloadJob> entry : tasks.entrySet()) {
				DownloadJob job = entry.getValue();
				DownloadTask info = job.getTaskInfo();
				if (info.status == 4
						|| info.status == 1) {
					continue;
				}
				if (2 - countRunning() <= 0) {
					job.pause();
				} else {
					job.start();
				}
			}
		}
	}

	public void stop() {
		stopped = true;
	}

	/**
	 * Skips chapters whose epub file is already in cacheDir and chapters already queued, so a
	 * duplicate never replaces its job. Mode 2 resumes, mode 3 pauses, and any other mode leaves
	 * the job as it is.
	 */
	private void addTasks(ArrayList<DownloadJob> list, int mode) {
		synchronized (tasks) {
			int size = list == null ? 0 : list.size();
			for (int i = 0; i < size; i++) {
				DownloadJob job = list.get(i);
				boolean exists = FILE.isExist(PATH.epubPath(cacheDir, String.valueOf(job.chapterIndex)));
				if (exists) {
					continue;
				}
				if (tasks.containsKey(job.chapterIndex)) {
					continue;
				}
				switch (mode) {
					case 2:
						job.resume();
						break;
					case 3:
						job.pause();
						break;
				}
				// The url is recorded before the job joins the queue; PendingStore keeps the first
				// url for a chapter.
				PendingStore.getInstance().putEntry(job.bookId, job.chapterIndex, job.url);
				tasks.put(job.chapterIndex, job);
			}
		}
	}

	/**
	 * Drops the job without cancelling it, unlike removeTask.
	 */
	private void forget(int chapterIndex) {
		synchronized (tasks) {
			tasks.remove(chapterIndex);
		}
	}

	/**
	 * Removes the chapter's header downloader even when no job exists for that chapter.
	 */
	private void removeTask(int chapterIndex) {
		synchronized (tasks) {
			CartoonHeadManager.getInstance().removeHead(PATH.zyhPath(cacheDir, chapterIndex + ""));
			if (tasks.containsKey(chapterIndex)) {
				DownloadJob job = tasks.remove(chapterIndex);
				if (job != null) {
					job.cancel();
				}
			}
		}
	}

	private void clearAll() {
		synchronized (tasks) {
			Iterator<Map.Entry<Integer, DownloadJob>> it = tasks.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, DownloadJob> entry = it.next();
				DownloadJob job = entry.getValue();
				// Removing through the iterator lets the loop delete entries while walking the
				// map; jobs in status 4 are dropped without cancel.
				it.remove();
				CartoonHeadManager.getInstance().removeHead(PATH.zyhPath(cacheDir, job.chapterIndex + ""));
				if (job.getTaskInfo().status != 4) {
					job.cancel();
				}
			}
		}
	}

	/**
	 * Type codes are not consecutive; mode is only read for TYPE_ADD_ALL and taskId for the
	 * remove, process and forget types.
	 */
	public static class TaskCommand {
		public static final int	TYPE_ADD_ALL			= 1;
		public static final int	TYPE_RETRY_FAILED		= 2;
		public static final int	TYPE_CANCEL_UNFINISHED	= 3;
		public static final int	TYPE_REMOVE_TASK		= 4;
		public static final int	TYPE_CLEAR_ALL			= 5;
		public static final int	TYPE_START_WAITING		= 17;
		public static final int	TYPE_ADD_LIST_WAIT		= 8;
		public static final int	TYPE_PROCESS_TASK		= 7;
		public static final int	TYPE_FORGET_TASK		= 9;

		public int				type;
		public int				mode;
		public int				taskId;
		public Object			payload;
	}

	/**
	 * Takes no lock itself; the internal callers already hold the lock on tasks when they call it.
	 */
	public int countRunning() {
		int running = 0;
		for (Map.Entry<Integer, DownloadJob> entry : tasks.entrySet()) {
			DownloadJob job = entry.getValue();
			DownloadTask info = job.getTaskInfo();
			if (info.status == 1) {
				running++;
			}
		}
		return running;
	}

	/**
	 * The free slots are computed once before the switch. A status-2 job starts or is paused,
	 * status 3 and unknown statuses start or resume, and status 4 is left alone. A status-1 job is
	 * resumed and then startPending fills any freed slot.
	 */
	private void processTask(int chapterIndex) {
		synchronized (tasks) {
			int capacity = 2 - countRunning();
			if (tasks.containsKey(chapterIndex)) {
				DownloadJob job = tasks.get(chapterIndex);
				if (job == null) {
					return;
				}
				DownloadTask info = job.getTaskInfo();
				switch (info.status) {
					case 2:
						if (capacity > 0) {
							job.start();
						} else {
							job.pause();
						}
						break;
					case 3:
						if (capacity > 0) {
							job.start();
						} else {
							job.resume();
						}
						break;
					case 1:
						job.resume();
						startPending();
						break;
					case 4:
						break;
					default:
						if (capacity > 0) {
							job.start();
						} else {
							job.resume();
						}
						break;
				}
			}
		}
	}

	public boolean containsTask(int chapterIndex) {
		return tasks.containsKey(chapterIndex);
	}

	/**
	 * Copies jobs not in status 4 under the lock; sorting is done on the copy after the lock is
	 * released.
	 */
	public ArrayList<DownloadJob> getPendingTasks() {
		ArrayList<DownloadJob> list = new ArrayList<DownloadJob>();
		synchronized (tasks) {
			for (Map.Entry<Integer, DownloadJob> entry : tasks.entrySet()) {
				DownloadJob job = entry.getValue();
				if (job.getTaskInfo().status != 4) {
					list.add(job);
				}
			}
		}
		if (list.size() < 2) {
			return list;
		}
		CartoonUtil.sortChapterItems(list);
		return list;
	}

	public DownloadTask getState(int chapterIndex) {
		DownloadJob job = tasks.get(chapterIndex);
		if (job == null) {
			return null;
		}
		return job.getTaskInfo();
	}

	public int countUnfinished() {
		int pending = 0;
		synchronized (tasks) {
			for (Map.Entry<Integer, DownloadJob> entry : tasks.entrySet()) {
				DownloadJob job = entry.getValue();
				if (job.getTaskInfo().status != 4) {
					pending++;
				}
			}
		}
		return pending;
	}

	/**
	 * Sorts a copy by chapter index, ascending.
	 */
	public ArrayList<DownloadJob> getAllTasks() {
		ArrayList<DownloadJob> list = new ArrayList<DownloadJob>(tasks.values());
		if (list.size() < 2) {
			return list;
		}
		Collections.sort(list, new Comparator<DownloadJob>() {
			@Override
			public int compare(DownloadJob lhs, DownloadJob rhs) {
				return lhs.chapterIndex > rhs.chapterIndex ? 1 : -1;
			}
		});
		return list;
	}
}
