/*
 * Immutable holder pairing a load Status with optional data; the factories set data only for
 * success and leave it null for loading, error and no-data.
 */
package app.places.viewmodel;

public final class Resource<T> {
   public final T data;
   public final Status status;

   // the error itself is not kept; only the status records it
   private Resource(Status status, T data, Throwable error) {
      this.status = status;
      this.data = data;
   }

   public static final <T> Resource<T> error(Throwable error) {
      return new Resource<>(Resource.Status.ERROR, null, error);
   }

   public static final <T> Resource<T> loading() {
      return new Resource<>(Resource.Status.LOADING, null, null);
   }

   public static final <T> Resource<T> noData() {
      return new Resource<>(Resource.Status.NO_DATA, null, null);
   }

   public static final <T> Resource<T> success(T data) {
      return new Resource<>(Resource.Status.SUCCESS, data, null);
   }

   /**
    * The four states a Resource can report; of these, only SUCCESS comes with data from the
    * factories.
    */
   public static enum Status {
      LOADING,
      SUCCESS,
      ERROR,
      NO_DATA;
   }
}
