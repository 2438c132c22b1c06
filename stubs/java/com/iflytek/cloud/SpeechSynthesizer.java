package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the iFlytek speech synthesizer, a speech service: makes no sound, records the texts
// it was asked to speak (getSpokenTexts()) and how often it was stopped.
public class SpeechSynthesizer {
    private static final List<String> spokenTexts = new ArrayList<>();
    private static int stopCount;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        listener.onInit(0);
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        spokenTexts.add(text);
        listener.onSpeakBegin();
        listener.onCompleted(null);
        return 0;
    }

    public void stopSpeaking() {
        stopCount++;
    }

    public boolean destroy() {
        return true;
    }

    /** For tests: every text spoken so far, oldest first (the list itself, so it can be cleared). */
    public static List<String> getSpokenTexts() {
        return spokenTexts;
    }

    public static int getStopCount() {
        return stopCount;
    }
}
