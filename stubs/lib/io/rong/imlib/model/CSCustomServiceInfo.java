// Stand-in for the RongCloud customer-service visitor info (io.rong.imlib.model.CSCustomServiceInfo).
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    /**
     * Each value set here is dropped, while the SDK's Builder keeps them.
     */
    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            return this;
        }

        public Builder province(String province) {
            return this;
        }

        public Builder city(String city) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
