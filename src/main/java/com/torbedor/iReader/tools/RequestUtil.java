/*
 * Builds signed HTTP requests for the app's API and turns their responses into callbacks. For
 * GETs, POSTs and form-to-file posts it collects the URL's query parameters, adds any body
 * parameters and a millisecond timestamp, and signs the sorted string with the account token or
 * Security.hash. The signature, common client parameters and timestamp are sent as X-ZY headers.
 * GETs go through CacheRequest and the others through ApiHttpClient. The JSON helpers treat
 * listener code 5 as a delivered body and code 0 as failure, and parseJsonResponse unwraps the
 * code/msg/body envelope.
 */
package com.torbedor.iReader.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.net.OnHttpEventListener;

import app.cache.CacheRequest;
import net.jalvovia.ApiHttpClient;
import json.JsonHelper;
import app.util3.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestUtil {
    public interface JsonCallback {
        void onSuccess(@NonNull JSONObject json);

        void onFailure(@Nullable Object reason);
    }

    public interface ResultCallback<T extends Result> {
        void onSuccess(@NonNull T result);

        void onFailure(@Nullable Object reason);
    }

    public static void onGetData(boolean isToken, String url, OnHttpsEventCacheListener listener) {
        // Always uses the plain hash signature; isToken is only forwarded to CacheRequest.create.
        onGetData(false, isToken, url, listener);
    }

    public static void onGetData(boolean isFromWeb, boolean isToken, String url,
                                 OnHttpsEventCacheListener listener) {
        CacheRequest cacheRequest = CacheRequest.create(isToken, listener);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> urlParams = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String paramsStr = url.substring(index + 1);
            // Only pieces of exactly key=value are kept: for "a=1&b&c=2=3" only a=1 enters the
            // signed map, and a repeated key keeps its last value.
            String[] paramsArray = paramsStr.split("&");
            if (paramsArray != null) {
                for (String paramStr : paramsArray) {
                    String[] param = paramStr.split("=");
                    if (param != null && param.length == 2) {
                        urlParams.put(param[0], param[1]);
                    }
                }
            }
        }
        // The fresh timestamp overrides any timestamp already in the URL. The same value goes into
        // the X-ZY-Timestamp header, so the signed string and the header agree.
        urlParams.put("timestamp", timeStamp);
        String needSignres = Util.getSortedParamStr(urlParams);
        String signRes =
                isFromWeb ? Account.getInstance().signWithToken(needSignres) : Security.hash(needSignres);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", signRes);
        String commonParams = URL.getCommonParams();
        headers.put("X-ZY-Client", commonParams);
        headers.put("X-ZY-Timestamp", timeStamp);
        // Common parameters are appended with '&' and also sent in the X-ZY-Client header, but
        // they are not part of the signed string. The bare url is passed alongside the full one.
        String fullUrl = url + "&" + commonParams;
        cacheRequest.request(url, fullUrl, headers);
    }

    public static void onPostData(String url, Map<String, String> params, OnHttpEventListener listener) {
        onPostData(false, url, params, listener);
    }

    public static void onPostData(boolean useToken, @NonNull String url, Map<String, String> params,
                                  OnHttpEventListener listener) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> urlParams = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String paramsStr = url.substring(index + 1);
            String[] paramsArray = paramsStr.split("&");
            for (String paramStr : paramsArray) {
                String[] param = paramStr.split("=");
                if (param.length == 2) {
                    urlParams.put(param[0], param[1]);
                }
            }
        }
        if (params != null) {
            // Body parameters overwrite URL parameters with the same key in the signed map. Only
            // params, not the merged map, is sent as the request body.
            urlParams.putAll(params);
        }
        urlParams.put("timestamp", timeStamp);
        String needSignres = Util.getSortedParamStr(urlParams);
        String signRes = useToken ? Account.getInstance().signWithToken(needSignres) : Security.hash(needSignres);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", signRes);
        headers.put("X-ZY-Client", URL.getCommonParams());
        headers.put("X-ZY-Timestamp", timeStamp);
        ApiHttpClient apiHttpClient = new ApiHttpClient(listener);
        apiHttpClient.requestWithParamsAndHeaders(url, params, headers);
    }

    /**
     * 以post请求的方式下载文件
     */
    public static void onPostFile(String url, Map<String, String> params, String filePathName, OnHttpEventListener listener) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> urlParams = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String paramsStr = url.substring(index + 1);
            String[] paramsArray = paramsStr.split("&");
            for (String paramStr : paramsArray) {
                String[] param = paramStr.split("=");
                if (param.length == 2) {
                    urlParams.put(param[0], param[1]);
                }
            }
        }
        if (params != null) {
            urlParams.putAll(params);
        }
        urlParams.put("timestamp", timeStamp);
        String needSignres = Util.getSortedParamStr(urlParams);
        // File posts always use the hash signature, never the account token.
        String signRes = Security.hash(needSignres);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", signRes);
        headers.put("X-ZY-Client", URL.getCommonParams());
        headers.put("X-ZY-Timestamp", timeStamp);

        ApiHttpClient apiHttpClient = new ApiHttpClient(listener);
        apiHttpClient.addHeaders(headers);
        apiHttpClient.postFormToFile(url, params, filePathName, false);
    }


    public static <T extends Result> void getDataTyped(String url, Class<T> clazz, ResultCallback<T> callback) {
        onGetData(false, false, url, (isCallBack, code, resultStr) -> {
            // Only codes 5 and 0 reach the callback; for any other listener code it is not called.
            // A null callback is allowed.
            if (code == 5) {
                // 解析数据
                if (callback != null) {
                    // resultStr is cast to String, so code 5 must carry the response text.
                    T t = new JsonHelper().parseObject((String) resultStr, clazz);
                    callback.onSuccess(t);
                }
            } else if (code == 0) {
                if (callback != null) {
                    callback.onFailure(resultStr);
                }
            }
        });
    }

    public static void getJson(String url, JsonCallback callback) {
        onGetData(false, false, url, (isCallBack, code, resultStr) -> {
            if (code == 5) {
                // 解析数据
                parseJsonResponse(callback, (String) resultStr);
            } else if (code == 0) {
                if (callback != null) {
                    callback.onFailure(resultStr);
                }
            }
        });
    }

    public static void postJson(Map<String, String> params, String url, final JsonCallback callback) {
        onPostData(false, url, params, (headers, code, resultStr) -> {
            if (code == 5) {
                // 解析数据
                parseJsonResponse(callback, (String) resultStr);
            } else if (code == 0) {
                if (callback != null) {
                    callback.onFailure(resultStr);
                }
            }
        });
    }

    /**
     * Expects an envelope such as {"code":0,"body":{...}}. A missing code reads as 0 and counts as
     * success. A body that is a JSON object is passed on as is. Any other non-empty body, such as
     * a plain string, is wrapped as {"data": body}. An empty body fails.
     */
    public static void parseJsonResponse(JsonCallback callback, String resultStr) {
        if (callback != null) {
            try {
                // onSuccess runs inside this try, so an exception it throws also triggers
                // onFailure with that exception, as does unparsable JSON.
                JSONObject jsonObject = new JSONObject(resultStr);
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    // 请求成功,解析数据
                    JSONObject bodyObject = jsonObject.optJSONObject("body");
                    if (bodyObject != null) {
                        callback.onSuccess(bodyObject);
                    } else {
                        String bodyStr = jsonObject.optString("body");
                        if (StringUtils.isNotNullText(bodyStr)) {
                            bodyObject = new JSONObject();
                            bodyObject.put("data", bodyStr);
                            callback.onSuccess(bodyObject);
                        } else {
                            callback.onFailure("body is null!");
                        }
                    }
                } else {
                    String msg = jsonObject.optString("msg");
                    // Non-zero codes fail with a text holding the code and msg, e.g. code 401 with
                    // msg "x" gives "reponse error! code: 401, msg: x".
                    callback.onFailure("reponse error! code: " + code + ", msg: " + msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(e);
            }
        }
    }

    public static void download(String url, String filePathName, OnHttpEventListener listener) {
        // Downloads get their parameters from URL.appendAllParams and carry no X-ZY signature
        // headers.
        String downloadUrl = URL.appendAllParams(url);
        ApiHttpClient apiHttpClient = new ApiHttpClient();
        apiHttpClient.setListener(listener);
        apiHttpClient.downloadFile(downloadUrl, filePathName);
    }
}
