package com.iflytek.icasekit.alibity.audio.record;

/**
 * Callbacks for recorded audio delivered by the record handler. RecordAudioHandler only ever calls
 * onRecordNotify.
 */
public interface IRecordAudioHandlerListener {

    /**
     * when record on, every data sent back
     */
    void onRecordDecode(byte[] audio, int audioLen);

    /**
     * when record on, every data sent back
     */
    void onRecordDirectionalMic(byte[] audio, int audioLen);

    /**
     * record on and data back into the array
     *
     * @param audio    byte[]
     * @param audioLen actual len
     * @param chunk    chunk of packet
     * @param chunkLen length for the array
     */
    void onRecordNotify(byte[] audio, int audioLen, int chunk, int chunkLen);
}
