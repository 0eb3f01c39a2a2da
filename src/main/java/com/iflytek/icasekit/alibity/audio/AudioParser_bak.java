/*
 * Reassembles framed audio packets from arbitrary byte chunks and turns each one into an
 * AudioSegment for a listener. parseAudio copies each chunk and posts it to a private
 * HandlerThread. handleMessage appends it to a fixed cache, and handleAudio checks the header,
 * waits until a whole packet is cached, verifies its trailing checksum and passes it to
 * parseSegmentV2, looping while further packets follow. mBuffer and mBufferLen are only touched
 * from the worker thread through handleMessage and its callees. The listener must be set before
 * packets arrive, and results are delivered on the worker thread.
 */
package com.iflytek.icasekit.alibity.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.alibity.model.AudioSegment;
import com.iflytek.icasekit.utils.ByteUtil;

class AudioParser_bak implements Handler.Callback {

    private static final String TAG = AudioParser_bak.class.getSimpleName();
    /**
     * Cache capacity, which also caps a whole packet at 2560 bytes and so bounds the payload size
     * handleAudio accepts.
     */
    private static final int BUFFER_SIZE = 1 * 2560;

    private IAudioParserListener mListener;
    private byte[] mBuffer;
    /**
     * Count of valid cached bytes at the front of mBuffer; set to 0 when data is dropped and
     * reduced by each consumed packet.
     */
    private int mBufferLen;
    private int mAudioNum = 0;
    private int mSegmentNum = 0;
    private HandlerThread mWorkerThread;
    private Handler mWorkerHandle;

    AudioParser_bak() {
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread(TAG);
            mWorkerThread.start();
        }
        // Messages posted here run handleMessage on the worker thread, so parsing never happens on
        // the caller's thread.
        mWorkerHandle = new Handler(mWorkerThread.getLooper(), this);
        mBuffer = new byte[BUFFER_SIZE];
    }

    void parseAudio(byte[] audioData) {
        int size = audioData.length;
        // The copy lets the caller reuse its array once the call returns, since the chunk is read
        // later on the worker thread.
        byte[] bakData = new byte[size];
        System.arraycopy(audioData, 0, bakData, 0, size);
        Message message = Message.obtain();
        message.obj = bakData;
        mWorkerHandle.sendMessage(message);
    }

    void clear() {
        // Drops chunks still queued but leaves bytes already cached in mBuffer.
        mWorkerHandle.removeCallbacksAndMessages(null);
    }

    void setAudioDataParserListener(IAudioParserListener listener) {
        mListener = listener;
    }

    @Override
    public boolean handleMessage(Message msg) {

        byte[] audioData = (byte[]) msg.obj;
        if (audioData == null) {
            return true;
        }
        ICaseKitLog.d("parseAudio data len: " + audioData.length + ",audio num: " + (++mAudioNum));
        
        // buffer would overflow: drop what was cached
        if (mBufferLen + audioData.length >= BUFFER_SIZE) {
            // Example: 2000 cached bytes plus a 600-byte chunk gives 2600 >= 2560, so the partial
            // packet is discarded and the new chunk starts at offset 0; a sum of exactly 2560 is
            // also reset.
            mBufferLen = 0;
        }
        // Checked after the reset, so a chunk of exactly 2560 bytes still fits the emptied buffer;
        // a longer one is rejected and leaves the buffer empty.
        if (audioData.length > BUFFER_SIZE) {
            ICaseKitLog.e(String.format("parseAudio failed, data len %d exceeds buffer size %d", audioData.length, BUFFER_SIZE));
            return true;
        }
        System.arraycopy(audioData, 0, mBuffer, mBufferLen, audioData.length);
        mBufferLen += audioData.length;

        // The whole cache is passed, and handleAudio always reads a packet from offset 0.
        handleAudio(mBuffer, mBufferLen);
        return true;
    }

    /**
     * Consumes complete packets from the front of the cache: bytes 0–3 hold the flag, bytes 10–13
     * the payload size, 14 header bytes come before the payload, and the packet's last byte is its
     * checksum. With payloadSize 100, packetLen is 114, so at least 114 cached bytes are needed.
     * On a failed header check nothing is consumed, so the cached bytes stay and later chunks are
     * appended after them.
     */
    private void handleAudio(byte[] buffer, int len) {
        if (!checkHeader(buffer, len)) {
            return;
        }

        // parse chunk len
        int contentSize = 4;
        byte[] contentArray = new byte[contentSize];
        int bodySizeOffset = 10;
        System.arraycopy(buffer, bodySizeOffset, contentArray, 0, contentSize);
        int payloadSize = ByteUtil.bytesToInt(contentArray, 0);

        int headSize = 14;
        // Limiting the payload to 2546 keeps packetLen within the buffer; an out-of-range size
        // clears the whole cache.
        if (payloadSize < 0 || payloadSize > BUFFER_SIZE - headSize) {
            ICaseKitLog.e(String.format("checkBody failed, invalid payload size %d", payloadSize));
            mBufferLen = 0;
            return;
        }
        int packetLen = payloadSize + headSize;
        // A partial packet stays cached and is completed by later chunks.
        if (packetLen > len) {       // cache packet
            ICaseKitLog.e(String.format("checkBody failed, buffer %d less than payload size %d", len, payloadSize));
            return;
        }

        // audio body
        if (packetLen == len) {
            if (!checkCrc(buffer, packetLen)) {
                ICaseKitLog.e("parseBody failed, crc failed");
                // Drops the packet; because packetLen equals len, this leaves the cache empty.
                mBufferLen = mBufferLen - packetLen;
                System.arraycopy(buffer, packetLen, mBuffer, 0, mBufferLen);
                return;
            }
            parseSegment(buffer, packetLen);
            mBufferLen = mBufferLen - packetLen;
        } else {
            // sticky
            ICaseKitLog.w(TAG + " handleAudio sticky");
            // The leading packet is verified and consumed first; the bytes after packetLen belong
            // to the next packet.
            if (!checkCrc(buffer, packetLen)) {
                ICaseKitLog.e("parseBody failed, crc failed");
                mBufferLen = mBufferLen - packetLen;
                System.arraycopy(buffer, packetLen, mBuffer, 0, mBufferLen);
                return;
            }
            parseSegment(buffer, packetLen);

            mBufferLen = mBufferLen - packetLen;
            // buffer is mBuffer here; System.arraycopy handles the overlapping ranges and moves
            // the leftover bytes to offset 0 before the recursive call.
            System.arraycopy(buffer, packetLen, mBuffer, 0, mBufferLen);
            // Recursion continues until the remainder is incomplete or fails a check; each level
            // consumes at least 14 bytes.
            handleAudio(mBuffer, mBufferLen);
        }
    }

    /**
     * Converts the first four bytes with ByteUtil.byteToString and compares the result with a
     * fixed flag string.
     */
    private boolean checkFlag(byte[] buffer) {
        int flagLen = 4;
        byte[] flagArray = new byte[flagLen];
        System.arraycopy(buffer, 0, flagArray, 0, flagLen);
        String flagsStr = ByteUtil.byteToString(flagArray);
        ICaseKitLog.d("flag: " + flagsStr);
        return flagsStr.equals("0055FFAA");
    }

    /**
     * Only the length and the flag are checked here; handleAudio validates the payload size.
     */
    private boolean checkHeader(byte[] buffer, int len) {
        int headSize = 14;
        // buffer size is less than head size
        if (len < headSize) {
            ICaseKitLog.e(String.format("checkHeader failed, buffer %d less than header size %d", len, headSize));
            return false;
        }

        // flags
        if (!checkFlag(buffer)) {
            ICaseKitLog.e("checkHeader failed, flags not support");
            return false;
        }
        return true;
    }

    /**
     * Passes checksumIndex to ByteUtil.CRC and compares the result with the packet's last byte,
     * read through ubyteToInt.
     */
    private boolean checkCrc(byte[] buffer, int len) {
        int checksumIndex = len- 1;
        int checksum = ByteUtil.CRC(buffer, checksumIndex);
        int targetChecksum = ByteUtil.ubyteToInt(buffer[checksumIndex]);
        ICaseKitLog.d("check crc: " + checksum + ", checkSum: " + targetChecksum);
        return (checksum == targetChecksum);
    }

    private void parseSegment(byte[] buffer, int len) {
        parseSegmentV2(buffer, len);
        ICaseKitLog.d("parseSegment--->remained buffer len: " + mBufferLen + ", len: " + len);
    }
    /**
     * Decodes one verified packet of length len; byte 15 selects the body layout, where 1 is a
     * recording and any other value is a file chunk.
     */
    private void parseSegmentV2(byte[] buffer, int len) {
        // segment type
        byte[] contentArray = new byte[2];
        int indexOffset = 14;
        System.arraycopy(buffer, indexOffset, contentArray, 0, contentArray.length);

        AudioSegment segment= new AudioSegment();
        int type = ByteUtil.ubyteToInt(contentArray[1]);

        // record audio
        if (type == 0x01) {
            segment.setmType(AudioSegment.Type.RECORD);
            AudioSegment.BodyRecord bodyRecord = new AudioSegment.BodyRecord();
            // 14 header bytes, 2 type bytes, 4 chunk bytes, 1 mic byte and 1 checksum byte leave
            // len - 22 audio bytes; with len 114 that is 92 bytes copied from offset 21.
            bodyRecord.audioLen = len - 14 - 1 - 7;
            if (bodyRecord.audioLen < 0) {
                ICaseKitLog.e("parseSegment failed, packet too short: " + len);
                return;
            }
            byte[] chunkSize = new byte[4];
            System.arraycopy(buffer, 16, chunkSize, 0, chunkSize.length);
            bodyRecord.chunk = ByteUtil.bytesToInt(chunkSize, 0);
            byte[] micSize = new byte[4];
            // Only one byte is copied into a zeroed four-byte array, so the resulting value
            // depends on the byte order ByteUtil.bytesToInt uses.
            System.arraycopy(buffer, 20, micSize, 0, 1);
            bodyRecord.micSwitch = ByteUtil.bytesToInt(micSize, 0);
            byte[] audio = new byte[bodyRecord.audioLen];
            System.arraycopy(buffer, 21, audio, 0, bodyRecord.audioLen);
            bodyRecord.audio = audio;
            segment.setBody(bodyRecord);
            ICaseKitLog.d("recording--->micSwitch: " + bodyRecord.micSwitch + ", 0x" + ByteUtil.byteToString(micSize));
        } else {    // sync file
            segment.setmType(AudioSegment.Type.FILE);
            AudioSegment.BodyFile bodyFile = new AudioSegment.BodyFile();
            // The fixed fields from offset 14 to 29 plus the checksum take 31 bytes, so len 114
            // yields 83 audio bytes copied from offset 30.
            bodyFile.audioLen = len - 14 - 1 - 16;
            if (bodyFile.audioLen < 0) {
                ICaseKitLog.e("parseSegment failed, packet too short: " + len);
                return;
            }
            byte[] optNum = new byte[4];
            System.arraycopy(buffer, 16, optNum, 0, optNum.length);
            bodyFile.optNum = ByteUtil.bytesToInt(optNum, 0);
            byte[] totalNum = new byte[4];
            System.arraycopy(buffer, 20, totalNum, 0, totalNum.length);
            bodyFile.totalChunkNum = ByteUtil.bytesToInt(totalNum, 0);
            byte[] curNum = new byte[4];
            System.arraycopy(buffer, 24, curNum, 0, curNum.length);
            bodyFile.curChunkNum = ByteUtil.bytesToInt(curNum, 0);

            byte[] lastChunk = new byte[4];
            System.arraycopy(buffer, 28, lastChunk, 0, 1);
            // Only a value of exactly 1 marks the last chunk.
            bodyFile.isLastChunk = (ByteUtil.bytesToInt(lastChunk, 0) == 1);
            byte[] micSwitch = new byte[4];
            System.arraycopy(buffer, 29, micSwitch, 0, 1);
            bodyFile.micSwitch = ByteUtil.bytesToInt(micSwitch, 0);

            byte[] audio = new byte[bodyFile.audioLen];
            System.arraycopy(buffer, 30, audio, 0, bodyFile.audioLen);
            bodyFile.audio = audio;
            segment.setBody(bodyFile);
            ICaseKitLog.d("syncFile--->micSwitch: " + bodyFile.micSwitch);
        }

        // Runs on the worker thread; a packet rejected as too short produces no callback.
        mListener.onResult(segment);
    }

    /**
     * Layout without the mic switch byte: recording audio starts at offset 20 and file audio at
     * 29, each one byte earlier than in parseSegmentV2, and each decoded segment is counted in
     * mSegmentNum.
     */
    private void parseSegmentV1(byte[] buffer, int len) {
        // segment type
        byte[] contentArray = new byte[2];
        int indexOffset = 14;
        System.arraycopy(buffer, indexOffset, contentArray, 0, contentArray.length);

        AudioSegment segment= new AudioSegment();
        int type = ByteUtil.ubyteToInt(contentArray[1]);

        // record audio
        if (type == 0x01) {
            segment.setmType(AudioSegment.Type.RECORD);
            AudioSegment.BodyRecord bodyRecord = new AudioSegment.BodyRecord();
            bodyRecord.audioLen = len - 14 - 1 - 6;
            if (bodyRecord.audioLen < 0) {
                ICaseKitLog.e("parseSegment failed, packet too short: " + len);
                return;
            }
            byte[] chunkSize = new byte[4];
            System.arraycopy(buffer, 16, chunkSize, 0, chunkSize.length);
            bodyRecord.chunk = ByteUtil.bytesToInt(chunkSize, 0);
            byte[] audio = new byte[bodyRecord.audioLen];
            System.arraycopy(buffer, 20, audio, 0, bodyRecord.audioLen);
            bodyRecord.audio = audio;
            segment.setBody(bodyRecord);
        } else {    // sync file
            segment.setmType(AudioSegment.Type.FILE);
            AudioSegment.BodyFile bodyFile = new AudioSegment.BodyFile();
            bodyFile.audioLen = len - 14 - 1 - 15;
            if (bodyFile.audioLen < 0) {
                ICaseKitLog.e("parseSegment failed, packet too short: " + len);
                return;
            }
            byte[] optNum = new byte[4];
            System.arraycopy(buffer, 16, optNum, 0, optNum.length);
            bodyFile.optNum = ByteUtil.bytesToInt(optNum, 0);
            byte[] totalNum = new byte[4];
            System.arraycopy(buffer, 20, totalNum, 0, totalNum.length);
            bodyFile.totalChunkNum = ByteUtil.bytesToInt(totalNum, 0);
            byte[] curNum = new byte[4];
            System.arraycopy(buffer, 24, curNum, 0, curNum.length);
            bodyFile.curChunkNum = ByteUtil.bytesToInt(curNum, 0);

            byte[] lastChunk = new byte[4];
            System.arraycopy(buffer, 28, lastChunk, 0, 1);
            bodyFile.isLastChunk = (ByteUtil.bytesToInt(lastChunk, 0) == 1);

            byte[] audio = new byte[bodyFile.audioLen];
            System.arraycopy(buffer, 29, audio, 0, bodyFile.audioLen);
            bodyFile.audio = audio;
            segment.setBody(bodyFile);
        }
        ICaseKitLog.d("parseSegement num: " + (++mSegmentNum));
        mListener.onResult(segment);
    }
}
