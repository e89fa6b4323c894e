/*
 * Encodes the eight peer modes as singleton objects that Apache Axis writes to and reads from XML
 * as plain strings. Each constant enters a shared static map as it is constructed. Every
 * string-to-object path (fromValue, fromString and readResolve) resolves through that map, so
 * there is one object per mode.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.EnumDeserializer;
import org.apache.axis.encoding.ser.EnumSerializer;

public class NtpPeerMode implements java.io.Serializable {
    private String _value_;
    /**
     * Must remain above the constants so it exists when their constructors register during class
     * initialization. Moving it below would leave it null at the first put.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected NtpPeerMode(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _UNSPECIFIED = "UNSPECIFIED";
    public static final String _SYMMETRICACTIVE = "SYMMETRICACTIVE";
    public static final String _SYMMETRICPASSIVE = "SYMMETRICPASSIVE";
    public static final String _CLIENT = "CLIENT";
    public static final String _SERVER = "SERVER";
    public static final String _BROADCAST = "BROADCAST";
    public static final String _RESERVEDCONTROL = "RESERVEDCONTROL";
    public static final String _RESERVEDPRIVATE = "RESERVEDPRIVATE";
    /**
     * Construction follows declaration order, and each of these eight calls adds one map entry
     * keyed by the matching string constant.
     */
    public static final NtpPeerMode UNSPECIFIED = new NtpPeerMode(_UNSPECIFIED);
    public static final NtpPeerMode SYMMETRICACTIVE = new NtpPeerMode(_SYMMETRICACTIVE);
    public static final NtpPeerMode SYMMETRICPASSIVE = new NtpPeerMode(_SYMMETRICPASSIVE);
    public static final NtpPeerMode CLIENT = new NtpPeerMode(_CLIENT);
    public static final NtpPeerMode SERVER = new NtpPeerMode(_SERVER);
    public static final NtpPeerMode BROADCAST = new NtpPeerMode(_BROADCAST);
    public static final NtpPeerMode RESERVEDCONTROL = new NtpPeerMode(_RESERVEDCONTROL);
    public static final NtpPeerMode RESERVEDPRIVATE = new NtpPeerMode(_RESERVEDPRIVATE);
    public String getValue() { return _value_;}
    public static NtpPeerMode fromValue(String value)
          throws IllegalArgumentException {
        NtpPeerMode enumeration = (NtpPeerMode)
            _table_.get(value);
        // Only the eight exact strings resolve. "CLIENT" gives CLIENT, but "Client", "RESERVED" or
        // null throws an IllegalArgumentException without a message.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static NtpPeerMode fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because readResolve and fromValue never hand out a second
     * instance for a mode. hashCode uses the string, which matches that.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new EnumSerializer(
            _javaType, _xmlType);
    }
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new EnumDeserializer(
            _javaType, _xmlType);
    }
    
    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(NtpPeerMode.class);
    static {
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "NtpPeerMode"));     }

/**
 * Return type metadata object
 */
public static TypeDesc getTypeDesc() {
    return typeDesc;
}

}
