/*
 * Carries the zoning settings tied to a SwitchNameKey and a VsanKey (a ZonePolicyType, a
 * PriorityType, a PropogationModeType and three boolean flags) as a mutable bean that Apache Axis
 * maps to and from the XML type ZoneAttr. The static TypeDesc records each Java field's XML
 * element name and type, and the serializer and deserializer factories pass that metadata to Axis
 * bean serializers. equals and hashCode cover all eight fields and hold the instance lock while
 * they use per-instance guard fields, so cyclic references between objects end rather than
 * recurse.
 */
package com.cisco.dcbu.smis.jaxws.ep;

public class ZoneAttr  implements java.io.Serializable {
    private SwitchNameKey switchKey;

    private VsanKey vsanKey;

    private ZonePolicyType defaultZonePolicy;

    /**
     * This is a primitive and so is always present: a new ZoneAttr starts with false for this flag
     * and the other two, and with null for the five object fields.
     */
    private boolean readOnly;

    private boolean qos;

    private PriorityType qosPriority;

    private boolean broadcast;

    private PropogationModeType zonePropagation;

    public ZoneAttr() {
    }

    public ZoneAttr(
	SwitchNameKey switchKey,
	VsanKey vsanKey,
	ZonePolicyType defaultZonePolicy,
	boolean readOnly,
	boolean qos,
	PriorityType qosPriority,
	boolean broadcast,
	PropogationModeType zonePropagation) {
	// Every field is assigned straight from its argument with no checks, so null object arguments
	// stay null.
	this.switchKey = switchKey;
	this.vsanKey = vsanKey;
	this.defaultZonePolicy = defaultZonePolicy;
	this.readOnly = readOnly;
	this.qos = qos;
	this.qosPriority = qosPriority;
	this.broadcast = broadcast;
	this.zonePropagation = zonePropagation;
    }


    /**
     * Gets the switchKey value for this ZoneAttr.
     * 
     * @return switchKey
     */
    public SwitchNameKey getSwitchKey() {
	return switchKey;
    }


    /**
     * Sets the switchKey value for this ZoneAttr.
     * 
     * @param switchKey
     */
    public void setSwitchKey(SwitchNameKey switchKey) {
	this.switchKey = switchKey;
    }


    /**
     * Gets the vsanKey value for this ZoneAttr.
     * 
     * @return vsanKey
     */
    public VsanKey getVsanKey() {
	return vsanKey;
    }


    /**
     * Sets the vsanKey value for this ZoneAttr.
     * 
     * @param vsanKey
     */
    public void setVsanKey(VsanKey vsanKey) {
	this.vsanKey = vsanKey;
    }


    /**
     * Gets the defaultZonePolicy value for this ZoneAttr.
     * 
     * @return defaultZonePolicy
     */
    public ZonePolicyType getDefaultZonePolicy() {
	return defaultZonePolicy;
    }


    /**
     * Sets the defaultZonePolicy value for this ZoneAttr.
     * 
     * @param defaultZonePolicy
     */
    public void setDefaultZonePolicy(ZonePolicyType defaultZonePolicy) {
	this.defaultZonePolicy = defaultZonePolicy;
    }


    /**
     * Gets the readOnly value for this ZoneAttr.
     * 
     * @return readOnly
     */
    public boolean isReadOnly() {
	return readOnly;
    }


    /**
     * Sets the readOnly value for this ZoneAttr.
     * 
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly) {
	this.readOnly = readOnly;
    }


    /**
     * Gets the qos value for this ZoneAttr.
     * 
     * @return qos
     */
    public boolean isQos() {
	return qos;
    }


    /**
     * Sets the qos value for this ZoneAttr.
     * 
     * @param qos
     */
    public void setQos(boolean qos) {
	this.qos = qos;
    }


    /**
     * Gets the qosPriority value for this ZoneAttr.
     * 
     * @return qosPriority
     */
    public PriorityType getQosPriority() {
	return qosPriority;
    }


    /**
     * Sets the qosPriority value for this ZoneAttr.
     * 
     * @param qosPriority
     */
    public void setQosPriority(PriorityType qosPriority) {
	this.qosPriority = qosPriority;
    }


    /**
     * Gets the broadcast value for this ZoneAttr.
     * 
     * @return broadcast
     */
    public boolean isBroadcast() {
	return broadcast;
    }


    /**
     * Sets the broadcast value for this ZoneAttr.
     * 
     * @param broadcast
     */
    public void setBroadcast(boolean broadcast) {
	this.broadcast = broadcast;
    }


    /**
     * Gets the zonePropagation value for this ZoneAttr.
     * 
     * @return zonePropagation
     */
    public PropogationModeType getZonePropagation() {
	return zonePropagation;
    }


    /**
     * Sets the zonePropagation value for this ZoneAttr.
     * 
     * @param zonePropagation
     */
    public void setZonePropagation(PropogationModeType zonePropagation) {
	this.zonePropagation = zonePropagation;
    }

    /**
     * Non-null only while a comparison runs; it records the object this instance is being compared
     * with.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
	// A null argument fails the instanceof test, so it returns false here before any cast is used.
	if (!(obj instanceof ZoneAttr)) return false;
	ZoneAttr other = (ZoneAttr) obj;
	if (obj == null) return false;
	if (this == obj) return true;
	// During a comparison already in progress, a repeat call caused by a reference cycle returns
	// true only for the very same object, which cuts the recursion.
	if (__equalsCalc != null) {
	    return (__equalsCalc == obj);
	}
	__equalsCalc = obj;
	boolean _equals;
	// Object fields match when both sides are null or this side's equals accepts the other's
	// value, and the three flags must be identical. The && chain stops at the first mismatch, so
	// later getters of other are not called.
	_equals = true && 
	    ((this.switchKey==null && other.getSwitchKey()==null) || 
	     (this.switchKey!=null &&
	      this.switchKey.equals(other.getSwitchKey()))) &&
	    ((this.vsanKey==null && other.getVsanKey()==null) || 
	     (this.vsanKey!=null &&
	      this.vsanKey.equals(other.getVsanKey()))) &&
	    ((this.defaultZonePolicy==null && other.getDefaultZonePolicy()==null) || 
	     (this.defaultZonePolicy!=null &&
	      this.defaultZonePolicy.equals(other.getDefaultZonePolicy()))) &&
	    this.readOnly == other.isReadOnly() &&
	    this.qos == other.isQos() &&
	    ((this.qosPriority==null && other.getQosPriority()==null) || 
	     (this.qosPriority!=null &&
	      this.qosPriority.equals(other.getQosPriority()))) &&
	    this.broadcast == other.isBroadcast() &&
	    ((this.zonePropagation==null && other.getZonePropagation()==null) || 
	     (this.zonePropagation!=null &&
	      this.zonePropagation.equals(other.getZonePropagation())));
	// The guard must be cleared here, or every later equals call on this instance would fall into
	// the identity shortcut above.
	__equalsCalc = null;
	return _equals;
    }

    /**
     * True while hashCode runs on this instance, so a nested call reached through a cycle returns
     * 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
	if (__hashCodeCalc) {
	    return 0;
	}
	__hashCodeCalc = true;
	// Starts at 1 and adds each part, so a null object field simply adds nothing.
	int _hashCode = 1;
	if (getSwitchKey() != null) {
	    _hashCode += getSwitchKey().hashCode();
	}
	if (getVsanKey() != null) {
	    _hashCode += getVsanKey().hashCode();
	}
	if (getDefaultZonePolicy() != null) {
	    _hashCode += getDefaultZonePolicy().hashCode();
	}
	// Each flag adds Boolean's hash, which is 1231 for true and 1237 for false: with readOnly
	// true, qos and broadcast false and all object fields null, the result is 1 + 1231 + 1237 +
	// 1237 = 3706.
	_hashCode += (isReadOnly() ? Boolean.TRUE : Boolean.FALSE).hashCode();
	_hashCode += (isQos() ? Boolean.TRUE : Boolean.FALSE).hashCode();
	if (getQosPriority() != null) {
	    _hashCode += getQosPriority().hashCode();
	}
	_hashCode += (isBroadcast() ? Boolean.TRUE : Boolean.FALSE).hashCode();
	if (getZonePropagation() != null) {
	    _hashCode += getZonePropagation().hashCode();
	}
	// Reset so that the next call computes a full hash again.
	__hashCodeCalc = false;
	return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
	new org.apache.axis.description.TypeDesc(ZoneAttr.class, true);

    static {
	// Runs once at class load, after typeDesc is created above, and registers one ElementDesc per
	// field under the same namespace as the type.
	typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ZoneAttr"));
	org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("switchKey");
	elemField.setXmlName(new javax.xml.namespace.QName("", "switchKey"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SwitchNameKey"));
	elemField.setMinOccurs(0);
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("vsanKey");
	elemField.setXmlName(new javax.xml.namespace.QName("", "vsanKey"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "VsanKey"));
	elemField.setMinOccurs(0);
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("defaultZonePolicy");
	elemField.setXmlName(new javax.xml.namespace.QName("", "defaultZonePolicy"));
	// The XML type names of the enum-like fields start in lower case (zonePolicyType,
	// priorityType, propogationModeType) while the Java classes start in upper case; the mapping
	// relies on these exact strings.
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "zonePolicyType"));
	elemField.setMinOccurs(0);
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("readOnly");
	elemField.setXmlName(new javax.xml.namespace.QName("", "readOnly"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
	// The three boolean elements get no setMinOccurs(0) call, unlike the object fields, and none
	// of them may be nil.
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("qos");
	elemField.setXmlName(new javax.xml.namespace.QName("", "qos"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("qosPriority");
	elemField.setXmlName(new javax.xml.namespace.QName("", "qosPriority"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "priorityType"));
	elemField.setMinOccurs(0);
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("broadcast");
	elemField.setXmlName(new javax.xml.namespace.QName("", "broadcast"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
	elemField.setNillable(false);
	typeDesc.addFieldDesc(elemField);
	elemField = new org.apache.axis.description.ElementDesc();
	elemField.setFieldName("zonePropagation");
	elemField.setXmlName(new javax.xml.namespace.QName("", "zonePropagation"));
	elemField.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "propogationModeType"));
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
	// Returns a fresh BeanSerializer on each call, built from the caller's Java type and XML name
	// plus the shared static typeDesc.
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
	// Reading follows the same pattern: a new BeanDeserializer fills a ZoneAttr from XML using
	// typeDesc.
	return 
	    new  org.apache.axis.encoding.ser.BeanDeserializer(
		_javaType, _xmlType, typeDesc);
    }

}
