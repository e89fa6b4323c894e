/*
 * Models job status values UNKNOWN, STARTED, RUNNING, ENDED and TERMINATED as singleton objects
 * that travel as plain strings in SOAP messages handled by Apache Axis. Each constant registers in
 * a shared static map. Every string-to-object conversion, whether from callers, XML decoding or
 * Java deserialization, goes through that map.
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

public class JobStatusType implements java.io.Serializable {
    private String _value_;
    /**
     * Has to be initialized before the constants below, since each constructor stores into it
     * during class initialization.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected JobStatusType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _UNKNOWN = "UNKNOWN";
    public static final String _STARTED = "STARTED";
    public static final String _RUNNING = "RUNNING";
    public static final String _ENDED = "ENDED";
    public static final String _TERMINATED = "TERMINATED";
    public static final JobStatusType UNKNOWN = new JobStatusType(_UNKNOWN);
    public static final JobStatusType STARTED = new JobStatusType(_STARTED);
    public static final JobStatusType RUNNING = new JobStatusType(_RUNNING);
    public static final JobStatusType ENDED = new JobStatusType(_ENDED);
    public static final JobStatusType TERMINATED = new JobStatusType(_TERMINATED);
    public String getValue() { return _value_;}
    public static JobStatusType fromValue(String value)
          throws IllegalArgumentException {
        JobStatusType enumeration = (JobStatusType)
            _table_.get(value);
        // fromValue("RUNNING") returns RUNNING. "Running", an unknown name or null misses the map
        // and throws IllegalArgumentException.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static JobStatusType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Derived from the value string, so it stays consistent with equals. equals compares identity
     * and relies on there being a single instance per value.
     */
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
        new TypeDesc(JobStatusType.class);
    static {
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "JobStatusType"));     }

/**
 * Return type metadata object
 */
public static TypeDesc getTypeDesc() {
    return typeDesc;
}

}
