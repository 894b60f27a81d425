/*
 * Stores the sound and vibration toggles as two booleans in a private preferences file and reads
 * them back into public fields, which stay false until getFromSharedPreference runs.
 */
package com.galnetra.hilo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class MySharedPreference {
    public ArrayList<String> favoriteIds = new ArrayList<>() ;
    public ArrayList<String> favoriteNames = new ArrayList<>() ;
    public boolean isCracked;
    public boolean isSound;
    public boolean isVibration;


    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;


    public Context ctx;
    final String PREFERENCE_FILENAME = "hilo-Setting";




    public MySharedPreference(Context c){
        ctx=c;


    }
    public void saveToSharedPreference(boolean sound,boolean vibration) {
        // The preferences object is fetched anew on each call, so the constructor only needs the
        // context.
        sharedPreferences = ctx.getSharedPreferences(PREFERENCE_FILENAME,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("isSound",sound);
        editor.putBoolean("isVibration",vibration);

        editor.commit();
    }
    public void getFromSharedPreference() {
        sharedPreferences = ctx.getSharedPreferences(PREFERENCE_FILENAME, Context.MODE_PRIVATE);
        // A key never saved defaults to true, so a first run starts with sound and vibration on.
        isSound = sharedPreferences.getBoolean("isSound", true);
        isVibration = sharedPreferences.getBoolean("isVibration", true);

    }
}
