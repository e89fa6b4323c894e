/*
 * Type-safe enumeration of discovery status values: UNMANAGED, INIT, STARTED, DISCOVERING,
 * CDP_DONE, DEEP_DONE, ALLFINISHED, ABORTED, TIMEOUT, INTERRUPTED, IDLE and NONEXIST. Each of the
 * twelve constants registers its string in a static map during class initialization. fromValue and
 * fromString return the registered instance, and readResolve swaps deserialized copies for it so
 * equals can compare by identity. Static Axis hooks supply the enum serializer, deserializer and
 * type description.
 */
package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * The class defines no ordering between statuses and no comparison method, so progress checks must
 * test for specific constants.
 */
public class StatusType implements java.io.Serializable {
    private String _value_;
    /**
     * Must precede the constants, since each constructor stores into it and static fields
     * initialize top to bottom.
     */
    private static HashMap _table_ = new HashMap();

    public static final String _UNMANAGED = "UNMANAGED";
    public static final String _INIT = "INIT";
    public static final String _STARTED = "STARTED";
    public static final String _DISCOVERING = "DISCOVERING";
    public static final String _CDP_DONE = "CDP_DONE";
    public static final String _DEEP_DONE = "DEEP_DONE";
    public static final String _ALLFINISHED = "ALLFINISHED";
    public static final String _ABORTED = "ABORTED";
    public static final String _TIMEOUT = "TIMEOUT";
    public static final String _INTERRUPTED = "INTERRUPTED";
    public static final String _IDLE = "IDLE";
    public static final String _NONEXIST = "NONEXIST";
	 
    protected StatusType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }


    public static final StatusType UNMANAGED = new StatusType(_UNMANAGED);
    public static final StatusType INIT = new StatusType(_INIT);
    public static final StatusType STARTED = new StatusType(_STARTED);
    public static final StatusType DISCOVERING = new StatusType(_DISCOVERING);
    public static final StatusType CDP_DONE = new StatusType(_CDP_DONE);
    public static final StatusType DEEP_DONE = new StatusType(_DEEP_DONE);
    public static final StatusType ALLFINISHED = new StatusType(_ALLFINISHED);
    public static final StatusType ABORTED = new StatusType(_ABORTED);
    public static final StatusType TIMEOUT = new StatusType(_TIMEOUT);
    public static final StatusType INTERRUPTED = new StatusType(_INTERRUPTED);
    public static final StatusType IDLE = new StatusType(_IDLE);
    public static final StatusType NONEXIST = new StatusType(_NONEXIST);
        

    public String getValue() {
        return _value_;
    }
    public static StatusType fromValue(String value)
          throws IllegalArgumentException {
        StatusType enumeration = (StatusType)
            _table_.get(value);
        // For example, fromValue("TIMEOUT") yields TIMEOUT, while "Timeout" throws
        // IllegalArgumentException because the lookup matches the exact string.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static StatusType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hash of the value string; equal objects are the same instance, so they always share it.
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
        new org.apache.axis.description.TypeDesc(StatusType.class);

    static {
        // The XML local name here is statusType, with a lower-case first letter, unlike the Java
        // class name and the other enum types in this package.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://discovery.custom.ws.dcm.dcbu.cisco.com/", "statusType"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
