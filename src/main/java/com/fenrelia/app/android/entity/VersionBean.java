/*
 * Carries the newest version's number and address as strings. Comparing them with the installed
 * version is left to the caller.
 */
package com.fenrelia.app.android.entity;

/**
 * Latest version answer (phone_shop_index/getDistributorVersion.do).
 */
public class VersionBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private String version_number;
        private String version_address;

        public String getVersion_number() {
            return version_number;
        }

        public String getVersion_address() {
            return version_address;
        }
    }
}
