/*
 * Holds a star count and feedback text, which Gson serializes under the keys stars and feedback.
 */
package app.youtube.model;

import com.google.gson.annotations.SerializedName;

public class Rating {
    @SerializedName("stars")
    public int stars;

    @SerializedName("feedback")
    public String feedback;

    public Rating(int stars, String feedback) {
        this.stars = stars;
        this.feedback = feedback;
    }
}
