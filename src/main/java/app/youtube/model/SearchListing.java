/*
 * Maps a search-style JSON listing onto plain Gson classes: SearchListing holds kind, etag, a list
 * of SearchResult entries and a PageInfo with the result counts. Each SearchResult has a snippet
 * with a title, channel, description, tags, language fields and a ThumbnailSet, whose
 * bestThumbnail picks the largest image present. None of these classes implements Parcelable.
 */
package app.youtube.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchListing {
    @SerializedName("kind")
    public String kind;

    @SerializedName("etag")
    public String etag;

    public List<SearchResult> getItems() {
        return items;
    }

    @SerializedName("items")
    public List<SearchResult> items;

    public static class SearchResult {
        @SerializedName("kind")
        public String kind;

        @SerializedName("etag")
        public String etag;

        /**
         * Here id is a plain string, so a JSON id given as an object would not fit this field.
         */
        @SerializedName("id")
        public String id;

        public SearchSnippet getSnippet() {
            return snippet;
        }

        @SerializedName("snippet")
        public SearchSnippet snippet;

        public static class SearchSnippet {
            @SerializedName("publishedAt")
            public String publishedAt;

            @SerializedName("channelId")
            public String channelId;

            public String getTitle() {
                return title;
            }

            @SerializedName("title")
            public String title;

            @SerializedName("description")
            public String description;

            public ThumbnailSet getThumbnails() {
                return thumbnails;
            }

            @SerializedName("thumbnails")
            public ThumbnailSet thumbnails;

            public String getChannelTitle() {
                return channelTitle;
            }

            @SerializedName("channelTitle")
            public String channelTitle;

            public static class ThumbnailSet {
                public ThumbnailInfo getDefaultThumbnail() {
                    return defaultThumbnail;
                }

                public ThumbnailInfo getMediumThumbnail() {
                    return mediumThumbnail;
                }

                public ThumbnailInfo getHighThumbnail() {
                    return highThumbnail;
                }

                @SerializedName("default")
                public ThumbnailInfo defaultThumbnail;

                @SerializedName("medium")
                public ThumbnailInfo mediumThumbnail;

                // Prefers the highest resolution that is present.
                public ThumbnailInfo bestThumbnail() {
                    // Uses the same order as the other thumbnail sets (high, then medium, then
                    // default) but reads through the getters. For example, if only default is
                    // present it returns default, and it returns null when all three keys were
                    // missing.
                    if (getHighThumbnail() != null) {
                        return getHighThumbnail();
                    } else if (getMediumThumbnail() != null) {
                        return getMediumThumbnail();
                    } else if (getDefaultThumbnail() != null) {
                        return getDefaultThumbnail();
                    } else {
                        return null;
                    }
                }

                @SerializedName("high")
                public ThumbnailInfo highThumbnail;

                public static class ThumbnailInfo {
                    /**
                     * Width and height are primitive ints, so they read as 0 when the JSON omits
                     * them, not null.
                     */
                    @SerializedName("width")
                    public int width;
                    @SerializedName("height")
                    public int height;

                    public String getUrl() {
                        return url;
                    }

                    @SerializedName("url")
                    public String url;
                }


            }

            @SerializedName("categoryId")
            public String categoryId;
            @SerializedName("liveBroadcastContent")
            public String liveBroadcastContent;


            /**
             * Holds the title and description found under the localized key, kept apart from the
             * snippet's own title and description.
             */
            public static class LocalizedText {
                @SerializedName("title")
                public String title;

                @SerializedName("description")
                public String description;
            }

            @SerializedName("defaultLanguage")
            public String defaultLanguage;
            @SerializedName("localized")
            public LocalizedText localized;

            @SerializedName("defaultAudioLanguage")
            public String defaultAudioLanguage;

            /**
             * Null, not an empty list, when the tags key is absent.
             */
            @SerializedName("tags")
            public List<String> tags;

        }

    }

    /**
     * Both counts are primitive ints, so a missing key reads as 0.
     */
    public static class PageInfo {
        @SerializedName("totalResults")
        public int totalResults;

        @SerializedName("resultsPerPage")
        public int resultsPerPage;
    }

    @SerializedName("pageInfo")
    public PageInfo pageInfo;

}
