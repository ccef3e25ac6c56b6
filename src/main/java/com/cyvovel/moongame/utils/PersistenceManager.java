package com.cyvovel.moongame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PersistenceManager {
    private static Preferences prefs;

    /**
     * This must run before any other method here, once Gdx.app exists. Until then prefs is null.
     */
    public static void startPersistenceManager () {
        prefs = Gdx.app.getPreferences("es.deusto.moon.settings");
    }

    public static void persistData(Persistent persisted) {
        // Keys in the map are added or overwritten. Keys already stored but absent from the map
        // keep their old values.
        prefs.put(persisted.getAttributesAsMap());
        prefs.flush();  //Stores the added data in an external file. The file is not updated until this method is called
    }

    public static boolean getPersistedAttributeBoolean(String key) {
        return prefs.getBoolean(key);   //Returns false if this key does not exist
    }

    public static int getPersistedAttributeInt(String key) {
        return prefs.getInteger(key);   //Returns 0 if this key does not exist
    }

    public static float getPersistedAttributeFloat(String key) {
        return prefs.getFloat(key);   //Returns 0 if this key does not exist
    }

    public static long getPersistedAttributeLong(String key) {
        return prefs.getLong(key);   //Returns 0 if this key does not exist
    }

    public static String getPersistedAttributeString(String key) {
        return prefs.getString(key);   //Returns an empty string if this key does not exist
    }
}
