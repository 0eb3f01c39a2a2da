package com.iflytek.icasekit.utils;

/**
 * Byte helpers of the audio and OTA frames. Integers in the frames are little-endian: the flag
 * 0xAAFF5500 travels as the bytes 00 55 FF AA.
 */
public class ByteUtil {

    /**
     * The four bytes from offset as a little-endian int; missing bytes past the end count as 0.
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int index = offset + i;
            // Masking to 0..255 stops sign extension from setting the high bits. A negative offset
            // throws.
            int b = index < src.length ? (src[index] & 0xFF) : 0;
            value |= b << (8 * i);
        }
        return value;
    }

    public static byte[] fromInt(int value) {
        // The low byte comes first, the inverse of bytesToInt: 0x01020304 gives 04 03 02 01.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int ubyteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Upper-case hex of the bytes in order, without separators.
     */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masked so every byte prints as two digits, e.g. -1 as FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * One-byte checksum of a frame: CRC-8 (polynomial 0x07, initial 0) over the first len bytes.
     */
    public static int CRC(byte[] data, int len) {
        int crc = 0;
        // A len above data.length throws. Worked example: the single byte 0x01 gives 0x07.
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x80) != 0) {
                    // The & 0xFF keeps crc within one byte after the shift.
                    crc = ((crc << 1) ^ 0x07) & 0xFF;
                } else {
                    crc = (crc << 1) & 0xFF;
                }
            }
        }
        return crc;
    }
}
