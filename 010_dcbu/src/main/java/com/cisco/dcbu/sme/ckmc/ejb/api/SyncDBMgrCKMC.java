package com.cisco.dcbu.sme.ckmc.ejb.api;

import javax.ejb.Local;

/**
 * Database synchronization manager
 */
@Local
public interface SyncDBMgrCKMC {

    /**
     * Perform the database sync
     */
    void perform();
	
}
