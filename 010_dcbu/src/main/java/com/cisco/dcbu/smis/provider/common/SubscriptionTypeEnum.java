package com.cisco.dcbu.smis.provider.common;

/**
 * Each subscription type carries a numeric value and a status string. toString returns the status
 * string, not the constant name, so use name() or valueOf for the constant itself.
 */
public enum SubscriptionTypeEnum {

	/**
	 * <br>
	 * [Description : ] Defines type of subscription type
	 * 
	 * 
	 */

	None(1, "Node"),
	Linkup(2, "Linkup"),
	LinkDown(3, "LinkDown"),
	FanAlert(4, "FanAlert"),
	MediaFRUChanged(5, "MediaFRUChanged"),
	MediaFRUInserted(6, "MediaFRUInserted"),
	MediaFRURemoved(7, "MediaFRURemoved"),
	NameServerDBChanged(8, "NameServerDBChanged"),
	PowerAlert(9, "PowerAlert"),
	TempAlert(10, "TempAlert"),
	UserAdded(11, "UserAdded"),
	UserRemoved(12, "UserRemoved"),
	UserModified(13, "UserModified"),
	UserLoginFailed(14, "UserLoginFailed"),
	VsanChanged(15, "VsanChanged"),
	ZoneAlert(16, "ZoneAlert"),
	ZoneSetAlert(17, "ZoneSetAlert"),
	SwitchAdded(18, "SwitchAdded"),
	SwitchRemoved(19, "SwitchRemoved"),
	PortAdded(20, "PortAdded"),
	PortRemoved(21, "PortRemoved");

	int _value;
	String _status;

	// constructor
	SubscriptionTypeEnum(int value, String status) {
		this._value = value;
		this._status = status;
	}

	/**
	 * get subscription type numeric value
	 * 
	 * @return it returns the numeric value of particular subscription type
	 */
	public int value() {
		return this._value;
	}

	/**
	 * get subscription type String value
	 * 
	 * @return it returns the subscription type as String
	 */
	public String status() {
		return this._status;
	}

	@Override
	public String toString() {
		return this._status;
	}

	// static array of subscription types
	public static final SubscriptionTypeEnum[] _types = SubscriptionTypeEnum.values();

	/**
	 * retrieve subscription type based on its ordinal value
	 * 
	 * @param value
	 * @return SubscriptionTypeEnum based on ordinal value
	 */
	public static SubscriptionTypeEnum getTypeByValue(int value) {
		return (value >= 0 && value < _types.length) ? _types[value] : null;
	}

	/**
	 * retrieve subscription type based on String Value
	 * 
	 * @param name
	 * @return SubscriptionTypeEnum based on String name
	 */
	public static SubscriptionTypeEnum getTypeByName(String name) {
		// Returns the first type in declaration order whose status contains name as a substring.
		// For example, "Zone" matches ZoneAlert before ZoneSetAlert.
		for (SubscriptionTypeEnum tnt : _types) {
			if (tnt._status.indexOf(name) >= 0)
				return tnt;
		}
		return null;
	}
}
