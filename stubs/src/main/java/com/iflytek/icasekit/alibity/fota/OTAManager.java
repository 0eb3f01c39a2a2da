// Stand-in for the card chip vendor's firmware-update engine, which the kit uses in this package and
// which is not served here: it reads the firmware file, writes it through the given byte channel in
// chunks and reports prepared (3), progress and finished (5), or failed (0). No firmware protocol.
package com.iflytek.icasekit.alibity.fota;

import java.io.File;
import java.nio.file.Files;

public class OTAManager {
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_FINISHED = 5;
    private static final int CHUNK_SIZE = 256;

    public interface OTAListener {
        void onStatus(int status);

        void onAudioDataReceived(int position, int len, byte[] data);

        void onRemoteStatusReceived(RemoteStatus remoteStatus);

        void onProgress(int progress, int total);

        void onError(int code, String message);
    }

    private final IBluzIO io;
    private OTAListener listener;
    private String file;
    private byte[] firmware;
    private volatile boolean cancelled;

    public OTAManager(IBluzIO io) {
        this.io = io;
    }

    public void setListener(OTAListener listener) {
        this.listener = listener;
    }

    public void setOTAFile(String file) {
        this.file = file;
    }

    public void prepare() {
        run(() -> {
            firmware = Files.readAllBytes(new File(file).toPath());
            status(STATUS_PREPARED);
        });
    }

    public void upgrade() {
        run(() -> {
            byte[] data = firmware;
            for (int offset = 0; offset < data.length && !cancelled; offset += CHUNK_SIZE) {
                int len = Math.min(CHUNK_SIZE, data.length - offset);
                byte[] chunk = new byte[len];
                System.arraycopy(data, offset, chunk, 0, len);
                io.write(chunk);
                if (listener != null) {
                    listener.onProgress(offset + len, data.length);
                }
            }
            if (!cancelled) {
                status(STATUS_FINISHED);
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        listener = null;
        firmware = null;
    }

    private void status(int status) {
        if (listener != null) {
            listener.onStatus(status);
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    private void run(Step step) {
        new Thread(() -> {
            try {
                step.run();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(-101, String.valueOf(e.getMessage()));
                }
                status(STATUS_FAILED);
            }
        }, "OTAManager").start();
    }
}
