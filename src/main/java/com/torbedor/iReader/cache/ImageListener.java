package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.Response;

/**
 * Told the result of an image request: onResponse with the container (its bitmap, or none yet
 * while isImmediate and the image is still loading), or onErrorResponse.
 */
public interface ImageListener extends Response.ErrorListener {
    void onResponse(ImageContainer response, boolean isImmediate);
}
