// Stand-in for the status record the chip vendor's firmware-update engine reports (see OTAManager).
package com.iflytek.icasekit.alibity.fota;

public class RemoteStatus {
    public int state;

    @Override
    public String toString() {
        return "RemoteStatus{state=" + state + "}";
    }
}
