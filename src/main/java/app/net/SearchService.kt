/*
 * Casts the provider's service to SearchApi and returns an unexecuted Retrofit suggestions call.
 */
package app.net

import com.torbedor.iReader.search.net.RearchSupportList
import com.torbedor.iReader.search.net.Result

import retrofit2.Call

class SearchService : SuggestServiceProvider() {
    fun search(sign: String, client: String, timestamp: String, word: String, offset: Int): Call<Result<RearchSupportList>> {
        val service: SearchApi = getService() as SearchApi
        return service.searchSuggestions(sign, client, timestamp, word, offset)
    }
}
