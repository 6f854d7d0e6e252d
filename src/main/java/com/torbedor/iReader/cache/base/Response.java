package com.torbedor.iReader.cache.base;

import cache.Cache;

/**
 * Holds either a result with its cache entry or an error; neither constructor sets both.
 */
public class Response<T> {

    /**
     * Callback interface for delivering parsed responses.
     */
    public static interface SuccessListener<T> {
        /**
         * Called when a response is received.
         */
        public void onSuccess(T response);
    }

    /**
     * Callback interface for delivering error responses.
     */
    public static interface ErrorListener {
        /**
         * Called when an error has occurred.
         */
        public void onErrorResponse(ErrorVolley error);
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> Response<T> success(T result, Cache.CacheEntry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response<T> error(ErrorVolley error) {
        return new Response<T>(error);
    }

    /** Parsed response, or null in the case of error. */
    public final T result;

    /** Cache metadata for this response, or null in the case of error. */
    public final Cache.CacheEntry cacheEntry;

    /** Detailed error information, or null on success. */
    public final ErrorVolley error;

    /**
     * The only field that can change after construction; it starts false.
     */
    public boolean intermediate = false;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        // Decided by error alone, so a success carrying a null result still counts as successful.
        return error == null;
    }


    public Response(T result, Cache.CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response(ErrorVolley error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
