/*
 * Holds one video's id, name, channel, thumbnail and download count as Gson-mapped fields, and
 * orders videos by download count so that a sort puts the most downloaded first.
 */
package app.youtube.model;

import com.google.gson.annotations.SerializedName;

public class Video implements Comparable<Video> {
    @SerializedName("videoId")
    public String videoId;

    @SerializedName("name")
    public String name;

    @SerializedName("channel")
    public String channel;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("downloads")
    public int downloads;

    public Video() {

    }

    public Video(String videoId, String name, String channel, String thumbnail, int downloads) {
        this.videoId = videoId;
        this.name = name;
        this.channel = channel;
        this.thumbnail = thumbnail;
        this.downloads = downloads;
    }


    @Override
    public int compareTo(Video video) {
        // Reversed. We want them in descending order.
        if (this.downloads > video.downloads) {
            // For example, 10 against 3 returns -1, so the video with 10 downloads sorts ahead;
            // equal counts return 0 with no further tiebreak.
            return -1;
        } else if (this.downloads < video.downloads) {
            return 1;
        } else {
            return 0;
        }

    }


}
