package status;

import android.content.SharedPreferences;

import prefs.PrefsHolder;

/** Stores the log settings: whether logging is on, and the chosen button with its end time. */
public final class SocketStatus {
    public static void setEnabled(boolean enabled) {
        // Each setter opens a fresh editor and commits synchronously. Before the prefs load,
        // nothing is stored.
        PrefsHolder.beginEdit();
        SharedPreferences.Editor editor = PrefsHolder.editor;
        if (editor != null) {
            editor.putBoolean("DISPLAY_LOG", enabled);
        }
        PrefsHolder.commit();
    }

    /** The key keeps its trailing space: the readers use it so. */
    public static void setTimer(int buttonId, long endTime) {
        PrefsHolder.beginEdit();
        SharedPreferences.Editor editor = PrefsHolder.editor;
        if (editor != null) {
            editor.putInt("CONFIG_BUTTON_ID ", buttonId);
            editor.putLong("LOG_END_TIME", endTime);
        }
        PrefsHolder.commit();
    }

    /**
     * setTimer with defaults: mask bit 1 stands the button id in by 0, bit 2 the end time by -1
     * (none); no end time is passed here, so it is always none.
     */
    public static void setStatus(int buttonId, int mask) {
        // For example, setStatus(5, 1) stores button 0 and setStatus(5, 2) stores button 5; both
        // store end time -1.
        setTimer((mask & 1) != 0 ? 0 : buttonId, -1L);
    }
}
