/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.connect.options;

/** Connect settings. The stand-in keeps them; Android's GATT stack does the retries itself. */
public class BleConnectOptions {
    final int connectRetry;
    final int connectTimeout;
    final int serviceDiscoverRetry;
    final int serviceDiscoverTimeout;

    private BleConnectOptions(Builder b) {
        connectRetry = b.connectRetry;
        connectTimeout = b.connectTimeout;
        serviceDiscoverRetry = b.serviceDiscoverRetry;
        serviceDiscoverTimeout = b.serviceDiscoverTimeout;
    }

    public static class Builder {
        /**
         * Fields left unset stay 0 in this stub, unlike BluetoothKit, whose builder defaults both
         * timeouts to 30000 ms.
         */
        private int connectRetry;
        private int connectTimeout;
        private int serviceDiscoverRetry;
        private int serviceDiscoverTimeout;

        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
