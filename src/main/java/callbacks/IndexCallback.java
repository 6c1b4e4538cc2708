/*
 * Receives a changed int value together with a justSet flag.
 */
package callbacks;

public interface IndexCallback {
    void onChange(int value, boolean justSet);
}
