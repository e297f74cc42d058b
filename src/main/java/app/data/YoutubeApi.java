/*
 * Declares the search and video lookup calls under the base URL that DataRepository sets from
 * url_api_youtube. Every method sends the package id header and the key query parameter, and Gson
 * converts each response into its model type.
 */
package app.data;

import app.youtube.model.ItemList;
import app.youtube.model.ItemPage;
import app.youtube.model.SearchListing;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface YoutubeApi {

    /**
     * Retrofit drops a null pageToken from the query, so a first request can pass null.
     */
    @GET("search")
    Call<ItemPage> searchVideosPaged(@Header("X-Android-Package") String packageId, @Query("q") String q, @Query("type") String type, @Query("key") String key, @Query("part") String part, @Query("maxResults") String maxResults, @Query("pageToken") String pageToken);

    @GET("search")
    Call<ItemList> searchChannels(@Header("X-Android-Package") String packageId, @Query("q") String q, @Query("type") String type, @Query("key") String key, @Query("part") String part, @Query("maxResults") String maxResults);

    /**
     * part is fixed in the path here, so only id and key change between calls.
     */
    @GET("videos?part=id,snippet")
    Call<SearchListing> getVideoById(@Header("X-Android-Package") String packageId, @Query("id") String id, @Query("key") String key);

    @GET("search")
    Call<ItemPage> searchChannelVideos(@Header("X-Android-Package") String packageId, @Query("channelId") String channel, @Query("type") String type, @Query("key") String key, @Query("part") String part, @Query("maxResults") String maxResults, @Query("order") String order, @Query("pageToken") String pageToken);

}
