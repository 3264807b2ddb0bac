package app.base;

/**
 * Marker interface for the model side of a page.
 */
public interface ViewMarker {
}
