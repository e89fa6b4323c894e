// Stand-in for com.macrovision.flexlm (a licence-checking library that asks a licence server), which no registry here serves: only the members this program calls.
package com.macrovision.flexlm;

/** One licensed feature line; none is ever granted here (see LicenseSource). */
public class Feature {

    private String vendorString;
    private String notice;
    private String signature;
    private String expirationDate;

    private Feature() {
    }

    public String getVendorString() {
        return vendorString;
    }

    public String getNotice() {
        return notice;
    }

    public String getSignature() {
        return signature;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
