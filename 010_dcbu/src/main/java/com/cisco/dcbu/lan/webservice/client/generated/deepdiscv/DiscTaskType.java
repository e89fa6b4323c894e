/*
 * Type-safe enumeration of discovery task kinds, built in the Axis class-based enum pattern.
 * Construction registers each of the five constants in a static map by string, and fromValue and
 * fromString look them up. readResolve maps deserialized copies back to those instances so
 * identity equality holds. The static block attaches the XML schema type name for Axis.
 */
package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * Enum class indicating type of Discovery request
 */
public class DiscTaskType implements java.io.Serializable {
    private String _value_;
    /**
     * Must stay above the constants, because static fields initialize in textual order and each
     * constructor writes into this map.
     */
    private static HashMap _table_ = new HashMap();

    public static final String _UNKNOWN = "UNKNOWN";
    public static final String _LAN_MAXHOP = "LAN_MAXHOP";
    public static final String _LAN_IPLIST = "LAN_IPLIST";
    public static final String _LAN_FCIMPORT = "LAN_FCIMPORT";
    public static final String _LAN_DEEP = "LAN_DEEP";
    
    
	 
    protected DiscTaskType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }


    public static final DiscTaskType UNKNOWN = new DiscTaskType(_UNKNOWN);
    public static final DiscTaskType LAN_MAXHOP = new DiscTaskType(_LAN_MAXHOP);
    public static final DiscTaskType LAN_IPLIST = new DiscTaskType(_LAN_IPLIST);
    public static final DiscTaskType LAN_FCIMPORT = new DiscTaskType(_LAN_FCIMPORT);
    public static final DiscTaskType LAN_DEEP = new DiscTaskType(_LAN_DEEP);
        

    public String getValue() {
        return _value_;
    }
    /**
     * For example, fromValue("LAN_DEEP") returns LAN_DEEP, while "lan_deep" throws
     * IllegalArgumentException because the map lookup is case-sensitive.
     */
    public static DiscTaskType fromValue(String value)
          throws IllegalArgumentException {
        DiscTaskType enumeration = (DiscTaskType)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static DiscTaskType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Derived from the value string, so it agrees with identity equals for the registered
     * instances.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    /**
     * mechType is ignored; the deserializer is built only from the Java class and XML type passed
     * in.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DiscTaskType.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://discovery.custom.ws.dcm.dcbu.cisco.com/", "DiscTaskType"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
