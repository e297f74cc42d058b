package app.data;

import f.h0;

import j.c0;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayCallback implements j.d_2<h0> {

    public final DataRepository.JsonArrayListener listener;

    public JsonArrayCallback(DataRepository repository, DataRepository.JsonArrayListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(j.b_2<h0> call, c0<h0> response) {
        try {
            // The body must be a JSON array whose element at index 1 is itself an array. That
            // inner array is what the listener receives.
            JSONArray array = new JSONArray(response.b.p()).getJSONArray(1);
            listener.onArrayLoaded(array);
        } catch (JSONException | IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(j.b_2<h0> call, Throwable t) {
        /*NOP*/
    }


}
