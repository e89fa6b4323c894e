/*
 * Defines five license flags as shared constants, each one bit of a byte from 0x80 down to 0x08,
 * with a display name. getType maps a number or a name back to one constant. The static is…
 * methods test raw flag bytes that may carry several bits at once, the form LicenseInfoDO stores.
 * The Unlicensed bit overrides Permanent and Demo, and together with Ingraceperiod it marks an
 * eval license.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LicenseFlag")
@XmlAccessorType(XmlAccessType.FIELD)
public class LicenseFlagDO implements Serializable {

    public static final LicenseFlagDO Demo = new LicenseFlagDO((byte) 0x80, "Demo");
    public static final LicenseFlagDO Permanent = new LicenseFlagDO((byte) 0x40, "Permanent");
    public static final LicenseFlagDO Counted = new LicenseFlagDO((byte) 0x20, "Counted");
    public static final LicenseFlagDO Unlicensed = new LicenseFlagDO((byte) 0x10, "Unlicensed");
    public static final LicenseFlagDO Ingraceperiod = new LicenseFlagDO((byte) 0x08, "Ingraceperiod");

    /**
     * Lists the constants from the highest bit to the lowest.
     */
    public static final LicenseFlagDO[] types = new LicenseFlagDO[] { Demo, Permanent, Counted, Unlicensed,
            Ingraceperiod, };

    /**
     * Single-bit mask; Demo's 0x80 is held as the negative byte -128.
     */
    private byte value;
    private String name;

    protected LicenseFlagDO() {
    }

    private LicenseFlagDO(byte value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Only the low eight bits of the argument count: getType(0x80) and getType(0x180) both narrow
     * to -128 and return Demo. A value with more than one bit set, such as 0x48, matches no
     * constant and throws.
     */
    public static final LicenseFlagDO getType(int value) {
        byte bvalue = (byte) value;
        if (LicenseFlagDO.Demo.value == bvalue) {
            return LicenseFlagDO.Demo;
        } else if (LicenseFlagDO.Permanent.value == bvalue) {
            return LicenseFlagDO.Permanent;
        } else if (LicenseFlagDO.Counted.value == bvalue) {
            return LicenseFlagDO.Counted;
        } else if (LicenseFlagDO.Unlicensed.value == bvalue) {
            return LicenseFlagDO.Unlicensed;
        } else if (LicenseFlagDO.Ingraceperiod.value == bvalue) {
            return LicenseFlagDO.Ingraceperiod;
        } else {
            throw new IllegalArgumentException("Invalid type value: " + value);
        }
    }

    /**
     * Matching ignores case, so "permanent" returns Permanent; null or an unknown name matches
     * nothing and throws IllegalArgumentException.
     */
    public static final LicenseFlagDO getType(String typeName) {
        if (LicenseFlagDO.Demo.name.equalsIgnoreCase(typeName)) {
            return LicenseFlagDO.Demo;
        } else if (LicenseFlagDO.Permanent.name.equalsIgnoreCase(typeName)) {
            return LicenseFlagDO.Permanent;
        } else if (LicenseFlagDO.Counted.name.equalsIgnoreCase(typeName)) {
            return LicenseFlagDO.Counted;
        } else if (LicenseFlagDO.Unlicensed.name.equalsIgnoreCase(typeName)) {
            return LicenseFlagDO.Unlicensed;
        } else if (LicenseFlagDO.Ingraceperiod.name.equalsIgnoreCase(typeName)) {
            return LicenseFlagDO.Ingraceperiod;
        } else {
            throw new IllegalArgumentException("Invalid type name: " + typeName);
        }
    }

    /**
     * An all-zero byte counts as permanent; otherwise Permanent must be set and Unlicensed clear,
     * so 0x40 is permanent and 0x50 is not.
     */
    public static boolean isPermanent(byte flags) {
        return (flags == 0x0 || ((flags & Unlicensed.value) == 0 && (flags & Permanent.value) != 0));
    }

    public static boolean isDemo(byte flags) {
        return ((flags & Unlicensed.value) == 0 && (flags & Demo.value) != 0);
    }

    /**
     * Needs both Unlicensed and Ingraceperiod, as in 0x18; 0x10 alone is unlicensed but not eval.
     */
    public static boolean isEval(byte flags) {
        return ((flags & Unlicensed.value) != 0 && (flags & Ingraceperiod.value) != 0);
    }

    public static boolean isUnlicensed(byte flags) {
        return ((flags & Unlicensed.value) != 0);
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the value
     */
    public byte getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(byte value) {
        this.value = value;
    }

}
