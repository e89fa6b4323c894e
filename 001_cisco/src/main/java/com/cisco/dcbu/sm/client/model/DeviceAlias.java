/*
 * Wraps an FcPortAlias together with its Fabric, exposing the alias name and port WWN and
 * resolving that WWN to an end port through the fabric. Equality needs both alias and WWN to
 * match, and ordering comes from FcPortAlias.compareTo.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;

import java.util.Arrays;
import java.util.Comparator;

public class DeviceAlias implements Comparator, Comparable {
	private FcPortAlias _deviceAliasBase;

	private Fabric _fabric;

	public DeviceAlias(FcPortAlias deviceAliasBase, Fabric fabric) {
		_deviceAliasBase = deviceAliasBase;
		_fabric = fabric;
	}

	public Fabric getFabric() {
		return _fabric;
	}

	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o != null && (o instanceof DeviceAlias)) {
			DeviceAlias other = (DeviceAlias) o;
			return other.getAlias().equals(this.getAlias()) && other.getPWwn().equals(this.getPWwn());
		}
		return false;
	}

	public String toString() {
		return _deviceAliasBase.toString();
	}

	// comparator method
	public int compare(Object arg0, Object arg1) {
		if (arg0 == arg1)
			return 0;
		// Both arguments are cast to DeviceAlias, so any other type throws ClassCastException.
		DeviceAlias d0 = (DeviceAlias) arg0;
		DeviceAlias d1 = (DeviceAlias) arg1;
		return d0._deviceAliasBase.compareTo(d1._deviceAliasBase);
	}

	// comparable method
	public int compareTo(Object arg1) {
		return this.compare(this, arg1);
	}

	/**
	 * Compares raw WWN bytes element by element with Arrays.equals; it is a separate overload and
	 * is not used by equals(Object).
	 */
	public boolean equals(byte[] pwwnStr) {
		return Arrays.equals(_deviceAliasBase.getWwn().getValue(), pwwnStr);
	}

	public String getAlias() {
		return _deviceAliasBase.getAlias();
	}
	
	 public Wwn getPWwn() {
		return _deviceAliasBase.getWwn();
	}
	 
	 public void setPWwn(Wwn pwwn) {
			_deviceAliasBase.setWwn(pwwn);
		}

	public EndPort getEndPort() {
		return _fabric.findEndPortByWwn(getPWwn());
	}

	/**
	 * Differs from getEndPort only by passing true as the second argument to findEndPortByWwn.
	 */
	public EndPort getEndPortFromCache() {
		return _fabric.findEndPortByWwn(getPWwn(), true);
	}

}
