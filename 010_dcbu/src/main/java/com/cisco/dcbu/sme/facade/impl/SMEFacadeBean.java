package com.cisco.dcbu.sme.facade.impl;

import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.common.ClusterBasicModeOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.ClusterSourceEnum;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.DiskDetailInfo;
import com.cisco.dcbu.sme.common.DiskDiscoveryInfo;
import com.cisco.dcbu.sme.common.DiskGroupImport;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskOperation;
import com.cisco.dcbu.sme.common.DiskPathInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.HostDetailInfo;
import com.cisco.dcbu.sme.common.HostInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.InterfaceStats;
import com.cisco.dcbu.sme.common.KMCStatusEnum;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.KeyManagerConfig;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.PathInfo;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCFilterTypeEnum;
import com.cisco.dcbu.sme.common.RKCImport;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipMapInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipStatusEnum;
import com.cisco.dcbu.sme.common.RefreshSmartcardStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SignatureModeConversionInfo;
import com.cisco.dcbu.sme.common.TapeDeviceDetailInfo;
import com.cisco.dcbu.sme.common.TapeDeviceInfo;
import com.cisco.dcbu.sme.common.TapeDevicePathInfo;
import com.cisco.dcbu.sme.common.TapeDiscoveryInfo;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeInfo;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.common.Target;
import com.cisco.dcbu.sme.common.TrustPointInfo;
import com.cisco.dcbu.sme.common.VsanInfo;
import com.cisco.dcbu.sme.common.ZoneInfo;
import com.cisco.dcbu.sme.common.ZoneMemberInfo;
import com.cisco.dcbu.sme.common.mapper.SMEKeyMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.DiskGroupMgr;
import com.cisco.dcbu.sme.ejb.api.HostMgr;
import com.cisco.dcbu.sme.ejb.api.InterfaceMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.ejb.api.PathMgr;
import com.cisco.dcbu.sme.ejb.api.RKCMgr;
import com.cisco.dcbu.sme.ejb.api.TapeGroupMgr;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEMessageException;
import com.cisco.dcbu.sme.exception.SMEPermissionDeniedException;
import com.cisco.dcbu.sme.exception.SMEProcessingException;
import com.cisco.dcbu.sme.exception.SMESwitchCommunicationException;
import com.cisco.dcbu.sme.facade.api.SMEFacade;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;
import com.cisco.dcbu.sme.tree.DiskGroupTreeNode;
import com.cisco.dcbu.sme.tree.DiskTreeNode;
import com.cisco.dcbu.sme.tree.HostTreeNode;
import com.cisco.dcbu.sme.tree.InterfaceTreeNode;
import com.cisco.dcbu.sme.tree.TapeGroupTreeNode;
import com.cisco.dcbu.sme.tree.TreeInfo;
import com.cisco.dcbu.sme.xml.SMEClusterMasterKeyFile;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Stateless remote facade for the SME management client. Most methods pass straight through to the
 * injected manager beans. The methods that add logic either merge switch-side data with data known
 * only to a KMC, or pick which KMC to talk to. KMC connections are looked up again on each call
 * and are never cached in fields.
 */
@Stateless
@Remote (SMEFacade.class)
public class SMEFacadeBean implements SMEFacade
{
	
	// The manager beans are injected by the container through the @EJB setters below, before any
	// business method runs.
	private ClusterMgr clusterBean;
	
	private InterfaceMgr interfaceBean;
	
	private DiskGroupMgr diskGroupBean;
	
	private TapeGroupMgr tapeGroupBean;
	
	private HostMgr hostBean;
	
	private PathMgr pathBean;
	
	private ModelMgr modelBean;
	
	private RKCMgr rkcBean;
	
	// All facade logging goes to the shared "SME" log4j category, not to a per-class logger.
	static Logger _Logger = Logger.getLogger("SME");

	@EJB 
	public void setAccountingBean(Accounting aBean)
	{
		this.accountingBean = aBean;
	}
	
	@EJB 
	public void setClusterBean(ClusterMgr clusterBean)
	{
		this.clusterBean = clusterBean;
	}
	
	@EJB 
	public void setInterfaceBean(InterfaceMgr interfaceBean)
	{
		this.interfaceBean = interfaceBean;
	}
	
	@EJB 
	public void setDiskGroupBean(DiskGroupMgr diskGroupBean)
	{
		this.diskGroupBean = diskGroupBean;
	}
	
	@EJB 
	public void setTapeGroupBean(TapeGroupMgr tapeGroupBean)
	{
		this.tapeGroupBean = tapeGroupBean;
	}
	
	@EJB 
	public void setHostBean(HostMgr hostBean)
	{
		this.hostBean = hostBean;
	}
	
	@EJB 
	public void setPathBean(PathMgr pathBean)
	{
		this.pathBean = pathBean;
	}
	
	@EJB 
	public void setModelBean(ModelMgr modelBean)
	{
		this.modelBean = modelBean;
	}
	
	@EJB 
	public void setRKCBean(RKCMgr rkcBean)
	{
		this.rkcBean = rkcBean;
	}
	
	// Receives audit records for key manager configuration changes. It also serves the log views
	// returned by getLogs and getHTMLLogs.
	private Accounting accountingBean;

	/**
	 * Get the list of Certificates stored in KMC 
	 * @return the list of Certificates stored KMC
	 */
	@Override
	public ArrayList<String> getCertificateList() 
	{	
		// Reads from the process-wide Config singleton, so every caller sees the same list.
		Config conf = Config.getInstance();
		return conf.getCertificateList();
	}
	
	/**
	 * Get the Key Manager Configuration
	 * @see com.cisco.dcbu.sme.common.KeyManagerConfig
	 * @return the key manager configuration KM
	 * settings existing in the system
	 */
	@Override
	public KeyManagerConfig getKeyManagerConfig() 
	{
		// Builds a fresh snapshot of the settings held by the Config singleton. Changes made to
		// the returned object do not reach Config until one of the save methods is called.
		KeyManagerConfig kmConfig = new KeyManagerConfig();
		Config conf = Config.getInstance();
   		
   		kmConfig.setKeyManager(conf.getKeyManager());
   		
   		// RSA connection details are copied only when RSA is the selected key manager. For any
   		// other manager those fields stay unset in the returned object.
   		switch (conf.getKeyManager())
   		{
   		case RSA:
   			kmConfig.setRsaClientCertFileName(conf.getRsaClientCertFileName());
   			kmConfig.setRsaTrustedServerCertFileName(conf.getRsaTrustedServerCertFileName());
   			kmConfig.setRsaServerName(conf.getRsaServerName());
   			kmConfig.setRsaServerPort(conf.getRsaServerPort());
   			kmConfig.setRsaClientPassword(conf.getRsaClientPassword());
   			break;
   		default:
   			break;
   		}
   		
   		// The KMC SSL and HA fields are copied for every key manager type.
   		kmConfig.setKmcServerCertFileName(conf.getKmcServerCertFileName());
   		kmConfig.setKmcTrustCertFileName(conf.getKmcTrustCertFileName());
   		kmConfig.setKmcServerPassword(conf.getKmcServerPassword()); 
   		kmConfig.setKmcServerType(conf.getKmcServerType());
   		kmConfig.setPrimaryKMCAddr(conf.getPrimaryKMCAddr());
   		kmConfig.setSecondaryKMCAddr(conf.getSecondaryKMCAddr());
		return kmConfig;
	}
	
	/**
     * Save the Key Manager Configuration
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @see #com.cisco.dcbu.sme.common.OperationStatus 
     * @param kmConfig
     *          The key manager configuration
     * @return the status of the save operation
     */
    @Override
    public OperationStatus saveKeyManagerConfig(SMEContext ctx, KeyManagerConfig kmConfig)
    {
    	// Overwritten by the result of conf.saveKeyManagerConfig; this initial value is never
    	// returned.
    	OperationStatus ret = new OperationStatus();
		Config conf = Config.getInstance();
		
		conf.setKeyManager(kmConfig.getKeyManager());
		
		// RSA fields are written to Config only for RSA. Choosing another manager leaves any
		// earlier RSA values in Config untouched rather than clearing them.
		switch (kmConfig.getKeyManager())
   		{
   		case RSA:
   			conf.setRsaClientCertFileName(kmConfig.getRsaClientCertFileName());
   			conf.setRsaTrustedServerCertFileName(kmConfig.getRsaTrustedServerCertFileName());
   			conf.setRsaServerName(kmConfig.getRsaServerName());
   			conf.setRsaServerPort(kmConfig.getRsaServerPort());
   			conf.setRsaClientPassword(kmConfig.getRsaClientPassword());
   			break;
   		default:
   			break;
   		}
		
		// The fields set above change the in-memory Config before the save. If the save fails,
		// those values remain in memory even though the returned status reports failure.
		ret = conf.saveKeyManagerConfig();
		// The accounting log is best effort. An SMEAccountingException is only logged and never
		// changes the returned status.
		if (ret.getStatus() == OperationStatusEnum.Success)
        {
			try
			{
				accountingBean.log(ctx, "KMC", null,null, AccountingOperationEnum.KMC_CONFIG, AccountingStatusEnum.SUCCESS, "Saved Key Manager Configuration. Key Manager: %s", kmConfig.getKeyManager());
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Key Manager Configuration saved");
			}
			
        }
        else
        {
        	try
			{
				accountingBean.log(ctx, "KMC", null,null, AccountingOperationEnum.KMC_CONFIG, AccountingStatusEnum.FAILURE, "Saved Key Manager Configuration. Key Manager: %s", (Object) null);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed To Save Key Manager Configuration");
			}
        }
		
		return ret;
    }
    
	/**
	 * Save the Key Manager SSL Configuration
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @see #com.cisco.dcbu.sme.common.OperationStatus 
	 * @param kmConfig
	 *          The key manager configuration
	 * @return the status of the save operation 
	 */
	@Override
	public OperationStatus saveKeyManagerSSLConfig(SMEContext ctx, KeyManagerConfig kmConfig)
	{
		// Overwritten by the result of conf.saveKeyManagerSSLConfig.
		OperationStatus ret = new OperationStatus();
		Config conf = Config.getInstance();
		// Used only in the audit text. SSL counts as enabled when a non-empty server certificate
		// file name is supplied; null or "" reports Disabled.
		String sslEnabled = "Disabled";
		if(kmConfig.getKmcServerCertFileName() != null && kmConfig.getKmcServerCertFileName().length() > 0)
			sslEnabled = "Enabled";
		// All three SSL fields are copied as given, including null or empty values, so passing no
		// certificate clears the stored one.
		conf.setKmcServerCertFileName(kmConfig.getKmcServerCertFileName());
		conf.setKmcTrustCertFileName(kmConfig.getKmcTrustCertFileName());
		conf.setKmcServerPassword(kmConfig.getKmcServerPassword()); 
		ret = conf.saveKeyManagerSSLConfig();
		if (ret.getStatus() == OperationStatusEnum.Success)
        {
        	try
			{
				accountingBean.log(ctx, "KMC", null,null, AccountingOperationEnum.KMC_SSL_CONFIG, AccountingStatusEnum.SUCCESS, "Saved Key Manager SSL Configuration. SSL %s", sslEnabled);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Key Manager Configuration SSL saved");
			}
        }
        else
        {
        	try
			{
				accountingBean.log(ctx, "KMC", null,null, AccountingOperationEnum.KMC_SSL_CONFIG, AccountingStatusEnum.FAILURE, "Saved Key Manager SSL Configuration. SSL %s", (Object) null);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed To Save Key Manager SSL Configuration");
			}
        }
        
		return ret;
	}
	
	/**
	 * Save the Key Manager HA Configuration
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @see #com.cisco.dcbu.sme.common.OperationStatus 
	 * @param kmConfig
	 *          The key manager configuration
	 * @return the status of the save operation 
	 */
	@Override
	public OperationStatus saveKeyManagerHAConfig(SMEContext ctx, KeyManagerConfig kmConfig)
	{
		OperationStatus ret = new OperationStatus();
		Config conf = Config.getInstance();
		
		// Captured before the type is overwritten. The null branch below needs the old role to
		// know which peer address to clear.
		String prevKMCServerType = conf.getKmcServerType();
		
		// Stored first and possibly replaced again below, when HA is being removed.
		conf.setKmcServerType(kmConfig.getKmcServerType());
		
		// The type strings are compared exactly and case-sensitively against "primary" and
		// "secondary". Any other non-null value is stored as the type, and no address is changed.
		if(kmConfig.getKmcServerType() != null)
		{	
			// This server becomes primary: its own address from conf.getKmcIP() goes into the
			// primary slot, and the supplied peer becomes secondary.
			if(kmConfig.getKmcServerType().compareTo("primary") == 0)
			{
				conf.setSecondaryKMCAddr(kmConfig.getSecondaryKMCAddr());
				conf.setPrimaryKMCAddr(conf.getKmcIP());
			}
			else if(kmConfig.getKmcServerType().compareTo("secondary") == 0)
			{
				conf.setPrimaryKMCAddr(kmConfig.getPrimaryKMCAddr());
				conf.setSecondaryKMCAddr(conf.getKmcIP());
			}
				
		}
		else
		{
			// If user removes this KMC server from HA, make sure we retain a primary server
			if(prevKMCServerType != null)
			{
				// The address cleared is always the peer's, i.e. whichever slot this server did
				// not hold. This server is then marked primary. If the previous type was also
				// null, nothing is cleared and the type stays null.
				if(prevKMCServerType.compareTo("primary") == 0)
					conf.setSecondaryKMCAddr("");
				else if(prevKMCServerType.compareTo("secondary") == 0)
					conf.setPrimaryKMCAddr("");
				
				conf.setKmcServerType("primary");
			}	
		}
		// The HA settings are persisted through the general key manager save, not a separate HA
		// save.
		ret = conf.saveKeyManagerConfig();
        if (ret.getStatus() == OperationStatusEnum.Success)
        {
        	try
			{
				// The audit text reports the addresses as they stand after the changes above, not
				// the values in kmConfig.
				accountingBean.log(ctx, "KMC", null,null, AccountingOperationEnum.KMC_HA_CONFIG, AccountingStatusEnum.SUCCESS, "Saved Key Manager HA Configuration. Primary: %s, Secondary: %s", conf.getPrimaryKMCAddr(), conf.getSecondaryKMCAddr());
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Key Manager HA Configuration saved");
			}
        }
        else
        {
        	try
			{
				accountingBean.log(ctx, "KMC", null,null, AccountingOperationEnum.KMC_HA_CONFIG, AccountingStatusEnum.FAILURE, "Saved Key Manager HA Configuration. Primary: %s, Secondary: %s", (Object) null);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed To Save Key Manager HA Configuration");
			}
        }
		return ret;
	}
	
	@Override
	public OperationStatus restartKMC() 
	{
		OperationStatus ret = new OperationStatus();
		// Local KMC, looked up through JNDI; see getCKMCBean(). A failed lookup returns a Failure
		// status instead of throwing.
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
		{
			ret = ckmcBean.restartKMC();
		}
		else
			ret.set(OperationStatusEnum.Failure, "Failed to access KMC.");
		
		return ret;
	}
	
	@Override
	public KMCStatusEnum getNonSecureKMCStatus()
	{
		// None is returned when the local KMC cannot be looked up. Callers cannot tell this apart
		// from a KMC that reports None itself.
		KMCStatusEnum status = KMCStatusEnum.None;
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
			status = ckmcBean.getNonSecureKMCStatus();
		return status;
	}
	
	@Override
	public KMCStatusEnum getSecureKMCStatus()
	{
		KMCStatusEnum status = KMCStatusEnum.None;
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
			status = ckmcBean.getSecureKMCStatus();
		return status;
	}
	
	@Override
	public KMCStatusEnum getKMCStatus(String kmcIPAddr) 
	{
		KMCStatusEnum status = KMCStatusEnum.None;
		
		// A null address skips the rewrite and is passed to the KMC call unchanged.
		if(kmcIPAddr != null)
		{	
			Config conf = Config.getInstance();
			// An address that starts with any configured VPN prefix is replaced by the configured
			// VPN KMC address before the status query. The loop does not stop at the first match,
			// so later prefixes are tested against the address that has already been replaced.
			if(conf.getVpnPrefixList() != null && conf.getVpnPrefixList().size() > 0)
			{
				for(String s: conf.getVpnPrefixList())
				{
					if(kmcIPAddr.startsWith(s))
					{
						kmcIPAddr = conf.getVpnKMC();
					}
				}	
			}
		}
		
		
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
		{
			// Status stays None when the local KMC is unreachable.
			status = ckmcBean.getKMCStatus(kmcIPAddr);
		}
		
		return status;
	}
	
	@Override
	public boolean isKMCPrimary(String kmcIPAddr) 
	{
		// Returns false when the local KMC is unreachable, the same as for a non-primary server.
		boolean status = false;
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
			status = ckmcBean.isKMCPrimary(kmcIPAddr);
		return status;
	}

	@Override
	public boolean isKMCSecure(String kmcIPAddr) 
	{
		// Same VPN prefix rewrite as in getKMCStatus. Keep the two in step so that status and
		// security checks resolve the same address.
		if(kmcIPAddr != null)
		{	
			Config conf = Config.getInstance();
			if(conf.getVpnPrefixList() != null && conf.getVpnPrefixList().size() > 0)
			{
				for(String s: conf.getVpnPrefixList())
				{
					if(kmcIPAddr.startsWith(s))
					{
						kmcIPAddr = conf.getVpnKMC();
					}
				}	
			}
		}
		
		// Returns false when the local KMC is unreachable.
		boolean status = false;
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
			status = ckmcBean.isKMCSecure(kmcIPAddr);
		return status;
	}
	
	@Override
	public String getPeerKMC(String kmcIPAddr) 
	{
		// Returns null when the local KMC is unreachable.
		String secondaryKMC = null;
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
			secondaryKMC = ckmcBean.getPeerKMC(kmcIPAddr);
		return secondaryKMC;
	}
	
	@Override
	public String getPrimaryKMCServer()
	{
		// Returns null when the local KMC is unreachable.
		String primaryKMCIPAddr =null;
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
			primaryKMCIPAddr = ckmcBean.getPrimaryKMCServer();
		
		return primaryKMCIPAddr;
		
	}
	
	@Override
	public OperationStatus setPrimaryKMCServer(String primaryKMCIPAddr) 
    {
		OperationStatus ret = new OperationStatus();
		// A failed lookup is reported as a Failure status with the text "Failed to access KMC."
		// rather than thrown.
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
		{
			ret = ckmcBean.setPrimaryKMCServer(primaryKMCIPAddr);
		}
		else
			ret.set(OperationStatusEnum.Failure, "Failed to access KMC.");
		
		return ret;
    }
	
	@Override
	public String getSecondaryKMCServer()
	{
		// Returns null when the local KMC is unreachable.
		String secondaryKMCIPAddr =null;
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
			secondaryKMCIPAddr = ckmcBean.getSecondaryKMCServer();
		return secondaryKMCIPAddr;
		
	}
	
	@Override
	public OperationStatus setSecondaryKMCServer(String secondaryKMCIPAddr) 
    {
		OperationStatus ret = new OperationStatus();
		// A failed lookup is reported as a Failure status rather than thrown.
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
		{
			ret = ckmcBean.setSecondaryKMCServer(secondaryKMCIPAddr);
		}
		else
			ret.set(OperationStatusEnum.Failure, "Failed to access KMC.");
		
		return ret;
    }    
	
	/**
     * Get the list of fabrics for this KMC
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @see #com.cisco.dcbu.sme.common.FabricInfo 
     * @return the list of fabrics
     */
    @Override
    public ArrayList<FabricInfo> getFabrics(SMEContext ctx)
    {
        return modelBean.getFabrics(ctx);
    }

    /**
	 * Get the list of fabrics exluding the fabric for the cluster specified.
	 * 
	 * @param ctx
	 *       The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @see #com.cisco.dcbu.sme.common.FabricInfo 
	 * @param clusterName
	 *       The cluster name for which to filter out
	 * @return the list of fabrics with the filtered out
	 *        Cluster Fabric
	 */
    @Override
    public ArrayList<FabricInfo> getFabricsByCluster(SMEContext ctx, String clusterName)
    {
        return modelBean.getFabricsByCluster(ctx, clusterName);
    }

    /**
     * Get the list of SME interfaces for this fabric.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param fabric
     *          The fabric information
     * @see com.cisco.dcbu.sme.common.FabricInfo
     * @return the list of SME interfaces    
     */
    @Override
    public ArrayList<InterfaceInfo> getSMEInterfacesforFabric(SMEContext ctx, FabricInfo fabric)
    {
        return modelBean.getSMEInterfacesforFabric(ctx, fabric);
    }

    /**
     * Get the list of VSANS for a given cluster.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The cluster name
     * @return the list of VSANs
     */
    @Override
    public ArrayList<VsanInfo> getVSANs(SMEContext ctx, String clusterName)
    {
        return modelBean.getVSANs(ctx, clusterName);
    }

    /**
     * Get the list of VSANS for a given fabric.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param fabricInfo
     *          The fabric information
     * @see com.cisco.dcbu.sme.common.FabricInfo
     * @return the list of VSANs
     */
    @Override
    public ArrayList<VsanInfo> getVsansForFabric(SMEContext ctx, FabricInfo fabricInfo)
    {
        return modelBean.getVsansForFabric(ctx, fabricInfo);
    }

    /**
     * Create a SME cluster
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterInfo
     *          The SME cluster information 
     * @param switchIP
     *          The Mgmt IP address of the first node
     * @return the status of the create operation     
     */
    @Override
    public OperationStatus createCluster(SMEContext ctx, ClusterInfo clusterInfo, String switchIP)
    {
        return clusterBean.createCluster(ctx, clusterInfo, switchIP);
    }

    /**
     * Delete the cluster
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          The cluster name
     * @return the status of the delete operation
     */
    @Override
    public OperationStatus deleteCluster(SMEContext ctx, String clusterName)
    {
        return clusterBean.deleteCluster(ctx, clusterName);
    } 
    
    /**
     * Delete the cluster
     * This method deletes the cluster and bypass the KMC lookup
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          The cluster name
     * @return the status of the delete operation
     */
    @Override
    public OperationStatus deleteClusterBypassKMC(SMEContext ctx, String clusterName)
    {
		// Does the same as deleteCluster, except that the cluster manager skips the KMC lookup.
		return clusterBean.deleteClusterBypassKMC(ctx, clusterName);
    }

    // Resolves cluster details from the switch when the context is not Offline, and from the local
    // KMC otherwise.
    @Override
    public ClusterInfo getClusterInfo(SMEContext ctx, String clusterName)
	{
		ClusterInfo clusterInfo = null;
		// Always resolves the local KMC, not the cluster's own primary or secondary. It is looked
		// up before the branch, even when the switch answers.
		CKMCFacade ckmcBean = getCKMCBean();

		// If the cluster is not offline
		if (ctx.getClusterStatus() != ClusterStatusEnum.Offline)
		{
			clusterInfo = clusterBean.getClusterInfo(ctx, clusterName);
			// When the switch has no record, or already reports the cluster as Archived, the KMC's
			// copy is used and forced to Archived.
			if (clusterInfo == null || clusterInfo.getStatus() == ClusterStatusEnum.Archived)
			{
				clusterInfo = (ckmcBean != null) ? ckmcBean.getClusterInfo(clusterName) : null;
				if (clusterInfo != null)
					clusterInfo.setStatus(ClusterStatusEnum.Archived);
			}
			else
			{
				// Only clusters answered by the switch get their trust point filled in.
				clusterInfo.setTrustPoint(clusterBean.getTrustPoint(ctx));
			}
		}
		else
		{
			// In an Offline context the switch is not asked at all.
			clusterInfo = ckmcBean.getClusterInfo(clusterName);
			// A KMC record that says Online is shown as Offline, so the result follows the
			// caller's view. Any other KMC status is kept, and a null result is returned as null.
			if ((clusterInfo != null) && (clusterInfo.getStatus() == ClusterStatusEnum.Online))
			{
				clusterInfo.setStatus(ClusterStatusEnum.Offline);
			}
		}

		return clusterInfo;
	}

    /**
     * Get a list of clusters
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @return the list of clusters 
     */
    @Override
    public ArrayList<ClusterInfo> getClusterInfoList(SMEContext ctx)
    {
        return clusterBean.getClusterInfoList(ctx);
    }

    /**
	 * Update the cluster pre-shared key.
	 * 
	 * @param ctx
	 *          The context
	 * @see com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterInfo
	 *          The cluster information
	 * @return the status of the update operation
	 */
    @Override
    public OperationStatus updateClusterPSK(SMEContext ctx, ClusterInfo clusterInfo)
    {
        // The third argument is always null from this entry point.
        return clusterBean.updateClusterPSK(ctx, clusterInfo, null);
    }

	@Override
	public ClusterRecoveryShareInfo getRecoveryShare(SMEContext ctx,
			ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo, String switchIP) throws SMEException
	{
		// Two steps, in order: update the recovery officer on the switch, then request that
		// officer's share. The share is requested only after the update succeeds.
		_Logger.debug("smefacade.getRecoveryShare - entry");
		ClusterRecoveryShareInfo crsi = new ClusterRecoveryShareInfo();
		OperationStatus status = new OperationStatus();
		_Logger.debug("  calling updateClusterRO for "+clusterRecoveryOfficerInfo.getUserName());
		try
		{
			// A non-Success update is turned into an SMESwitchCommunicationException that carries
			// the status description. No share is fetched in that case.
			status = clusterBean.updateClusterRecoveryOfficer(clusterRecoveryOfficerInfo, switchIP);
	        if (status.getStatus() != OperationStatusEnum.Success)
	        {
	        	_Logger.debug("  - failure. requesting share");
	    		throw new SMESwitchCommunicationException(status.getDescription());
	        }
	        else
	        {
	    		_Logger.debug("  - success. requesting share");
	    		crsi = clusterBean.getRecoveryShare(ctx, clusterRecoveryOfficerInfo, switchIP);
	    		return crsi;       	
	        }
		}
		catch (SMEPermissionDeniedException pe)
		{
			_Logger.debug("  - failure, permission denied, "+pe.getMessage());
			throw pe;
		}
		catch (SMEException se)
		{
			_Logger.debug("  - failure, "+se.getMessage());
			throw se;
		}
	}

	/**
	 * Get the Master Key File containing the cluster masterkey data, after updating the officer.
	 * @param ctx
	 *          The context
	 * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param officerInfo
     * 		    Information about the officer
	 * @return the master key file, or null if the officer update failed
     */
    @Override
    public String getMasterKeyFileBasicMode(SMEContext ctx , ClusterBasicModeOfficerInfo officerInfo)
    {
    	// Overwritten by the update result on the next line.
    	OperationStatus status = new OperationStatus();
    	// The officer update must succeed before the key file is requested. On any other status,
    	// null is returned and the file is not fetched.
    	status = clusterBean.updateClusterRecoveryOfficer(ctx, officerInfo);
        if (status.getStatus() == OperationStatusEnum.Success)
        {
        return clusterBean.getMasterKeyFileBasicMode(ctx, officerInfo);
        }
        return null;
    }
	
	@Override
	public OperationStatus updateClusterPrimaryCKMCServer(SMEContext ctx, ClusterInfo clusterInfo) 
	{
		return clusterBean.updateClusterPrimaryCKMCServer(ctx, clusterInfo);
	}

    /**
	 * Not supported; always returns null.
	 * 
	 * @param ctx
	 *          The context
	 * @see com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterInfo
	 *          The cluster information
	 * @return null
	 */
    @Override
    public OperationStatus updateClusterPreferences(SMEContext ctx, ClusterInfo clusterInfo)
    {
        // Placeholder required by the interface: it does nothing and returns null.
        return null;
    }

    /**
     * Not supported; always returns null.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterInfo
     *          The cluster information
     * @return null
     */
    @Override
    public ArrayList<ClusterNodeInfo> getConfiguredNodes(SMEContext ctx, ClusterInfo clusterInfo)
    {
        // Placeholder required by the interface: it returns null, not an empty list.
        return null;
    }

    /**
     * Add the interface to the cluster
     * @param ctx
     *          The context
     * @See com.cisco.dcbu.sme.common.SMEContext
     * @param clusterInterface
     *          The cluster inrerface
     * @return the status of the add operation       
     */
    @Override
    public OperationStatus addClusterInterface(SMEContext ctx, InterfaceInfo clusterInterface)
    {
        return clusterBean.addClusterInterface(ctx, clusterInterface);
    }

    /**
     * Add another node to the cluster
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterNode
     *          The cluster node
     * @return the status of the add operation       
     */
    @Override
    public OperationStatus addClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode)
    {
        return clusterBean.addClusterRemoteNode(ctx, clusterNode);
    }

    /**
	 * Delete the cluster interface
	 * @param ctx
	 *          The context
	 * @see com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterInterface
	 *          The cluster inrerface
	 * @return the status of the delete operation
	 */
    @Override
    public OperationStatus deleteClusterInterface(SMEContext ctx, InterfaceInfo clusterInterface)
    {
        return clusterBean.deleteClusterInterface(ctx, clusterInterface);
    }


    /**
     * Delete the SME node from the cluster
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterNode
     *          The cluster node
     * @return the status of the delete operation      
     */
    @Override
    public OperationStatus deleteClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode)
    {
        return clusterBean.deleteClusterNode(ctx, clusterNode);
    }

    /**
     * Get the interface list for the cluster
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The cluster for which the list is retrieved
     * @return the interface list
     */
    @Override
    public ArrayList<InterfaceInfo> getClusterInterfaceInfoList(SMEContext ctx, String clusterName)
    {
    	// Interfaces are read from the switch only when the context is Online. Every other status
    	// returns an empty list without a switch call.
    	if (ctx.getClusterStatus() == ClusterStatusEnum.Online)
    		return clusterBean.getClusterInterfaceInfoList(ctx, clusterName);
    	
    	return new ArrayList<InterfaceInfo>();
    }

    /**
     * Get the node list for the cluster
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The cluster for which the list is retrieved
     * @return the node list
     */
    @Override
    public ArrayList<ClusterNodeInfo> getClusterNodeInfoList(SMEContext ctx, String clusterName)
    {
    	// Nodes are read for Online, Deprecated, Pending and Sychronizing contexts. Offline,
    	// Archived and any other status get an empty list.
    	if (ctx.getClusterStatus() == ClusterStatusEnum.Online ||
    		ctx.getClusterStatus() == ClusterStatusEnum.Deprecated ||
    		ctx.getClusterStatus() == ClusterStatusEnum.Pending ||
    		ctx.getClusterStatus() == ClusterStatusEnum.Sychronizing)
    		return clusterBean.getClusterNodeInfoList(ctx, clusterName);
    		
    	return new ArrayList<ClusterNodeInfo>();
    }

    /**
	 * Add multiple nodes and interfaces to the cluster.
	 * 
	 * @param ctx
	 *          The context
	 * @see com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterNodes
	 *          an array of cluster nodes
	 * @param clusterInterfaces
	 *          an array of cluster interfaces
	 * @return the status of the add operation
	 */
    @Override
    public OperationStatus addClusterInterfaces(SMEContext ctx, ArrayList<ClusterNodeInfo> clusterNodes,
            ArrayList<InterfaceInfo> clusterInterfaces, String psk)
    {
    	// With two empty lists this fresh OperationStatus is returned as it was constructed, not
    	// set to Success.
    	OperationStatus ret = new OperationStatus();
    	
    	// Nodes are processed before interfaces. Each node's fabric is registered with the cluster
    	// before the node itself is added.
    	int clusterNodeCount = clusterNodes.size();
    	for (int node = 0; node < clusterNodeCount; node++ )
    	{
    		// The fabric is taken from the node's switch info. Each node triggers its own fabric
    		// update, so nodes in the same fabric repeat the call.
    		ret = clusterBean.updateClusterFabric(ctx, ctx.getCluster().getClusterName(), clusterNodes.get(node).getSwitchInfo().getFabricName());
    		// The first failure returns at once. Nodes and interfaces added earlier stay in place;
    		// nothing is rolled back.
    		if (ret.getStatus() != OperationStatusEnum.Success)
    			return ret;
    		
        	ret = clusterBean.addClusterRemoteNode(ctx, clusterNodes.get(node));
        	if (ret.getStatus() != OperationStatusEnum.Success)
        		return ret;
    	}
    	
    	// Interfaces are added only after every node has been added successfully.
    	int clusterInterfaceCount = clusterInterfaces.size();
    	for (int intf = 0; intf < clusterInterfaceCount; intf++)
    	{
    		ret = clusterBean.addClusterInterface(ctx, clusterInterfaces.get(intf));
    		if (ret.getStatus() != OperationStatusEnum.Success)
    			return ret;
    	}
    	
    	return ret;
    }

    /**
     * Get List of Smardcard available in the cluster for recovery officer registration and master Key restore
     *
     * @param ctx the sme context
     * @param clusterName the cluster name
     * @return ArrayList<ClusterSmartcardInfo> the array list of smartcard attached to the switches of the cluster
     */
    @Override
	public ArrayList<ClusterSmartcardInfo> getClusterSmarcardInfo(SMEContext ctx, String clusterName)
	{
		// Smartcards are listed only for a cluster the switch knows and that has a master key
		// GUID. Otherwise the result is an empty list, never null.
		String masterKeyGuid = null;
    	ClusterInfo cInfo = clusterBean.getClusterInfo(ctx, clusterName);
    	if (cInfo != null)
    	{
	        // Uses the cluster's own KMC: primary, then secondary, else the local KMC. See
	        // getCKMCBean(ctx, ClusterInfo).
	        CKMCFacade ckmcBean = getCKMCBean(ctx, cInfo);
	        masterKeyGuid = cInfo.getMasterKeyGuid();
	        if(ckmcBean != null && masterKeyGuid != null)
	        {
	        	return ckmcBean.getClusterSmarcardInfo(clusterName, masterKeyGuid);
	        }
    	}
		return new ArrayList<ClusterSmartcardInfo>();
	}

    /**
	 * Get Trust point information for the switch.
	 * 
	 * @param ctx
	 *          The context
	 * @see com.cisco.dcbu.sme.common.SMEContext
	 * @return The list of trust points and currently active trust point
	 */
    @Override
    public TrustPointInfo getTrustPoints(SMEContext ctx, String switchIPAddr)
    {
        return clusterBean.getTrustPoints(ctx, switchIPAddr);
    }

    /**
	 * Get the trust point for the cluster.
	 * 
	 * @param ctx
	 *          The context
	 * @see com.cisco.dcbu.sme.common.SMEContext
	 * @return The currently configured trustpoint label
	 */
    @Override
    public String getTrustPoint(SMEContext ctx)
    {
        return clusterBean.getTrustPoint(ctx);
    }

    /**
	 * Update the trustpoint for the cluster
	 * 
	 * @param ctx
	 *          The context
	 * @param trustPoint
	 *          The trustpoint to use
	 * @return The status of completion.
	 */
	@Override
	public OperationStatus updateTrustPoint(SMEContext ctx, String trustPoint)
	{
		OperationStatus ret = new OperationStatus();
		
		// Starts as Success so that a cluster with no nodes reports success without calling any
		// switch.
		ret.set(OperationStatusEnum.Success, "success");
		// The trust point is pushed one node at a time, addressed by switch name.
		ArrayList<ClusterNodeInfo> nodes = clusterBean.getClusterNodeInfoList(ctx, ctx.getCluster()
				.getClusterName());
		for (ClusterNodeInfo node : nodes)
		{
			ret = clusterBean.updateTrustPoint(ctx, trustPoint, node.getSwitchInfo().getSwitchName());
			// Stops at the first null or non-Success result and returns it as is, so the caller
			// can receive null. Nodes already updated keep the new trust point.
			if (ret == null)
				break;
			if (ret.getStatus() != OperationStatusEnum.Success)
				break;
		}
		
		return ret;
	}

    /**
     * Save the SME configuration.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The cluster name
     * @return the status of the save operation
     */
    @Override
    public OperationStatus saveClusterConfig(SMEContext ctx, String clusterName)
    {
        return clusterBean.saveClusterConfig(ctx, clusterName);
    }

    /**
     * Get the ineterface statistics for the cluster node.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @return the list of interface statistics for the cluster node
     */
    @Override
    public ArrayList<InterfaceStats> getInterfaceStats(SMEContext ctx)
    {
        return clusterBean.getInterfaceStats(ctx);
    }

    /**
     * Update the cluster node SSL setting.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param value
     *          true to enable SSL or false to disable SSL
     * @return the status of the update operation       
     */
    @Override
    public OperationStatus enableClusterSSL(SMEContext ctx, boolean value)
    {
        return clusterBean.enableClusterSSL(ctx, value);
    }

	@Override
	public OperationStatus enableKMCSSL(SMEContext ctx, boolean value) {
		return clusterBean.enableKMCSSL(ctx, value);
	}

	/**
     * Enable SSL on the SME server.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param value
     * 			true to enable SSL or false to disable SSL
     * @return the status of the update operation       
     */
    @Override
    public OperationStatus enableSSL(SMEContext ctx, boolean value)
    {
        return clusterBean.enableSSL(ctx, value);
    }
   
    /**
     * Check the rekey flag for the cluster
     * @param clusterName
     *          The cluster name
     * @return true if rekey is required
     */
    @Override
    public boolean doForceRekey(String clusterName)
    {
    	return clusterBean.doForceRekey(clusterName);
    }

	/**
	 * Update the KMC server pair of the cluster and, on success, resync the KMC cluster.
	 *
	 * @param ctx the sme context
	 * @param clusterInfo
	 * 			The cluster information
	 * @return the status of the update
	 */
	@Override
	public OperationStatus updateClusterCKMCServerPair(SMEContext ctx, ClusterInfo clusterInfo)
	{
		// The resync runs only after a successful update. Its outcome is ignored; the update
		// status is what the caller receives.
		OperationStatus ret = clusterBean.updateClusterCKMCServerPair(ctx, clusterInfo);
		if(ret.getStatus() == OperationStatusEnum.Success)
		{
			clusterBean.resyncKMCCluster(ctx, clusterInfo);
		}
		return ret;
	}
	/**
     * Add a disk
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param diskInfo
     *          The DiskInfo object containing information about the disk to add
     * @see com.cisco.dcbu.sme.common.DiskInfo
     * @return the status of the request
     */
	@Override
	public OperationStatus addDisk(SMEContext ctx, DiskInfo diskInfo)
	{
		return diskGroupBean.addDisk(ctx, diskInfo);
	}

	/**
     * Get the list of candidate paths for a disk
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param diskGroupName
     *          The name of the disk group
     * @param diskName
     *          The name of the disk 
     * @param zoneList
     *          The zones to consider
     * @return list of paths that are candidates for disk
     */
	@Override
	public ArrayList<PathInfo> getCandidatePathsForDisk(SMEContext ctx, String clusterName, String diskGroupName,
			String diskName, ArrayList<ZoneInfo> zoneList)
	{
		return diskGroupBean.getCandidatePathsForDisk(ctx, clusterName, diskGroupName, diskName, zoneList);
	}

	/**
     * Map the disk to the path specified in the path info object
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param diskPathInfo
     *          The path to map the disk to
     * @see com.cisco.dcbu.sme.common.DiskPathInfo
     * @return the status of the request
     */
	@Override
	public OperationStatus addDiskPath(SMEContext ctx, DiskPathInfo diskPathInfo)
	{
		return diskGroupBean.addDiskPath(ctx, diskPathInfo);
	}

	 /**
     * Unmap the disk from the given path
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param diskPathInfo
     *          The path to unmap the disk from 
     * @see com.cisco.dcbu.sme.common.DiskPathInfo
     * @return the status of the request
     */
	@Override
	public OperationStatus removeDiskPath(SMEContext ctx, DiskPathInfo diskPathInfo)
	{
		// The interface entry point never runs disk cleanup. Only callers of the three-argument
		// form can ask for it.
		return removeDiskPath(ctx,diskPathInfo,false);
	}

	/**
	 * Unmap the disk from the given path
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param diskPathInfo
	 *          The path to unmap the disk from 
	 * @see com.cisco.dcbu.sme.common.DiskPathInfo
	 * @param doCleanup
	 * 			Perform diskCleanup (true)
	 * 			Skip diskCleanup (false)
	 * @return the status of the request
	 */
	public OperationStatus removeDiskPath(SMEContext ctx, DiskPathInfo diskPathInfo, boolean doCleanup)
	{
		// The path is removed first. Cleanup, when requested, runs whatever the removal status
		// was.
		OperationStatus status = diskGroupBean.removeDiskPath(ctx, diskPathInfo);
		if(doCleanup)
			diskGroupBean.diskCleanup(ctx);
		return status;
	}
	/**
     * Returns a Disk Mapping
     * @see com.cisco.dcbu.sme.common.DiskPathInfo
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param diskGroupName
     *          The name of the disk group
     * @param diskName
     *          The name of the disk
     * @return a data structure describing the mappings for the disk
     * @see com.cisco.dcbu.sme.common.DiskPathInfo
     */
	public ArrayList<DiskPathInfo> getDiskPathInfoList(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		return diskGroupBean.getDiskPathInfoList(ctx,  clusterName, diskGroupName, diskName);
	}

	/**
     * Create a disk group
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param diskGroupInfo
     *          The DiskGroupInfo object containing information about the disk group to create
     * @see com.cisco.dcbu.sme.common.DiskGroupInfo
     * @return the status of the request
     */
	@Override
	public OperationStatus createDiskGroup(SMEContext ctx, DiskGroupInfo diskGroupInfo)
	{
		return diskGroupBean.createDiskGroup(ctx, diskGroupInfo);
	}

	/**
     * Returns a Disk Group
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param diskGroupName
     *          The name of the disk group
     * @return a data structure describing the disk group
     * @see com.cisco.dcbu.sme.common.DiskGroupInfo
     */
	@Override
	public DiskGroupInfo getDiskGroup(SMEContext ctx, String clusterName, String diskGroupName)
	{
		// A null status on the switch result means the switch does not know the group. The KMC is
		// then asked whether it still holds the group.
		DiskGroupInfo dgi = diskGroupBean.getDiskGroup(ctx, clusterName, diskGroupName);
		if(dgi.getStatus() == null)
		{
			// Uses the cluster's own KMC. If no KMC is reachable, the status is left null and the
			// caller sees neither Archived nor None.
			CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
			if (ckmcBean != null)
			{
				DiskGroupInfo dgiOffline = ckmcBean.getDiskGroup(ctx, clusterName, diskGroupName);
				if (dgiOffline != null)
				{
					// Known only to the KMC: treat as archived
					dgi.setStatus(DiskGroupStatusEnum.Archived);
				}
				else
				{
					// None means that neither the switch nor the KMC knows the group.
					dgi.setStatus(DiskGroupStatusEnum.None);
				}
			}
		}
		return dgi;
	}

	/**
     * Returns a Disk
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param diskGroupName
     *          The name of the disk group
     * @param diskName
     *          The name of the disk
     * @return a data structure describing the disk 
     * @see com.cisco.dcbu.sme.common.DiskInfo
     */
	@Override
	public DiskInfo getDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		// Same switch-then-KMC resolution as getDiskGroup, but for a single disk.
		DiskInfo di = diskGroupBean.getDisk(ctx, clusterName, diskGroupName, diskName);
		if (di.getStatus() == null)
		{
			CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
			if (ckmcBean != null)
			{
				DiskInfo offlineDisk = ckmcBean.getDisk(ctx, clusterName, diskGroupName, diskName);
				if (offlineDisk != null)
				{
					// Known only to the KMC: treat as archived
					di.setStatus(DiskStatusEnum.Archived);
				}
				else
				{
					di.setStatus(DiskStatusEnum.None);
				}
			}
		}
		else
		{
			// For a disk the switch knows, the KMC's replication map marks whether it is an active
			// source or destination. Without a KMC or a map, both flags keep their current values.
			CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
			if (ckmcBean != null)
			{				
				RKCRelationshipMapInfo rkcMap=ckmcBean.getRKCRelationshipMap(clusterName, di.getVpd().getVendorId(),di.getVpd().getProductId(),di.getWwn());
					if(rkcMap!=null){
						di.setRrSource(rkcMap.isActiveSource());
						di.setRrDest(rkcMap.isActiveDestination());
					}
			}
		}
			
		return di;
	}

	/**
     * Verify the disk mappings.
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param diskGroupName
     *          The name of the disk group
     * @param diskName
     *          The name of the disk
     * @return status of the operation
     * @see com.cisco.dcbu.sme.common.DiskPathInfo
     */
	@Override
	public OperationStatus verifyDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		return diskGroupBean.verifyDisk(ctx, clusterName, diskGroupName, diskName);
	}

	/**
     * Returns a Disk with host paths
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param diskGroupName
     *          The name of the disk group
     * @param diskName
     *          The name of the disk
     *     
     * @return a data structure describing the disk 
     * @see com.cisco.dcbu.sme.common.DiskDetailInfo
     */
	@Override
	public DiskDetailInfo getDiskDetailInfo(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		// Like getDisk, but an archived disk also takes its VPD from the KMC copy. The switch has
		// no VPD for it.
		DiskDetailInfo ddi = diskGroupBean.getDiskDetailInfo(ctx, clusterName, diskGroupName, diskName);
		if(ddi.getStatus() == null)
		{
			CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
			if (ckmcBean != null)
			{
				DiskInfo offlineDisk = ckmcBean.getDisk(ctx, clusterName, diskGroupName, diskName);
				if (offlineDisk != null)
				{
					// Known only to the KMC: treat as archived
					ddi.setStatus(DiskStatusEnum.Archived);
					ddi.setVpd(offlineDisk.getVpd());
				}
				else
				{
					ddi.setStatus(DiskStatusEnum.None);
				}
			}
		}
		else
		{
			// Replication flags and signature mode are filled in only when a KMC is reachable.
			CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
			if (ckmcBean != null)
			{
				RKCRelationshipMapInfo rkcMap = ckmcBean.getRKCRelationshipMap(clusterName, ddi.getVpd().getVendorId(), ddi.getVpd().getProductId(),ddi.getWwn());
				if(rkcMap != null)
				{
					ddi.setRrSource(rkcMap.isActiveSource());
					ddi.setRrDest(rkcMap.isActiveDestination());
				}
				// Asks for the cluster again to check its type. Signature mode is set only for
				// DiskSignature clusters and is never cleared here.
				ClusterInfo ci = clusterBean.getClusterInfo(ctx, clusterName);
				if (ClusterTypeEnum.DiskSignature.equals(ci.getType()))
				{
					ddi.setSignatureMode(true);
				}
			}					
		}
		
		return ddi;
	}
	
	/**
	 * Get's a list of disk groups in a cluster based on the given context.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the cluster
	 * @return an ArrayList of disk groups
	 */
	@Override
	public ArrayList<DiskGroupInfo> getDiskGroupInfoList(SMEContext ctx, String clusterName)
	{
		// Resolved before the status check, because both branches may need it.
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		// Online and Deprecated contexts list the switch's groups first, followed by groups that
		// only the KMC holds. Any other status lists the KMC groups alone.
		if (ctx.getClusterStatus() == ClusterStatusEnum.Online || ctx.getClusterStatus() == ClusterStatusEnum.Deprecated)
		{
			ArrayList<DiskGroupInfo> diskGroups = diskGroupBean.getDiskGroupInfoList(ctx, clusterName);
			if (ckmcBean != null)
			{
				// The switch list is passed in and the KMC's result is appended after it.
				ArrayList<DiskGroupInfo> offlineDiskGroups = ckmcBean.getDiskGroupInfoList(clusterName, diskGroups);
				diskGroups.addAll(offlineDiskGroups);
			}
			return diskGroups;
		}
		else if (ckmcBean != null)
		{
			// An empty list is passed as the switch list when the switch is not consulted.
			return ckmcBean.getDiskGroupInfoList(clusterName, new ArrayList<DiskGroupInfo>());
		}
		else
		{
			// Neither the switch nor a KMC is available, so the result is an empty list rather
			// than null.
			return new ArrayList<DiskGroupInfo>();
		}
	}

	/**
	 * Get's a list of disks in a disk group based on the given context.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the cluster
	 * @param diskGroupName
	 *          The name of the disk group
	 * @return an ArrayList of disks
	 */
	@TransactionTimeout(20*60)
	@Override
	public ArrayList<DiskInfo> getDiskInfoList(SMEContext ctx, String clusterName, String diskGroupName)
	{
		ArrayList<DiskInfo> diskList = new ArrayList<DiskInfo>();
		_Logger.info("getDiskInfoList - entry "+clusterName+" "+diskGroupName);
		ArrayList<DiskInfo> onlineDiskList = diskGroupBean.getDiskInfoList(ctx, clusterName, diskGroupName);
		diskList.addAll(onlineDiskList);
		_Logger.info("getDiskInfoList - got list from switch");
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null)
		{
			_Logger.info("getDiskInfoList - getting DKR relationships");
			// The replication relationships are narrowed to this cluster and disk group by two
			// filters, both of which are sent.
			ArrayList<RKCFilterInfo> filterList = new ArrayList<RKCFilterInfo>();
			RKCFilterInfo clusterFilter = new RKCFilterInfo();
			clusterFilter.setType(RKCFilterTypeEnum.Cluster);
			clusterFilter.setValue(clusterName);
			filterList.add(clusterFilter);
			RKCFilterInfo diskGroupFilter = new RKCFilterInfo();
			diskGroupFilter.setType(RKCFilterTypeEnum.DiskGroup);
			diskGroupFilter.setValue(diskGroupName);
			filterList.add(diskGroupFilter);
			ArrayList<RKCRelationshipInfo> relList = ckmcBean.getRKCRelationshipList(filterList);
			// Keyed by disk name. If two switch disks share a name, the later one wins and only it
			// receives the replication flags.
			HashMap<String,DiskInfo> diskMap = new HashMap<String,DiskInfo>();
			for(DiskInfo di:onlineDiskList)
			{
				diskMap.put(di.getDiskName(),di);
			}
			for(RKCRelationshipInfo rel:relList)
			{
				// Only Active relationships set the flags. A relationship whose source or
				// destination is not a switch disk is skipped for that end.
				if(RKCRelationshipStatusEnum.Active.equals(rel.getStatus()))
				{
					DiskInfo src = diskMap.get(rel.getSourceName());
					DiskInfo dst = diskMap.get(rel.getDestName());
					if(src!=null)
						src.setRrSource(true);
					if(dst!=null)
						dst.setRrDest(true);
				}
			}
				
			_Logger.info("getDiskInfoList - adding offline disks");
			// Offline disks are appended after the replication pass, so they never get replication
			// flags here. The switch list is passed in with them.
			diskList.addAll(ckmcBean.getDiskInfoList(clusterName, diskGroupName, onlineDiskList));
		}
		else
		{
			_Logger.info("getDiskInfoList - no ckmcbean for "+clusterName);
		}
		_Logger.info("getDiskInfoList - returning list w/ "+diskList.size()+" disks");
		return diskList;
	}

	/**
	 * Delete a list of disks from a disk group.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the cluster
	 * @param diskGroupName
	 *          The name of the disk group
	 * @param diskList
	 *          The names of the disks to delete
	 * @return the status of the request for each disk
	 */
	@TransactionTimeout(20*60)
	@Override
	public ArrayList<OperationStatus> deleteDiskList(SMEContext ctx, String clusterName, String diskGroupName, ArrayList<String> diskList)
	{
		ArrayList<OperationStatus> resultList = new ArrayList<OperationStatus>();
		// Start of the three-minute budget: 3*60*1000 = 180000 ms. It is checked before each disk
		// and before each path removal.
		long startTime = System.currentTimeMillis();
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		// The result list has one entry per disk handled. After a timeout, one Failure entry is
		// added and the remaining disks get no entry. For example, with 10 names and a timeout on
		// the 4th, the caller gets 4 results.
		for(String diskName : diskList){
			OperationStatus stat = new OperationStatus();
			// Assumed to succeed until a step says otherwise. The later checks rely on this
			// initial Success.
			stat.set(OperationStatusEnum.Success, "Disk "+diskName+" removed successfully");
			long now = System.currentTimeMillis();
			if((now - startTime) > (3*60*1000))
			{
				stat.set(OperationStatusEnum.Failure, "Time limit exceeded.  The remaining disks will need to be removed in a subsequent request.");
				resultList.add(stat);
				break;
			}
			// Resolves whether the disk is still on the switch or only archived in the KMC. This
			// decides which delete path runs. Without a KMC, a null status falls through to the
			// switch path.
			DiskInfo di = diskGroupBean.getDisk(ctx, clusterName, diskGroupName, diskName);
			if(di.getStatus() == null && ckmcBean != null)
			{
				DiskInfo offlineDisk = ckmcBean.getDisk(ctx, clusterName, diskGroupName, diskName);
				if (offlineDisk != null)
				{
					// Known only to the KMC: treat as archived
					di.setStatus(DiskStatusEnum.Archived);
				}
				else
				{
					di.setStatus(DiskStatusEnum.None);
				}
			}
			
			// Disks still on the switch must lose every path before deleteDisk is attempted.
			if(!DiskStatusEnum.Archived.equals(di.getStatus()))
			{
				// Goes through the facade's own getDiskPathInfoList.
				ArrayList<DiskPathInfo> paths = getDiskPathInfoList(ctx, clusterName, diskGroupName, diskName);
				boolean timedout = false;
				for(DiskPathInfo path : paths)
				{
					now = System.currentTimeMillis();
					if((now - startTime) > (3*60*1000))
					{
						stat.set(OperationStatusEnum.Failure, "Time limit exceeded.  The remaining disks will need to be removed in a subsequent request.");
						resultList.add(stat);
						timedout = true;
						break;
					}
					// Cleanup is skipped for each path; it runs once for the whole request after
					// the loop.
					OperationStatus pathstat = removeDiskPath(ctx, path, false);
					// The first failing path ends that disk's work. Its status, possibly null,
					// replaces stat, and the disk is not deleted.
					if(pathstat == null || !OperationStatusEnum.Success.equals(pathstat.getStatus()))
					{
						stat = pathstat;
						break;
					}
				}
				// A timeout inside the path loop has already added its result, so leave both loops
				// without adding another.
				if(timedout)
				{
					break;
				}
				// Only happens when a path removal returned null.
				if(stat == null)
				{
					stat = new OperationStatus();
					stat.set(OperationStatusEnum.Failure, "An unknown error occurred removing disk paths for disk "+diskName+".  See log for details.");
				}
				else if(OperationStatusEnum.Success.equals(stat.getStatus()))
				{
					// The disk is deleted only after all its paths were removed successfully.
					stat = diskGroupBean.deleteDisk(ctx, clusterName, diskGroupName, diskName);
					if(OperationStatusEnum.Success.equals(stat.getStatus()))
					{
						// The description is rewritten because the caller expects this exact
						// wording.
						stat.set(OperationStatusEnum.Success, "Disk "+diskName+" removed successfully");
						// After the delete, replication relationships that name this disk are
						// updated in the KMC. The disk is found again by its VPD vendor, VPD
						// product and WWN.
						RKCRelationshipMapInfo rkcMap = null;
						if (ckmcBean != null)
							rkcMap = ckmcBean.getRKCRelationshipMap(clusterName, di.getVpd().getVendorId(), di.getVpd().getProductId(), di.getWwn());
						boolean rkcProblems = false;
						if(rkcMap != null)
						{
							// Where the removed disk is a destination, that relationship is
							// Disabled, unless it is already in Error, in which case it is left
							// alone.
							if(rkcMap.getDestination() != null && !RKCRelationshipStatusEnum.Error.equals(rkcMap.getDestination().getStatus()))
							{
								RKCRelationshipInfo rel = rkcMap.getDestination();
								rel.setStatus(RKCRelationshipStatusEnum.Disabled);
								rel.setStatus_desc("Destination Disk "+di.getWwn()+" removed.");
								OperationStatus mapstat = ckmcBean.modify(rel);
								if(!OperationStatusEnum.Success.equals(mapstat.getStatus()))
								{
									rkcProblems = true;
								}
							}
							// Every relationship where the removed disk is a source is set to
							// Error.
							for(RKCRelationshipInfo rel:rkcMap.getSourceList())
							{
								rel.setStatus(RKCRelationshipStatusEnum.Error);
								rel.setStatus_desc("Source Disk "+di.getWwn()+" removed.");
								OperationStatus mapstat = ckmcBean.modify(rel);
								if(!OperationStatusEnum.Success.equals(mapstat.getStatus()))
								{
									rkcProblems = true;
								}
							}
						}
						// Relationship update failures do not change the Success status; they only
						// add a note to the description.
						if(rkcProblems )
						{
							stat.setDescription(stat.getDescription()+".  DKR relationships were not all updated correctly.  See log for details.");
						}
					}
				}
			}
			else if(ckmcBean != null)
			{
				// A disk that is archived in the KMC is deleted there only.
				stat = ckmcBean.deleteDisk(ctx, clusterName, diskGroupName, diskName);  // Delete disk remotely
			}
			else
			{
				// Archived, but no KMC was reachable to delete it from.
				stat.set(OperationStatusEnum.Failure, "Unable to delete disk " + diskName + " KMC Unreachable");
			}
			resultList.add(stat);
		}
		// Runs once after all disks, including after a timeout, so paths already removed are
		// cleaned up.
		diskGroupBean.diskCleanup(ctx);
		return resultList;
	}
	/**
	 * Purge disk from KMC
	 * 
	 * @param ctx
	 *          The context
	 * @param clusterName
	 *          The name of the cluster
	 * @param diskGroupName
	 *          The name of the disk group
	 * @param diskName
	 *          The name of the disk
	 * @return the status of the request
	 */
	public OperationStatus purgeDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		// Deletes only the KMC's copy of the disk; the switch is not touched. Without a KMC it
		// returns Failure "KMC Unreachable".
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null)
		{
			return ckmcBean.deleteDisk(ctx, clusterName, diskGroupName, diskName);
		}
		OperationStatus stat = new OperationStatus();
		stat.set(OperationStatusEnum.Failure, "KMC Unreachable");
		return stat;
	}
	/**
	 * Delete a disk group.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the cluster
	 * @param diskGroupName
	 *          The name of the disk group
	 * @return the status of the request
	 */
	@Override
	public OperationStatus deleteDiskGroup(SMEContext ctx, String clusterName, String diskGroupName)
	{
		// Goes through getDiskGroup so that groups known only to the KMC are found as Archived.
		DiskGroupInfo dgi = getDiskGroup(ctx, clusterName, diskGroupName);
		// Archived groups are purged from the KMC. Everything else, including a null status, is
		// deleted on the switch.
		if(DiskGroupStatusEnum.Archived.equals(dgi.getStatus()))
		{
			return purgeDiskGroup(ctx, clusterName, diskGroupName);
		}
		else
		{
			return diskGroupBean.deleteDiskGroup(ctx, clusterName, diskGroupName);
		}
	}

	/**
	 * Purge a disk group from the KMC.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the cluster
	 * @param diskGroupName
	 *          The name of the disk group
	 * @return the status of the request
	 */
	public OperationStatus purgeDiskGroup(SMEContext ctx, String clusterName, String diskGroupName)
	{
		// KMC-only deletion, the same as purgeDisk but for a whole group.
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null)
		{
			return ckmcBean.deleteDiskGroup(ctx, clusterName, diskGroupName);
		}
		OperationStatus stat = new OperationStatus();
		stat.set(OperationStatusEnum.Failure, "KMC Unreachable");
		return stat;
	}

	/**
	 * Get's a list of keys for a disk
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the storage cluster
	 * @param diskGroupName
	 *          The name of the disk group
	 * @param diskName
	 *          The name of the disk
	 * @return an arrayList of keys
	 * @see com.cisco.dcbu.sme.common.KeyInfo
	 */
	@Override
	public ArrayList<KeyInfo> getDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		ArrayList<KeyInfo> keyList = diskGroupBean.getDiskKeyList(ctx, clusterName, diskGroupName, diskName);
		for(KeyInfo key : keyList)
		{
			// Keys whose archival time equals this fixed string are shown as "-". Null and any
			// other text are left unchanged.
			if(key.getArchivalTime() != null && "Wed Dec 31 16:00:00 PST 1969".equals(key.getArchivalTime()))
			{
				key.setArchivalTime("-");
			}
		}
		return keyList;
	}

	/**
	 * Get's a list of disk group keys 
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the storage cluster
	 * @param diskGroupName
	 *          The name of the disk group
	 * @return an arrayList of keys
	 * @see com.cisco.dcbu.sme.common.KeyInfo
	 */
	@Override
	public ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName)
	{
		ArrayList<KeyInfo> keyList = diskGroupBean.getDiskGroupDiskKeyList(ctx, clusterName, diskGroupName);
		for(KeyInfo key : keyList)
		{
			// Same display rule as in getDiskKeyList. Keep the two strings identical.
			if(key.getArchivalTime() != null && "Wed Dec 31 16:00:00 PST 1969".equals(key.getArchivalTime()))
			{
				key.setArchivalTime("-");
			}
		}
		return keyList;
	}
	/**
	 * Modify a disk
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param diskInfo
	 *          The data structure describing the disk info
	 * @return the status of the request
	 */
	@Override
	public OperationStatus modifyDisk(SMEContext ctx, DiskInfo diskInfo, DiskOperation oper)
	{
		return diskGroupBean.modifyDisk(ctx, diskInfo, oper);
	}

	/**
	 * Modify a disk group
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param diskGroupInfo
	 *          The data structure describing the disk group
	 * @return the status of the request
	 */
	@Override
	public OperationStatus modifyDiskGroup(SMEContext ctx, DiskGroupInfo diskGroupInfo, DiskOperation oper)
	{
		return diskGroupBean.modifyDiskGroup(ctx, diskGroupInfo, oper);
	}

	@Override
	public OperationStatus stopDiskDataPreparation(SMEContext ctx, String clusterName, String diskGroupName,
			String diskName)
	{
		return diskGroupBean.stopDiskDataPreparation(ctx, clusterName, diskGroupName, diskName);
	}

	/**
	 * Exports the disk group keys
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterId
	 *          The cluster id
	 * @param diskList
	 *  		The disks to be exported
	 * @param password
	 *          The password for the export
	 * @return the exported keys
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExport(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password)
			throws SMEException
	{
		return diskGroupBean.doExport(ctx, clusterId, diskList, password);
	}

	/**
	 * Exports the disk group keys
	 * 
	 * @param ctx the sme context
     * @param clusterId the cluster id 
     * @param diskList a list of disks of the same disk group
     * @param password the password or passphrase for the export
     * @param filter the type of keys to export
	 * @return the exported keys
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExportFilter(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password, FilterInfo filter)
			throws SMEException
	{
		return diskGroupBean.doExportFilter(ctx, clusterId, diskList, password, filter);
	}
	
	/**
	 * Exports the disk group keys
	 * 
	 * @param ctx the sme context
	 * @param diskList the disks to be exported
	 * @param password the password for the export
	 * @param crsiList the list of recovery shares
	 * @param recoveryThreshold the number of required officers to recover the master key
	 * @return the exported keys
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExport(SMEContext ctx, ArrayList<DiskInfo> diskList, String password,
			ArrayList<ClusterRecoveryShareInfo> crsiList, int recoveryThreshold)
			throws SMEException
	{
		return doExportFilter(ctx, diskList, password, crsiList, recoveryThreshold, null);
	}
	
	/**
	 * Exports the disk group keys
	 * 
	 * @param ctx the sme context
	 * @param diskList the disks to be exported
	 * @param password the password for the export
	 * @param crsiList the list of recovery shares
	 * @param recoveryThreshold the number of required officers to recover the master key
	 * @param filter the type of keys to export
	 * @return the exported keys
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExportFilter(SMEContext ctx, ArrayList<DiskInfo> diskList, String password,
			ArrayList<ClusterRecoveryShareInfo> crsiList, int recoveryThreshold, FilterInfo filter)
			throws SMEException
	{
		
		// Rejects null or empty input before the first element is read below.
		if (diskList == null || diskList.isEmpty())
		{
			throw new SMEProcessingException("The export list is empty");
		}
		
		// The cluster and disk group are taken from the first disk only. The list is expected to
		// come from one disk group, and the other disks are not checked.
		String clusterName = diskList.get(0).getClusterName();
		String diskGroupName = diskList.get(0).getDiskGroupName();
		
    	ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, clusterName);
    	
    	// A missing cluster throws here. The master-key-file variant below returns null in the
    	// same situation.
    	if (clusterInfo == null)
    	{
    		_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + clusterName + " Disk Group: " + diskGroupName + " Number of disks to export: " + diskList.size());
    		throw new SMEProcessingException("Error request information to export "+diskGroupName);
    	}
    	
		// The cluster's own KMC is used: primary, then secondary, else the local KMC.
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
        if (ckmcBean == null)
        {
        	throw new SMEProcessingException("Failed to communicate with the Key Management center");
        }
		
		// The master key is rebuilt from the officers' recovery shares. recoveryThreshold is the
		// number of shares needed to recover it, as documented above.
		SMEKey masterKey = ckmcBean.assembleMasterkey(crsiList, recoveryThreshold);
		if (masterKey == null)
			throw new SMEProcessingException("Error occurred assembling master key");
		
		_Logger.info("Master Key File is assembled successfully");
		// The export goes to the KMC with the cluster id, not the cluster name.
		return ckmcBean.doExportFilter(ctx, clusterInfo.getClusterId(), diskList, password, masterKey, filter);
	}

	/**
	 * Exports the disk group keys
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param diskList the disks to be exported
	 * @param password the password for the export
	 * @param masterKeyFile Master Key File
	 * @param filePassword Password for master key file
	 * @return the exported keys
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExport(SMEContext ctx, ArrayList<DiskInfo> diskList, String password,
			SMEClusterMasterKeyFile masterKeyFile, String filePassword)
			throws SMEException
	{
		return doExportFilter(ctx, diskList, password, masterKeyFile, filePassword, null);
	}
	
	/**
	 * Exports the disk group keys
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param diskList the disks to be exported
	 * @param password the password for the export
	 * @param masterKeyFile Master Key File
	 * @param filePassword Password for master key file
	 * @param filter the type of keys to export
	 * @return the exported keys, or null if the cluster information is unavailable
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExportFilter(SMEContext ctx, ArrayList<DiskInfo> diskList, String password,
			SMEClusterMasterKeyFile masterKeyFile, String filePassword, FilterInfo filter)
			throws SMEException
	{

		// Same guard and first-element rule as the share-based variant.
		if (diskList == null || diskList.isEmpty())
		{
			throw new SMEProcessingException("The export list is empty");
		}
		
		String clusterName = diskList.get(0).getClusterName();
		String diskGroupName = diskList.get(0).getDiskGroupName();
		
		ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, clusterName);
		
    	if (clusterInfo == null)
    	{
    		_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + clusterName + " Disk Group: " + diskGroupName + " Number of disks to export: " + diskList.size());
    		// Returns null instead of throwing when the cluster is unknown, so callers must check
    		// for null as well as catching SMEException.
    		return null;
    	}
    	
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
        if (ckmcBean == null)
        {
        	throw new SMEProcessingException("Failed to communicate with the Key Management center");
        }
        
        // Rebuilds a key object from the uploaded master key file: the wrapped data, plus an index
        // of cluster name and master key GUID. The KMC needs both to unwrap it.
        SMEKey sourceKey = new SMEKey();
        sourceKey.setData(masterKeyFile.getMaster_Key_Info().getData());
        SMEKeyIndex index = new SMEKeyIndex();
        index.setCluster_Name(masterKeyFile.getMaster_Key_Info().getCluster_Name());
        index.setGUID(masterKeyFile.getMaster_Key_Info().getMaster_Key_GUID());
        sourceKey.setIndex(index);
        
        // Unwrapping with the file password happens on the KMC. A wrong password or any other
        // failure comes back as null and is raised as an SMEProcessingException.
        SMEKey unwrappedKey = ckmcBean.unwrapPasswordKey(sourceKey, filePassword);
        if (unwrappedKey == null)
        	throw new SMEProcessingException("Error occurred processing master key");
        
		// Combines the file's key with its unwrapped form to produce the master key used for the
		// export.
		SMEKey masterKey = SMEKeyMapper.mapShareToMasterKey(sourceKey,unwrappedKey);
		if (masterKey == null)
			throw new SMEProcessingException("Error occurred processing master key");
		
		_Logger.info("Master Key File is validated");
		return ckmcBean.doExportFilter(ctx, clusterInfo.getClusterId(), diskList, password, masterKey, filter);
	}
	
	/**
	 * Imports keys into a disk group
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param importObject
	 *          The data structure describing the disk group to import
	 * @param password
	 *          The password of the import
	 * @return the status of the request
	 */
	@TransactionTimeout(120*60)
	@Override
	public OperationStatus doImport(SMEContext ctx, DiskGroupImport importObject, String password )
	{

		return diskGroupBean.doImport(ctx, importObject, password);
	}

	/**
	 * Rekey the disk group
	 * 
	 * @param ctx 
	 * 			the sme context
	 * @param clusterName 
	 * 			the cluster name
	 * @param diskGroupName 
	 * 			the disk group name
	 * @return the operation status
	 */
	@Override
	public OperationStatus rekeyDiskGroup(SMEContext ctx, String clusterName, String diskGroupName)
	{

		return diskGroupBean.rekeyDiskGroup(ctx, clusterName, diskGroupName);
	}

	/**
	 * 
	 * rekey a disk 
	 * 
	 * @param ctx 
	 * 			the sme context
	 * @param clusterName 
	 * 			the cluster name
	 * @param diskGroupName 
	 * 			the disk group name
	 * @param diskName 
	 * 			the disk name 
	 * @return the operation status
	 */
	@Override
	public OperationStatus rekeyDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{

		return diskGroupBean.rekeyDisk(ctx, clusterName, diskGroupName, diskName);
	}

	/**
	 * Archive the disk key
	 * 
	 * @param ctx 
	 * 			the sme context
	 * @param clusterName 
	 * 			the cluster name
	 * @param diskGroupName 
	 * 			the disk group name
	 * @param diskName 
	 * 			the disk name
	 * @param guid 
	 * 			the key guid
	 * @return the operation status
	 */
	@Override
	public OperationStatus archiveDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName,
			String guid)
	{

		return diskGroupBean.archiveDiskKey(ctx, clusterName, diskGroupName, diskName, guid);
	}

	/**
	 * 
	 * purge the disk key
	 * 
	 * @param ctx 
	 * 			the sme context
	 * @param clusterName 
	 * 			the cluster name
	 * @param diskGroupName 
	 * 			the disk group name
	 * @param diskName 
	 * 			the disk name
	 * @param guid 
	 * 			the key guid
	 * @return the operation status
	 */
	@Override
	public OperationStatus purgeDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName,
			String guid)
	{

		return diskGroupBean.purgeDiskKey(ctx, clusterName, diskGroupName, diskName, guid);
	}

	
	/**
	 * 
	 * create a disk pair relationship between source and destination disks
	 * 
	 * @param ctx 
	 * 			the sme context
	 * @param source 
	 * 			the source disk
	 * @param destination
	 * 			the destination disk
	 * @return the operation status
	 */
	@Override
	public OperationStatus createReplicationRelationship(SMEContext ctx, DiskInfo source, DiskInfo destination)
	{

		return diskGroupBean.createReplicationRelationship(ctx, source, destination);
	}

	/**
	 * 
	 * delete a disk pair relationship between source and destination disks
	 * 
	 * @param ctx 
	 * 			the sme context
	 * @param source 
	 * 			the source disk
	 * @param destination
	 * 			the destination disk
	 * @return the operation status
	 */
	@Override
	public OperationStatus deleteReplicationRelationship(SMEContext ctx, DiskInfo source, DiskInfo destination)
	{

		return diskGroupBean.deleteReplicationRelationship(ctx, source, destination);
	}

	/**
	 * 
	 * get the list of associated disk pair relationships
	 * @see #com.cisco.dcbu.sme.replication.SMEReplicationRelationship
	 * @param ctx 
	 * 			the sme context
	 * @param source 
	 * 			the disk
	 * @return the list of associated disk pair replication relationships
	 */
	@Override
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext ctx, DiskInfo source)
	{
		return diskGroupBean.getReplicationRelationships(ctx, source);
	}

	/**
	 * Rekey service.
	 * 
	 * @param ctx
	 *          The context
	 * @param masterKeyGuid
	 *          The master key GUID
	 * @return the state to be saved for the next round of the rekey agent
	 */
	@Override
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, String masterKeyGuid)
	{
		// Picks the disk or tape rekey path from the cluster's disk support flag. Any exception,
		// including one from the cluster lookup, is turned into an error state instead of being
		// thrown to the rekey agent.
		try
		{
			ClusterInfo c = clusterBean.getClusterInfo(ctx, ctx.getCluster().getClusterName());
			if (c.isDiskSupport())
			{
				return diskGroupBean.masterKeyRekey(ctx, masterKeyGuid);
			}
			return tapeGroupBean.masterKeyRekey(ctx, masterKeyGuid);
		}
		catch (Exception e)
		{
			// A fresh state with the error flag set and one generic Failure entry, so the agent
			// can stop or retry.
			MasterkeyRekeyInfo stateMgr = new MasterkeyRekeyInfo();
			stateMgr.setErrorFlag(true);
			OperationStatus exc = new OperationStatus();
			exc.set(OperationStatusEnum.Failure, "A runtime error has occurred. Please retry");
			stateMgr.getErrorStatus().add(exc);
			return stateMgr;
		}
	}

	/**
	 * Rekey service.
	 * 
	 * @param ctx
	 *          The context
	 * @param stateMgr
	 *          The rekey state saved by the rekey Agent
	 * @return the state to be saved for the next round of the rekey agent
	 */
	@Override
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, MasterkeyRekeyInfo stateMgr)
	{
		// Same dispatch as the GUID overload, but it continues from the state the agent saved.
		try
		{
			ClusterInfo c = clusterBean.getClusterInfo(ctx, ctx.getCluster().getClusterName());
			if (c.isDiskSupport())
			{
				return diskGroupBean.masterKeyRekey(ctx, stateMgr);
			}
			return tapeGroupBean.masterKeyRekey(ctx, stateMgr);
		}
		catch (Exception e)
		{
			OperationStatus exc = new OperationStatus();
			exc.set(OperationStatusEnum.Failure, "A runtime error has occurred. Please retry");
			// The saved state is kept and marked, and the failure is appended to its earlier
			// errors. A new state is created only when none was passed in.
			if (stateMgr == null)
				stateMgr = new MasterkeyRekeyInfo();
			stateMgr.setErrorFlag(true);
			stateMgr.getErrorStatus().add(exc);
			return stateMgr;
		}
	}
	
	@Override
	public OperationStatus masterKeyRekeyLock(SMEContext ctx, String clusterName)
	{
		// The lock always goes through the disk group manager, whatever the cluster type.
		return diskGroupBean.masterKeyRekeyLock(ctx, clusterName);
	}

	/**
	 * Release the master key rekey lock of the cluster.
	 * 
	 * @param ctx
	 *          The context
	 * @param clusterName
	 *          The cluster name
	 * @return the status of the request
	 */
	@Override
	public OperationStatus masterKeyRekeyUnLock(SMEContext ctx, String clusterName)
	{
		return diskGroupBean.masterKeyRekeyUnLock(ctx, clusterName);
	}
	
	/**
	 * Signature mode conversion 
	 * 
	 * @param ctx
	 *          The context
	 * @param stateMgr
	 *          The signature mode conversion state saved by the conversion Agent
	 * @return the state to be saved for the next round of the conversion agent
	 */
	@TransactionTimeout(10*60)
	@Override
	public SignatureModeConversionInfo signatureModeConversion(SMEContext ctx, SignatureModeConversionInfo stateMgr)
	{
		// Exceptions become an error-flagged state, the same way as in masterKeyRekey(ctx,
		// stateMgr).
		try
		{
			return diskGroupBean.signatureModeConversion(ctx, stateMgr);
		}
		catch (Exception e)
		{
			OperationStatus exc = new OperationStatus();
			exc.set(OperationStatusEnum.Failure, "A runtime error has occurred. Please retry");
			if (stateMgr == null)
				stateMgr = new SignatureModeConversionInfo();
			stateMgr.setErrorFlag(true);
			stateMgr.getErrorStatus().add(exc);
			return stateMgr;
		}
	}
	
	/**
	 * Signature mode conversion retry initialization
	 * 
	 * @param ctx
	 *          The context
	 * @return the state to be saved for the next round of the conversion agent
	 */
	@TransactionTimeout(10*60)
	@Override
	public SignatureModeConversionInfo signatureModeConversionInitRetry(SMEContext ctx)
	{
		// Any exception returns a new error state rather than being thrown.
		try
		{
			return diskGroupBean.signatureModeConversionInitRetry(ctx);
		}
		catch (Exception e)
		{
			SignatureModeConversionInfo stateMgr = new SignatureModeConversionInfo();
			stateMgr.setErrorFlag(true);
			OperationStatus exc = new OperationStatus();
			exc.set(OperationStatusEnum.Failure, "A runtime error has occurred. Please retry.");
			stateMgr.getErrorStatus().add(exc);
			return stateMgr;
		}
	}
	
	/**
     * Get configuration information about the host.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param hostName
     *          The host name
     * @return the host configuration information
     */
    @Override
    public HostInfo getHostInfo(SMEContext ctx, String hostName)
    {
        return hostBean.getHostInfo(ctx, hostName);
    }

    /**
     * Get the list of host configuration information.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @return the host configuration list
     */
    @Override
    public ArrayList<HostInfo> getHostInfoList(SMEContext ctx)
    {
        return hostBean.getHostInfoList(ctx);
    }

    /**
     * Get detailed information for the host information.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param hostName
     *          The host name
     * @return the detailed host information       
     */
    @Override
    public HostDetailInfo getHostDetailInfo(SMEContext ctx, String hostName)
    {
        return hostBean.getHostDetailInfo(ctx, hostName);
    }

    /**
     * Get the list of LUNs and mappings from an array of hosts and targets
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param initiators
     *          The hosts
     * @param targets
     *          The targets
     *@param diskGroupName
     *         The disk group name for which the discovery is done        
     * @return a data structure containing the mappings       
     */
    @Override
    public DiskDiscoveryInfo getPathsByHostandTargetsforDisks(SMEContext ctx, String diskGroupName,ArrayList<Initiator> initiators, ArrayList<Target> targets)
    {
    	// Discovers candidate disks. It then drops those already in the disk group and names the
    	// rest with the next free "DiskN" numbers.
    	DiskDiscoveryInfo ddi = pathBean.getPathsByHostandTargetsforDisks(ctx, initiators, targets);
    	List diskList = ddi.getDiskList();
    	int id = 0;
    	
    	// The group's current disks come from the switch only, not from the KMC.
    	ArrayList<DiskInfo> existingDiskList = diskGroupBean.getDiskInfoList(ctx, ctx.getCluster().getClusterName(), diskGroupName);

    	// Only names that are exactly "Disk" followed by digits count towards numbering.
    	String pattern = "^Disk(\\d+)$";
    	Pattern p = Pattern.compile(pattern);
    	
    	for (DiskInfo di : existingDiskList)
    	{
    		Matcher m = p.matcher(di.getDiskName());
    		if (m.matches())
    		{
    			String digits = m.group(1);
    			int matchedId = Integer.parseInt(digits);
    			// id ends as one more than the highest matched number, in any order. For example,
    			// Disk0, Disk3 and Vol7 give id 4, and with none matched it stays 0.
    			if (matchedId >= id)
    			{
    				id = matchedId + 1;
    			}
    		}
    		
    		// Discovered disks whose VPD matches an existing disk are removed, so only new disks
    		// are returned and named.
    		Iterator iter = diskList.iterator();
			
    		while (iter.hasNext())
			{
				DiskDetailInfo ddInfo = (DiskDetailInfo)iter.next();
				if (ddInfo.getVpd().equals(di.getVpd()))
				{
					iter.remove();
				}
			}
    	}
    	
    	// Numbering follows discovery order. With id 4, three new disks become Disk4, Disk5 and
    	// Disk6. Gaps below the highest number are not reused.
    	Iterator iter = diskList.iterator();
    	
    	while (iter.hasNext())
    	{
    		DiskDetailInfo di = (DiskDetailInfo)iter.next();
    		di.setDiskName("Disk" + id++);
    	}
    	
    	return ddi;
    }
    
    /**
     * Get the list of targets and LUNs from an array of hosts
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param initiators
     *          The hosts
     * @param targets
     *          The targets
     * @return a data structure containing the targets and LUNs
     */
    @TransactionTimeout(120*60)
    @Override
    public TapeDiscoveryInfo getPathsByHostandTargetsforTapeDevices(SMEContext ctx, ArrayList<Initiator> initiators, ArrayList<Target> targets)
    {
    	return pathBean.getPathsByHostandTargetsforTapeDevices(ctx, initiators, targets);
    }
    
    /**
	 * Reset all the IT Nexus session on all the switches
	 * 
	 * @param ctx
	 *          - The context
	 */
    @Override
    public void sendITNexusClear(SMEContext ctx)
	{
		pathBean.sendITNexusClear(ctx);
	}
    
    /**
     * Add a tape device
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @return the status of the request
     */
    @Override
    public OperationStatus addTapeDevice(SMEContext ctx, TapeDeviceInfo tapeDeviceInfo)
    {
        return tapeGroupBean.addTapeDevice(ctx, tapeDeviceInfo);
    }

    /**
     * Sets the device online or offline 
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param tapeDeviceInfo
     *          The data structure describing the device
     * @see com.cisco.dcbu.sme.common.TapeDeviceInfo
     * @return the status of the request
     */
    @Override
    public OperationStatus enableTapeDevice(SMEContext ctx, TapeDeviceInfo tapeDeviceInfo)
    {
        return tapeGroupBean.enableTapeDevice(ctx, tapeDeviceInfo);
    }

    /**
     * Add a tape device path
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param tapeDevicePathInfo
     *          The data structure describing the device path
     * @see com.cisco.dcbu.sme.common.TapeDevicePathInfo
     * @return the status of the request
     */
    @Override
    public OperationStatus addTapeDevicePath(SMEContext ctx, TapeDevicePathInfo tapeDevicePathInfo)
    {
        return tapeGroupBean.addTapeDevicePath(ctx, tapeDevicePathInfo);
    }

    /**
     * Create a tape group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param tapeGroupInfo
     *         The data structure describing the tape group
     * @see com.cisco.dcbu.sme.common.TapeGroupInfo
     * @return the status of the request
     */
    @Override
    public OperationStatus createTapeGroup(SMEContext ctx, TapeGroupInfo tapeGroupInfo)
    {
    	return tapeGroupBean.createTapeGroup(ctx, tapeGroupInfo);
    }

    /**
     * Returns a tape device
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @param deviceName
     *          The name of the tape device
     * @return a data structure describing the tape device
     * @see com.cisco.dcbu.sme.common.TapeDeviceInfo
     */
    @Override
    public TapeDeviceInfo getTapeDevice(SMEContext ctx, String clusterName, String tapeGroupName, String deviceName)
    {
        return tapeGroupBean.getTapeDevice(ctx, clusterName, tapeGroupName, deviceName);
    }

    /**
     * Returns a tape device path
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          Cluster name
     * @param tapeGroupName
     *          Tape group name 
     * @param deviceName
     *          Tape device name
     * @return a list of path information for the tape device
     * @see com.cisco.dcbu.sme.common.TapeDevicePathInfo
     */
    @Override
    public ArrayList<TapeDevicePathInfo> getTapeDevicePathInfoList(SMEContext ctx, String clusterName, String tapeGroupName, String deviceName)
    {
        return tapeGroupBean.getTapeDevicePathInfoList(ctx, clusterName, tapeGroupName, deviceName);
    }

    @Override
    public TapeDeviceDetailInfo getTapeDeviceDetailInfo(SMEContext ctx, String clusterName, String tapeGroupName,
            String deviceName)
    {
        return tapeGroupBean.getTapeDeviceDetailInfo(ctx, clusterName, tapeGroupName, deviceName);
    }
    
    /**
     * Get's a list of tape devices in a tapegroup based on the given context.
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName 
     * 			The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     *@return a list of tape device information
     */
    @Override
    public ArrayList<TapeDeviceInfo> getTapeDeviceInfoList(SMEContext ctx, String clusterName, String tapeGroupName)
    {
    	// Devices are read from the switch only for an Online cluster with an Active tape group.
    	// Otherwise the result is an empty list.
    	if (ctx.getClusterStatus() == ClusterStatusEnum.Online && ctx.getTapeGroupStatus() == TapeGroupStatusEnum.Active)
    	{
    		return tapeGroupBean.getTapeDeviceInfoList(ctx, clusterName, tapeGroupName);
    	}
    	else
    	{
    		return new ArrayList<TapeDeviceInfo>();
    	}
    }
    
    /**
     * Returns a tape group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @return a data structure describing a tape group
     * @see com.cisco.dcbu.sme.common.TapeGroupInfo
     */
    @Override
    public TapeGroupInfo getTapeGroup(SMEContext ctx, String clusterName, String tapeGroupName)
    {
        return tapeGroupBean.getTapeGroup(ctx, clusterName, tapeGroupName);
    }

    /**
     * Get's a list of tape groups in a cluster based on the given context.
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName 
     * 			The name of the cluster
     */
    @Override
    public ArrayList<TapeGroupInfo> getTapeGroupInfoList(SMEContext ctx, String clusterName)
    {
    	// Unlike the disk version, only an Online status merges switch groups with KMC-only
    	// groups. Deprecated goes to the KMC-only branch.
    	CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
    	if (ctx.getClusterStatus() == ClusterStatusEnum.Online)
    	{
    		ArrayList<TapeGroupInfo> tapeGroups = tapeGroupBean.getTapeGroupInfoList(ctx, clusterName);
    		if (ckmcBean != null)
    		{
    			ArrayList<TapeGroupInfo> offlineTapeGroups = ckmcBean.getTapeGroupInfoList(clusterName, tapeGroups);
    			tapeGroups.addAll(offlineTapeGroups);
    		}
    		return tapeGroups;
    	}
    	else if (ckmcBean != null)
    	{
    		return ckmcBean.getTapeGroupInfoList(clusterName, new ArrayList<TapeGroupInfo>());
    	}
    	else
    	{
    		return new ArrayList<TapeGroupInfo>();
    	}
    }
    
    /**
     * Returns a tape volume
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @param tapeVolumeGroupName
     *          The name of the tape volume group
     * @param volumeName
     *          The name of the tape volume
     * @return a data structure describing a tape volume
     * @see com.cisco.dcbu.sme.common.TapeVolumeInfo
     */
    @Override
    public TapeVolumeInfo getTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String volumeName)
    {
        return tapeGroupBean.getTapeVolume(ctx, clusterName, tapeGroupName, tapeVolumeGroupName, volumeName);
    }

    /**
     * Returns a tape volume group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @param tapeVolumeGroupName
     *          The name of the tape volume group
     * @return a data structure describing the tape volume group
     * @see com.cisco.dcbu.sme.common.TapeVolumeGroupInfo
     */
    @Override	
    public TapeVolumeGroupInfo getTapeVolumeGroup(SMEContext ctx, String clusterName, String tapeGroupName, String tapeVolumeGroupName)
    {
        return tapeGroupBean.getTapeVolumeGroup(ctx, clusterName, tapeGroupName, tapeVolumeGroupName);
    }
    
    /**
     * Get's a list of tape Volume groups in a cluster based on the given context.
     * @param ctx
     *          The context
     * @see #com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName 
     * 			The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @return a list of tape Volume Group
     */
    @Override	
    public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(SMEContext ctx, String clusterName, String tapeGroupName)
    {
    	ArrayList<TapeVolumeGroupInfo> volumeGroups = new ArrayList<TapeVolumeGroupInfo>();
    	// Switch volume groups are read only for an Online cluster with an Active tape group.
    	if (ctx.getClusterStatus() == ClusterStatusEnum.Online && ctx.getTapeGroupStatus() == TapeGroupStatusEnum.Active)
    	{
		    ArrayList<TapeVolumeGroupInfo> onlineVolumeGroups = tapeGroupBean.getTapeVolumeGroupInfoList(ctx, clusterName, tapeGroupName);
		    volumeGroups.addAll(onlineVolumeGroups);
    	}
		
		// KMC volume groups are appended whatever the cluster status. The switch results gathered
		// so far are passed in with them.
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null)
		{
			ArrayList<TapeVolumeGroupInfo> offlineVolumeGroups = ckmcBean.getTapeVolumeGroupInfoList(clusterName, tapeGroupName, volumeGroups);
			volumeGroups.addAll(offlineVolumeGroups);
		}
		return volumeGroups;

    }

    /**
     * Get the volumes in a volume group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param clusterName
     *          The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @param volumeGroupName
     *          The name of the volume group
     * @return an array containing tape volume information
     */
	@Override
	public TapeVolumes getTapeVolumeInfoList(SMEContext ctx, String clusterName, String tapeGroupName, String volumeGroupName) throws SMEException
	{
		return tapeGroupBean.getTapeVolumeInfoList(ctx, clusterName, tapeGroupName, volumeGroupName);
	}

	/**
	 * Get's a list of volume group keys for the provided context.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The name of the storage cluster
	 * @param tapeGroupName
	 *          The name of the tape group
	 * @param volumeGroupName
	 *          The name of the tape volume group
	 * @return a list of keys
	 * @see com.cisco.dcbu.sme.common.KeyInfo
	 */
	@Override
	public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext ctx, String clusterName, String tapeGroupName,
			String volumeGroupName)
	{
		return tapeGroupBean.getTapeVolumeGroupKeyList(ctx, clusterName, tapeGroupName, volumeGroupName);
	}


    /**
     * Delete a tape device
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @return the status of the request
     */
    @Override
    public OperationStatus deleteTapeDevice(SMEContext ctx, String clusterName, String tapeGroupName,
            String tapeDeviceName)
    {
        return tapeGroupBean.deleteTapeDevice(ctx, clusterName, tapeGroupName, tapeDeviceName);
    }

    /**
     * Delete a tape group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          Cluster name
     * @param tapeGroupName
     *          Tape group name
     * @return the status of the request
     */
    @Override
    public OperationStatus deleteTapeGroup(SMEContext ctx, String clusterName, String tapeGroupName)
    {
        return tapeGroupBean.deleteTapeGroup(ctx, clusterName, tapeGroupName);
    }

    @Override
    public OperationStatus deleteTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName,
            String tapeVolumeGroupName, String barCode, String guid)
    {
        // deleteTapeVolume maps to deleteActiveTapeVolume on the tape group manager.
        return tapeGroupBean.deleteActiveTapeVolume(ctx, clusterName, tapeGroupName, tapeVolumeGroupName, barCode, guid);
    }

    @Override
    public OperationStatus purgeActiveTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName,
            String tapeVolumeGroupName, String barCode, String guid)
    {
        return tapeGroupBean.purgeActiveTapeVolume(ctx, clusterName, tapeGroupName, tapeVolumeGroupName, barCode, guid);
    }

    @Override
    public OperationStatus purgeArchivedTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName,
            String tapeVolumeGroupName, String barCode, String guid)
    {
        return tapeGroupBean.purgeArchivedTapeVolume(ctx, clusterName, tapeGroupName, tapeVolumeGroupName, barCode, guid);
    }
    
    @Override
	public OperationStatus purgeTapeVolumeGroupKey(SMEContext ctx, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String guid)
    {
        return tapeGroupBean.purgeTapeVolumeGroupKey(ctx, clusterName, tapeGroupName, tapeVolumeGroupName, guid);
    }

    /**
     * Delete a tape volume group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @param tapeVolumeGroupName
     *          The name of the tape volume group
     * @return the status of the delete operation     
     */
    @Override
    public OperationStatus deleteTapeVolumeGroup(SMEContext ctx, String clusterName, String tapeGroupName, String tapeVolumeGroupName)
    {
        return tapeGroupBean.deleteTapeVolumeGroup(ctx, clusterName, tapeGroupName, tapeVolumeGroupName);
    }

    /**
     * Rekey a tape volume group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          The name of the cluster
     * @param tapeGroupName
     *          The name of the tape group
     * @param tapeVolumeGroupName
     *          The name of the tape volume group
     * @return the status of the rekey operation     
     */
    @Override
    public OperationStatus rekeyTapeVolumeGroup(SMEContext ctx, String clusterName, String tapeGroupName, String tapeVolumeGroupName)
    {
        return tapeGroupBean.rekeyTapeVolumeGroup(ctx, clusterName, tapeGroupName, tapeVolumeGroupName);
    }

    /**
     * Add a tape volume group
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param tapeVolumeGroupInfo
     *          The tape Volume Group to be added to the tape group
     * @return the status of the add operation
     */
    @Override
    public OperationStatus addTapeVolumeGroup(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroupInfo)
    {
        return tapeGroupBean.addTapeVolumeGroup(ctx, tapeVolumeGroupInfo);
    }
    /**
     * Modify tape volume group settings.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param tapeVolumeGroupInfo
     *          The data structure describing a tape volume group
     * @see com.cisco.dcbu.sme.common.TapeVolumeGroupInfo
     */
    @Override
    public OperationStatus modifyTapeVolumeGroup(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroupInfo)
    {
        return tapeGroupBean.modifyTapeVolumeGroup(ctx, tapeVolumeGroupInfo);
    }
    
    /**
     * Delete a tape device path on the tape device
     * @param ctx
     *          The context
     * @param tapePathInfo
     *          A tape device path information object
     * @return the status of the request
     */
    @Override
    public OperationStatus deleteTapeDevicePath(SMEContext ctx, TapeDevicePathInfo tapePathInfo)
    {
        return tapeGroupBean.deleteTapeDevicePath(ctx, tapePathInfo);
    }
    
    /**
     * 
     * Performs name fix for tape device paths,
     * if the device names are inconsistent
     * @param ctx
     *          The context
     * @param tapeGroupName
     *          The name of the tape group
     * @param tapeInfoList
     *          Array List of tape devices for the path inconsistency check
     * @return an array list of tape devices whose names are updated
     */
    @Override
    public ArrayList<TapeInfo> tapeDeviceNameFix(SMEContext ctx, String tapeGroupName, ArrayList<TapeInfo> tapeInfoList){
    	return tapeGroupBean.tapeDeviceNameFix(ctx,tapeGroupName, tapeInfoList);
    }
        
    /**
     * Create relation ship between source and destination tape backup volume group
     * @param ctx
     *          The cluster context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param source
     *          source tape backup volume group
     * @param destination
     *          destination tape backup volume group
     * @return
     *          Operation status in creating the replication relationship for the tape backup volume group
     */
    @Override
    public OperationStatus createReplicationRelationship(SMEContext ctx, TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination)
    {
    	return tapeGroupBean.createReplicationRelationship(ctx, source, destination);
    }

    /**
     * Delete relation ship between source and destination tape backup volume group
     * @param ctx
     *          The cluster context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param source
     *          source tape backup volume group
     * @param destination
     *          destination tape backup volume group
     * @return
     *          Operation status in deleting the replication relationship for the tape backup volume group
     */
    @Override
    public OperationStatus deleteReplicationRelationship(SMEContext ctx, TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination)
	{
		return tapeGroupBean.deleteReplicationRelationship(ctx, source, destination);
	}

    /**
     * Get the replication relationships for this tape backup volume group
     * @param ctx
     *          The cluster context
     * @see com.cisco.dcbu.sme.common.SMEContext
     * @param source
     *          source tape backup volume group
     * @return
     *          the list of existing replication relationships
     */
    @Override
    public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext ctx, TapeVolumeGroupInfo source)
	{
		return tapeGroupBean.getReplicationRelationships(ctx, source);
	}	

    /**
	 * Get's a tree of all the clusters and objects managed by this KMC
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @return an treeInfo object that describes all the elements managed by this
	 *         KMC
	 * @see com.cisco.dcbu.sme.tree.TreeInfo
	 */
	@Override
	public TreeInfo getTree(SMEContext ctx)
	{
		// Builds the navigation tree. Model clusters are merged with clusters known only to the
		// local KMC, and each cluster is then filled from the switch, the KMC, or both, according
		// to its status.
		TreeInfo tree = new TreeInfo();

		ArrayList<ClusterTreeNode> clusterNodes = modelBean.getClusterTreeNodes(ctx);
		_Logger.debug("No of model clusters:"+clusterNodes.size());
		CKMCFacade ckmcBean = getCKMCBean();
		if (ckmcBean != null)
		{
			// The model clusters are passed in, and the KMC's extra clusters are appended.
			ArrayList<ClusterTreeNode> kmcOnlyClusterNodes = ckmcBean.getClusterTreeNodes(ctx, clusterNodes);
			_Logger.debug("No of kmc clusters:"+kmcOnlyClusterNodes.size());
			clusterNodes.addAll(kmcOnlyClusterNodes);
		}
		// Sorted before the children are filled in, so the cluster order does not depend on where
		// each cluster came from.
		Collections.sort(clusterNodes);
		for (ClusterTreeNode cn : clusterNodes)
		{
			ClusterInfo cInfo = null;
			try
			{
				// A failed lookup leaves status None and skips the children, so one bad cluster
				// does not stop the others.
				cInfo = clusterBean.getClusterInfo(ctx, cn.getClusterName());
			}
			catch (Exception e)
			{
				// The cluster can't be read: mark it with no status and skip it.
				cn.setStatus(ClusterStatusEnum.None);
				_Logger.error("Error getting tree information for cluster: " + cn.getClusterName(), e);
				continue;
			}
			// A null result keeps the node's existing status and settings.
			if (cInfo != null)
			{
				cn.setStatus(cInfo.getStatus());
				cn.setDiskSupport(cInfo.isDiskSupport());
				cn.setPrimaryKeyMgmtServer(cInfo.getPrimaryKeyMgmtServer());
			}
			try
			{
				// This changes the caller's context: each pass points it at the current cluster,
				// and after the loop it refers to the last cluster.
				ctx.setCluster(cn.getClusterBaseInfo());
				// Archived or Offline clusters take their tape and disk groups from the local KMC
				// only.
				if (cn.getStatus() == ClusterStatusEnum.Archived || cn.getStatus() == ClusterStatusEnum.Offline)
				{
					if (ckmcBean != null)
					{
						ArrayList<TapeGroupTreeNode> tapegroupNodes = ckmcBean.getTapeGroupTreeNodes(ctx, new ArrayList<TapeGroupTreeNode>());
						Collections.sort(tapegroupNodes);
						cn.setTapeGroupNodes(tapegroupNodes);
						
						ArrayList<DiskGroupTreeNode> diskgroupNodes = ckmcBean.getDiskGroupTreeNodes(ctx, new ArrayList<DiskGroupTreeNode>());
						Collections.sort(diskgroupNodes);
						cn.setDiskGroupNodes(diskgroupNodes);
					}
				}
				else
				{
					CKMCFacade ckmcBean1 = null;
	
					// Clusters from the FM model use their own KMC, and only when the cluster info
					// could be read. Other sources use the local KMC.
					if (cn.getSource() == ClusterSourceEnum.FM_MODEL)
					{
						if (cInfo != null)
						{
							ckmcBean1 = getCKMCBean(ctx, cInfo);
						}
					}
					else
					{
						ckmcBean1 = getCKMCBean();
					}
					// Interfaces, hosts, disk groups and tape groups all come from the switch for
					// the cluster now set in ctx.
					ArrayList<InterfaceTreeNode> interfaceNodes = interfaceBean.getInterfaceTreeNodes(ctx);
					cn.setInterfaces(interfaceNodes);
					ArrayList<HostTreeNode> hostNodes = hostBean.getHostTreeNodes(ctx);
					cn.setHosts(hostNodes);
					ArrayList<DiskGroupTreeNode> diskGroupNodes = diskGroupBean.getDiskGroupTreeNodes(ctx);
					cn.setDiskGroupNodes(diskGroupNodes);
					ArrayList<TapeGroupTreeNode> tapegroupNodes = tapeGroupBean.getTapeGroupTreeNodes(ctx);
					if (ckmcBean1 != null)
					{
						for (TapeGroupTreeNode tgtn : tapegroupNodes)
						{
							tgtn.getVolumeGroups().addAll(ckmcBean1.getVolumeGroupTreeNodes(tgtn, tgtn.getVolumeGroups()));
							Collections.sort(tgtn.getVolumeGroups());
						}
						// KMC-only tape groups are appended after the switch groups have had their
						// volume groups merged, so they are not merged again.
						ArrayList<TapeGroupTreeNode> offlineTapegroupNodes = ckmcBean1.getTapeGroupTreeNodes(ctx, tapegroupNodes);
						tapegroupNodes.addAll(offlineTapegroupNodes);
						for (DiskGroupTreeNode dgn : diskGroupNodes)
						{
							// Offline disks are appended to each switch disk group before the
							// KMC-only groups are added, so those groups get no disk merge here.
							ArrayList<DiskTreeNode> offlineDiskNodes = ckmcBean1.getDiskTreeNodes(dgn, dgn.getDisks());
							dgn.getDisks().addAll(offlineDiskNodes);
						}
						ArrayList<DiskGroupTreeNode> offlineDiskgroupNodes = ckmcBean1.getDiskGroupTreeNodes(ctx, diskGroupNodes);
						diskGroupNodes.addAll(offlineDiskgroupNodes);
					}
					// Tape groups are sorted here; disk groups are not sorted in this method.
					Collections.sort(tapegroupNodes);
					cn.setTapeGroupNodes(tapegroupNodes);
				}
			}
			catch (Exception ex)
			{
				_Logger.warn("Error getting tree for cluster: " + cn.getClusterName() + ". Error: " + ex.getMessage());
			}
		}

		tree.setClusterNodes(clusterNodes);

		return tree;
	}

	/**
	 * Get's a list of hosts that have PWWNs in the given VSANs
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param vsans
	 *          The list of VSAN on which to search
	 * @return the list of initiators that meet the criteria
	 * @see com.cisco.dcbu.sme.common.Initiators
	 */
	@Override
	public ArrayList<Initiator> getIntiatorsByVsan(SMEContext ctx, ArrayList<VsanInfo> vsans, ArrayList<ZoneInfo> zones)
	{
		return modelBean.getHostsByVsan(ctx, vsans, zones);
	}

	/**
	 * Get's a list of targets that have devices zoned to the given list of hosts
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param initiators
	 *          The list of initiators that the targets should be zoned to
	 * @param deviceType 1 = targets, 2 = tapes, 4 = drives
	 * @return the list of targets that meet the criteria
	 * @see com.cisco.dcbu.sme.common.Initiators
	 */
	@Override
	public ArrayList<Target> getTargetsZonedforHosts(SMEContext ctx, ArrayList<Initiator> initiators, int deviceType)
	{
		return modelBean.getTargetsZonedforHosts(ctx, initiators, deviceType);
	}

	/**
	 * Get's a list of targets that have devices zoned to the given list of hosts
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param hosts
	 *          The list of initiators that the targets should be zoned to
	 * @param deviceType 1 = targets, 2 = tapes, 4 = drives
	 * @param zones
	 *          The list of zones on which to filter on (non-recursive)
	 * @see com.cisco.dcbu.sme.common.ZoneInfo
	 * @return the list of targets that meet the criteria
	 * @see com.cisco.dcbu.sme.common.TargetInfo
	 */
	@Override
	public ArrayList<Target> getTargetsZonedforHosts(SMEContext ctx, ArrayList<Initiator> hosts, int deviceType,
			ArrayList<ZoneInfo> zones)
	{
		return modelBean.getTargetsZonedforHosts(ctx, hosts, deviceType, zones);
	}

	/**
	 * Get's a list of targets that have devices zoned for IVR to the given list
	 * of hosts
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param initiators
	 *          The list of initiators that the targets should be zoned to
	 * @param vsanList
	 *          The list of vsans on which to filter on (non-recursive)
	 * @see com.cisco.dcbu.sme.common.VsanInfo
	 * @return the list of targets that meet the criteria
	 * @see com.cisco.dcbu.sme.common.Target
	 */
	@Override
	public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext ctx, ArrayList<Initiator> initiators,
			ArrayList<VsanInfo> vsanList, int deviceType)
	{
		return modelBean.getIVRTargetsZonedforHosts(ctx, initiators, vsanList, deviceType);
	}

	/**
	 * Get's a list of targets that have devices zoned for IVR to the given list
	 * of hosts
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param initiators
	 *          The list of initiators that the targets should be zoned to
	 * @param deviceType
	 *          1 = targets, 2 = tapes, 4 = drives
	 * @param vsanFilterList
	 *          The list of vsan on which to filter on (non-recursive)
	 * @see com.cisco.dcbu.sme.common.VsanInfo
	 * @param zoneFilterList
	 *          The list of vsan and zone names on which to filter on
	 * @see com.cisco.dcbu.sme.common.ZoneFilterInfo
	 * @return the list of targets that meet the criteria
	 * @see com.cisco.dcbu.sme.common.Target
	 */
	@Override
	public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext ctx, ArrayList<Initiator> initiators, ArrayList<VsanInfo> vsanFilterList,
			int deviceType, ArrayList<ZoneInfo> zoneFilterList)
	{
		return modelBean.getIVRTargetsZonedforHosts(ctx, initiators, vsanFilterList,deviceType, zoneFilterList);
	}

	/**
	 * Retrieves all the zone information (name and id) for the given VSANs.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param vsanList
	 *          list of VSANs from which to retrieve zones
	 * @return the list of zones
	 * @see com.cisco.dcbu.sme.common.ZoneInfo
	 */
	@Override
	public ArrayList<ZoneInfo> getZonesForVSAN(SMEContext ctx, ArrayList<VsanInfo> vsanList)
	{
		return modelBean.getZonesForVSAN(ctx, vsanList);
	}

	@Override
	public ArrayList<ZoneInfo> getZonesForIVR(SMEContext ctx)
	{
		return modelBean.getZonesForIVR(ctx);
	}
	
	@Override
	public ArrayList<ZoneMemberInfo> getZoneMembers(SMEContext ctx, ZoneInfo zoneInfo) 
	{
		return modelBean.getZoneMembers(ctx, zoneInfo);
	}
	
	@Override
	public OperationStatus create(SMEContext ctx, RKCRelationshipInfo relationship)
	{
		return rkcBean.create(ctx, relationship);
	}

	@Override
	public ArrayList<OperationStatus> delete(SMEContext ctx, RKCRelationshipInfo relationship)
	{
		return rkcBean.delete(ctx, relationship);
	}

	@Override
	public ArrayList<OperationStatus> modify(SMEContext ctx, RKCRelationshipInfo relationship)
	{
		return rkcBean.modify(ctx, relationship);
	}

	@Override
	public ArrayList<OperationStatus> sync(SMEContext ctx, RKCRelationshipInfo relationship)
	{
		return rkcBean.sync(ctx, relationship);
	}

	@Override
	public ArrayList<OperationStatus> switchover(SMEContext ctx, RKCRelationshipInfo relationship)
	{
		return rkcBean.switchover(ctx, relationship);
	}

	@Override
	public ArrayList<RKCRelationshipInfo> getRKCRelationshipList(SMEContext ctx, ArrayList<RKCFilterInfo> filterList)
	{
		return rkcBean.getRKCRelationshipList(ctx, filterList);
	}

	@Override
	public ArrayList<OperationStatus> processRKCImport(SMEContext ctx, RKCImport rkcImport)
	{
		return rkcBean.processRKCImport(ctx, rkcImport);
	}
	
	/**
	 * Exports the tape keys into a encrypted byte stream
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @param password
	 *          The password for the export
	 * @return the encrypted byte stream containing the exported keys for download
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExport(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, String password) throws SMEException
	{
		// Export through the tape group manager is allowed only for an Online cluster. Offline or
		// unknown clusters throw SMEMessageException.
		ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, tapeVolumeGroup.getClusterName());
		if (clusterInfo != null)
		{
			if (clusterInfo.getStatus() == ClusterStatusEnum.Online)
			{
				return tapeGroupBean.doExport(ctx, clusterInfo.getClusterId(), tapeVolumeGroup, password);
			}
			else
			{
				_Logger.warn("Cluster is offline. Exporting keys not allowed. Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
						+ tapeVolumeGroup.getVolumeGroupName());
				throw new SMEMessageException("Cluster is offline. Exporting keys not allowed.");
			}
		}
		else
		{
			_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
			throw new SMEMessageException("Failed to retrieve cluster information to initiate export");
		}
	}
	
	
	/**
	 * Exports the tape keys into a encrypted byte stream filtered by the given filter
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @param password
	 *          The password for the export
	 * @param filter
	 * 			The filter to apply to the keys list
	 * @return the exported keys for download
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExportFilter(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, String password, FilterInfo filter) throws SMEException
	{
		// Same Online-only rule as doExport above, with the filter passed through.
		ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, tapeVolumeGroup.getClusterName());
		if (clusterInfo != null)
		{
			if (clusterInfo.getStatus() == ClusterStatusEnum.Online)
			{
				return tapeGroupBean.doExportFilter(ctx, clusterInfo.getClusterId(), tapeVolumeGroup, password, filter);
			}
			else
			{
				_Logger.warn("Cluster is offline. Exporting keys not allowed. Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
						+ tapeVolumeGroup.getVolumeGroupName());
				throw new SMEMessageException("Cluster is offline. Exporting keys not allowed.");
			}
		}
		else
		{
			_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
			throw new SMEMessageException("Failed to retrieve cluster information to initiate export");
		}
	}
	
	/**
	 * Exports the tape keys by using the specified master key
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @param password
	 *          The password for the export
	 * @param masterKeyFile
	 *          The Master Key File
	 * @param filePassword
	 *          The Master Key File password          
	 * @return the exported keys for download, or null if the cluster information is unavailable
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExport(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, String password,
			SMEClusterMasterKeyFile masterKeyFile, String filePassword)  throws SMEException
	{
    	// The master-key-file variants do not check cluster status; they go through the KMC
    	// instead of the tape group manager.
    	ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, tapeVolumeGroup.getClusterName());
    	
    	if (clusterInfo != null)
    	{
    		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
            if (ckmcBean == null)
            {
            	throw new SMEProcessingException("Failed to communicate with the Key Management center");
            }
            
            // Same key rebuild and unwrap sequence as the disk export from a master key file.
            SMEKey sourceKey = new SMEKey();
            sourceKey.setData(masterKeyFile.getMaster_Key_Info().getData());
            SMEKeyIndex index = new SMEKeyIndex();
            index.setCluster_Name(masterKeyFile.getMaster_Key_Info().getCluster_Name());
            index.setGUID(masterKeyFile.getMaster_Key_Info().getMaster_Key_GUID());
            sourceKey.setIndex(index);
            
            SMEKey unwrappedKey = ckmcBean.unwrapPasswordKey(sourceKey, filePassword);
            if (unwrappedKey == null)
            	throw new SMEProcessingException("Error occurred processing master key");
            
    		SMEKey masterKey = SMEKeyMapper.mapShareToMasterKey(sourceKey,unwrappedKey);
            if (masterKey == null)
            	throw new SMEProcessingException("Error occurred processing master key");
    		
    		_Logger.info("Master Key File is validated");
    		return ckmcBean.doExport(ctx, clusterInfo.getClusterId(), tapeVolumeGroup, password, masterKey);
    		
    	}
    	else
    	{
    		_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
    		// Returns null rather than throwing when the cluster is unknown.
    		return null;
    	}
	}
	
	/**
	 * Exports the tape keys filtered by the given filter by using the specified master key
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @param password
	 *          The password for the export
	 * @param masterKeyFile
	 *          The Master Key File
	 * @param filePassword
	 *          The Master Key File password          
	 * @param filter
	 * 			The filter to apply to the key list
	 * @return the exported keys for download, or null if the cluster information is unavailable
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExportFilter(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, String password,
			SMEClusterMasterKeyFile masterKeyFile, String filePassword, FilterInfo filter)  throws SMEException
	{
    	// Same steps as the doExport above, with the filter passed to the KMC.
    	ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, tapeVolumeGroup.getClusterName());
    	
    	if (clusterInfo != null)
    	{
    		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
            if (ckmcBean == null)
            {
            	throw new SMEProcessingException("Failed to communicate with the Key Management center");
            }
            
            SMEKey sourceKey = new SMEKey();
            sourceKey.setData(masterKeyFile.getMaster_Key_Info().getData());
            SMEKeyIndex index = new SMEKeyIndex();
            index.setCluster_Name(masterKeyFile.getMaster_Key_Info().getCluster_Name());
            index.setGUID(masterKeyFile.getMaster_Key_Info().getMaster_Key_GUID());
            sourceKey.setIndex(index);
            
            SMEKey unwrappedKey = ckmcBean.unwrapPasswordKey(sourceKey, filePassword);
            if (unwrappedKey == null)
            	throw new SMEProcessingException("Error occurred processing master key");
            
    		SMEKey masterKey = SMEKeyMapper.mapShareToMasterKey(sourceKey,unwrappedKey);
            if (masterKey == null)
            	throw new SMEProcessingException("Error occurred processing master key");
    		
    		_Logger.info("Master Key File is validated");
    		return ckmcBean.doExportFilter(ctx, clusterInfo.getClusterId(), tapeVolumeGroup, password, masterKey, filter);
    		
    	}
    	else
    	{
    		_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
    		// Returns null rather than throwing when the cluster is unknown.
    		return null;
    	}
	}
	
	/**
	 * Exports the tape keys into a encrypted byte stream
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @param password
	 *          The password for the export
	 * @param crsiList
	 *          An array of recovery share objects
	 * @param recoveryThreshold
	 *          The number of required shares to recover the master key
	 * @return the encrypted byte stream containing the exported keys for download
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExport(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, String password,
			ArrayList<ClusterRecoveryShareInfo> crsiList, int recoveryThreshold) throws SMEException
	{
    	// The share-based tape exports throw when the cluster is unknown, unlike the
    	// master-key-file variants, which return null.
    	ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, tapeVolumeGroup.getClusterName());
    	
    	if (clusterInfo != null)
    	{
    		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
            if (ckmcBean == null)
            {
            	throw new SMEProcessingException("Failed to communicate with the Key Management center");
            }
            
    		// The master key is rebuilt from the recovery shares; a null result is raised as an
    		// SMEProcessingException.
    		SMEKey masterKey = ckmcBean.assembleMasterkey(crsiList, recoveryThreshold);
    		if (masterKey == null)
    			throw new SMEProcessingException("Error occurred assembling master key");
    		
    		_Logger.info("Master Key File is assembled successfully");
    		return ckmcBean.doExport(ctx, clusterInfo.getClusterId(), tapeVolumeGroup, password, masterKey);
    		
    	}
    	else
    	{
    		_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
    		throw new SMEProcessingException("Error request information to export "+tapeVolumeGroup.getTapeGroupName());
    	}
	}
	
	/**
	 * Exports the tape keys into a encrypted byte stream
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @param password
	 *          The password for the export
	 * @param crsiList
	 *          An array of recovery share objects
	 * @param recoveryThreshold
	 *          The number of required shares to recover the master key
	 * @param filter
	 * 			The filter to apply to the key list
	 * @return the encrypted byte stream containing the exported keys for download
	 */
	@TransactionTimeout(120*60)
	@Override
	public byte[] doExportFilter(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, String password,
			ArrayList<ClusterRecoveryShareInfo> crsiList, int recoveryThreshold, FilterInfo filter) throws SMEException
	{
    	// Same steps as the share-based doExport, with the filter passed to the KMC.
    	ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, tapeVolumeGroup.getClusterName());
    	
    	if (clusterInfo != null)
    	{
    		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
            if (ckmcBean == null)
            {
            	throw new SMEProcessingException("Failed to communicate with the Key Management center");
            }
            
    		SMEKey masterKey = ckmcBean.assembleMasterkey(crsiList, recoveryThreshold);
    		if (masterKey == null)
    			throw new SMEProcessingException("Error occurred assembling master key");
    		
    		_Logger.info("Master Key File is assembled successfully");
    		return ckmcBean.doExportFilter(ctx, clusterInfo.getClusterId(), tapeVolumeGroup, password, masterKey, filter);
    		
    	}
    	else
    	{
    		_Logger.warn("Failed to retrieve cluster information to initiate export of Cluster: " + tapeVolumeGroup.getClusterName() + " Tape backup group: " + tapeVolumeGroup.getTapeGroupName() + " Tape Volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
    		throw new SMEProcessingException("Error request information to export "+tapeVolumeGroup.getTapeGroupName());
    	}
	}
	/**
	 * Get the master key GUIDs from KMC
	 * 
	 * @param ctx
	 *          The context
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @return a list of master key guids, or null if the KMC is unreachable
	 */
	@Override
	public ArrayList<String> getMasterKeyGuids(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup)
	{
		// Stays null when no KMC can be reached for the volume group's cluster.
		ArrayList<String> masterKeys = null;
    	CKMCFacade ckmcBean = getCKMCBean(ctx, tapeVolumeGroup.getClusterName());
		if (ckmcBean != null)
		{
			masterKeys = ckmcBean.getMasterKeyGuids(tapeVolumeGroup);
		}
		return masterKeys;
	}

	/**
	 * Get the current master key GUID from KMC
	 * 
	 * @param ctx
	 *          The context
	 * @param tapeVolumeGroup
	 *          The tape volume group
	 * @return the current master key guid, or null if the KMC is unreachable
	 */
	@Override
	public String getCurrentMasterKeyGuid(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup)
	{
		String currentMasterKey = null;
    	CKMCFacade ckmcBean = getCKMCBean(ctx, tapeVolumeGroup.getClusterName());
		if (ckmcBean != null)
		{
			currentMasterKey = ckmcBean.getCurrentMasterKeyGuid(tapeVolumeGroup);
		}
		return currentMasterKey;
	}

	@Override
	public String getCurrentMasterKeyGuid(SMEContext ctx, DiskGroupInfo diskGroupInfo)
	{
		String currentMasterKey = null;
		// A throwaway DiskInfo with only the cluster name set, used to ask the KMC for the
		// cluster's current master key.
		DiskInfo di = new DiskInfo();
		di.setClusterName(diskGroupInfo.getClusterName());
    	CKMCFacade ckmcBean = getCKMCBean(ctx, diskGroupInfo.getClusterName());
		if (ckmcBean != null)
		{
			currentMasterKey = ckmcBean.getCurrentMasterKeyGuid(di);
		}
		return currentMasterKey;
	}
	
	@TransactionTimeout(120*60)
	@Override
	public OperationStatus doImport(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, ImportObject importObjList, String password)
	{

		return tapeGroupBean.doImport(ctx, tapeVolumeGroup, importObjList, password);
	}

	/**
	 * Clone the volume group keys for the given master key.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param masterKeyGuid
	 *          The master key GUID
	 * @return the status of the clone operation
	 */
	@Override
	public OperationStatus cloneVolumeGroupKeys(SMEContext ctx, String masterKeyGuid)
	{
		return clusterBean.cloneVolumeGroupKeys(ctx, masterKeyGuid);
	}

	/**
	 * Starts a volume group rekey operation.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @return the status of the request
	 */
	@Override
	public OperationStatus rekeyVolumeGroups(SMEContext ctx)
	{
		return tapeGroupBean.rekeyVolumeGroups(ctx);
	}

	/**
	 * Verify the recovery officer.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterRecoveryOfficerInfo
	 *          information of the recovery officer
	 * @return the status of the request
	 */
	@Override
	public OperationStatus verifyRecoveryOfficer(SMEContext ctx,ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo)
	{
		return clusterBean.verifyRecoveryOfficer(ctx,clusterRecoveryOfficerInfo);
	}

	/**
	 * @param ctx
	 *          The context
	 * @param clusterName
	 *          cluster name
	 * @param masterkeyGUID
	 *          master key GUID
	 * @return RefreshSmartcardStatus, the Smartcard status
	 * @see #com.cisco.dcbu.sme.common.ClusterSmartcardInfo
	 */
	@Override
	public RefreshSmartcardStatus initRefreshSmartcard(SMEContext ctx, String clusterName, String masterkeyGUID, int shareIndex,
			String oldSmartcardLabel, String oldSmartcardSerialNumber)
	{
		return clusterBean.initRefreshSmartcardReKey(ctx, clusterName, masterkeyGUID, shareIndex, oldSmartcardLabel,
				oldSmartcardSerialNumber);
	}

	/**
	 * Update the cluster recovery officer.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param txId
	 *          The transaction id
	 * @param clusterRecoveryOfficerInfo
	 *          information of the recovery officer
	 * @param switchIP
	 *          The switch IP address
	 * @return the status of the request
	 */
	@Override
	public OperationStatus updateClusterRecoveryOfficer(SMEContext ctx, String txId, ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo, String switchIP)
	{
		return clusterBean.updateClusterRecoveryOfficer(ctx, txId, clusterRecoveryOfficerInfo, switchIP);
	}

	/**
	 * Update the smartcard refresh with the new recovery Officer.
	 * 
	 * @param ctx
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param txId
	 *          The transaction id
	 * @param newClusterRecoveryOfficerInfo
	 *          the new recovery Officer
	 * @return the recovery share
	 */
	@Override
	public ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String txId,
			ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo,
			ArrayList<ClusterRecoveryOfficerInfo> existingRecoveryOfficerInfo, ArrayList<String> signatures, String switchIP)
	{
		return clusterBean.updateClusterRefreshSmartcard(ctx, txId, newClusterRecoveryOfficerInfo, existingRecoveryOfficerInfo,
				signatures, switchIP);
	}

	/**
	 * Update the smartcard refresh with the new recovery Officer.
	 * 
	 * @param ctx
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param txId
	 *          The transaction id
	 * @param newClusterRecoveryOfficerInfo
	 *          the new recovery Officer
	 * @return the recovery share
	 */
	@Override
	public ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String txId,
			ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo, String switchIP)
	{
		return clusterBean.updateClusterRefreshSmartcard(ctx, txId, newClusterRecoveryOfficerInfo, switchIP);
	}

	/**
	 * Commit the smartcard refresh transaction.
	 * 
	 * @param ctx
	 *          The context
	 * @see #com.cisco.dcbu.sme.common.SMEContext
	 * @param clusterName
	 *          The cluster name
	 * @param transactionId
	 *          the transaction id of the refresh smartcard transaction
	 */
	@Override
	public OperationStatus commitRefreshSmartcard(SMEContext ctx, String clusterName, String transactionId)
	{
		return clusterBean.commitRefreshSmartcard(ctx, clusterName, transactionId);
	}
	
	/**
	 * Get logs from accounting service
	 * 
	 * @return the Accounting logs
	 */
	@Override
	public StringBuffer getLogs(String searchText)
	{
		return accountingBean.getLogs(searchText);
	}

	/**
	 * Get logs from accounting service, as HTML
	 * 
	 * @return the Accounting logs
	 */
	@Override
	public StringBuffer getHTMLLogs(String searchText)
	{
		return accountingBean.getHTMLLogs(searchText);
	}
	
	// Private section
	
	/**
     * Get a connection to the primary KMC server of the cluster.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterInfo
     *          The clusterInfo pojo
     * @return the CKMCFacade object, or null if unavailable
     */
	private CKMCFacade getPrimaryCKMCBean(SMEContext ctx, ClusterInfo clusterInfo){
		CKMCFacade ckmc = null;
        // Boolean.getBoolean is true only when the system property "server.useSsl" equals "true",
        // ignoring case. A missing property means no SSL.
        boolean _useSsl = Boolean.getBoolean("server.useSsl");
        // The port comes from the system property "server.port", defaulting to "4447".
        String port = System.getProperty("server.port", "4447");
		// A null or empty primary address returns null, so the caller can try the secondary.
		if(clusterInfo.getPrimaryKeyMgmtServer() == null || clusterInfo.getPrimaryKeyMgmtServer().length() == 0)
		{
			_Logger.error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName() + 
					". Error: Primary KMC address is null");
			return null;
		}
        else
        {
            ckmc = getCKMCBean(clusterInfo.getPrimaryKeyMgmtServer(), port, _useSsl);
            if(ckmc == null)
            {
            	_Logger.error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName());
            	return null;
            }
        }
		return ckmc;
	}
	
	private CKMCFacade getSecondaryCKMCBean(SMEContext ctx, ClusterInfo clusterInfo){
		CKMCFacade ckmc = null;
        // Same SSL switch as the primary lookup.
        boolean _useSsl = Boolean.getBoolean("server.useSsl");
		if(clusterInfo.getSecondaryKeyMgmtServer() == null || clusterInfo.getSecondaryKeyMgmtServer().length() == 0)
		{
			_Logger.error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName() + 
					". Error: Secondary KMC address is null");
			return null;
		}
        else
        {
            // The secondary always uses port "4447" and does not read server.port.
            ckmc = getCKMCBean(clusterInfo.getSecondaryKeyMgmtServer(), "4447", _useSsl);
            if(ckmc == null)
            {
            	_Logger.error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName());
            	return null;
            }
        }
        
		return ckmc;
	}
	
	/**
     * Get a connection to the KMC for the specified IP address 
     * @param ipAddr
     *          The IP address of the KMC to connect to
     * @param port
     * 			The port to connect to 
     * @param _useSsl
     * 			Whether to use SSL or not
     * @return the CKMCFacade object
     */
	private CKMCFacade getCKMCBean(String ipAddr, String port, boolean _useSsl)
	{	
        CKMCFacade ckmc = null;
        try
		{
            // A remote lookup of the "CKMCFacadeBean" service at the given address and port.
            ckmc = (CKMCFacade) EjbRegistry.getInstance().getRemoteService(ipAddr, port, _useSsl, "CKMCFacadeBean", CKMCFacade.class.getName());
			
		}
		catch (Exception e)
		{
			_Logger.error("Error looking up Key Manager implementation connecting to " + ipAddr + ":" + port, e);
			return null;
		}
        
        return ckmc;
	}
	 /**
     * Get the KMC managing a particular cluster.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterName
     *          The cluster name
     * @return the CKMCFacade object
     */
    private CKMCFacade getCKMCBean(SMEContext ctx, String clusterName)
    {
    	// Resolves the cluster from the switch first. An unknown cluster gives null and falls back
    	// to the local KMC.
    	ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, clusterName);
    	return getCKMCBean(ctx, clusterInfo);
    }
    
    /**
     * Get the KMC managing a particular cluster: the primary KMC, else the secondary KMC.
     * Falls back to the local KMC when the cluster is unknown, comes from the KMC, or has no KMC servers.
     * @param ctx
     *          The context
     * @see com.cisco.dcbu.sme.common.SMEContext 
     * @param clusterInfo
     *          The cluster object pojo
     * @return the CKMCFacade object
     */
    private CKMCFacade getCKMCBean(SMEContext ctx, ClusterInfo clusterInfo){
    	CKMCFacade ckmc = null;
        
        // A null clusterInfo falls back to the local KMC.
        if(clusterInfo != null) 
        {
		    // Clusters sourced from the KMC, and clusters with both server addresses null, use the
		    // local KMC. Empty strings do not count as null here: they reach the primary and
		    // secondary lookups, both of which return null.
		    if (clusterInfo.getSource() == ClusterSourceEnum.KMC
		    		|| (clusterInfo.getPrimaryKeyMgmtServer() == null && clusterInfo.getSecondaryKeyMgmtServer() == null))
		    {
		    	return getCKMCBean();
		    }
		    if (clusterBean == null) 
        	{ 
        	    clusterBean = (ClusterMgr) this;
        	}
            
            // Primary first. The secondary is tried only when the primary cannot be reached or has
            // no address.
            ckmc = getPrimaryCKMCBean(ctx, clusterInfo);
            if(ckmc == null)
            {
            	ckmc = getSecondaryCKMCBean(ctx, clusterInfo);
            }
        }
        else
        {
        	ckmc = getCKMCBean();
        }
        return ckmc;
    }
    
    /**
     * Get an internal connection to the local KMC
     * @return the CKMCFacade object
     */
    private CKMCFacade getCKMCBean()
    {
        // Stays null if either lookup below fails; every caller handles null as an unreachable
        // KMC.
        CKMCFacade ckmc = null;
        
        boolean _useSsl = Boolean.getBoolean("server.useSsl");
        
        try
        {
        	Context ic = new InitialContext();
        	
            // The same "server.useSsl" switch selects the SSL binding name or the global JNDI name
            // built from the interface class name.
            if (_useSsl)
                ckmc = (CKMCFacade) ic.lookup("dcm/CKMCFacadeBean/ssl");
            else
                ckmc = (CKMCFacade) ic.lookup("java:global/dcm/dcm/CKMCFacadeBean!" + CKMCFacade.class.getName ());
        }	
        catch (NamingException e)
        {
			_Logger.error("Error looking up Key Manager implementation " + e.getMessage());
        }
        catch (Exception e)
		{
			_Logger.error("Error getting Key Manager" + e.getMessage());
		}
        
        return ckmc;
    }
}
