package com.iflytek.cloud;

// Stand-in for the iFlytek speech SDK's SpeechError (never raised here).
public class SpeechError extends Exception {
}
