/*
 * Bridges BLE audio notifications to the app's IAudioNotify listener. Bytes arriving on the audio
 * characteristic go to an AudioParser, whose worker thread frames and decodes them into
 * AudioSegment objects. Each segment is queued on an AudioHandlerDispatcher, which runs the FILE
 * or RECORD handler on its own thread, and those handlers' listeners forward results to
 * mAudioNotifyListener. mNotifyEnable tracks the subscription and is shared by enableNotify,
 * disableNotify, the asynchronous BLE responses and the disconnect listener. No audio reaches the
 * parser until an enableNotify call gets a zero response code, because the BLE notify listener is
 * registered only then.
 */
package com.iflytek.icasekit.alibity.audio;

import android.os.Bundle;

import com.iflytek.icasekit.ICaseKitConstants;
import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.alibity.IAbilityListener;
import com.iflytek.icasekit.alibity.audio.file.FileAudioHandler;
import com.iflytek.icasekit.alibity.audio.file.IFileAudioHandlerListener;
import com.iflytek.icasekit.alibity.audio.record.IRecordAudioHandlerListener;
import com.iflytek.icasekit.alibity.audio.record.RecordAudioHandler;
import com.iflytek.icasekit.alibity.model.AudioSegment;
import com.iflytek.icasekit.ble.connect.BleConnectManager;
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener;
import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;
import com.iflytek.icasekit.ble.connect.response.IBleNotifyListener;
import com.iflytek.icasekit.ble.connect.response.IBleResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 录音能力实现类
 */
public class AudioAbility implements IAudioAbility {

    /**
     * Both UUIDs must match for an incoming notification to be parsed; other characteristics on
     * the same connection are ignored.
     */
    private static final UUID service = UUID.fromString(ICaseKitConstants.UUID_SERVICE);
    private static final UUID characterNotify = UUID.fromString(ICaseKitConstants.UUID_CHARACTERISTIC_AUDIO);

    /**
     * Set to true as soon as enableNotify starts a subscribe, and cleared by disableNotify, a
     * failed subscribe response or a disconnect; it keeps enable and disable from running twice.
     */
    private boolean mNotifyEnable = false;

    private IAudioNotify mAudioNotifyListener;

    private Map<String, IAbilityListener> apiListenerMap = Collections.synchronizedMap(new HashMap<String, IAbilityListener>());
    private AudioParser audioDataParser;
    private AudioHandlerDispatcher audioHandlerDispatcher;

    private FileAudioHandler mFileAudioHandler;
    private RecordAudioHandler mRecordAudioHandler;

    /**
     * Runs for every BLE notification once registered; compareTo returns zero only for equal
     * UUIDs, so only the audio characteristic of the audio service feeds the parser.
     */
    private IBleNotifyListener mNotifyListener = new IBleNotifyListener() {
        @Override
        public void onNotify(UUID epService, UUID characteristic, byte[] value) {
            ICaseKitLog.d("audio ability service: " + epService + ", character: " + characteristic);
            if (epService.compareTo(service) == 0
                    && characteristic.compareTo(characterNotify) == 0) {
                audioDataParser.parseAudio(value);
            }
        }
    };

    /**
     * Called on the parser's worker thread; posting to the dispatcher hands the segment to another
     * thread, so the handlers' decoding does not hold up framing of later bytes.
     */
    private IAudioParserListener mAudioParserListener = new IAudioParserListener() {
        @Override
        public void onResult(AudioSegment object) {
            audioHandlerDispatcher.dispatchAudioHandler(object);
        }
    };

    private IBleConnectListener mBleConnectListener = new IBleConnectListener() {
        @Override
        public void onConnectStatusChanged(boolean connected) {
            // A dropped link ends the subscription, so the flag is reset to let the next
            // enableNotify subscribe again.
            if (!connected) {
                mNotifyEnable = false;
            }
        }

        @Override
        public void onBleStatusChanged(boolean enabled) {

        }
    };

    private IFileAudioHandlerListener mFileAudioHandlerListener = new IFileAudioHandlerListener() {
        @Override
        public void onFileNotify(int optNum, int totalChunkNum, int curChunkNum, boolean isLastChunk, byte[] audio, int micSwitch) {
            // disableNotify clears mAudioNotifyListener, so results from segments still in flight
            // are dropped rather than delivered.
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onFileNotify(optNum, totalChunkNum, curChunkNum, isLastChunk, audio, micSwitch);
            }
        }

        @Override
        public void onFileDecode(byte[] pcm, int size) {
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onFileDecode(pcm, size);
            }
        }
    };
    private IRecordAudioHandlerListener mRecordAudioHandlerListener = new IRecordAudioHandlerListener() {
        @Override
        public void onRecordNotify(byte[] audio, int size, int chunkIndex, int chunkSize) {
            ICaseKitLog.d("onRecordNotify--->chunkIndex: " + chunkIndex + ", chunkSize: " + chunkSize);
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onRecordNotify(audio, size, chunkIndex, chunkSize);
            }
        }

        @Override
        public void onRecordDecode(byte[] pcm, int size) {
            ICaseKitLog.d("onRecordDecode--->length: " + size);
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onRecordDecode(pcm, size);
            }
        }

        @Override
        public void onRecordDirectionalMic(byte[] originalAudio, int length) {
            ICaseKitLog.d("onRecordDirectionalMic--->length: " + length);
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onRecordDirectionalMic(originalAudio, length);
            }
        }
    };

    /**
     * Wires the pipeline in order: the parser's worker thread and the dispatcher's HandlerThread
     * start here. Each handler is registered under the segment type the parser assigns, so RECORD
     * and FILE segments reach their own handler.
     */
    public AudioAbility() {
        BleConnectManager.getInstance().registerBleConnectListener(mBleConnectListener);
        audioDataParser = new AudioParser();
        audioDataParser.setAudioDataParserListener(mAudioParserListener);
        audioHandlerDispatcher = new AudioHandlerDispatcher();

        mFileAudioHandler = new FileAudioHandler();
        mFileAudioHandler.setAudioHandlerListener(mFileAudioHandlerListener);
        audioHandlerDispatcher.registerAudioHandler(AudioSegment.Type.FILE, mFileAudioHandler);

        mRecordAudioHandler = new RecordAudioHandler();
        mRecordAudioHandler.setAudioHandlerListener(mRecordAudioHandlerListener);
        audioHandlerDispatcher.registerAudioHandler(AudioSegment.Type.RECORD, mRecordAudioHandler);
    }

    @Override
    public void enableNotify(final IBleResponse callback, IAudioNotify mAudioNotifyListener) {
        // The flag is set before the asynchronous response arrives, so a second call while a
        // subscribe is pending does nothing and its callback is never invoked.
        if (!mNotifyEnable) {
            mNotifyEnable = true;
            this.mAudioNotifyListener = mAudioNotifyListener;
            BleConnectManager.getInstance().notify(service, characterNotify, new IBleGeneralResponse() {
                @Override
                public void onResponse(int code, Bundle data) {
                    // A zero code means the subscribe succeeded, and only then is mNotifyListener
                    // attached; otherwise the flag is reverted so enableNotify can be retried.
                    if (code == 0) {
                        BleConnectManager.getInstance().registerNotifyListener(service, characterNotify, mNotifyListener);
                    } else {
                        mNotifyEnable = false;
                    }

                    if (callback != null) {
                        callback.onResponse(code);
                    }
                }
            });
        }
    }

    @Override
    public void disableNotify(final IBleResponse callback) {
        if (mNotifyEnable) {

            // Flag and listener are cleared before the unsubscribe completes, so audio arriving
            // meanwhile is still parsed but no longer delivered.
            mNotifyEnable = false;

            mAudioNotifyListener = null;
            BleConnectManager.getInstance().unnotify(service, characterNotify, new IBleGeneralResponse() {
                @Override
                public void onResponse(int code, Bundle data) {
                    // On failure only the flag is restored; the notify listener is removed
                    // whatever the code.
                    if (code != 0) {
                        mNotifyEnable = true;
                    }
                    BleConnectManager.getInstance().unregisterNotifyListener(service, characterNotify);
                    if (callback != null) {
                        callback.onResponse(code);
                    }
                }
            });
        }
    }

    /**
     * Drops segments queued in the dispatcher but not yet handled; bytes still in the parser's
     * buffer are not touched.
     */
    public void clear() {
        audioHandlerDispatcher.clearMessage();
    }


}
