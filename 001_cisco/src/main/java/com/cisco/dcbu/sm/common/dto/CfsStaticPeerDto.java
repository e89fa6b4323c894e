/*
 * Holds one static peer's address, its address bytes, an address-type code and a numeric discovery
 * status that getDiscoveryStatusString turns into display text. The two-argument constructor
 * derives the bytes and type code from the InetAddress through setAddress, while the four-argument
 * one takes all values as given. Equality and hash code rest on the address alone, so sets and
 * maps treat two peers with the same address as one.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.net.InetAddress;

public class CfsStaticPeerDto implements Serializable {
	InetAddress		_address;
	Integer			_discoverStatus;
	byte[]			_addrByteArray;
	int			_addrType;
	
	public CfsStaticPeerDto( InetAddress address, int addrType, 
							byte[] addr, Integer status) {
		_address = address;
		_discoverStatus = status;
		_addrByteArray = addr;
		_addrType = addrType;
	}
	
	/**
	 * address must not be null here, since setAddress calls its toString and getAddress.
	 */
	public CfsStaticPeerDto( InetAddress address, Integer status) {
		_discoverStatus = status;
		setAddress(address);
	}
	/**
	 * @return the _address
	 */
	public InetAddress getAddress() {
		return _address;
	}
	/**
	 * @param address the _address to set
	 */
	public void setAddress(InetAddress address) {
		_address = address;
                String addrStr = address.toString();
                _addrByteArray = address.getAddress();
                if (addrStr.indexOf('.') != -1 && addrStr.indexOf(':') != -1) {
			_addrType = 16;
		} else if (_addrByteArray.length == 16) {
			_addrType = 2;
		} else  if (_addrByteArray.length == 4) {
			_addrType = 1;
		} else {
			_addrType = 0;
		}
	}
	/**
	 * @return the _addrByteArray
	 */
	public byte[] getAddrByteArray() {
		return _addrByteArray;
	}
	/**
	 * @param addrByteArray the _addrByteArray to set
	 */
	public void setAddrByteArray(byte[] addrByteArray) {
		_addrByteArray = addrByteArray;
	}
	/**
	 * @return the _addrType
	 */
	public int getAddrType() {
		return _addrType;
	}
	/**
	 * @param addrType the _addrType to set
	 */
	public void setAddrType(int addrType) {
		_addrType = addrType;
	}
	/**
	 * @return the _discoverStatus
	 */
	public Integer getDiscoverStatus() {
		return _discoverStatus;
	}
	/**
	 * @param discoverStatus the _discoverStatus to set
	 */
	public void setDiscoverStatus(Integer discoverStatus) {
		_discoverStatus = discoverStatus;
	}
	
	/**
	 * Null gives "Not Available"; code 1 and any code outside 1 to 8 both give "Unknown".
	 */
	public String getDiscoveryStatusString() {
		String result;
		if (_discoverStatus == null) {
			result = "Not Available";
		} else {
			switch(_discoverStatus) {
				case 1:
					result = "Unknown" ;
					break;
				case 2:
					result = "Reachable" ;
					break;
				case 3:
					result = "Unreachable" ;
					break;
				case 4:
					result = "Discovery In Progress" ;
					break;
				case 5:
					result = "Re-Discovering In Progress - previously timed out" ;
					break;
				case 6:
					result = "Local" ;
					break;
				case 7:
					result = "No Local Address" ;
					break;
				case 8:
					result = "CFS Distribution Disabled" ;
					break;
				default:
					result = "Unknown" ;
			}
		}
		return result;

	}
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CfsStaticPeerDto) {
			CfsStaticPeerDto objCast = ((CfsStaticPeerDto)obj);
			if (_address == null && objCast == null) return true;
			if (_address != null && _address.equals(objCast.getAddress())) return true;
			return false;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return (_address == null) ? 0 : _address.hashCode();
	}
	
}
