/*
 * Parses a raw response body as a JSON array and hands the element at index 1 to the listener.
 * Parse, read or missing-body errors are printed, and the listener is not called.
 */
package app.data;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayCallback implements Callback<ResponseBody> {

    public final DataRepository.JsonArrayListener listener;

    public JsonArrayCallback(DataRepository repository, DataRepository.JsonArrayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // For a body of ["ca", ["cat", "car"]] the listener gets ["cat", "car"]. An
            // unsuccessful status leaves body() null, which ends in the caught
            // NullPointerException.
            JSONArray array = new JSONArray(response.body().string()).getJSONArray(1);
            listener.onArrayLoaded(array);
        } catch (JSONException | IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        /*NOP*/
    }


}
