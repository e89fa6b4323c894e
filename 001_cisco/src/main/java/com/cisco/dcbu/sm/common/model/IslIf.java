/*
 * Read-only contract for an inter-switch link, typed by its key class: the key, each end's switch
 * key and ifIndex, speed, trunk and port-channel checks, and member port pairs.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.IslPKIf;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.List;

public interface IslIf<E extends IslPKIf> {

	// ----------
	// PK getters
	// ----------
    E getIslPK();
    PKIf getSwitch1PK();
    PKIf getSwitch2PK();
    int getIfIndex1();
    int getIfIndex2();

	// ----------
	// Attribute getters
	// ----------
    long getSpeed();
    
    boolean isTrunk();
    boolean isPortChannel();

    // ----------
	// Relationship getters
	// ----------
    List<int[]> getChildren();
    int getChildCount();

}
