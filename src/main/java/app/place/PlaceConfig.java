/*
 * Holds place-search settings in static fields shared across the process and exposes them through
 * the Companion instance. Before any setter runs, the strings are empty and enabled is false.
 */
package app.place;

import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;

public final class PlaceConfig
{
  public static String apiKey;
  public static String country = "";
  public static String languageCode;
  public static boolean enabled;

  public static final PlaceConfig.Companion Companion;

  /**
   * apiKey and languageCode start as empty strings, so their getters return "" rather than null
   * until a setter is called.
   */
  static
  {
    Companion = new PlaceConfig.Companion();

    apiKey = "";
    languageCode = "";
  }

  public static final class Companion
  {
    public Companion()
    {
    }

    public final String getApiKey()
    {
      return PlaceConfig.apiKey;
    }

    public final String getCountry()
    {
      return PlaceConfig.country;
    }

    public final boolean getEnabled()
    {
      return PlaceConfig.enabled;
    }

    public final String getLanguageCode()
    {
      return PlaceConfig.languageCode;
    }

    /**
     * Reads the Place parcelable stored under the "extra_place" key; this returns null when the
     * intent carries no such extra.
     */
    public final Place getPlaceFromIntent(Intent intent)
    {
      return intent.getParcelableExtra("extra_place");
    }

    public final void setApiKey(String apiKey)
    {
      PlaceConfig.apiKey = apiKey;
    }

    public final void setEnabled(boolean enabled)
    {
      PlaceConfig.enabled = enabled;
    }

    public final void setLanguageCode(String languageCode)
    {
      PlaceConfig.languageCode = languageCode;
    }
  }
}
