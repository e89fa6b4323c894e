/*
 * Holds four values for the XML type VsanFPort (a VsanKey, a SwitchIndex, an array of Integer
 * codes and a Wwn) as a mutable bean that Apache Axis reads and writes through its getters and
 * setters. A static TypeDesc, built once at class load, maps each Java field to an XML element,
 * and getSerializer and getDeserializer hand that same metadata to Axis bean serializers. equals
 * and hashCode cover all four fields and keep per-instance guard state, so a cycle of references
 * ends instead of recursing forever.
 */
package com.cisco.dcbu.smis.jaxws.ep;

public class VsanFPort  implements java.io.Serializable {
    private com.cisco.dcbu.smis.jaxws.ep.VsanKey vsanKey;

    /**
     * The Java field starts with a capital F, but the metadata below maps it to the XML element
     * fPortKey, and the accessors are getFPortKey and setFPortKey.
     */
    private com.cisco.dcbu.smis.jaxws.ep.SwitchIndex FPortKey;

    /**
     * May be null or may hold null elements; equals and hashCode handle both cases without
     * throwing.
     */
    private Integer[] fc4Type;

    private com.cisco.dcbu.smis.jaxws.ep.Wwn fwwn;

    public VsanFPort() {
    }

    public VsanFPort(
	com.cisco.dcbu.smis.jaxws.ep.VsanKey vsanKey,
	com.cisco.dcbu.smis.jaxws.ep.SwitchIndex FPortKey,
	Integer[] fc4Type,
	com.cisco.dcbu.smis.jaxws.ep.Wwn fwwn) {
	// Each argument is stored as given, including the array reference, so later changes to the
	// caller's array show through this object.
	this.vsanKey = vsanKey;
	this.FPortKey = FPortKey;
	this.fc4Type = fc4Type;
	this.fwwn = fwwn;
    }


    /**
     * Gets the vsanKey value for this VsanFPort.
     * 
     * @return vsanKey
     */
    public com.cisco.dcbu.smis.jaxws.ep.VsanKey getVsanKey() {
	return vsanKey;
    }


    /**
     * Sets the vsanKey value for this VsanFPort.
     * 
     * @param vsanKey
     */
    public void setVsanKey(com.cisco.dcbu.smis.jaxws.ep.VsanKey vsanKey) {
	this.vsanKey = vsanKey;
    }


    /**
     * Gets the FPortKey value for this VsanFPort.
     * 
     * @return FPortKey
     */
    public com.cisco.dcbu.smis.jaxws.ep.SwitchIndex getFPortKey() {
	return FPortKey;
    }


    /**
     * Sets the FPortKey value for this VsanFPort.
     * 
     * @param FPortKey
     */
    public void setFPortKey(com.cisco.dcbu.smis.jaxws.ep.SwitchIndex FPortKey) {
	this.FPortKey = FPortKey;
    }


    /**
     * Gets the fc4Type value for this VsanFPort.
     * 
     * @return fc4Type
     */
    public Integer[] getFc4Type() {
	// Returns the stored array itself, not a copy; writing into it changes this bean's state and
	// its hash.
	return fc4Type;
    }


    /**
     * Sets the fc4Type value for this VsanFPort.
     * 
     * @param fc4Type
     */
    public void setFc4Type(Integer[] fc4Type) {
	this.fc4Type = fc4Type;
    }

    public Integer getFc4Type(int i) {
	// Throws NullPointerException when fc4Type is null and ArrayIndexOutOfBoundsException when i
	// is outside 0 to length-1.
	return this.fc4Type[i];
    }

    public void setFc4Type(int i, Integer _value) {
	// Replaces one slot in place and never grows the array, so an array long enough for index i
	// must be set first.
	this.fc4Type[i] = _value;
    }


    /**
     * Gets the fwwn value for this VsanFPort.
     * 
     * @return fwwn
     */
    public com.cisco.dcbu.smis.jaxws.ep.Wwn getFwwn() {
	return fwwn;
    }


    /**
     * Sets the fwwn value for this VsanFPort.
     * 
     * @param fwwn
     */
    public void setFwwn(com.cisco.dcbu.smis.jaxws.ep.Wwn fwwn) {
	this.fwwn = fwwn;
    }

    /**
     * Non-null only while a comparison runs; it records the object this instance is currently
     * being compared with.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
	if (!(obj instanceof VsanFPort)) return false;
	VsanFPort other = (VsanFPort) obj;
	if (obj == null) return false;
	if (this == obj) return true;
	// A re-entrant call made during a comparison already in progress, reached through a reference
	// cycle, answers by identity instead of recursing again.
	if (__equalsCalc != null) {
	    return (__equalsCalc == obj);
	}
	__equalsCalc = obj;
	boolean _equals;
	// Object fields match when both are null or this side's equals accepts the other; fc4Type is
	// compared element by element, in order, with Arrays.equals, so {3, 5} and {5, 3} differ.
	_equals = true && 
	    ((this.vsanKey==null && other.getVsanKey()==null) || 
	     (this.vsanKey!=null &&
	      this.vsanKey.equals(other.getVsanKey()))) &&
	    ((this.FPortKey==null && other.getFPortKey()==null) || 
	     (this.FPortKey!=null &&
	      this.FPortKey.equals(other.getFPortKey()))) &&
	    ((this.fc4Type==null && other.getFc4Type()==null) || 
	     (this.fc4Type!=null &&
	      java.util.Arrays.equals(this.fc4Type, other.getFc4Type()))) &&
	    ((this.fwwn==null && other.getFwwn()==null) || 
	     (this.fwwn!=null &&
	      this.fwwn.equals(other.getFwwn())));
	// Clearing the guard lets the next, unrelated equals call do a full comparison instead of the
	// identity shortcut.
	__equalsCalc = null;
	return _equals;
    }

    /**
     * Set while a hash is being computed, so a nested call on the same instance returns 0 rather
     * than looping.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
	if (__hashCodeCalc) {
	    return 0;
	}
	__hashCodeCalc = true;
	int _hashCode = 1;
	if (getVsanKey() != null) {
	    _hashCode += getVsanKey().hashCode();
	}
	if (getFPortKey() != null) {
	    _hashCode += getFPortKey().hashCode();
	}
	// Elements are summed, skipping nulls and nested arrays, so their order is ignored: with only
	// fc4Type = {3, 5} set, the hash is 1 + 3 + 5 = 9, the same as for {5, 3}, which is unequal.
	if (getFc4Type() != null) {
	    for (int i=0;
		 i<java.lang.reflect.Array.getLength(getFc4Type());
		 i++) {
		Object obj = java.lang.reflect.Array.get(getFc4Type(), i);
		if (obj != null &&
		    !obj.getClass().isArray()) {
		    _hashCode += obj.hashCode();
		}
	    }
	}
	if (getFwwn() != null) {
	    _hashCode += getFwwn().hashCode();
	}
	__hashCodeCalc = false;
	return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
	new org.apache.axis.description.TypeDesc(VsanFPort.class, true);

    static {
	// Static initializers run in text order, so typeDesc already exists here; each ElementDesc
	// names a Java field, its XML element and its XML type, and minOccurs 0 lets the element be
	// absent.
	typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "VsanFPort"));
	org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("vsanKey");
	elemField.setXmlName(new javax.xml.namespace.QName("", "vsanKey"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "VsanKey"));
	elemField.setMinOccurs(0);
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("FPortKey");
	elemField.setXmlName(new javax.xml.namespace.QName("", "fPortKey"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SwitchIndex"));
	elemField.setMinOccurs(0);
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("fc4Type");
	elemField.setXmlName(new javax.xml.namespace.QName("", "fc4Type"));
	// fc4Type becomes a repeated xsd:int element with no upper bound, and unlike the other fields
	// its entries may be nil.
	elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
	elemField.setMinOccurs(0);
	elemField.setNillable(true);
	elemField.setMaxOccursUnbounded(true);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("fwwn");
	elemField.setXmlName(new javax.xml.namespace.QName("", "fwwn"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Wwn"));
	elemField.setMinOccurs(0);
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
	return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
	    String mechType, 
	    Class _javaType,  
	    javax.xml.namespace.QName _xmlType) {
	// Builds a new serializer on every call from the Java type and XML name passed in, all sharing
	// the one static typeDesc.
	return 
	    new  org.apache.axis.encoding.ser.BeanSerializer(
		_javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
	    String mechType, 
	    Class _javaType,  
	    javax.xml.namespace.QName _xmlType) {
	// Reading mirrors writing: a new BeanDeserializer fills a VsanFPort from XML using the same
	// typeDesc.
	return 
	    new  org.apache.axis.encoding.ser.BeanDeserializer(
		_javaType, _xmlType, typeDesc);
    }

}
