// Stand-in for com.bumptech.glide.util.Executors: the direct executor (runs a task on the calling thread).
package executors;

import java.util.concurrent.Executor;

public final class ExecutorUtil {
    public static final Executor direct = Runnable::run;
}
