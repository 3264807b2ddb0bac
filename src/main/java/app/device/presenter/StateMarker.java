/*
 * Empty interface; it declares no methods, so implementing it requires nothing.
 */
package app.device.presenter;

public interface StateMarker {
}
