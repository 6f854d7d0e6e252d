package app.invite.banner;

import org.jetbrains.annotations.Nullable;

/**
 * Base Banner that only stores its data and listener; the show, recycle and hide hooks do
 * nothing unless overridden.
 */
public abstract class ListenableData<D> implements Banner<D> {

    public @Nullable D data;

    public @Nullable Banner.BannerListener listener;


    @Override
    public @Nullable D getData() {
        return data;
    }

    /**
     * attachListener and setListener write the same field, so whichever is called last wins.
     */
    public final void attachListener(@Nullable Banner.BannerListener listener) {
        this.listener = listener;
    }

    public final @Nullable Banner.BannerListener getListener() {
        return listener;
    }


    @Override
    public void bindData(@Nullable D data) {
        this.data = data;
    }

    @Override
    public void setListener(@Nullable BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void recycle() {

    }

    @Override
    public void onHide() {

    }


}
