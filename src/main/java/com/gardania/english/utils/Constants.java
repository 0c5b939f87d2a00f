/*
 * Holds app-wide string constants: the interstitial ad unit ID, a preferences name, a log tag, a
 * server base URL and a social page address.
 */
package com.gardania.english.utils;

public class Constants {
    final public static String AD_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";
    final public static String PREFERENCES_KEY = "SampleAnswersPref";
    final public static String TAG = "SampleApp";
    final public static String SERVER_URL = "http://answers.example/mobapps/sampleAnswers/";
    final public static String FACEBOOK_PAGE = "http://www.facebook.com/sampleAnswers";
}
