// Stands in for FastBle's BleScanRuleConfig (scan filter by name and/or MAC, scan time-out).
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private String[] mDeviceNames;
    private String mDeviceMac;
    private boolean mFuzzy;
    private long mScanTimeOut = 10000;

    public String[] getDeviceNames() { return mDeviceNames; }
    public String getDeviceMac() { return mDeviceMac; }
    public boolean isFuzzy() { return mFuzzy; }
    public long getScanTimeOut() { return mScanTimeOut; }

    public static class Builder {
        private final BleScanRuleConfig mConfig = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... name) {
            mConfig.mFuzzy = fuzzy;
            mConfig.mDeviceNames = name;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            mConfig.mDeviceMac = mac;
            return this;
        }

        /**
         * This stub drops the flag, unlike FastBle, which stores it in the config.
         */
        public Builder setAutoConnect(boolean autoConnect) { return this; }

        public Builder setScanTimeOut(long timeOut) {
            mConfig.mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() { return mConfig; }
    }
}
