package app.places.data;

/**
 * Source of places and place photos for the place picker.
 */
public interface PlaceRepository {
}
