/*
 * Extends the general call result with one flag that records whether existing switches were found
 * in the database.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

public class LicenseCallResultDO extends CallResultDO implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Stays false unless a constructor sets it. The class has no setter, so the flag cannot change
     * after construction.
     */
    boolean existingSwitchesFoundInDB = false;

    public LicenseCallResultDO() {
    }
    
    public LicenseCallResultDO(int status, String detailsMessage, boolean existingSwitchesInDB) {
        super(status, detailsMessage);
        existingSwitchesFoundInDB = existingSwitchesInDB;
    }
    
    /**
     * Calls the superclass no-argument constructor implicitly, so the status and message keep
     * whatever values that constructor gives them.
     */
    public LicenseCallResultDO(boolean existingSwitchesInDB) {
        existingSwitchesFoundInDB = existingSwitchesInDB;
    }
    
    public boolean isExistingSwitchesFoundInDB() {
        return existingSwitchesFoundInDB;
    }

}
