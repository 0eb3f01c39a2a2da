/*
 * Package-private callback that receives each segment the parser decodes.
 */
package com.iflytek.icasekit.alibity.audio;

import com.iflytek.icasekit.alibity.model.AudioSegment;

interface IAudioParserListener {

    void onResult(AudioSegment segment);
}
