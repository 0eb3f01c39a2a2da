/*
 * Reassembles framed audio packets from the raw BLE byte stream on its own worker thread.
 * parseAudio, called on the BLE notify path, appends bytes to a DataBuffer.ReadDataBuffer. run
 * loops over that buffer: it searches for the frame flag, reads the rest of the header and the
 * body, checks the one-byte checksum, and hands the body to parseSegmentV2. That method builds a
 * RECORD or FILE AudioSegment and passes it to the listener set through
 * setAudioDataParserListener, which is called without a null check and so must be set before data
 * arrives.
 */
package com.iflytek.icasekit.alibity.audio;

import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.alibity.model.AudioSegment;
import com.iflytek.icasekit.utils.ByteUtil;
import com.iflytek.icasekit.utils.DataBuffer;

/**
 * BLE 音频协议解析
 * <p>
 * 从缓冲区读取 14 字节协议头（Flag、Handle、Version、OpCode、Length），
 * 读取数据体并做 CRC 校验，校验通过后按类型（语音流 / 文件）解析数据体。
 */
class AudioParser implements Runnable {

    private static final String TAG = "AudioParser";

    // 协议头标识
    private static final int PROTOCOL_FLAG = 0xAAFF5500;

    // 语音流
    private static final int TYPE_RECORD = 1;

    private Thread mWokerThread;
    private DataBuffer.ReadDataBuffer mReadBuffer;
    /**
     * run checks this flag before each frame and during the flag search; stop only clears it, so
     * the loop ends at its next check.
     */
    private boolean mRunning = false;
    private IAudioParserListener mListener;

    AudioParser() {
        start();
    }

    /**
     * A new worker thread and a fresh buffer are created unless the current thread reports
     * RUNNABLE, so any bytes left in a replaced buffer are discarded; otherwise only the flag is
     * set.
     */
    void start() {
        if (mWokerThread != null) {
            ICaseKitLog.e("start() thread state: " + mWokerThread.getState());
        }
        if (mWokerThread == null || mWokerThread.getState() != Thread.State.RUNNABLE) {
            mRunning = true;
            mReadBuffer = new DataBuffer.ReadDataBuffer();
            mWokerThread = new Thread(this);
            mWokerThread.start();
        } else {
            mRunning = true;
        }
    }

    void stop() {
        mRunning = false;
    }

    /**
     * Records the chunk length through add, then writes the bytes for run to read.
     */
    void parseAudio(byte[] audio) {
        if (mReadBuffer != null) {
            ICaseKitLog.d("AudioParser parseAudio");
            mReadBuffer.add(audio.length);
            mReadBuffer.write(audio);
        }
    }

    void setAudioDataParserListener(IAudioParserListener listener) {
        mListener = listener;
    }

    /**
     * 解析不含协议头的数据体，第 2 个字节为 1 表示语音流，否则为文件数据
     */
    private void parseSegmentV2(byte[] audioData, int len) {
        byte[] byCode = new byte[2];
        System.arraycopy(audioData, 0, byCode, 0, 2);

        AudioSegment audioSegment = new AudioSegment<>();
        if ((ByteUtil.ubyteToInt(byCode[1]) == TYPE_RECORD)) {
            audioSegment.setmType(AudioSegment.Type.RECORD);
            // Record body layout: 2 code bytes, a 4-byte chunk index at offset 2, one mic-switch
            // byte at offset 6 and audio from offset 7, so audioLen is len minus 7; for example, a
            // 107-byte body yields 100 audio bytes.
            AudioSegment.BodyRecord bodyRecord = new AudioSegment.BodyRecord();
            // audioLen
            bodyRecord.audioLen = len - 1 - 2 - 4;
            // index 4 bytes
            byte[] byBnum = new byte[4];
            System.arraycopy(audioData, 2, byBnum, 0, 4);
            bodyRecord.chunk = ByteUtil.bytesToInt(byBnum, 0);
            byte[] direction = new byte[4];
            // Only one byte is copied into the 4-byte array, and the other three stay zero before
            // conversion.
            System.arraycopy(audioData, 6, direction, 0, 1);
            bodyRecord.micSwitch = ByteUtil.bytesToInt(direction, 0);
            // audio binary
            byte[] byData = new byte[bodyRecord.audioLen];
            System.arraycopy(audioData, 7, byData, 0, bodyRecord.audioLen);
            bodyRecord.audio = byData;

            audioSegment.setBody(bodyRecord);
            ICaseKitLog.d("recording--->micSwitch: " + bodyRecord.micSwitch + ", 0x" + ByteUtil.byteToString(direction));
        } else {
            audioSegment.setmType(AudioSegment.Type.FILE);
            // File body layout: 2 code bytes; a 4-byte operation number, total chunk count and
            // current chunk index at offsets 2, 6 and 10; a last-chunk byte at 14; a mic-switch
            // byte at 15; and audio from offset 16. audioLen is therefore len minus 16, so a
            // 116-byte body yields 100 audio bytes.
            AudioSegment.BodyFile bodyFile = new AudioSegment.BodyFile();
            bodyFile.audioLen = len - 1 - 2 - 13;
            byte[] byOptNum = new byte[4];
            System.arraycopy(audioData, 2, byOptNum, 0, 4);
            bodyFile.optNum = ByteUtil.bytesToInt(byOptNum, 0);

            byte[] byTotalNum = new byte[4];
            System.arraycopy(audioData, 6, byTotalNum, 0, 4);
            bodyFile.totalChunkNum = ByteUtil.bytesToInt(byTotalNum, 0);

            byte[] byCurNum = new byte[4];
            System.arraycopy(audioData, 10, byCurNum, 0, 4);
            bodyFile.curChunkNum = ByteUtil.bytesToInt(byCurNum, 0);

            byte[] byLastChunk = new byte[4];
            System.arraycopy(audioData, 14, byLastChunk, 0, 1);
            // The chunk counts as last only when the byte converts to 1; any other value means
            // more chunks follow.
            bodyFile.isLastChunk = (ByteUtil.bytesToInt(byLastChunk, 0) == 1);

            byte[] direction = new byte[4];
            System.arraycopy(audioData, 15, direction, 0, 1);
            bodyFile.micSwitch = ByteUtil.bytesToInt(direction, 0);

            byte[] byData = new byte[bodyFile.audioLen];
            System.arraycopy(audioData, 16, byData, 0, bodyFile.audioLen);
            bodyFile.audio = byData;

            audioSegment.setBody(bodyFile);

            ICaseKitLog.d("syncFile--->micSwitch: " + bodyFile.micSwitch);
        }
        // Runs synchronously on the worker thread, so framing of later bytes waits until the
        // listener returns.
        mListener.onResult(audioSegment);
    }

    private void parseSegmentV1(byte[] audioData, int len) {
        byte[] byCode = new byte[2];
        System.arraycopy(audioData, 14, byCode, 0, 2);

        AudioSegment audioSegment = new AudioSegment<>();
        if ((ByteUtil.ubyteToInt(byCode[1]) == TYPE_RECORD)) {
            audioSegment.setmType(AudioSegment.Type.RECORD);
            AudioSegment.BodyRecord bodyRecord = new AudioSegment.BodyRecord();
            // audioLen
            bodyRecord.audioLen = len - 14 - 1 - 6;
            // index 4 bytes
            byte[] byBnum = new byte[4];
            System.arraycopy(audioData, 16, byBnum, 0, 4);
            bodyRecord.chunk = ByteUtil.bytesToInt(byBnum, 0);
            // audio binary
            byte[] byData = new byte[bodyRecord.audioLen];
            System.arraycopy(audioData, 20, byData, 0, bodyRecord.audioLen);
            bodyRecord.audio = byData;

            audioSegment.setBody(bodyRecord);
        } else {
            audioSegment.setmType(AudioSegment.Type.FILE);
            AudioSegment.BodyFile bodyFile = new AudioSegment.BodyFile();
            bodyFile.audioLen = len - 14 - 1 - 15;
            byte[] byOptNum = new byte[4];
            System.arraycopy(audioData, 16, byOptNum, 0, 4);
            bodyFile.optNum = ByteUtil.bytesToInt(byOptNum, 0);

            byte[] byTotalNum = new byte[4];
            System.arraycopy(audioData, 20, byTotalNum, 0, 4);
            bodyFile.totalChunkNum = ByteUtil.bytesToInt(byTotalNum, 0);

            byte[] byCurNum = new byte[4];
            System.arraycopy(audioData, 24, byCurNum, 0, 4);
            bodyFile.curChunkNum = ByteUtil.bytesToInt(byCurNum, 0);

            byte[] byLastChunk = new byte[4];
            System.arraycopy(audioData, 28, byLastChunk, 0, 1);
            bodyFile.isLastChunk = (ByteUtil.bytesToInt(byLastChunk, 0) == 1);

            byte[] byData = new byte[bodyFile.audioLen];
            System.arraycopy(audioData, 29, byData, 0, bodyFile.audioLen);
            bodyFile.audio = byData;

            audioSegment.setBody(bodyFile);
        }

        mListener.onResult(audioSegment);
    }

    @Override
    public void run() {
        while (mRunning) {
            try {
                // Reads four bytes, then slides the window one byte at a time until it equals
                // PROTOCOL_FLAG, which resynchronises the stream after lost or corrupt bytes.
                byte[] lenBuff = new byte[4];
                mReadBuffer.read(lenBuff, 0, lenBuff.length);
                int flag = ByteUtil.bytesToInt(lenBuff, 0);
                while (mRunning && flag != PROTOCOL_FLAG) {
                    System.arraycopy(lenBuff, 1, lenBuff, 0, lenBuff.length - 1);
                    lenBuff[lenBuff.length - 1] = (byte) mReadBuffer.read();
                    flag = ByteUtil.bytesToInt(lenBuff, 0);
                }
                ICaseKitLog.d("AudioParser flagStr: " + ByteUtil.byteToString(ByteUtil.fromInt(flag)) + ",flag: " + flag
                        + " 0xAAFF5500: " + 0xAAFF5500);
                // A mismatched flag gets here only when stop cleared mRunning mid-search; continue
                // then leaves the loop.
                if (flag != PROTOCOL_FLAG) {
                    continue;
                }

                ICaseKitLog.d("AudioParser parse enter");
                // The 10 bytes after the flag complete the 14-byte header: handle at offset 0,
                // version byte at 4, opCode byte at 5 and a 4-byte length at 6. Only length is
                // used beyond logging.
                byte[] tempLen = new byte[10];
                mReadBuffer.read(tempLen, 0, tempLen.length);
                int handle = ByteUtil.bytesToInt(tempLen, 0);
                int version = ByteUtil.ubyteToInt(tempLen[4]);
                int opCode = ByteUtil.ubyteToInt(tempLen[5]);
                int length = ByteUtil.bytesToInt(tempLen, 6);
                ICaseKitLog.d(String.format("AudioParser parse header flag: %d, handle: %d, version: %d, opCode: %d, length: %d", flag, handle, version, opCode, length));
                // A length below 1 cannot hold the checksum byte, so the header is discarded and
                // the flag search restarts after it.
                if (length < 1) {
                    ICaseKitLog.e("AudioParser read length invalid! length: " + length);
                    continue;
                }

                // 长度包含末尾 1 字节校验和
                length = length - 1;
                byte[] audioData = new byte[length];
                int readLen = mReadBuffer.read(audioData, 0, audioData.length);
                // The checksum covers the full 14-byte header plus the body. For example, with a
                // length field of 101, 100 body bytes are read, the CRC runs over 114 bytes, and
                // the result is compared with the next byte in the stream.
                byte[] temp = new byte[14 + readLen];
                System.arraycopy(lenBuff, 0, temp, 0, lenBuff.length);
                System.arraycopy(tempLen, 0, temp, lenBuff.length, tempLen.length);
                System.arraycopy(audioData, 0, temp, lenBuff.length + tempLen.length, audioData.length);

                int dataCRC = ByteUtil.CRC(temp, temp.length);
                int checkSum = mReadBuffer.read();
                // A mismatch drops the whole frame, and the flag search resumes at the byte after
                // the checksum.
                if (dataCRC != checkSum) {
                    ICaseKitLog.e("AudioParser crc check failed! dataCRC: " + dataCRC + ", checkSum: " + checkSum);
                    continue;
                }
                parseSegmentV2(audioData, readLen);
                ICaseKitLog.d("AudioParser parse exit");
            } catch (Exception ex) {
                ex.printStackTrace();
                ICaseKitLog.e(TAG + " exception: " + ex.getMessage());
            }
        }
    }
}
