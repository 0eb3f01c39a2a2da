package com.iflytek.icasekit.utils;

import java.util.LinkedList;

/**
 * Byte buffers between the BLE callbacks and the threads that parse or send framed data.
 */
public class DataBuffer {

    /**
     * Bytes received in notifications, read back as one stream: a read blocks until all the bytes
     * it asks for have arrived, so frames split over several packets are read whole.
     */
    public static class ReadDataBuffer {
        /**
         * The live bytes are mData[mStart, mEnd). The array only ever grows.
         */
        private byte[] mData = new byte[1024];
        private int mStart = 0;
        private int mEnd = 0;

        /**
         * Announces a packet of len bytes: room for it is made before its bytes are written.
         */
        public synchronized void add(int len) {
            int size = mEnd - mStart;
            // There is enough room after mEnd, so nothing moves.
            if (mData.length - mEnd >= len) {
                return;
            }
            // The data is compacted in place when the total free space suffices, otherwise the
            // array doubles or grows to fit. E.g. length 1024, data at 500..1020 and a 30-byte
            // packet: the data moves to 0..520 in the same array, and arraycopy handles the
            // overlap.
            byte[] target = mData.length - size >= len ? mData : new byte[Math.max(mData.length * 2, size + len)];
            System.arraycopy(mData, mStart, target, 0, size);
            mData = target;
            mStart = 0;
            mEnd = size;
        }

        public synchronized void write(byte[] data) {
            add(data.length);
            System.arraycopy(data, 0, mData, mEnd, data.length);
            mEnd += data.length;
            notifyAll();
        }

        /**
         * Waits for len bytes, copies them to buffer at offset and returns len.
         */
        public synchronized int read(byte[] buffer, int offset, int len) throws InterruptedException {
            // The loop rechecks after every wake, covering spurious wakeups and writes too short
            // to satisfy len. It blocks until interrupted if the bytes never come.
            while (mEnd - mStart < len) {
                wait();
            }
            System.arraycopy(mData, mStart, buffer, offset, len);
            mStart += len;
            // Resetting to the front when drained means later packets rarely need compacting.
            if (mStart == mEnd) {
                mStart = 0;
                mEnd = 0;
            }
            return len;
        }

        /**
         * Waits for one byte and returns it as 0..255.
         */
        public int read() throws InterruptedException {
            byte[] one = new byte[1];
            read(one, 0, 1);
            return one[0] & 0xFF;
        }
    }

    public interface WriteCallback {
        /**
         * A message is ready to be sent: take its chunks with getBuffer until isEnd, then call next.
         */
        void onStart();
    }

    /**
     * Messages waiting to be written, handed out in chunks of at most CHUNK_SIZE bytes, one
     * message after another.
     */
    public static class WriteDataBuffer {
        /**
         * 20 bytes fit in one write at the default 23-byte BLE MTU.
         */
        private static final int CHUNK_SIZE = 20;
        private static final int MAX_MESSAGES = 64;

        private final WriteCallback mCallback;
        private final LinkedList<byte[]> mMessages = new LinkedList<>();
        private int mPosition = 0;

        public WriteDataBuffer(WriteCallback callback) {
            mCallback = callback;
        }

        /**
         * Queues a message; false when the queue is full. The first message of an idle buffer
         * starts the sending.
         */
        public boolean add(byte[] data) {
            boolean start;
            synchronized (this) {
                if (mMessages.size() >= MAX_MESSAGES) {
                    return false;
                }
                mMessages.add(data);
                // Only the first message of an idle queue starts sending. Later messages wait for
                // next.
                start = mMessages.size() == 1;
            }
            // onStart runs outside the lock, so other threads can add while the callback works.
            if (start) {
                mCallback.onStart();
            }
            return true;
        }

        /**
         * The next chunk of the current message.
         */
        public synchronized byte[] getBuffer() {
            // With no message queued this returns an empty chunk.
            byte[] message = mMessages.isEmpty() ? new byte[0] : mMessages.getFirst();
            int len = Math.min(CHUNK_SIZE, message.length - mPosition);
            byte[] chunk = new byte[len];
            System.arraycopy(message, mPosition, chunk, 0, len);
            mPosition += len;
            return chunk;
        }

        /**
         * Whether every chunk of the current message has been handed out.
         */
        public synchronized boolean isEnd() {
            return mMessages.isEmpty() || mPosition >= mMessages.getFirst().length;
        }

        /**
         * Drops the message just sent and starts the next one, if any.
         */
        public void next() {
            boolean more;
            synchronized (this) {
                // On an empty queue, next only resets the position.
                if (!mMessages.isEmpty()) {
                    mMessages.removeFirst();
                }
                mPosition = 0;
                more = !mMessages.isEmpty();
            }
            // Like add, this calls onStart outside the lock, once for each message that follows.
            if (more) {
                mCallback.onStart();
            }
        }
    }
}
