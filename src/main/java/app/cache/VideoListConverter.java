package app.cache;

import app.youtube.model.Video;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reads the JSON text of the video column back into the video list.
 */
public final class VideoListConverter {

  public static List<Video> toVideoList(String value) {
    return new Gson().fromJson(value, new ResultListTypeToken().getType());
  }
}
