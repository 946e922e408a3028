/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package app.lazy;

public interface LazyMarker {
}
