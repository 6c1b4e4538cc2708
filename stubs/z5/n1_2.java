// Stand-in for the UMP consent requester: c runs the request task (directly, on the caller's thread).
package z5;

import java.util.concurrent.Executor;

public final class n1_2 {
    public final Executor c = Runnable::run;

    final h1_2.a_2 store;

    n1_2(h1_2.a_2 store) {
        this.store = store;
    }
}
