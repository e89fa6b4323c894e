/*
 * Lists the job kinds UNKNOWN, ACTIVATE_ZONESET and DEACTIVATE_ZONESET as singleton objects
 * exchanged as strings over SOAP via Apache Axis. fromValue, fromString and readResolve all
 * consult the static map filled by the constructor to get back the canonical instance.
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

public class JobType implements java.io.Serializable {
    private String _value_;
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected JobType(String value) {
        _value_ = value;
        // A duplicate value registered later, for example from a subclass through this protected
        // constructor, overwrites the earlier entry for that string.
        _table_.put(_value_,this);
    }

    public static final String _UNKNOWN = "UNKNOWN";
    public static final String _ACTIVATE_ZONESET = "ACTIVATE_ZONESET";
    public static final String _DEACTIVATE_ZONESET = "DEACTIVATE_ZONESET";
    public static final JobType UNKNOWN = new JobType(_UNKNOWN);
    public static final JobType ACTIVATE_ZONESET = new JobType(_ACTIVATE_ZONESET);
    public static final JobType DEACTIVATE_ZONESET = new JobType(_DEACTIVATE_ZONESET);
    public String getValue() { return _value_;}
    public static JobType fromValue(String value)
          throws IllegalArgumentException {
        JobType enumeration = (JobType)
            _table_.get(value);
        // Underscores and case must match exactly. "ACTIVATE_ZONESET" resolves, while
        // "activate-zoneset" or null throws IllegalArgumentException.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static JobType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Keeps Java deserialization from producing a second object for the same value, which would
     * break the identity-based equals.
     */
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
        new TypeDesc(JobType.class);
    static {
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "JobType"));     }

/**
 * Return type metadata object
 */
public static TypeDesc getTypeDesc() {
    return typeDesc;
}

}
