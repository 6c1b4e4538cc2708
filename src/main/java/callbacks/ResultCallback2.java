/*
 * Success delivers a T, failure an int code: 1 for request failures, 2 for parse failures.
 */
package callbacks;

public interface ResultCallback2<T> {
    void onSuccess(T result);

    void onError(int code);
}
