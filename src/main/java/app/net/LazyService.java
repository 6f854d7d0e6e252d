/*
 * Creates a Retrofit proxy for the interface named by getServiceClass only on the first call, then
 * caches it in the service field. buildRequest forwards header construction to
 * RequestHeaderFactory.
 */
package app.net;

import java.util.Map;

import app.request.RequestHeader;
import app.request.RequestHeaderFactory;

public abstract class LazyService<T> {

    public T service;

    public abstract Class<T> getServiceClass();

    /**
     * The cached proxy keeps the Retrofit instance that existed at its first call, so a later
     * RetrofitClient.reset() does not affect it.
     */
    public T getService() {
        if(service == null) {
            service = RetrofitClient.getInstance().create(getServiceClass());
        }
        return service;
    }

    public RequestHeader buildRequest(boolean isEncrypt, Map<String,String> jsonMap) {
        return RequestHeaderFactory.buildHeader(isEncrypt, jsonMap);
    }

}
