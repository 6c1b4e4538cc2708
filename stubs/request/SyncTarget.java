// Stand-in for com.bumptech.glide.request.RequestFutureTarget: a view-less target; the listener beside it gets the result.
package request;

import com.bumptech.glide.load.engine.GlideException;

public class SyncTarget<R> implements LoadListener<R> {

    public void onReady(Object resource) {
    }

    public void onFailed(GlideException e) {
    }
}
