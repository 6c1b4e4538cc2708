/*
 * Pairs a job's run() with onResult(), which receives its result object.
 */
package callbacks;

public interface BackgroundJob {
    Object run();

    void onResult(Object result);
}
