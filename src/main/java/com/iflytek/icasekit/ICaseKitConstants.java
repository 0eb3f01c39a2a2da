package com.iflytek.icasekit;

/**
 * GATT layout of the card: the command service with its write and read (notify) FIFOs and the
 * audio characteristic, and the OTA service with its own pair of FIFOs.
 */
public class ICaseKitConstants {
    /**
     * Command service: commands go out on the write FIFO and the card's answers come back as
     * notifications on the read FIFO.
     */
    public static final String UUID_SERVICE = "0000ae00-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_WRITE_FIFO = "0000ae01-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_READ_FIFO = "0000ae02-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_AUDIO = "0000ae03-0000-1000-8000-00805f9b34fb";

    /**
     * OTA uses its own service with a separate write and read FIFO pair, laid out like the command
     * service above.
     */
    public static final String UUID_OTA_SERVICE = "0000ae10-0000-1000-8000-00805f9b34fb";
    public static final String UUID_OTA_CHARACTERISTIC_WRITE_FIFO = "0000ae11-0000-1000-8000-00805f9b34fb";
    public static final String UUID_OTA_CHARACTERISTIC_READ_FIFO = "0000ae12-0000-1000-8000-00805f9b34fb";

    /** Client characteristic configuration descriptor, written to switch notify/indicate on or off. */
    public static final String UUID_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
