/*
 * Models a JSON list response as Gson-mapped classes: an ItemList holds VideoItem entries, each
 * with an id that carries a channel id and a snippet that carries a description, a channel title
 * and a set of thumbnails. Each nested item type also implements Parcelable so it can travel
 * through an Android Parcel. Each one writes its fields in a fixed order in writeToParcel and
 * reads them back in that same order in its Parcel constructor, so the two methods must always
 * change together. A thumbnail set keeps up to three sizes, and bestThumbnail picks the largest
 * one present. The outer ItemList is not Parcelable; only its elements are.
 */
package app.youtube.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills items from the response's items array; the field stays null rather than empty when
 * that key is absent.
 */
public final class ItemList {
    public List<VideoItem> getItems() {
        return items;
    }

    @SerializedName("items")
    public List<VideoItem> items;

    public static class VideoItem implements Parcelable {
        public VideoId getId() {
            return id;
        }

        @SerializedName("id")
        public VideoId id;

        public VideoSnippet getSnippet() {
            return snippet;
        }

        @SerializedName("snippet")
        public VideoSnippet snippet;

        /**
         * Reads id and then snippet, the same order writeToParcel writes them; swapping one order
         * without the other would hand each field the other's bytes.
         */
        public VideoItem(Parcel in) {
            id = in.readParcelable(VideoId.class.getClassLoader());
            snippet = in.readParcelable(VideoSnippet.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(id, flags);
            dest.writeParcelable(snippet, flags);
        }

        @Override
        public int describeContents() {
            // Zero means none of the flattened contents are file descriptors, which holds because
            // only strings and nested parcelables are written.
            return 0;
        }

        /**
         * Android finds this field by its exact name when rebuilding a VideoItem from a Parcel, so
         * it has to stay public, static and named CREATOR.
         */
        public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
            @Override
            public VideoItem createFromParcel(Parcel in) {
                return new VideoItem(in);
            }

            @Override
            public VideoItem[] newArray(int size) {
                return new VideoItem[size];
            }
        };

        /**
         * Only channelId is mapped from the id object, so any other keys inside id in the JSON are
         * skipped by Gson.
         */
        public static class VideoId implements Parcelable {
            @SerializedName("channelId")
            public String channelId;

            public VideoId(Parcel in) {
                // A null written by writeString comes back as null here, so a missing channel id
                // survives the round trip as null.
                channelId = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(channelId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getChannelId() {
                return channelId;
            }

            public static final Creator<VideoId> CREATOR = new Creator<VideoId>() {
                @Override
                public VideoId createFromParcel(Parcel in) {
                    return new VideoId(in);
                }

                @Override
                public VideoId[] newArray(int size) {
                    return new VideoId[size];
                }
            };
        }

        public static class VideoSnippet implements Parcelable {
            public String getDescription() {
                return description;
            }

            @SerializedName("description")
            public String description;

            public VideoThumbnails getThumbnails() {
                return thumbnails;
            }

            @SerializedName("thumbnails")
            public VideoThumbnails thumbnails;

            public String getChannelTitle() {
                return channelTitle;
            }

            @SerializedName("channelTitle")
            public String channelTitle;

            /**
             * Reads description, thumbnails and channelTitle in exactly the order writeToParcel
             * uses; a new field must be added at the same position in both methods.
             */
            public VideoSnippet(Parcel in) {
                description = in.readString();
                thumbnails = in.readParcelable(VideoThumbnails.class.getClassLoader());
                channelTitle = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(description);
                dest.writeParcelable(thumbnails, flags);
                dest.writeString(channelTitle);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<VideoSnippet> CREATOR = new Creator<VideoSnippet>() {
                @Override
                public VideoSnippet createFromParcel(Parcel in) {
                    return new VideoSnippet(in);
                }

                @Override
                public VideoSnippet[] newArray(int size) {
                    return new VideoSnippet[size];
                }
            };

            /**
             * Each size is mapped from its own key (default, medium, high), and any key the JSON
             * lacks leaves that field null.
             */
            public static class VideoThumbnails implements Parcelable {
                @SerializedName("default")
                public VideoThumbnail defaultThumbnail;

                @SerializedName("medium")
                public VideoThumbnail mediumThumbnail;

                // Prefers the highest resolution that is present.
                public VideoThumbnail bestThumbnail() {
                    // Checks high, then medium, then default. For example, with only medium and
                    // default set it returns medium, and with all three null it returns null, so
                    // callers must check the result.
                    if (highThumbnail != null) {
                        return highThumbnail;
                    } else if (mediumThumbnail != null) {
                        return mediumThumbnail;
                    } else if (defaultThumbnail != null) {
                        return defaultThumbnail;
                    }
                    else {
                        return null;
                    }
                }

                @SerializedName("high")
                public VideoThumbnail highThumbnail;

                /**
                 * Order default, medium, high must match writeToParcel. A slot written as null
                 * reads back as null, so a missing size stays missing after unparceling.
                 */
                public VideoThumbnails(Parcel in) {
                    defaultThumbnail = in.readParcelable(VideoThumbnail.class.getClassLoader());
                    mediumThumbnail = in.readParcelable(VideoThumbnail.class.getClassLoader());
                    highThumbnail = in.readParcelable(VideoThumbnail.class.getClassLoader());
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(defaultThumbnail, flags);
                    dest.writeParcelable(mediumThumbnail, flags);
                    dest.writeParcelable(highThumbnail, flags);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<VideoThumbnails> CREATOR = new Creator<VideoThumbnails>() {
                    @Override
                    public VideoThumbnails createFromParcel(Parcel in) {
                        return new VideoThumbnails(in);
                    }

                    @Override
                    public VideoThumbnails[] newArray(int size) {
                        return new VideoThumbnails[size];
                    }
                };

                /**
                 * A single image reference that keeps only its url, whether it was filled by Gson
                 * or read back from a Parcel.
                 */
                public static class VideoThumbnail implements Parcelable {
                    public String getUrl() {
                        return url;
                    }

                    @SerializedName("url")
                    public String url;

                    public VideoThumbnail(Parcel in) {
                        url = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(url);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public static final Creator<VideoThumbnail> CREATOR = new Creator<VideoThumbnail>() {
                        @Override
                        public VideoThumbnail createFromParcel(Parcel in) {
                            return new VideoThumbnail(in);
                        }

                        @Override
                        public VideoThumbnail[] newArray(int size) {
                            return new VideoThumbnail[size];
                        }
                    };
                }
            }
        }
    }

}
