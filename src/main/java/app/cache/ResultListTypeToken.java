/*
 * Captures the generic type List of Video so Gson can rebuild it at runtime.
 */
package app.cache;

import app.youtube.model.Video;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ResultListTypeToken extends TypeToken<List<Video> > { }
