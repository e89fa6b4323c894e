/*
 * Maps authentication and privacy protocol combinations between integer codes, display names and a
 * JAXB type named AuthPrivacyType. Lookups that match nothing, by code or by name, return UNKNOWN.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AuthPrivacyType")
public enum AuthPrivacyTypeDO {
    UNKNOWN(-1, "Unknown"), MD5(0, "MD5"), SHA(1, "SHA"), MD5DES(2, "MD5-DES"), MD5AES(3, "MD5-AES"), SHADES(
            4, "SHA-DES"), SHAAES(5, "SHA-AES");

    private int value;
    private String name;

    private AuthPrivacyTypeDO(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    /**
     * Returns the display name, such as MD5-DES, not the constant name.
     */
    public String toString() {
        return name;
    }

    public static AuthPrivacyTypeDO getType(int value) {
        for (AuthPrivacyTypeDO t : AuthPrivacyTypeDO.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }

    /**
     * Display names are matched case-insensitively, so md5-aes gives MD5AES. A null name matches
     * nothing and yields UNKNOWN.
     */
    public static AuthPrivacyTypeDO getType(String name) {
        for (AuthPrivacyTypeDO t : AuthPrivacyTypeDO.values()) {
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
