package com.iflytek.icasekit.ble.connect;

/**
 * Limits of a connection attempt: how long to wait for the link, and then for the card's services.
 */
public class BleConnectOption {
    private final int connectTimeout;
    private final int serviceDiscoverTimeout;

    private BleConnectOption(Builder builder) {
        connectTimeout = builder.connectTimeout;
        serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getServiceDiscoverTimeout() {
        return serviceDiscoverTimeout;
    }

    public static class Builder {
        /**
         * Both limits are in milliseconds and default to 30000 each.
         */
        private int connectTimeout = 30000;
        private int serviceDiscoverTimeout = 30000;

        public BleConnectOption build() {
            return new BleConnectOption(this);
        }
    }
}
