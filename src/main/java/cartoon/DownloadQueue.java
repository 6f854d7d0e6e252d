/*
 * Runs chapter downloads one at a time on a single worker thread started by the constructor.
 * enqueue wraps a request in a task keyed by its path, and a path already pending only gets its
 * priority raised, so each chapter is queued once until the worker is done with it. The worker
 * takes the highest-ordered task and parses the header directly when the file is on disk, or
 * reuses a header CartoonHeadManager already holds. Otherwise it hands a downloader to
 * CartoonHeadManager and blocks on headWaiter until notified. headWaiter is static, so all queues
 * share it; stop sets the flag, wakes that waiter and pushes an empty task so a blocked take
 * returns.
 */
package cartoon;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import app.util3.StringUtils;
import app.download2.CartoonHeadManager;
import app.download2.DownloadRecord;
import app.download2.PageDownloadTask;
import app.download2.ResourceDownloader;
import app.drm.EbkDrmPaths;

/**
 * 动漫阅读器：下载队列。
 *
 * <p>该类将章节下载任务放入优先级队列，由后台线程消费：本地文件已存在时
 * 直接用 {@link cartcore} 解析头信息，否则交给下载器处理，结果通过 APP 消息通知上层。</p>
 */
public class DownloadQueue {

	/**
	 * 队列线程与下载器之间的等待标记。
	 */
	public static final PageDownloadTask.DownloadState headWaiter = new PageDownloadTask.DownloadState();

	/**
	 * 单个章节下载任务。
	 */
	public static class DownloadTask implements Comparable<DownloadTask> {

		/** 排序时间戳，插入或优先级调整后刷新。 */
		public long timestamp;

		/** 书籍 ID，用于拼接下载地址。 */
		public String url;

		/** 章节序号。 */
		public int pageIndex;

		/** 页数。 */
		public int pageCount;

		/** 本地文件路径。 */
		public String filePath;

		/** DRM 令牌保存路径。 */
		public String decryptKey;

		/** 任务优先级。 */
		public int priority;

		/** 去重和生命周期跟踪使用的章节路径。 */
		public String path;

		/**
		 * 创建单章下载任务并记录入队时间。
		 */
		public DownloadTask(String mUrl, int _pageindex, int _pageCount, String mFilePath, int _priority, String path) {
			this.url = mUrl;
			this.pageIndex = _pageindex;
			this.pageCount = _pageCount;
			this.filePath = mFilePath;
			// url holds the book id and must be numeric text when not empty, since it goes through
			// Integer.parseInt; an empty url, as in the stop sentinel, leaves decryptKey empty.
			this.decryptKey = (StringUtils.isNullText(this.url) ? "" : EbkDrmPaths.getChapterTokenPath(Integer.parseInt(this.url), this.pageIndex));
			this.priority = _priority;
			this.path = path;
			timestamp = System.currentTimeMillis();
		}

		/**
		 * 刷新任务的排序时间戳。
		 */
		public static void touch(DownloadTask task) {
			// Re-stamping makes the task count as the newest request in compareTo.
			task.timestamp = System.currentTimeMillis();
		}

		@Override
		public int compareTo(DownloadTask another) {
			// A cartoon-type priority sorts ahead of any other. Otherwise a task with a newer
			// timestamp sorts ahead, so the latest request is taken first.
			int flag = 0;
			// PriorityBlockingQueue takes the smallest element first, so -1 puts this task ahead;
			// equal type and timestamp return 0, which leaves their order unspecified.
			boolean anotherCartoon = CartoonUtil.isCartoonType(another.priority);
			boolean thisCartoon = CartoonUtil.isCartoonType(this.priority);
			if (anotherCartoon != thisCartoon) {
				flag = anotherCartoon ? 1 : -1;
			} else if (another.timestamp != this.timestamp) {
				flag = another.timestamp > this.timestamp ? 1 : -1;
			}
			return flag;
		}
	}

	/** 章节下载任务。 */
	public final PriorityBlockingQueue<DownloadTask> taskQueue = new PriorityBlockingQueue<DownloadTask>();

	/** 队列消费工作线程。 */
	public final QueueWorker worker = new QueueWorker();

	/** 已加入队列但尚未被工作线程移除的任务。 */
	public final ConcurrentHashMap<String, DownloadTask> pendingTasks = new ConcurrentHashMap<String, DownloadTask>();

	/** 队列停止标记。 */
	public boolean stopped;

	private void clearPending() {
		synchronized (this.pendingTasks) {
			this.pendingTasks.clear();
		}
	}

	public DownloadQueue() {
		// The worker starts here, so each queue owns one thread until stop ends it.
		this.worker.start();
	}

	/**
	 * 停止队列并唤醒队列消费线程执行清理流程。
	 */
	public void stop() {
		stopped = true;
		try {
			synchronized (headWaiter) {
				headWaiter.notifyAll();
			}
		} catch (Exception e) {
		}
		// Sentinel with empty url and index 0, matching the worker's check, so a take blocked on
		// an empty queue returns and then sees stopped.
		addTask(new DownloadTask("", 0, 0, "", -1, ""));
		clearPending();
	}

	/**
	 * 请求下载一个章节。
	 */
	public void enqueue(final String filePath, final String path, String book, int index, int pageCount, int priority) {
		addTask(new DownloadTask(book, index, pageCount, filePath, priority, path));
	}

	/**
	 * 登记任务，已登记过同一路径时返回 false。
	 */
	private boolean register(DownloadTask task) {
		synchronized (this.pendingTasks) {
			if (!this.pendingTasks.containsKey(task.path)) {
				LOG.I("LOG", "PaintId:" + task.pageIndex + " Path:" + task.path);
				this.pendingTasks.put(task.path, task);
				return true;
			}
		}
		return false;
	}

	/**
	 * 若任务已存在则只更新优先级，否则加入优先级队列。
	 */
	private void addTask(DownloadTask task) {
		synchronized (this.pendingTasks) {
			boolean containsTask_ = this.pendingTasks.containsKey(task.path);
			if (containsTask_) {
				final DownloadTask localTask = this.pendingTasks.get(task.path);
				// Only a differing cartoon-type priority is applied to the existing task; a
				// non-cartoon priority never replaces it.
				if (task.priority != localTask.priority && CartoonUtil.isCartoonType(task.priority)) {
					localTask.priority = task.priority;
					DownloadTask.touch(localTask);
				}
				// 已存在该章节的下载任务时只提升优先级
			} else {
				if (register(task)) {
					this.taskQueue.add(task);
				}
			}
		}
	}

	/**
	 * 从待处理表中移除任务。
	 */
	private void removeTask(String path) {
		synchronized (this.pendingTasks) {
			this.pendingTasks.remove(path);
		}
	}

	/**
	 * 队列后台处理线程。
	 */
	public class QueueWorker extends Thread {

		/**
		 * 依次获取任务、校验状态、提交下载并等待阻塞回调。
		 */
		@Override
		public void run() {
			DownloadTask taskNode = null;
			for (;;) {
				try {
					if (stopped) {
						break;
					}
					taskNode = taskQueue.take();
					// Reset before each task so a finished flag left by the previous download does
					// not skip this task's wait.
					headWaiter.reset();

					if (taskNode != null) {
						if (StringUtils.isNullText(taskNode.url) && taskNode.pageIndex == 0) {
							// 空任务由 stop() 放入，用于唤醒阻塞的队列
							if (stopped) {
								break;
							}
							continue;
						}

						PATH.zyhPath(taskNode.url, String.valueOf(taskNode.pageIndex));
						// Checks the file passed to enqueue as filePath, not the path key.
						if (FILE.isExist(taskNode.filePath)) {
							// 本地文件已存在时直接解析头信息并回调
							postLocalHeader(taskNode);
						} else {
							// 拼接请求地址并交给下载器处理
							String requestUrl = URL.ORDER_TMP_INFO_URL + taskNode.url + "&cp=" + taskNode.pageIndex + "&rt=3";
							requestUrl = URL.appendAllParams(requestUrl);
							ResourceDownloader hp = new ResourceDownloader(requestUrl, taskNode);
							final CartoonTask cartoonPages = CartoonHeadManager.getInstance().parseHeader(taskNode.path);
							if (cartoonPages != null) {
								CartoonHeadManager.getInstance().postResult(taskNode.priority, taskNode, cartoonPages);
							} else {
								hp.setWaiter(headWaiter);
								CartoonHeadManager.getInstance().addHead(hp);
								final boolean flag = CartoonHeadManager.getInstance().startHead(taskNode.path);
								synchronized (headWaiter) {
									// Waits only when the head download started and has not
									// already finished; reading finished under the lock means a
									// notify sent before the wait is not missed.
									if (!headWaiter.finished && flag) {
										// 等待下载器完成后唤醒
										headWaiter.wait();
									}
								}
							}
							// A wake-up from stop ends the loop here without taking another task.
							if (stopped) {
								break;
							}
						}
					}
				} catch (InterruptedException e) {
					if (stopped) {
						break;
					}
				} finally {
					if (taskNode != null) {
						// Runs for every task, skipped sentinels included, so the same path can be
						// queued again once this pass is over.
						removeTask(taskNode.path);
					}
				}
			}
		}

		public QueueWorker() {
			super("---Cartoon HeadWork Thread");
		}

		private void postLocalHeader(DownloadTask task) {
			// Local files bypass the downloader; the parsed header is posted as message 910012
			// together with the task's priority.
			final CartoonTask cartoonPages = CartoonUtil.parseBookHeader(cartcore.getEpubHeader(task.filePath));
			APP.sendMessage(910012, new DownloadRecord(task.priority, task, cartoonPages));
		}
	}
}
