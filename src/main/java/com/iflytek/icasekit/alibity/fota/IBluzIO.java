/*
 * Byte-stream channel OTAManager reads and writes; FOtaAbility.BleDeviceOTA implements it over BLE
 * notify and write buffers.
 */
package com.iflytek.icasekit.alibity.fota;

public interface IBluzIO {
    /**
     * 向BLS发送数据
     */
    public void write(byte[] data) throws Exception;

    public int read(byte[] buffer, int offset, int readSize) throws Exception;
    public int readInt() throws Exception;

    public short readShort() throws Exception;

    public int read() throws Exception;

    public void flush() throws Exception;

}
