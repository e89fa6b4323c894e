/*
 * Declares the smartcard operations: initialization with a PIN, login, PIN change, cluster
 * creation and deletion, and adding, deleting, fetching, wrapping and unwrapping recovery shares.
 * Each reports its outcome as a SmartcardStatusEnum, except getSmartcardinfo, which returns the
 * SmartcardInfo.
 */
package com.cisco.dcbu.sme.smartcard;

/* An interface for managing the smartcard */
public interface SmartcardMgr {

	SmartcardStatusEnum InitializeSmartcard(String pin);
		
	SmartcardInfo getSmartcardinfo();
	
	SmartcardStatusEnum login(String pin);
	
	SmartcardStatusEnum updatePin(String newPin);

	SmartcardStatusEnum createCluster(SmartcardCluster cluster);
	
	SmartcardStatusEnum deleteCluster(String clusterName, String clusterID);
	
	SmartcardStatusEnum addRecoveryShare(SmartcardCluster cluster, SmartcardRecoveryShare recoveryShare);
	
	SmartcardStatusEnum deleteRecoveryShare(SmartcardCluster cluster, String guid);
	
	SmartcardStatusEnum  unwrapRecoveryShare(SmartcardCluster cluster);
	
	SmartcardStatusEnum  wrapRecoveryShare(SmartcardRecoveryShare recoveryShare, String pin);
	
	SmartcardStatusEnum getRecoveryShare(SmartcardCluster cluster, String guid);
	
	SmartcardStatusEnum getRecoveryShareByGUID(String guid);

}
