// Stand-in for com.bumptech.glide.request.RequestListener: told on the main thread how a load ended.
package request;

import com.bumptech.glide.load.engine.GlideException;

public interface LoadListener<T> {
    void onReady(Object resource);

    void onFailed(GlideException e);
}
