/*
 * Receives file audio; onFileNotify gets each chunk together with its position in the transfer.
 */
package com.iflytek.icasekit.alibity.audio.file;

public interface IFileAudioHandlerListener {
    public void onFileDecode(byte[] audio, int len);
    void onFileNotify(int optNum, int totalChunkNum, int curChunkNum, boolean isLastChunk, byte[] audio, int len);
}
