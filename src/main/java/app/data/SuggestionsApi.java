/*
 * Makes one GET to search under the suggestions base URL and returns the body unparsed.
 */
package app.data;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SuggestionsApi {
    @GET("search")
    Call<ResponseBody> searchSuggestions(@Query("q") String query, @Query("client") String client, @Query("ds") String ds);
}
