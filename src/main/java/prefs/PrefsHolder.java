package prefs;

import android.content.SharedPreferences;

/** The app's preferences, loaded in PointMobileApp.onCreate; null until then. */
public final class PrefsHolder {
    public static SharedPreferences prefs;

    public static SharedPreferences.Editor editor;

    public static void beginEdit() {
        // With prefs null the editor is null too, so the writers and commit do nothing.
        editor = prefs != null ? prefs.edit() : null;
    }

    public static void commit() {
        if (editor != null) {
            editor.commit();
        }
    }
}
