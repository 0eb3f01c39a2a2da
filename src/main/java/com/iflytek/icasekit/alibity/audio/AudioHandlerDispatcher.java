/*
 * Serialises audio segment handling onto one HandlerThread. dispatchAudioHandler posts each
 * AudioSegment as a Message, and handleMessage, running on that thread, looks up the IAudioHandler
 * registered for the segment's type and calls it, so segments are handled one at a time in posting
 * order.
 */
package com.iflytek.icasekit.alibity.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.icasekit.alibity.model.AudioSegment;

import java.util.HashMap;
import java.util.Map;

/**
 * 跟上层有交互的音频分发器，外加数据缓存的作用，保证同一时间只处理一条数据
 */
class AudioHandlerDispatcher implements Handler.Callback {

    private static final String TAG = "AudioHandlerDispatcher";

    private Handler mWorkerHandle;

    private HandlerThread mWorkerThread;

    AudioHandlerDispatcher() {
        if (mWorkerThread == null) {
            // The thread must be started before the Handler below can take its looper.
            mWorkerThread = new HandlerThread(TAG, -1);
            mWorkerThread.start();
        }
        mWorkerHandle = new Handler(mWorkerThread.getLooper(), this);
        audioHandlerMap = new HashMap<>();
    }

    private Map<AudioSegment.Type, IAudioHandler> audioHandlerMap;

    void registerAudioHandler(AudioSegment.Type type, IAudioHandler audioHandler) {
        audioHandlerMap.put(type, audioHandler);
    }

    void unregisterAudioHandler(AudioSegment.Type type) {
        audioHandlerMap.remove(type);
    }

    /**
     * Can be called from any thread; Message.obtain reuses pooled messages instead of allocating
     * each time.
     */
    void dispatchAudioHandler(AudioSegment obj) {
        Message msg = Message.obtain();
        msg.obj = obj;
        mWorkerHandle.sendMessage(msg);
    }

    void clearMessage() {
        mWorkerHandle.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 耗时工作处理入口
        AudioSegment obj = (AudioSegment) msg.obj;
        // A segment whose type has no registered handler is silently dropped; returning true marks
        // the message as consumed.
        IAudioHandler objHandler = audioHandlerMap.get(obj.getmType());
        if (objHandler != null) {
            objHandler.handleAudio(obj);
        }
        return true;
    }
}
