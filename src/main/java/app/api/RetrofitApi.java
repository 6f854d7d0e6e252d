/*
 * Base class for API wrappers. A subclass names its Retrofit interface through getServiceClass,
 * and getService builds that interface from the shared Retrofit instance on first use, then keeps
 * it in this wrapper object.
 */
package app.api;

import java.util.Map;

import app.network.RetrofitClient;
import app.request.RequestHeader;

public abstract class RetrofitApi<T> {

    private T service;

    public T getService() {
        if (service == null) {
            service = RetrofitClient.getRetrofit().create(getServiceClass());
        }
        return service;
    }
    /**
     * This delegates to the same RequestSigner call that the subclasses also make directly.
     */
    public RequestHeader buildParams(boolean sign, Map<String, String> params) {
        return RequestSigner.buildSignedRequest(sign, params);
    }

    public abstract Class<T> getServiceClass();

}
