/*
 * Holds a switch's default zone attributes for one VSAN as a JAXB-bound bean. Three enums cover
 * the default policy, QoS priority and propagation mode. Each enum pairs every constant with a
 * numeric code and offers lookups by code and by case-insensitive name, and both lookups throw
 * IllegalArgumentException when nothing matches. The full constructor converts the raw
 * DefaultZoneAttributes fields through those lookups and then builds the VSAN and switch keys.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType (value=XmlAccessType.FIELD)
@XmlType (name="ZoneAttr")
public class ZoneAttrDO
{
	// Codes run from 0 to 4, with NotAvail at 0. For example, getType(3) returns Medium and
	// getType of high returns High.
	public static enum PriorityType
	{
		NotAvail(0),
		None(1),
		Low(2),
		Medium(3),
		High(4);

		private int value;

		PriorityType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		/**
		 * Does a linear scan over values(). The codes are distinct, so at most one constant
		 * matches, and an unmatched code such as 5 throws rather than returning null.
		 */
		public static final PriorityType getType(int value) {
			for (PriorityType t : PriorityType.values()) {
				if (t.value == value) {
					return t;
				}
			}
			throw new IllegalArgumentException("Invalid type value:" + value);
		}

		/**
		 * Compares each constant's name ignoring case. A null name matches nothing and so throws
		 * IllegalArgumentException.
		 */
		public static final PriorityType getType(String typeName) {
			for (PriorityType t : PriorityType.values()) {
				if (t.name().equalsIgnoreCase(typeName))
					return t;
			}
			throw new IllegalArgumentException("Invalid type name:" + typeName );
		}

	}

	// Codes run from 0 to 2, and both lookups behave as in PriorityType; for example, getType(2)
	// returns Deny.
	public static enum ZonePolicyType
	{
		NotAvail(0),
		Permit(1),
		Deny(2);

		private int value;

		ZonePolicyType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		public static final ZonePolicyType getType(int value) {
			for (ZonePolicyType t : ZonePolicyType.values()) {
				if (t.value == value) {
					return t;
				}
			}
			throw new IllegalArgumentException("Invalid type value:" + value);

		}

		public static final ZonePolicyType getType(String typeName) {
			for (ZonePolicyType t : ZonePolicyType.values()) {
				if (t.name().equalsIgnoreCase(typeName))
					return t;
			}
			throw new IllegalArgumentException("Invalid type name:" + typeName );
		}
	}

	// The constant names start with a lower-case letter, so name lookup relies on the
	// case-insensitive match. FULLZONESET finds fullZoneSet, and code 2 finds activeZoneSet.
	public static enum PropogationModeType
	{
		NotAvail(0),
		fullZoneSet(1),
		activeZoneSet(2);

		private int value;

		PropogationModeType(int value) {
			this.value = value;
		}
		public int value() {
			return value;
		}

		public static final PropogationModeType getType(int value) {
			for (PropogationModeType t : PropogationModeType.values()) {
				if (t.value == value) {
					return t;
				}
			}
			throw new IllegalArgumentException("Invalid type value:" + value);
		}

		public static final PropogationModeType getType(String typeName) {
			for (PropogationModeType t : PropogationModeType.values()) {
				if (t.name().equalsIgnoreCase(typeName))
					return t;
			}
			throw new IllegalArgumentException("Invalid type name:" + typeName );
		}
	}

	// Private fields are still bound to XML because the access type is FIELD. The no-argument
	// constructor leaves them all null or false.
	private SwitchNameKeyDO switchKey;
	private VsanKeyDO   vsanKey;
	private ZonePolicyType defaultZonePolicy;
	private boolean readOnly;
	private boolean qos;
	private PriorityType qosPriority;
	private boolean broadcast;
	private PropogationModeType zonePropagation;

	public ZoneAttrDO()
	{
	}

	// A raw field with no matching enum constant makes that getType throw
	// IllegalArgumentException, so construction fails rather than producing a partial object. The
	// switch key is built from both the WwnKey and the switch name.
	public ZoneAttrDO( DefaultZoneAttributes za, VsanPK vsanPk, WwnKey swKey, String swName) {
		this.defaultZonePolicy = ZonePolicyType.getType(za._defaultZonePolicy);
		this.readOnly = za._readOnly;
		this.qos = za._qos;
		this.qosPriority = PriorityType.getType(za._qosPriority);
		this.broadcast = za._broadcast;
		this.zonePropagation = PropogationModeType.getType(za._zonePropagation);
		this.vsanKey = new VsanKeyDO(vsanPk);
		this.switchKey = new SwitchNameKeyDO(swKey, swName);
	}

	public SwitchNameKeyDO getSwitchKey() {
		return switchKey;
	}

	public void setSwitchKey(SwitchNameKeyDO switchKey) {
		this.switchKey = switchKey;
	}

	public VsanKeyDO getVsanKey() {
		return vsanKey;
	}

	public void setVsanKey(VsanKeyDO vsanKey) {
		this.vsanKey = vsanKey;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isQos() {
		return qos;
	}

	public void setQos(boolean qos) {
		this.qos = qos;
	}

	public boolean isBroadcast() {
		return broadcast;
	}

	public void setBroadcast(boolean broadcast) {
		this.broadcast = broadcast;
	}

	public ZonePolicyType getDefaultZonePolicy() {
		return defaultZonePolicy;
	}

	public void setDefaultZonePolicy(ZonePolicyType defaultZonePolicy) {
		this.defaultZonePolicy = defaultZonePolicy;
	}

	public PriorityType getQosPriority() {
		return qosPriority;
	}

	public void setQosPriority(PriorityType qosPriority) {
		this.qosPriority = qosPriority;
	}

	public PropogationModeType getZonePropagation() {
		return zonePropagation;
	}

	public void setZonePropagation(PropogationModeType zonePropagation) {
		this.zonePropagation = zonePropagation;
	}

}
