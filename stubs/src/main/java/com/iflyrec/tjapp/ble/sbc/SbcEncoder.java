// Stand-in for the iflyrec SBC audio encoder (com.iflyrec.tjapp.ble.sbc), which is not served here (native code):
// init keeps its setting; no audio is encoded.
package com.iflyrec.tjapp.ble.sbc;

public class SbcEncoder {
    private static int sBitpool = -1;

    public static void init(int bitpool) {
        sBitpool = bitpool;
    }

    public static int getBitpool() {
        return sBitpool;
    }
}
