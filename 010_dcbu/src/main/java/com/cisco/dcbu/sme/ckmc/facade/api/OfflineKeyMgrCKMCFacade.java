/*
 * Declares offline master-key operations: rebuilding a master key from a list of recovery shares
 * and a share count, and unwrapping a password-protected key, both able to throw SMEException.
 */
package com.cisco.dcbu.sme.ckmc.facade.api;

import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.xml.SMEKey;

import java.util.ArrayList;

public interface OfflineKeyMgrCKMCFacade {
	public SMEKey assembleMasterkey(ArrayList<ClusterRecoveryShareInfo> shareInfoList, int numKeyShares) throws SMEException;

	public SMEKey unwrapPasswordKey(SMEKey smeKey, String password) throws SMEException;
}
