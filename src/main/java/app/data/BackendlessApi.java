/*
 * Declares the Retrofit calls made under the Backendless base URL that DataRepository sets. Every
 * path starts with the application id and the API key as segments, so callers pass both on each
 * call.
 */
package app.data;

import app.youtube.model.Rating;
import app.youtube.model.Video;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface BackendlessApi {

    @POST("{applicationId}/{apiKey}/services/TsfyService/Video")
    Call<Object> submitVideo(@Path("applicationId") String applicationId, @Path("apiKey") String apiKey, @Body Video video);

    @POST("{applicationId}/{apiKey}/data/Feedback")
    Call<Rating> submitFeedback(@Path("applicationId") String applicationId, @Path("apiKey") String apiKey, @Body Rating video);

    /**
     * The sort order is fixed in the path, so only pageSize changes from call to call.
     */
    @GET("{applicationId}/{apiKey}/data/TopVideo?sortBy=downloads desc")
    Call<List<Video>> getTopVideos(@Path("applicationId") String applicationId, @Path("apiKey") String apiKey, @Query("pageSize") int pageSize);

}
