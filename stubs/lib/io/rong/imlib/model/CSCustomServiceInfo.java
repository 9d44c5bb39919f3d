// Stand-in for the RongCloud customer-service visitor info (io.rong.imlib.model.CSCustomServiceInfo).
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    private String nickName;
    private String province;
    private String city;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder province(String province) {
            info.province = province;
            return this;
        }

        public Builder city(String city) {
            info.city = city;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
