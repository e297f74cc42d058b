/*
 * Captures List of Video as a runtime type, which TopVideoDaoImpl uses when writing video lists as
 * JSON.
 */
package app.cache;

import app.youtube.model.Video;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class VideoListTypeToken extends TypeToken<List<Video>> { }
