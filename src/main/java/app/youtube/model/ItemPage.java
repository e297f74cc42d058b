/*
 * Models a paged JSON list response: ItemPage carries the page's items and the nextPageToken
 * string, both filled by Gson. Each PageItem holds an id with a video id and a snippet with a
 * title, a channel title and thumbnails. Each nested item type implements Parcelable, writing its
 * fields in a fixed order in writeToParcel and reading them back in the same order in its Parcel
 * constructor, so those two methods must change together. A thumbnail set keeps up to three sizes,
 * and bestThumbnail returns the largest one present, or null if none is. ItemPage itself is not
 * Parcelable, so the page token is not carried along when the items are parceled.
 */
package app.youtube.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ItemPage {
    /**
     * Gson leaves this null when the response has no nextPageToken key; callers get it unchanged
     * through getNextPageToken.
     */
    @SerializedName("nextPageToken")
    public String nextPageToken;

    public List<PageItem> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    /**
     * Null rather than an empty list when the items key is missing from the JSON.
     */
    @SerializedName("items")
    public List<PageItem> items;

    public static class PageItem implements Parcelable {
        public PageItemId getId() {
            return id;
        }

        @SerializedName("id")
        public PageItemId id;

        public PageItemSnippet getSnippet() {
            return snippet;
        }

        @SerializedName("snippet")
        public PageItemSnippet snippet;

        /**
         * Reads id before snippet, mirroring writeToParcel; the nested types come back through
         * their own CREATOR fields.
         */
        public PageItem(Parcel in) {
            id = in.readParcelable(PageItemId.class.getClassLoader());
            snippet = in.readParcelable(PageItemSnippet.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(id, flags);
            dest.writeParcelable(snippet, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks this field up by name when unparceling a PageItem, so it must stay public
         * static and called CREATOR.
         */
        public static final Creator<PageItem> CREATOR = new Creator<PageItem>() {
            @Override
            public PageItem createFromParcel(Parcel in) {
                return new PageItem(in);
            }

            @Override
            public PageItem[] newArray(int size) {
                return new PageItem[size];
            }
        };

        /**
         * Only videoId is taken from the id object; any other keys in it are dropped by Gson.
         */
        public static class PageItemId implements Parcelable {
            @SerializedName("videoId")
            public String videoId;

            public PageItemId(Parcel in) {
                // A video id written as null is read back as null, so it survives the parcel round
                // trip.
                videoId = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(videoId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getVideoId() {
                return videoId;
            }

            public static final Creator<PageItemId> CREATOR = new Creator<PageItemId>() {
                @Override
                public PageItemId createFromParcel(Parcel in) {
                    return new PageItemId(in);
                }

                @Override
                public PageItemId[] newArray(int size) {
                    return new PageItemId[size];
                }
            };
        }

        public static class PageItemSnippet implements Parcelable {
            public String getTitle() {
                return title;
            }

            @SerializedName("title")
            public String title;

            public PageItemThumbnails getThumbnails() {
                return thumbnails;
            }

            @SerializedName("thumbnails")
            public PageItemThumbnails thumbnails;

            public String getChannelTitle() {
                return channelTitle;
            }

            @SerializedName("channelTitle")
            public String channelTitle;

            /**
             * Reads title, thumbnails and channelTitle in the same order writeToParcel writes
             * them; adding a field means adding it at the same position in both methods.
             */
            public PageItemSnippet(Parcel in) {
                title = in.readString();
                thumbnails = in.readParcelable(PageItemThumbnails.class.getClassLoader());
                channelTitle = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeParcelable(thumbnails, flags);
                dest.writeString(channelTitle);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PageItemSnippet> CREATOR = new Creator<PageItemSnippet>() {
                @Override
                public PageItemSnippet createFromParcel(Parcel in) {
                    return new PageItemSnippet(in);
                }

                @Override
                public PageItemSnippet[] newArray(int size) {
                    return new PageItemSnippet[size];
                }
            };

            /**
             * Each size comes from its own JSON key, and an absent key leaves that field null.
             */
            public static class PageItemThumbnails implements Parcelable {
                @SerializedName("default")
                public PageItemThumbnail defaultThumbnail;

                @SerializedName("medium")
                public PageItemThumbnail mediumThumbnail;

                // Prefers the highest resolution that is present.
                public PageItemThumbnail bestThumbnail() {
                    // Tries high, then medium, then default. For example, with only default
                    // present it returns default, and with none present it returns null, so
                    // callers must check the result before reading a url.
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
                public PageItemThumbnail highThumbnail;

                /**
                 * Order default, medium, high must match writeToParcel. A slot written as null
                 * reads back as null, so absent sizes stay absent after unparceling.
                 */
                public PageItemThumbnails(Parcel in) {
                    defaultThumbnail = in.readParcelable(PageItemThumbnail.class.getClassLoader());
                    mediumThumbnail = in.readParcelable(PageItemThumbnail.class.getClassLoader());
                    highThumbnail = in.readParcelable(PageItemThumbnail.class.getClassLoader());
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

                public static final Creator<PageItemThumbnails> CREATOR = new Creator<PageItemThumbnails>() {
                    @Override
                    public PageItemThumbnails createFromParcel(Parcel in) {
                        return new PageItemThumbnails(in);
                    }

                    @Override
                    public PageItemThumbnails[] newArray(int size) {
                        return new PageItemThumbnails[size];
                    }
                };
                /**
                 * A single image reference holding only its url string.
                 */
                public static class PageItemThumbnail implements Parcelable {
                    public String getUrl() {
                        return url;
                    }

                    @SerializedName("url")
                    public String url;

                    public PageItemThumbnail(Parcel in) {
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

                    public static final Creator<PageItemThumbnail> CREATOR = new Creator<PageItemThumbnail>() {
                        @Override
                        public PageItemThumbnail createFromParcel(Parcel in) {
                            return new PageItemThumbnail(in);
                        }

                        @Override
                        public PageItemThumbnail[] newArray(int size) {
                            return new PageItemThumbnail[size];
                        }
                    };
                }
            }
        }
    }

}
