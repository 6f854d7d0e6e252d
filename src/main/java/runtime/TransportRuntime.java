/*
 * Process-wide entry point that builds event contexts and sends events to an Uploader. A single
 * BookTypeStat, kept in a volatile static field, is created lazily by initialize through
 * DownloadManager's builder, and getInstance asks it for the TransportRuntime. send takes the
 * request's context, adds the event payload and job metadata stamped from the two clocks, and
 * hands them with the callback to the uploader. Events that are EncodedChapter report their own
 * encodings; all others, including null, support only the proto encoding.
 */
package runtime;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

import dispatch.Dispatcher;
import dispatch.StartupHook;
import time.Clock;
import upload.Uploader;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TransportRuntime implements Transport {

  /**
   * Written only under the class lock; being volatile lets getInstance read it without locking and
   * still see a fully built object.
   */
  public static volatile BookTypeStat instance;

  public final Clock wallClock;
  public final Clock monotonicClock;
  public final Uploader uploader;
  public final Dispatcher dispatcher;


  @Inject
  public TransportRuntime(
      @WallTime Clock wallClock,
      @Monotonic Clock monotonicClock,
      Uploader uploader,
      Dispatcher dispatcher,
      StartupHook initializer) {
    this.wallClock = wallClock;
    this.monotonicClock = monotonicClock;
    this.uploader = uploader;
    this.dispatcher = dispatcher;
    // The startup hook is started inside the constructor, so it runs once for each runtime built,
    // before the constructor returns.
    initializer.start();
  }

  /**
   * Gets the global {@link TransportRuntime} instance.
   *
   * <p>{@code TransportRuntime} must first be initialized by {@link #initialize(Context)}.
   *
   * @throws IllegalStateException if TransportRuntime.initialize has not been called yet.
   */
  public static TransportRuntime getInstance() {
    // The field is read once into a local, so a concurrent reset between the null check and the
    // call cannot cause a NullPointerException.
    BookTypeStat localInstance = instance;
    if (localInstance != null) {
      return localInstance.getInstance();
    }
    throw new IllegalStateException("Not initialized!");
  }

  /**
   * Initializes the global {@link TransportRuntime} instance.
   */
  public static void initialize(Context applicationContext) {
    // Double-checked locking: the outer check skips the lock once set, and the inner check keeps
    // two racing threads from both building an instance. Later calls, even with another context,
    // change nothing.
    if (instance == null) {
      synchronized (TransportRuntime.class) {
        if (instance == null) {
          instance = DownloadManager.builder().applicationContext(applicationContext).build();
        }
      }
    }
  }

  public static Set<transport.PagedResult> getSupportedEncodings(CartoonChapter event) {
    // Example: an EncodedChapter whose encodings are {json, proto} returns that set wrapped
    // read-only; a plain CartoonChapter or null returns {proto}.
    if (event instanceof EncodedChapter) {
      EncodedChapter privateEvent = (EncodedChapter) event;
      return Collections.unmodifiableSet(privateEvent.getEncodings());
    } else {
      return Collections.singleton(transport.PagedResult.of("proto"));
    }
  }

  /**
   * Swaps the global instance while {@code block} runs, for tests only.
   */
  @RestrictTo(RestrictTo.Scope.TESTS)
  @VisibleForTesting
  public static void overrideInstanceForTest(BookTypeStat existing, Callable<Void> block)
      throws Throwable {
    BookTypeStat initialInstance;
    synchronized (TransportRuntime.class) {
      // The swap and the restore each happen under the class lock. finally restores the previous
      // instance, even a null one, when block throws, and the throw still propagates.
      initialInstance = TransportRuntime.instance;
      TransportRuntime.instance = existing;
    }
    try {
      block.call();
    } finally {
      synchronized (TransportRuntime.class) {
        TransportRuntime.instance = initialInstance;
      }
    }
  }

  @Deprecated
  public transport.ChapterRequest newEventFromName(String name) {
    // Passing null takes the non-EncodedChapter branch, so this always gets the proto-only set.
    Set<transport.PagedResult> encodings = getSupportedEncodings(null);

    // The built event carries only the name; no extras are set.
    return new TransportContextImpl(
        encodings, EventBuilder.builder().setName(name).build(), this);
  }

  public transport.ChapterRequest newEvent(CartoonChapter event) {
    // Copies the given event's name and extras; event must be non-null, since getName is called on
    // it.
    return new TransportContextImpl(
        getSupportedEncodings(event),
        EventBuilder.builder().setName(event.getName()).setExtras(event.getExtras()).build(),
        this);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public Dispatcher getDispatcher() {
    return dispatcher;
  }

  @Override
  public void send(SendRequest sendRequest, transport.BaseLogin callback) {
    // withPayload attaches the event's raw payload to the context, while createJobInfo carries the
    // request's encoded payload separately.
    uploader.upload(
        sendRequest.getTransportContext().withPayload(sendRequest.getEvent().getPayload()),
        createJobInfo(sendRequest),
        callback);
  }

  /**
   * Job metadata holds the request's priority, encoded payload and event code, plus one reading
   * from each clock at send time: the event time from the wall clock and the uptime from the
   * monotonic clock.
   */
  private CartoonHeadTask createJobInfo(SendRequest sendRequest) {
    // Both clocks are read here on each send, so the times reflect when send was called, not when
    // the event was created.
    return CartoonHeadTask.builder()
        .setEventMillis(wallClock.now())
        .setUptimeMillis(monotonicClock.now())
        .setPriority(sendRequest.getPriority())
        .setPayload(
            new EncodedPayload(sendRequest.getTransportName(), sendRequest.getEncodedPayload()))
        .setEventCode(sendRequest.getEvent().getCode())
        .build();
  }
}
