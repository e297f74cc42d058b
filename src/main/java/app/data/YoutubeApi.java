package app.data;

import app.youtube.model.ItemList;
import app.youtube.model.ItemPage;
import app.youtube.model.SearchListing;

import j.j0.q;

public interface YoutubeApi {

    /**
     * Every call carries the X-Android-Package header. maxResults is passed as a string.
     */
    @j.j0.e_2("search")
    j.b_2<ItemPage> searchVideosPaged(@j.j0.h_2("X-Android-Package") String packageId, @q("q") String q, @q("type") String type, @q("key") String key, @q("part") String part, @q("maxResults") String maxResults, @q("pageToken") String pageToken);

    @j.j0.e_2("search")
    j.b_2<ItemList> searchVideos(@j.j0.h_2("X-Android-Package") String packageId, @q("q") String q, @q("type") String type, @q("key") String key, @q("part") String part, @q("maxResults") String maxResults);

    /**
     * part is fixed in the path here, while the search calls take it as an argument.
     */
    @j.j0.e_2("videos?part=id,snippet")
    j.b_2<SearchListing> getVideoById(@j.j0.h_2("X-Android-Package") String packageId, @q("id") String id, @q("key") String key);

    /**
     * Same endpoint as searchVideosPaged, but filtered by channelId and sorted by order.
     */
    @j.j0.e_2("search")
    j.b_2<ItemPage> searchChannelVideos(@j.j0.h_2("X-Android-Package") String packageId, @q("channelId") String channel, @q("type") String type, @q("key") String key, @q("part") String part, @q("maxResults") String maxResults, @q("order") String order, @q("pageToken") String pageToken);

}
