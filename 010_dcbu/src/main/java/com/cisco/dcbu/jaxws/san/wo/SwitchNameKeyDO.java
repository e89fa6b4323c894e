/*
 * Carries a switch key and a name as one serializable, XML-bound pair. The constructors funnel
 * into one assignment: a WwnKey is wrapped in a WwnKeyDO, and a SwitchNameKey is unpacked into its
 * _swPK and _name parts first.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.SwitchNameKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SwitchNameKey")
@XmlAccessorType(XmlAccessType.FIELD)
public class SwitchNameKeyDO implements Serializable {

	public WwnKeyDO swKey;
	public String	name;
	public SwitchNameKeyDO(){}
	
	public SwitchNameKeyDO(WwnKeyDO swPK, String name) {
		this.swKey = swPK;
		this.name = name;
	}

	public SwitchNameKeyDO(WwnKey swPK, String name) {
		this(new WwnKeyDO(swPK), name);
	}

	public SwitchNameKeyDO(SwitchNameKey key) {
		this((WwnKey) key._swPK, key._name);
	}

	@Override
	public String toString() {
		// String.valueOf prints "null" for a missing key instead of throwing, so an empty instance
		// renders as "null/null".
		return String.valueOf(swKey) + "/" + name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WwnKeyDO getSwKey() {
		return swKey;
	}

	public void setSwKey(WwnKeyDO swKey) {
		this.swKey = swKey;
	}

}
