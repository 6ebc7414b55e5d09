/*
 * Wraps a private shared-preferences file named BeyBlade that holds the chosen language and a
 * count; one editor, made in the constructor, serves both setters.
 */
package com.belsaza.beyblade.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    public static final String COUNTS = "counts";
    public static final String LANG = "Language";

    public SessionManager(Context c){
        preferences = c.getSharedPreferences("BeyBlade", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    //SharePreferences for LANG
    public void setLang(String lang){
        editor.putString(LANG, lang);
        // commit writes synchronously and returns only after the write is done.
        editor.commit();
    }
    public String getLang(){
        // Null until setLang has been called; Tab1 passes this value straight into the video
        // request.
        return preferences.getString(LANG, null);
    }


    public int getCounts(){
        // Defaults to 1 when no count has been stored.
        return preferences.getInt(COUNTS, 1);
    }
    public void setCounts(int count){
        editor.putInt(COUNTS, count);
        editor.commit();
    }

}
