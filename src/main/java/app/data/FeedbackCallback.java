package app.data;

import app.youtube.model.Rating;

import j.c0;

/**
 * The response is ignored. Only transport failures are printed.
 */
public class FeedbackCallback implements j.d_2<Rating> {

    public FeedbackCallback(DataRepository repository) {
    }

    @Override
    public void a(j.b_2<Rating> call, c0<Rating> response) {
        /*NOP*/
    }

    @Override
    public void a(j.b_2<Rating> call, Throwable t) {
        t.printStackTrace();
    }

}
