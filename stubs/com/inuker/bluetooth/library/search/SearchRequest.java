/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.search;

/** A search plan: LE and classic scans run one after another, each for its duration in ms. */
public class SearchRequest {
    public static final int TYPE_LE = 1;
    public static final int TYPE_CLASSIC = 2;
    /** Each task is {type, duration in ms}. */
    public final java.util.List<int[]> tasks;

    private SearchRequest(java.util.List<int[]> tasks) {
        this.tasks = tasks;
    }

    public static class Builder {
        private final java.util.List<int[]> tasks = new java.util.ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            tasks.add(new int[]{TYPE_LE, duration});
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                searchBluetoothLeDevice(duration);
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            tasks.add(new int[]{TYPE_CLASSIC, duration});
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(tasks);
        }
    }
}
