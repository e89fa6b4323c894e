/*
 * Carries one call-home destination profile: its name, message format, maximum size, transport,
 * row status, message level, active flag and alert groups. Three nested enums turn integers into
 * typed values, and each enum has a valueOf(int) that falls back to UNKNOWN instead of throwing.
 * The static OID array lists MIB objects for the fields from format through alertGroups, in
 * declaration order; profileName has no entry there.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * CallHome DestProfile
 */
@XmlType(name="CallHomeDestProfile")
@XmlAccessorType(XmlAccessType.FIELD)
public class CallHomeDestProfileDO implements Serializable {

    protected String profileName;
    protected ChMessageFormatDO format;
    protected long msgSize;
    protected ChTransportMethodDO transport;
    protected RowStatusDO status;
    protected ChMessageLevelDO level;
    /**
     * Primitive flag, so a profile built with the no-argument constructor reads as inactive.
     */
    protected boolean active;
    protected String alertGroups;

    @XmlType(name="ChMessageLevel")
    public enum ChMessageLevelDO implements Serializable {
        UNKNOWN(0),
        DEBUG(1),
        NORMAL(2),
        NOTIFICATION(3),
        WARNING(4),
        MINOR(5),
        MAJOR(6),
        CRITICAL(7),
        FATAL(8),
        DISASTER(9),
        CATASTROPHIC(10);
        int value;

        ChMessageLevelDO(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over all eleven constants; any number outside 0 to 10, such as 11 or -1,
         * yields UNKNOWN. This overload sits beside the compiler-generated valueOf(String), which
         * still throws for unknown names.
         */
        public static ChMessageLevelDO valueOf(int value) {
            ChMessageLevelDO[] values = ChMessageLevelDO.values();
            for (ChMessageLevelDO val : values) {
                if (val.getValue() == value) {
                    return val;
                }
            }
            return UNKNOWN;  // do not throw an exception
        }
    }


    @XmlType(name="ChMessageFormat")
    public enum ChMessageFormatDO implements Serializable {
        UNKNOWN,
        XML,
        FULLTEXT,
        SHORTTEXT;
        public static ChMessageFormatDO valueOf(int value) {
            ChMessageFormatDO[] values = ChMessageFormatDO.values();
            for (ChMessageFormatDO val : values) {
                if (val.ordinal() == value) {
                    return val;
                }
            }
            return UNKNOWN;  // do not throw an exception
        }
    }

    @XmlType(name="ChTransportMethod")
    public enum ChTransportMethodDO implements Serializable {
        UNKNOWN,
        EMAIL,
        FTP,
        HTTP,
        EMAILANDHTTP;
        public static ChTransportMethodDO valueOf(int value) {
            ChTransportMethodDO[] values = ChTransportMethodDO.values();
            for (ChTransportMethodDO val : values) {
                if (val.ordinal() == value) {
                    return val;
                }
            }
            return UNKNOWN;  // do not throw an exception
        }
    }

    public CallHomeDestProfileDO() {
    }

    /**
     * Copies each argument as given with no checks, so null enum values are kept as null rather
     * than mapped to UNKNOWN.
     */
    public CallHomeDestProfileDO(String profileName, ChMessageFormatDO format, long msgSize, ChTransportMethodDO transport, RowStatusDO status, ChMessageLevelDO level,
                                 boolean active, String alertGroups) {
        this.profileName = profileName;
        this.format = format;
        this.msgSize = msgSize;
        this.transport = transport;
        this.status = status;
        this.level = level;
        this.active = active;
        this.alertGroups = alertGroups;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName( String profileName ) {
        this.profileName = profileName;
    }

    public ChMessageFormatDO getFormat() {
        return format;
    }

    public void setFormat( ChMessageFormatDO format ) {
        this.format = format;
    }

    public long getMsgSize() {
        return msgSize;
    }

    public void setMsgSize( long msgSize ) {
        this.msgSize = msgSize;
    }

    public ChTransportMethodDO getTransport() {
        return transport;
    }

    public void setTransport( ChTransportMethodDO transport ) {
        this.transport = transport;
    }

    public RowStatusDO getStatus() {
        return status;
    }

    public void setStatus( RowStatusDO status ) {
        this.status = status;
    }

    public ChMessageLevelDO getLevel() {
        return level;
    }

    public void setLevel( ChMessageLevelDO level ) {
        this.level = level;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive( boolean active ) {
        this.active = active;
    }

    public String getAlertGroups() {
        return alertGroups;
    }

    public void setAlertGroups( String alertGroups ) {
        this.alertGroups = alertGroups;
    }

    /**
     * OIDs mapped to the fields in this JAXB class.
     */
    @XmlTransient
    public static SnmpOID[] OID = {
            new SnmpOID(MibNode.get("callHomeDestProfileMsgFormat").getOid()),
            new SnmpOID(MibNode.get("callHomeDestProfileMaxMsgSize").getOid()),
            new SnmpOID(MibNode.get("callHomeDestProfileTrnsprtMthd").getOid()),
            new SnmpOID(MibNode.get("callHomeDestProfileStatus").getOid()),
            new SnmpOID(MibNode.get("callHomeDestProfileMsgLevel").getOid()),
            new SnmpOID(MibNode.get("callHomeDestProfileActive").getOid()),
            new SnmpOID(MibNode.get("callHomeDestProfileAlertGroups").getOid())
    };
}
