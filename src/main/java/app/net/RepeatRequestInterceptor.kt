/*
 * Makes identical OkHttp requests run one after another. A GET or form-POST whose key matches a
 * call already in flight waits on its own Condition until that call finishes or ten seconds pass,
 * and then sends its own request. Two companion maps, reached through synchronized helpers, hold
 * the state: the lock of the running call and a FIFO list of waiting conditions for each key.
 */
package app.net

import com.torbedor.iReader.tools.LOG
import kotlin.collections.first

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

public class RepeatRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Requests that are neither GET nor form-bodied go straight through with no locking.
        if (!isRepeatable(request)) {
            return chain.proceed(request)
        }

        val key: String = buildKey(request)
        // A registered lock means an identical request is in flight; with none, this call is the
        // first for its key and makes a fair lock.
        var lock: ReentrantLock? = getLock(key)
        if (lock == null) {
            lock = ReentrantLock(true)
        } else {
            // The condition is queued before waiting so the running call's finally block can find
            // it. await needs the lock held, and runCatching swallows interruption.
            val condition: Condition = lock.newCondition()
            addCondition(key, condition)
            lock.lock()
            runCatching {
                LOG.I("ZYFilterRepeatRequestInterceptor", "thread:" + Thread.currentThread().getId() + ", condition: " + condition + " is waiting")
                condition.await(10L, TimeUnit.SECONDS)
            }
            lock.unlock()
            LOG.I("ZYFilterRepeatRequestInterceptor", "thread:" + Thread.currentThread().getId() + ", condition: " + condition + " is running")
        }

        // Re-registering the lock makes later duplicates queue behind this call.
        putLock(key, lock)

        try {
            return chain.proceed(request)
        } catch (e: Exception) {
            throw e
        } finally {
            // This runs on success and on failure, and it frees the key before waking a single
            // waiter.
            removeLock(key)

            val waitingCondition: Condition? = getCondition(key)
            if (waitingCondition != null) {
                lock.lock()

                runCatching {
                    waitingCondition.signal()
                    LOG.I("ZYFilterRepeatRequestInterceptor", "thread:" + Thread.currentThread().getId() + ", condition: " + waitingCondition + " is signaled")
                }

                lock.unlock()
            }
        }
    }

    private fun isRepeatable(request: Request): Boolean {
        return "GET".equals(request.method(), true) || request.body() is FormBody
    }

    private fun buildKey(request: Request): String {
        var key: String = request.url().toString()
        val requestBody: RequestBody? = request.body()
        if (requestBody is FormBody) {
            val body: FormBody = requestBody
            val size: Int = body.size()
            for (i in 0 until size) {
                key = key + "&" + body.name(i) + "=" + body.value(i)
            }
        }
        key += "_" + request.method()
        return key
    }

    public companion object Companion {
        /**
         * These maps are static, so every interceptor instance shares the same per-key queues and
         * locks.
         */
        private val conditionsByKey: HashMap<String, MutableList<Condition>> = HashMap()
        private val locksByKey: HashMap<String, ReentrantLock> = HashMap()

        @JvmStatic
        public fun createInterceptor(): Interceptor {
            return RepeatRequestInterceptor()
        }

        // region Synchronized methods
        @Synchronized
        private fun removeLock(key: String) {
            locksByKey.remove(key)
        }

        @Synchronized
        private fun getCondition(key: String): Condition? {
            val conditions: MutableList<Condition>? = conditionsByKey.get(key)
            if (conditions == null || conditions.isEmpty()) {
                return null
            }
            return conditions.removeAt(0) // 默认唤醒最前面的。
        }

        @Synchronized
        private fun addCondition(key: String, condition: Condition) {
            val conditions: MutableList<Condition> = conditionsByKey.get(key) ?: run {
                        val newConditions: MutableList<Condition> = ArrayList<Condition>()
                        conditionsByKey.put(key, newConditions)
                        newConditions
                    }
            conditions.add(condition)
        }

        @Synchronized
        private fun putLock(key: String, lock: ReentrantLock) {
            locksByKey.put(key, lock)
        }

        @Synchronized
        private fun getLock(key: String): ReentrantLock? {
            return locksByKey.get(key)
        }
        // endregion
    }
}
