/*
 * Defines top-level Job and CoroutineContext extensions, gathered into the JobKt facade, for
 * cancellation, active checks and job creation. The context variants look up this[Job] and quietly
 * do nothing or return false when it is absent, while requireJob throws. The hidden deprecated
 * overloads keep old binary signatures and send Throwable causes to JobSupport.cancelInternal,
 * turning a null cause into a JobCancellationException.
 */
@file:JvmMultifileClass
@file:JvmName("JobKt")

package il

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.JobCancellationException

public fun Job.ensureActive() {
    // Throws whatever the job reports as its cancellation exception once it is no longer active.
    if (!isActive) throw getCancellationException()
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
public fun Job.cancelChildren(): Unit = cancelChildren(null)

public fun CoroutineContext.requireJob(): Job {
    val job = this[Job]
    // Throws IllegalStateException, with the context in the message, when there is no Job element.
    checkNotNull(job) { "Current context doesn't contain Job in it: $this" }
    return job
}

public fun Job(parent: Job? = null): CompletableJob = JobImpl(parent)

/**
 * This is false both when the context has no Job and when the job is inactive.
 */
public val CoroutineContext.isActive: Boolean
    get() = this[Job]?.isActive == true

public fun CoroutineContext.ensureActive() {
    this[Job]?.ensureActive()
}

public fun CoroutineContext.cancelChildren(cause: CancellationException? = null) {
    val job = this[Job] ?: return
    // Only the direct children are cancelled; the context's own job keeps running.
    for (child in job.children) child.cancel(cause)
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
@JvmName(name = "Job")
public fun LegacyJob(parent: Job? = null): Job = Job(parent)

@InternalCoroutinesApi
public fun DisposableHandle(block: () -> Unit): DisposableHandle =
    object : DisposableHandle {
        override fun dispose() {
            block()
        }
    }

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
public fun CoroutineContext.cancelChildren(): Unit = cancelChildren(null)

// Disposes the given handle once this job completes.
public fun Job.disposeOnCompletion(handle: DisposableHandle): DisposableHandle =
    invokeOnCompletion(DisposeOnCompletion(handle))

/**
 * join suspends until the cancelled job has fully completed.
 */
public suspend fun Job.cancelAndJoin() {
    cancel()
    return join()
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
public fun CoroutineContext.cancelChildren(cause: Throwable? = null) {
    val job = this[Job] ?: return
    // Children that are not JobSupport are skipped without being cancelled.
    for (child in job.children) {
        (child as? JobSupport)?.cancelInternal(cause.orCancellation(job))
    }
}

public fun Job.cancelChildren(cause: CancellationException? = null) {
    for (child in children) child.cancel(cause)
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
public fun Job.cancelChildren(cause: Throwable? = null) {
    for (child in children) {
        (child as? JobSupport)?.cancelInternal(cause.orCancellation(this))
    }
}

public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    this[Job]?.cancel(cause)
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
public fun CoroutineContext.cancel(): Unit = cancel(null)

/**
 * The message and the optional cause are wrapped in a CancellationException.
 */
public fun Job.cancel(message: String, cause: Throwable? = null): Unit = cancel(CancellationException(message, cause))

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
public fun CoroutineContext.cancel(cause: Throwable? = null): Boolean {
    // Returns false when the job is missing or not a JobSupport, and true otherwise.
    val job = this[Job] as? JobSupport ?: return false
    job.cancelInternal(cause.orCancellation(job))
    return true
}

// Falls back to a job cancellation exception when no cause is given.
private fun Throwable?.orCancellation(job: Job): Throwable =
    this ?: JobCancellationException("Job was cancelled", null, job)
