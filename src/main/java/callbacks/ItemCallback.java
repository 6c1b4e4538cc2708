/*
 * Marker interface without methods; implementing it adds no behaviour.
 */
package callbacks;

public interface ItemCallback {
}
