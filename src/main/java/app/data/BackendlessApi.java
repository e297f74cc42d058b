package app.data;

import app.youtube.model.Rating;
import app.youtube.model.Video;

import j.j0.a_2;
import j.j0.p;
import j.j0.q;

import java.util.List;

public interface BackendlessApi {

    /**
     * DataRepository fills both path segments from string resources. The Video is sent as the
     * body.
     */
    @j.j0.l("{applicationId}/{apiKey}/services/TsfyService/Video")
    j.b_2<Object> submitVideo(@p("applicationId") String applicationId, @p("apiKey") String apiKey, @a_2 Video video);

    @j.j0.l("{applicationId}/{apiKey}/data/Feedback")
    j.b_2<Rating> submitFeedback(@p("applicationId") String applicationId, @p("apiKey") String apiKey, @a_2 Rating video);

    /**
     * The sort order is fixed in the path. Only pageSize varies per call.
     */
    @j.j0.e_2("{applicationId}/{apiKey}/data/TopVideo?sortBy=downloads desc")
    j.b_2<List<Video>> getTopVideos(@p("applicationId") String applicationId, @p("apiKey") String apiKey, @q("pageSize") int pageSize);

}
