/*
 * Pairs a URL with its list of videos and a timestamp; TopVideoDaoImpl stores and restores all
 * three fields.
 */
package app.cache.entity;

import app.youtube.model.Video;

import java.util.List;

public class TopVideo {
  public String url;

  public List<Video> videos;

  public long timestamp;

  public TopVideo(String url, List<Video> videos, long timestamp) {
    this.url = url;
    this.videos = videos;
    this.timestamp = timestamp;
  }
}
