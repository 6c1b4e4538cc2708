/*
 * Receives one result of type T through onResult.
 */
package callbacks;

public interface ResultCallback<T> {
    void onResult(T result);
}
