// Stand-in for the WBEM server's user verification plug-in interface com.wbemsolutions.wbem.jserver.VerificationService, which no registry here serves: only the members this program calls.
package com.wbemsolutions.wbem.jserver;

import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/** Checks the user name and password (or role) of a client of the CIM server. */
public interface VerificationService {

    void initialize(WBEMClient pHandle) throws WBEMException;

    boolean authenticateUser(String pUserName, String pPassword) throws WBEMException;

    boolean authenticateRole(String pUserName, String pPassword, String pRole) throws WBEMException;
}
