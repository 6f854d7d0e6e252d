/*
 * Builds a Retrofit service of type T on first use and caches it in the service field. Subclasses
 * supply the interface class and base URL and may override signing and the URL suffix, which are
 * read only when the service is created.
 */
package app.request;

import java.util.Map;

import app.network.ServiceFactory;

public abstract class LazyService<T> {

    public T service;

    public abstract Class<T> getServiceClass();

    public abstract String getBaseUrl();

    public boolean isSignRequired() {
        return false;
    }

    public String getUrlSuffix() {
        return "";
    }

    public T getService() {
        if (service == null) {
            service = ServiceFactory
                    .createRetrofit(getBaseUrl(), isSignRequired(), getUrlSuffix())
                    .create(getServiceClass());
        }
        return service;
    }

    /**
     * Passes both arguments unchanged to RequestHeaderFactory.
     */
    public RequestHeader buildHeader(boolean includeUserId, Map<String, String> params) {
        return RequestHeaderFactory.buildHeader(includeUserId, params);
    }
}
