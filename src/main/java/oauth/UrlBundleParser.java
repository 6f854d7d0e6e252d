/*
 * Turns the query and fragment parameters of a redirect URL into a Bundle of strings, which
 * AuthDialog uses to read code, state or error.
 */
package oauth;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlBundleParser {
	/** 
     * 将URL的参数解析为Bundle对象 
     * <p>example:<br> 
     * URL:"http://www.baidu.com/abc?x=1&y=2&z=3"<br> 
     * 返回:Bundle(“x”,“1”),(“y”,“2”),(“z”,“3”)。 
     * @param url 包含参数的URLString 
     * @return 解析后的Bundle对象 
     */  
	public static Bundle parseUrlBundle(String url) {  
        Bundle map = new Bundle();  
        URL  urlRequest;  
        try {  
            urlRequest = new URL(url);  
            map = parseQueryBundle(urlRequest.getQuery());  
            // Fragment parameters are merged after the query ones, so a name found in both keeps
            // the fragment's value; a malformed URL yields an empty Bundle.
            map.putAll(parseQueryBundle(urlRequest.getRef()));  
        } catch (MalformedURLException e) {  
            return map;  
        }
        return map;  
    } 
	/** 
     * 将参数串解析为Bundle对象 
     * @param query 参数串 
     * @return 解析后的Bundle对象 
     */  
    public static Bundle parseQueryBundle(String query) {     
        Bundle map = new Bundle();     
        if(query != null) {     
            String[] params = query.split("&");     
            for (String param : params)     
            {    
                String[] item = param.split("=");    
                // A later duplicate name overwrites an earlier one, and a piece without '=' maps
                // to an empty string.
                map.putString(URLDecoder.decode(item[0]) , item.length > 1 ? URLDecoder.decode(item[1]) : "");     
            }
        }  
        return map;     
    }  
}
