/*
 * Consumes one decoded audio segment whose body has type T.
 */
package com.iflytek.icasekit.alibity.audio;

import com.iflytek.icasekit.alibity.model.AudioSegment;

public interface IAudioHandler<T extends AudioSegment.Body> {
    public void handleAudio(AudioSegment<T> segment);
}
