/*
 * Holds one history record in memory: a time value paired with an image URL and a video URL.
 */
package app.cache.entity;

public class HistoryEntry {

  public long time;

  public String imageUrl;

  public String videoUrl;

  public HistoryEntry(long time, String imageUrl, String videoUrl) {
    this.time = time;
    this.imageUrl = imageUrl;
    this.videoUrl = videoUrl;
  }

}
