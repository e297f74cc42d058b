/*
 * Completes a feedback submission without acting on the result: any response is ignored, and a
 * transport failure only prints its stack trace.
 */
package app.data;

import app.youtube.model.Rating;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackCallback implements Callback<Rating> {

    public FeedbackCallback(DataRepository repository) {
    }

    @Override
    public void onResponse(Call<Rating> call, Response<Rating> response) {
        /*NOP*/
    }

    @Override
    public void onFailure(Call<Rating> call, Throwable t) {
        t.printStackTrace();
    }

}
