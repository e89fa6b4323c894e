/*
 * Holds the licenses of one switch in a map keyed by license name, with every access synchronized
 * on that map. createLicense is get-or-create: it builds each license's key from the switch key
 * plus the name, and returns an existing license unchanged.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchNameKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LicenseNode<E extends PKIf> extends InventoryTreeNode<E> {

	LicenseNode(E swPK) {
		super(swPK);
	}
	
	/**
	 * When the name is already present, the stored license is returned, and the usage counts and
	 * date passed in are not applied. Returns a new license only on the first call for each name.
	 */
	LicenseInfo createLicense(String name, byte flags, int curUsage, int maxUsage, int misUsage,
            byte[] dateAndTime, int gracePeriod)
    {
		LicenseInfo lic;
		
		synchronized (_lics) {
			lic = _lics.get(name);
	        if (lic == null) {
	        	SwitchNameKey<E> licPK = new SwitchNameKey<E>(_swPK, name);
	            lic = new LicenseInfo(licPK, flags, curUsage, maxUsage, misUsage, 
                                      dateAndTime, gracePeriod);
	            _lics.put(name, lic);
	        }
		}

        return lic;
    }

	LicenseInfo deleteLicense(String licName) {
		synchronized (_lics) {
			return _lics.remove(licName);
		}
	}
	
	void deleteLicenses() {
		synchronized (_lics) {
			_lics.clear();
		}
	}

	int getNumLicenses() {
		synchronized (_lics) {
			return _lics.size();
		}
	}

	LicenseInfo findLicense(String name) {
		synchronized (_lics) {
			return _lics.get(name);
		}
	}

	/**
	 * The values are copied while the lock is held, so callers can iterate without holding the
	 * lock.
	 */
	List<LicenseInfo> getLicenses() {
		synchronized (_lics) {
			return new ArrayList<LicenseInfo>(_lics.values());
		}
	}
	
	Set<String> getLicenseNames() {
		synchronized (_lics) {
			return new HashSet<String>(_lics.keySet());
		}
	}

	/**
	 * Keyed by license name. Every access is synchronized on this map.
	 */
	HashMap<String, LicenseInfo> _lics = new HashMap<String, LicenseInfo>(10);

}
