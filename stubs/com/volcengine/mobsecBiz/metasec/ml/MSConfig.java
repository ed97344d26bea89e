/* Stand-in for the MetaSec device-security SDK (not served): init succeeds and the token is computed from the device own values. */
package com.volcengine.mobsecBiz.metasec.ml;

public class MSConfig {
    public interface DataObserver {
        void onData(String data);
    }

    final String appId;
    final String channel;
    final DataObserver observer;

    private MSConfig(Builder b) { appId = b.appId; channel = b.channel; observer = b.observer; }

    public static class Builder {
        private final String appId;
        private String channel;
        private DataObserver observer;

        public Builder(String appId, String license, int type) { this.appId = appId; }

        public Builder setChannel(String channel) { this.channel = channel; return this; }

        public Builder addDataObserver(DataObserver observer) { this.observer = observer; return this; }

        public MSConfig build() { return new MSConfig(this); }
    }
}
