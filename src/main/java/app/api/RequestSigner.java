package app.api;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

import app.request.RequestHeader;

/**
 * Builds the X-ZY signing headers of a request: the sorted params plus a fresh timestamp are
 * signed (with the account token when asked, else Security.hash); the common params go as the
 * client header.
 */
public class RequestSigner {

    public static RequestHeader buildSignedRequest(boolean useToken, Map<String, String> params) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> signParams = new HashMap<>();
        if (params != null) {
            signParams.putAll(params);
        }
        signParams.put("timestamp", timeStamp);
        String needSign = Util.getSortedParamStr(signParams);
        RequestHeader header = new RequestHeader();
        header.sign = useToken ? Account.getInstance().signWithToken(needSign) : Security.hash(needSign);
        header.client = URL.getCommonParams();
        header.timestamp = timeStamp;
        return header;
    }
}
