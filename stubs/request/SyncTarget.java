// Stand-in for com.bumptech.glide.request.RequestFutureTarget: a view-less target that keeps the result or error.
package request;

import com.bumptech.glide.load.engine.GlideException;

public class SyncTarget<R> implements LoadListener<R> {
    Object resource;
    GlideException error;

    public void onReady(Object resource) {
        this.resource = resource;
    }

    public void onFailed(GlideException e) {
        error = e;
    }
}
