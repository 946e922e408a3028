package app.listeners;

import remote.client.SubscriptionToken;
import remote.client.callback.StreamCallback;

/**
 * A stream callback that ignores both its events.
 */
public class ShareCallback extends StreamCallback {

    /**
     * The adapter argument is accepted but not kept.
     */
    public ShareCallback(ReportFragment.ApartmentAdapter apartViewHolder) {
        // nothing to initialize
    }

    @Override
    public void onSubscribe(SubscriptionToken token) {}

    @Override
    public void onNext(Object result) {}
}
