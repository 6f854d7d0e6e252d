/*
 * Base repository that ties RetrofitApi to ApiService by returning that interface class;
 * subclasses reach the service through getService.
 */
package api;

import org.jetbrains.annotations.NotNull;

import app.api.RetrofitApi;

/**
 * @desc 基础的网络请求处理
 */
public class BaseRepository extends RetrofitApi<ApiService> {
    @NotNull
    @Override
    public Class<ApiService> getServiceClass() {
        return ApiService.class;
    }
}
