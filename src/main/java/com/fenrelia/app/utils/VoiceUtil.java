/*
 * Speaks order alerts and other text through an iFlytek SpeechSynthesizer. setParam must run
 * first: it creates the synthesizer and sets the engine, voice, speed, pitch, volume and
 * audio-focus parameters. speech and speechText then start speaking, and onClose stops and
 * releases the synthesizer.
 */
package com.fenrelia.app.utils;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.fenrelia.basic.logs.Logs;

//设置声音的参数
public class VoiceUtil {

    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoyu";
    /**
     * Read only by setParam, to choose between the cloud and the local parameter set.
     */
    private String mEngineType = "cloud";

    /**
     * Must run before speech or speechText, which use mTts without a null check.
     */
    public void setParam(Context ctx) {

        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(ctx, mTtsInitListener);
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "30");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");

        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        //设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

    }

    // 初始化监听器
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Instance fields are initialised before any method runs, so this listener already
            // exists when setParam hands it to createSynthesizer. A non-zero code is only logged
            // and does not stop later speaking calls.
            Logs.d("InitListener init() code = " + code);
            if (code != 0) {
                Logs.d("初始化失败,错误码：" + code);
            }
        }
    };

    //合成监听器
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // Every playback callback is empty, so nothing reacts to start, progress or completion,
        // including a SpeechError passed to onCompleted.
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度

        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 播报一个提示
     *
     * @param num
     */
    public void speech(String num) {

        // For example, num "3" speaks 您有3个订单，请及时处理.
        String text = "您有" + num + "个订单，请及时处理";

        mTts.startSpeaking(text, mTtsListener);
    }

    public void speechText(String text) {

        mTts.startSpeaking(text, mTtsListener);
    }


    public void onClose() {
        // The null check makes onClose do nothing if setParam never ran. mTts is not cleared
        // afterwards, so it still points at the destroyed synthesizer.
        if (null != mTts) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
    }
}
