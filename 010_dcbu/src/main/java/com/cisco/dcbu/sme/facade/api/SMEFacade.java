/*
 * Merges twelve facade interfaces into the single SMEFacade type and adds KMC and key manager
 * configuration calls, so one implementing object has to serve all of them.
 */
package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.KMCStatusEnum;
import com.cisco.dcbu.sme.common.KeyManagerConfig;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;

import java.util.ArrayList;

public interface SMEFacade extends FabricFacade,ClusterFacade,DiskGroupFacade,TapeGroupFacade,HostFacade,VsanFacade,PathFacade,TreeFacade,ZoneFacade, KeyFacade, AccountingFacade, RKCFacade {
	/**
	 * Each of the three save methods takes a whole KeyManagerConfig with a context, while
	 * getKeyManagerConfig takes no argument at all.
	 */
	public KeyManagerConfig getKeyManagerConfig();
	public OperationStatus saveKeyManagerConfig(SMEContext context, KeyManagerConfig keyManagerConfig);
	public OperationStatus saveKeyManagerHAConfig(SMEContext context, KeyManagerConfig keyManagerConfig);
	public OperationStatus saveKeyManagerSSLConfig(SMEContext context, KeyManagerConfig keyManagerConfig);
	public ArrayList<String> getCertificateList();
	public OperationStatus restartKMC();
	/**
	 * getNonSecureKMCStatus and getSecureKMCStatus take no server, while the per-server queries
	 * below each take a server string.
	 */
	public KMCStatusEnum getNonSecureKMCStatus();
	public KMCStatusEnum getSecureKMCStatus();
	public KMCStatusEnum getKMCStatus(String server);
	public String getPrimaryKMCServer();
	public OperationStatus setPrimaryKMCServer(String server);
	public String getSecondaryKMCServer();
	public OperationStatus setSecondaryKMCServer(String server);
	public boolean isKMCPrimary(String server);
	public boolean isKMCSecure(String server);
	public String getPeerKMC(String server);
}
