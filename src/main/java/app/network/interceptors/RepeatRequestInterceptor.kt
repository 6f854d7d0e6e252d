/*
 * Serializes identical GET and form-POST requests so that only one per key runs at a time.
 * Companion maps tie each request key to a fair ReentrantLock and a list of waiting Conditions,
 * and every map access is synchronized on the companion. The first request for a key creates the
 * lock and runs. A later one registers a condition and waits for a signal or ten seconds, then
 * makes its own call. When a call ends, successfully or not, the key's lock entry is dropped and
 * the oldest waiter is signaled.
 */
package app.network.interceptors

import com.torbedor.iReader.tools.LOG
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class RepeatRequestInterceptor : Interceptor {

    companion object {
        /**
         * Waiters per key in arrival order; findCondition takes from the front, so signals go to
         * the oldest waiter first.
         */
        private val conditionMap = hashMapOf<String, MutableList<Condition>>()
        private val lockMap = hashMapOf<String, ReentrantLock>()

        @JvmStatic
        fun createInterceptor(): Interceptor {
            return RepeatRequestInterceptor()
        }

        @Synchronized
        private fun removeLockEntry(key: String) {
            lockMap.remove(key)
        }

        @Synchronized
        private fun findCondition(key: String): Condition? {
            var list = conditionMap.get(key)
            if (list.isNullOrEmpty()) {
                return null
            }
            return list.removeAt(0)
        }

        @Synchronized
        private fun addCondition(key: String, condition: Condition) {
            var list = conditionMap.get(key)
            if (list == null) {
                list = mutableListOf<Condition>()
                conditionMap[key] = list
            }
            list.add(condition)
        }

        @Synchronized
        private fun putLockEntry(key: String, lock: ReentrantLock) {
            lockMap[key] = lock
        }

        @Synchronized
        private fun getLockEntry(key: String): ReentrantLock? {
            return lockMap[key]
        }

    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Other methods, and POSTs without a form body, bypass all locking.
        if (!shouldDeduplicate(request)) {
            return chain.proceed(request)
        }

        val urlKey = buildRequestKey(request)

        var lock = getLockEntry(urlKey)
        if (lock == null) {
            lock = ReentrantLock(true)
        } else {
            // An identical request is in flight: wait up to 10 seconds for it to finish.
            val condition = lock.newCondition()
            addCondition(urlKey, condition)
            lock.lock()
            runCatching {
                LOG.I(
                    "ZYFilterRepeatRequestInterceptor",
                    "thread:" + Thread.currentThread().id + ", condition: " + condition + " is waiting"
                )
                // await returns on signal, on timeout or on interrupt, and runCatching swallows
                // the interrupt, so in every case the thread goes on to make its own request.
                condition.await(10, TimeUnit.SECONDS)
            }
            lock.unlock()
            LOG.I(
                "ZYFilterRepeatRequestInterceptor",
                "thread:" + Thread.currentThread().id + ", condition: " + condition + " is running"
            )
        }
        // Registers the lock, fresh or reused, so requests arriving from now on queue on it.
        putLockEntry(urlKey, lock)

        val response: Response
        try {
            response = chain.proceed(request)
        } catch (exception: Exception) {
            throw exception
        } finally {
            removeLockEntry(urlKey)

            // Wake one request waiting on the same key.
            val condition = findCondition(urlKey)
            if (condition != null) {
                lock.lock()
                runCatching {
                    condition.signal()
                    LOG.I(
                        "ZYFilterRepeatRequestInterceptor",
                        "thread:" + Thread.currentThread().id + ", condition: " + condition + " is signaled"
                    )
                }
                lock.unlock()
            }
        }

        return response
    }

    private fun shouldDeduplicate(request: Request): Boolean {
        return "GET".equals(request.method(), ignoreCase = true) ||
                request.body() is FormBody
    }

    /**
     * The key is the URL, then each form field as &name=value in body order, then _METHOD. For
     * example, URL u posted with fields a=1 and b=2 gives "u&a=1&b=2_POST", and a GET on u gives
     * "u_GET".
     */
    private fun buildRequestKey(request: Request): String {
        var urlKey = request.url().toString()
        val body = request.body()
        if (body is FormBody) {
            for (i in 0 until body.size()) {
                urlKey += "&${body.name(i)}=${body.value(i)}"
            }
        }
        return "${urlKey}_${request.method()}"
    }
}
