/*
 * Collects query parameters as an ordered list of QueryParam and renders them into an encoded
 * query string or appends them to a URL; it can also parse a raw query back into pairs.
 * OAuthClient fills one with addParam and calls appendTo to build the authorization and token
 * URLs, where parameters appear in insertion order unless sorted is used.
 */
package oauth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RequestParams {


    public final static String PARAM_SEPARATOR = "&";

    public final static char QUERY_SEPARATOR = '?';

    public final static String NAME_VALUE_SEPARATOR = "=";

    public final static String EMPTY = "";

    // 用来存储Name-Value 参数对
    public final List<QueryParam> params;

    public RequestParams() {
        this.params = new ArrayList<QueryParam>();
    }

    public RequestParams(List<QueryParam> params) {
        // Copies the list so that later additions here don't change the caller's list.
        this.params = new ArrayList<QueryParam>(params);
    }

    /**
     * 将 QUERY 参数附加到URL中
     *
     * @param url
     *            基础URL
     */
    public String appendTo(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Cannot append to null URL");
        }
        String query = buildQuery();
        if (query.equals(EMPTY)) {
            return url;
        }
        // If the URL already contains '?', the query is joined with '&'; for example, a URL ending
        // in ?x=1 with the pair b=2 ends in ?x=1&b=2, while a URL without '?' gets ?b=2.
        return url
                + (url.indexOf(QUERY_SEPARATOR) != -1 ? PARAM_SEPARATOR
                : QUERY_SEPARATOR) + query;
    }

    /**
     * 新建一个参数对象，该对象按name 升序排列
     *
     * @return 排序后的参数对象
     */
    public RequestParams sorted() {
        RequestParams sortedParams = new RequestParams(params);
        // Only the copy is sorted, so this object's own order is left as inserted.
        Collections.sort(sortedParams.params);
        return sortedParams;
    }

    /**
     * 添加一个Name - Value 参数对
     */
    public void addParam(String name, String value) {
        params.add(new QueryParam(name, value));
    }

    /**
     * 构建一个 QUERY 字符串
     *
     * @return name=value&name2=value2 格式的字符串
     */
    public String buildQuery() {
        if (params.size() == 0) {
            return EMPTY;
        }
        StringBuilder query = new StringBuilder();
        for (QueryParam param : params) {
            // Each pair is preceded by '&' and the leading one is dropped afterwards, so one pair
            // gives name=value and two give a=1&b=2.
            query.append(PARAM_SEPARATOR);
            query.append(param.toEncodedPair());
        }
        // 跳过第一个:PARAM_SEPARATOR
        return query.toString().substring(1);
    }

    /**
     * 构建一个 QUERY 字符串
     *
     * @return encoded(name=value&name2=value2)
     */
    public String getEncodedQuery() {
        return UrlCodec.encode(buildQuery());
    }

    /**
     * 添加一个Name - Value 参数对
     */
    public RequestParams(Map<String, String> parameters) {
        this();
        for (Map.Entry<String, String> param : parameters.entrySet()) {
            params.add(new QueryParam(param.getKey(), param.getValue()));
        }
    }

    public void addAll(RequestParams additionalParams) {
        params.addAll(additionalParams.params);
    }

    public void parseQuery(final String queryString) {
        if (queryString != null && queryString.length() > 0) {
            for (String param : queryString.split(PARAM_SEPARATOR)) {
                // A piece with no '=' yields a pair with an empty value.
                String pair[] = param.split(NAME_VALUE_SEPARATOR);
                String name = UrlCodec.decode(pair[0]);
                String value = pair.length > 1 ? UrlCodec.decode(pair[1])
                        : EMPTY;
                params.add(new QueryParam(name, value));
            }
        }
    }

    public boolean contains(QueryParam param) {
        return params.contains(param);
    }

    public int size() {
        return params.size();
    }
}
