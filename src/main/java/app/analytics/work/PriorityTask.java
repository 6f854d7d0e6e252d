/*
 * Wraps a Runnable or a Callable as a FutureTask suited to a priority-ordered queue. Each task
 * takes the next value of the counter returned by zzgb.class__3(), so tasks with the same priority
 * flag keep creation order. Failures are reported through the owner before the future completes.
 */
package app.analytics.work;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgb;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Task ordered first by its priority flag, then by creation index; logs exceptions it fails with.
 */
public final class PriorityTask extends FutureTask implements Comparable {

  public final long index;
  public final boolean priority;
  public final String taskName;

  public final zzgb owner;

  public PriorityTask(zzgb owner, Runnable runnable, boolean priority, String taskName) {
    super(runnable, null);
    this.owner = owner;
    Preconditions.transient__7(taskName);
    // Increase index to retain priority order
    this.index = zzgb.class__3().getAndIncrement();
    this.taskName = taskName;
    this.priority = priority;
    if (this.index == Long.MAX_VALUE) {
      owner.transient__4.implements__3().class__3().transient__4("Tasks index overflow");
    }
  }

  /**
   * The name argument is discarded; Callable tasks always use this fixed label, which becomes the
   * text logged when they fail.
   */
  public PriorityTask(zzgb owner, Callable callable, boolean priority, String ignored) {
    super(callable);
    this.owner = owner;
    Preconditions.transient__7("Task exception on worker thread");
    // Increase index to retain priority order
    this.index = zzgb.class__3().getAndIncrement();
    this.taskName = "Task exception on worker thread";
    this.priority = priority;
    if (this.index == Long.MAX_VALUE) {
      owner.transient__4.implements__3().class__3().transient__4("Tasks index overflow");
    }
  }

  @Override
  public final int compareTo(@NonNull Object o) {
    PriorityTask other = (PriorityTask) o;
    if (this.priority != other.priority) {
      // The priority flag outranks the index: a priority task with index 7 sorts before a
      // non-priority task with index 3.
      return this.priority ? -1 : 1;
    }

    if (this.index < other.index) {
      return -1;
    } else if (this.index > other.index) {
      return 1;
    } else {
      // Distinct indexes from the counter should make this branch unreachable, so it is only
      // logged and the tasks are treated as equal.
      this.owner.transient__4.implements__3().final__3().transient__5("Two tasks share the same index. index", this.index);
      return 0;
    }

  }

  @Override
  public final void setException(Throwable throwable) {

    this.owner.transient__4.implements__3().class__3().transient__5(this.taskName, throwable);

    // Forward this exception type to the default uncaught exception handler
    if (throwable instanceof UncaughtTaskException) {
      Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
      if (handler != null) {
        handler.uncaughtException(Thread.currentThread(), throwable);
      }
    }

    // Calling the superclass stores the throwable, so get() throws an ExecutionException that
    // wraps it.
    super.setException(throwable);

  }

}
