package com.gardania.english.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    /**
     * Every getter and setter here uses this same private file.
     */
    private static SharedPreferences getPrefs(Context context) {
        //we need to get reference to shared preferences , we use it to put /get values from it .
        return context.getSharedPreferences("sampleanswer", Context.MODE_PRIVATE);
    }

    public static void setFCMToken(Context context, String token ) {
        getPrefs(context).edit().putString("FCMToken", token).apply();
    }

    /**
     * A null answersCounter throws NullPointerException when it is unboxed for putInt.
     */
    public static void setAnswersCounter(Context context, Integer answersCounter ) {

        getPrefs(context).edit().putInt("answersCounter", answersCounter).apply();
    }
    public static int getAnswersCounter(Context context){

       // Returns 0 until a counter has been stored.
       return getPrefs(context).getInt("answersCounter", 0);
    }

    /**
     * Returns true until setFirstRun has run once, and false from then on.
     */
    public static boolean getFirstRun(Context context) {
        // the second parameter is the default value
        return getPrefs(context).getBoolean("firstRun", true);
    }

    public static void setFirstRun(Context context) {
        getPrefs(context).edit().putBoolean("firstRun", false).apply();
    }
}
