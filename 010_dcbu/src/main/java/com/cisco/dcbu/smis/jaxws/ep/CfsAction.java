/*
 * Models the CfsAction values as a constant class. Each of its seven constants is a single shared
 * instance built from its string, and a static map from string to instance lets fromValue turn
 * text back into that instance. Equality is by identity, and readResolve keeps it valid after Java
 * deserialization. Axis converts values through the EnumSerializer and EnumDeserializer that the
 * static factories return.
 */
package com.cisco.dcbu.smis.jaxws.ep;

public class CfsAction implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * A raw map shared by every instance. It must be initialized before the constants below,
     * because static initializers run in textual order and the constructor writes to it; moving it
     * later would cause a NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected CfsAction(java.lang.String value) {
        _value_ = value;
        // Registers each new instance under its string. A second instance with the same string
        // would replace the first in the map.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _UNKNOWN = "UNKNOWN";
    public static final java.lang.String _NOOP = "NOOP";
    public static final java.lang.String _ENABLE = "ENABLE";
    public static final java.lang.String _DISABLE = "DISABLE";
    public static final java.lang.String _COMMIT = "COMMIT";
    public static final java.lang.String _ABORT = "ABORT";
    public static final java.lang.String _CLEAR = "CLEAR";
    /**
     * Each constant takes its string from the matching underscore field, so fromValue("COMMIT")
     * returns COMMIT.
     */
    public static final CfsAction UNKNOWN = new CfsAction(_UNKNOWN);
    public static final CfsAction NOOP = new CfsAction(_NOOP);
    public static final CfsAction ENABLE = new CfsAction(_ENABLE);
    public static final CfsAction DISABLE = new CfsAction(_DISABLE);
    public static final CfsAction COMMIT = new CfsAction(_COMMIT);
    public static final CfsAction ABORT = new CfsAction(_ABORT);
    public static final CfsAction CLEAR = new CfsAction(_CLEAR);
    public java.lang.String getValue() { return _value_;}
    public static CfsAction fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        CfsAction enumeration = (CfsAction)
            _table_.get(value);
        // An unknown string, or null, makes HashMap.get return null, so the method throws
        // IllegalArgumentException with no message.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static CfsAction fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison works only because each value has exactly one instance.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashes the value string, which is consistent with identity equality because equal objects
     * are the same object.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Replaces a deserialized copy with the registered constant; a string missing from the table
     * makes this throw IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Returns a new EnumSerializer on each call; mechType is not used.
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer
          (java.lang.String mechType,
          java.lang.Class _javaType,
          javax.xml.namespace.QName _xmlType) {
        // Returns a new EnumDeserializer on each call; like the serializer factory, it ignores
        // mechType.
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CfsAction.class);
    static {
        // Sets the XML type name that getTypeDesc reports; it runs once, when the class is
        // initialized.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "CfsAction"));     }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
