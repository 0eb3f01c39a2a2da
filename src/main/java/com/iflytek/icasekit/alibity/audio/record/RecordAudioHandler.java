/*
 * Forwards each recorded audio packet's body to the registered listener through onRecordNotify; no
 * other listener callback is called here. Until setAudioHandlerListener is called, packets are
 * dropped, and any exception while reading a packet is printed and swallowed.
 */
package com.iflytek.icasekit.alibity.audio.record;

import com.iflytek.icasekit.alibity.audio.IAudioHandler;
import com.iflytek.icasekit.alibity.model.AudioSegment;

public class RecordAudioHandler implements IAudioHandler<AudioSegment.BodyRecord> {

    private IRecordAudioHandlerListener mListener;

    @Override
    public void handleAudio(AudioSegment<AudioSegment.BodyRecord> packet) {
        try {
            byte[] audio = packet.getBody().audio;
            int audioLen = packet.getBody().audioLen;
            if (mListener != null) {
                mListener.onRecordNotify(audio, audioLen, packet.getBody().chunk, audioLen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioHandlerListener(IRecordAudioHandlerListener listener) {
        mListener = listener;
    }
}
