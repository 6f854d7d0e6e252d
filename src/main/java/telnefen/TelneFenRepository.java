/*
 * Builds Retrofit calls for the two TelneFenApi endpoints: each method gets a header set from
 * RequestSigner, then passes its sign, client and timestamp into the interface method.
 * getServiceClass tells the RetrofitApi base which interface to create. The returned Call is not
 * run here.
 */
package telnefen;

import app.api.RequestSigner;
import app.api.RetrofitApi;
import app.request.RequestHeader;

import com.torbedor.iReader.nativeBookStore.model.TelneFenBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class TelneFenRepository extends RetrofitApi<TelneFenApi> {

    public Call<Result<TelneFenBody>> getTelneFen() {


        // No parameters go with this request, so null is passed instead of a map.
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, null);
        return getService().fetchTelneFen(requestHeader.sign,requestHeader.client,requestHeader.timestamp);
    }

    @Override
    public Class<TelneFenApi> getServiceClass() {
        return TelneFenApi.class;
    }

    public Call<Result<ArrayList<Book>>> saveTags(String query){
        // The map uses the key tags, the same name as the query parameter, and holds the same
        // string that is sent.
        Map<String,String> params = new HashMap<>();
        params.put("tags",query);
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, params);
        return getService().saveTags(requestHeader.sign,requestHeader.client,requestHeader.timestamp,query);
    }
}
