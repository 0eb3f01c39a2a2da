/*
 * A single callback type that receives both file-chunk and recording audio notifications.
 */
package com.iflytek.icasekit.alibity.audio;

import com.iflytek.icasekit.alibity.audio.file.IFileAudioHandlerListener;
import com.iflytek.icasekit.alibity.audio.record.IRecordAudioHandlerListener;

public interface IAudioNotify extends IFileAudioHandlerListener, IRecordAudioHandlerListener{
}
