package app.data;

import app.youtube.model.ItemPage;

import j.c0;

public class EntityCallback implements j.d_2<ItemPage> {

    public final DataRepository.VideoListener listener;

    public EntityCallback(DataRepository repository, DataRepository.VideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(j.b_2<ItemPage> call, c0<ItemPage> response) {
        ItemPage page = response.b;
        if (page != null && response.a()) {
            listener.onLoaded(page);
        } else {
            listener.onEmpty();
        }
    }

    @Override
    public void a(j.b_2<ItemPage> call, Throwable t) {
        listener.onEmpty();
    }
}
