/*
 * Binds LazyService to the SearchApi interface, so getService returns a cached proxy for the
 * search suggestion call.
 */
package app.net;

import org.jetbrains.annotations.NotNull;

public class SuggestServiceProvider extends LazyService<SearchApi>{
    @Override
    public @NotNull Class<SearchApi> getServiceClass() {
        return SearchApi.class;
    }
}
