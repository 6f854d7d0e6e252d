/*
 * Adapts a request's callbacks to a blocking Future. onSuccess and onErrorResponse store the
 * outcome and call notifyAll on this object. doGet waits on the same monitor and then returns the
 * result or throws the error. The fields done, result and error are written and read under this
 * object's lock. setRequest must be called before cancel or isCancelled can reach the request.
 */
package app.future;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

import network.BaseRequest;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ResponseFuture<T> implements Future<T>, Response.SuccessListener<T>, Response.ErrorListener {

	public BaseRequest<?> request;
	/**
	 * Kept apart from result so that a successful null response still counts as finished.
	 */
	public boolean done = false;
	public T result;
	public ErrorVolley error;

	public static <E> ResponseFuture<E> create() {
		return new ResponseFuture<E>();
	}

	@Override
	public synchronized boolean cancel(boolean mayInterruptIfRunning) {
		if (request == null) {
			return false;
		}

		if (!isDone()) {
			request.cancel();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public T get() throws InterruptedException, ExecutionException {
		try {
			// A null timeout makes doGet wait with no limit; if that wait returns with no outcome,
			// the TimeoutException is rethrown as AssertionError.
			return doGet(null);
		} catch (TimeoutException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		// The timeout is turned into milliseconds, so 2 seconds becomes 2000; a value of zero or
		// less makes doGet check once without waiting.
		return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
	}

	@Override
	public boolean isCancelled() {
		BaseRequest<?> request = this.request;
		if (request == null) {
			return false;
		}
		return request.isCanceled();
	}

	@Override
	public synchronized boolean isDone() {
		// An error counts as done even though done stays false, which only onSuccess sets.
		return done || error != null || isCancelled();
	}

	@Override
	public synchronized void onErrorResponse(ErrorVolley error) {
		this.error = error;
		notifyAll();
	}

	@Override
	public synchronized void onSuccess(T response) {
		done = true;
		result = response;
		notifyAll();
	}

	public void setRequest(BaseRequest<?> request) {
		this.request = request;
	}

	private synchronized T doGet(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
		// The error is checked before done, so once an error is stored it is thrown even if a
		// result is also present.
		if (error != null) {
			throw new ExecutionException(error);
		}

		if (done) {
			return result;
		}
		// The wait happens once; any wakeup that leaves neither outcome set ends in
		// TimeoutException.
		if (timeoutMs == null) {
			wait(0);
		} else if (timeoutMs > 0) {
			wait(timeoutMs);
		}

		if (error != null) {
			throw new ExecutionException(error);
		}
		if (done) {
			return result;
		}
		throw new TimeoutException();

	}
}
