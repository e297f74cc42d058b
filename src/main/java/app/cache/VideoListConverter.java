package app.cache;

import app.youtube.model.Video;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON text of the video column back into the video list. A column holding no list (SQL
 * NULL or the JSON null stored for a failed fetch) reads as an empty list, which DataRepository
 * refetches instead of serving.
 */
public final class VideoListConverter {

  public static List<Video> toVideoList(String value) {
    List<Video> videos = new Gson().fromJson(value, new ResultListTypeToken().getType());
    return videos != null ? videos : new ArrayList<Video>();
  }
}
