/*
 * Carries a WWN for XML transfer as the string SnmpString.toHexString produces. It can be built
 * from bytes, a Wwn, a WwnKey or a ready string, and converted back to a Wwn on request.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Wwn", propOrder = { "value" })
public class WwnDO implements Serializable
{
	// required = true marks value as mandatory for JAXB. The string constructor and setValue store
	// the value as given, without conversion.
	@XmlElement(required = true)
	protected String value;

	public WwnDO() {
	}

	public WwnDO(byte[] wwn) {
		this.value = SnmpString.toHexString(wwn);
	}

	public WwnDO(String wwn) {
		this.value = wwn;
	}

	public WwnDO(WwnKey key) {
		this(key._wwn.getValue());
	}

	public WwnDO(Wwn wwn) {
		this.value = SnmpString.toHexString(wwn.getValue());
	}

	public String getValue() { 
	    return this.value;
	 }
	
 	public void setValue(String val) { 
 	    value = val; 
 	} 
 	 
 	// Parses the stored string with SnmpString.fromHexString, so a value supplied through the
 	// string constructor or setValue must be in a form that parser accepts.
 	public Wwn toWwn() { 
 	    return new Wwn(SnmpString.fromHexString(this.getValue())); 
 	}
}
