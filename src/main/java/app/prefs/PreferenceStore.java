/*
 * Opens one private SharedPreferences file and keeps a single editor for it; edits only persist
 * after apply or commit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store preferences
 */
public class PreferenceStore {

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs =  context.getSharedPreferences("SeekingDaddie",Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


}
