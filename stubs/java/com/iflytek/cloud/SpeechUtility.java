package com.iflytek.cloud;

import android.content.Context;

// Stand-in for the iFlytek speech SDK's SpeechUtility: accepts the app id, contacts nobody.
public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
