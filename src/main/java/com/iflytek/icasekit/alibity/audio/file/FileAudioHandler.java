/*
 * Forwards file-transfer segments to an IFileAudioHandlerListener, unpacking the operation number,
 * chunk counters, last-chunk flag and audio bytes from the body.
 */
package com.iflytek.icasekit.alibity.audio.file;

import com.iflytek.icasekit.alibity.audio.IAudioHandler;
import com.iflytek.icasekit.alibity.model.AudioSegment;

public class FileAudioHandler implements IAudioHandler<AudioSegment.BodyFile> {

    private IFileAudioHandlerListener mListener;

    @Override
    public void handleAudio(AudioSegment<AudioSegment.BodyFile> segment) {
        try {
            byte[] pcm = segment.getBody().audio;
            int pcmLen = segment.getBody().audioLen;
            // Reading the field once means the null check and the call use the same reference,
            // even if setAudioHandlerListener runs in between.
            IFileAudioHandlerListener listener = mListener;
            if (listener != null) {
                listener.onFileNotify(segment.getBody().optNum, segment.getBody().totalChunkNum, segment.getBody().curChunkNum, segment.getBody().isLastChunk, pcm, pcmLen);
            }
        } catch (Exception e) {
            // Any exception, from a missing body or from the listener, is printed and swallowed,
            // so the caller never sees it.
            e.printStackTrace();
        }
    }

    public void setAudioHandlerListener(IFileAudioHandlerListener listener) {
        mListener = listener;
    }
}
