package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.bean.SessionHelper;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * This class provides basic information related to a Fabric. A Fabric is a cluster of one or more switches connected together.
 *
 * Besides the fabric data it holds the local fabric name and the server name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fabric")
@XmlRootElement
public class FabricDO implements Serializable {
	
    /**
     * No constructor sets fabricName or serverName. Callers must set them afterwards. serverName
     * has no getter but is still marshalled because fields are bound directly.
     */
    protected String fabricName;
    protected String serverName;

    // fabric key: fabric id and name
    protected FabricKeyDO fabricKey;

    // the wwn of the seed switch
    protected WwnDO seedSwWwn;

    // name of the seed switch
    protected java.lang.String seedSwName;

    // IP address of the seed switch
    protected InetAddress seedIP;

    // lists of included and excluded VSANs
    protected String includedVsanList;
    protected String excludedVsanList;

    //Licensing info
    // set to true if this fabric is managed by this SM server instance
    protected boolean managed;

    // set to true if this fabric has an FM license
    protected boolean licensed;

    // if non-null, indicates the PK of the seed switch for obtaining IVR info
    @XmlElement(required = true)
	protected WwnKeyDO ivrSeedSwPK;
	
    // If non-null, the name of the current IVR enforced zoneset
    @XmlElement(required = true)
	protected String ivrEnfZoneSetName;
    
    // Specifies the time when the current IVR enforced zoneset was activated.
    protected long ivrEnfZoneSetActivateTime = -1;

    // the zone elements of the current IVR enforced zone set.
    @XmlElementWrapper(name = "ivrEnfZoneSet")
    protected List<ZoneDO> ivrEnfZoneSet;
    
    // indicates if this fabric is using fc aliases to 
    // represent device names.
    protected boolean useFcAlias;
    
	// if non-null, indicates the PK of the seed switch for obtaining Alias info
    @XmlElement(required = true)
	protected WwnKeyDO aliasSeedSwPK;
    
    // Device aliases of the fabric.
    @XmlElementWrapper(name = "aliases")
    protected List<AliasDO> aliases;
    
    /**
	 * protected constructor prevents this class from being instantiated
	 * from outside its package and subclasses
	 */
	protected FabricDO() {
	}

	/**
	 * This needs SessionHelper and LicenseManager to be initialised. The licensed flag comes from
	 * LicenseManager here, not from the fabric.
	 */
	public FabricDO(FabricBase fabric) {
		this.fabricKey 		= new FabricKeyDO(fabric.getPK()._fid, fabric.getPK().getName());
		
		// When the fabric has no seed switch, seedSwWwn stays null.
		WwnKey seedSwPk = fabric.getSeedSwitchPK();
		if (seedSwPk != null)
			this.seedSwWwn 		= new WwnDO(fabric.getSeedSwitchPK()._wwn);
		try {
			managed 		= SessionHelper.getInstance().getModelFacade().isManaged(fabric.getPK());
		} catch (RemoteException re) {
			// Only the message is kept, so the original RemoteException and its stack trace are
			// lost.
			throw new RuntimeException(re.getMessage());
		}

		licensed 		= (LicenseManager.getInstance().isFmLicensed(fabric.getPK()));
		
		WwnKey ivrSwitchPk = fabric.getIvrSeedSwitchPK();
		// This stays null when there is no IVR seed, even though the element is marked required.
		if (ivrSwitchPk != null) {
			this.ivrSeedSwPK = new WwnKeyDO(ivrSwitchPk);
		}
		
		this.ivrEnfZoneSetName = fabric.getIvrEnforcedZoneSetName();
	    ivrEnfZoneSetActivateTime = fabric.getIvrEnforcedZoneSetActivateTime();
		
		ZoneBase[] ivrzones = fabric.getIvrEnforcedZones();
		// A null source becomes an immutable empty list, while a populated one is a mutable
		// ArrayList. Adding through getIvrEnfZoneSet() therefore throws
		// UnsupportedOperationException only in the empty case.
		if(ivrzones == null){
			ivrEnfZoneSet = Collections.emptyList();
		}else{
			ivrEnfZoneSet = new ArrayList<ZoneDO>();
			for (ZoneBase zb: ivrzones){
				ivrEnfZoneSet.add(new ZoneDO(zb));
			}
		}
		
		this.useFcAlias = fabric.useFcAlias();
		
		WwnKey aliasSeedSwitchPk = fabric.getAliasSeedSwitchPK();
		if (aliasSeedSwitchPk != null) {
			this.aliasSeedSwPK = new WwnKeyDO(aliasSeedSwitchPk);
		}
		
		Collection<FcPortAlias> faliases = fabric.getDeviceAliases();
		// The same rule applies here: with no device aliases the list is immutable and empty,
		// never null.
		if(faliases == null){
			aliases = Collections.emptyList();
		}else{
			aliases = new ArrayList<AliasDO>();
			for (FcPortAlias als: faliases){
				aliases.add(new AliasDO(als));
			}
		}
	}
	
	/**
	 * This mirrors the FabricBase constructor, but licensed comes from the fabric itself and the
	 * seed keys come from seed objects rather than key getters.
	 */
	public FabricDO(FabricImpl fabric) {
		fabricKey 		= new FabricKeyDO(fabric.getPK()._fid, fabric.getPK().getName());
		
		// Both the seed and its WWN may be absent. Either one being null leaves seedSwWwn null.
		if (fabric.getSeed() != null) {
			if (fabric.getSeed().getWwn() != null)
				seedSwWwn = new WwnDO(fabric.getSeed().getWwn());
		}
		try {
			managed 		= SessionHelper.getInstance().getModelFacade().isManaged(fabric.getPK());
		} catch (RemoteException re) {
			throw new RuntimeException(re.getMessage());
		}

		licensed 		= fabric.isLicensed();
		
		if (fabric.getIvrSeed() != null)
			this.ivrSeedSwPK = new WwnKeyDO(fabric.getIvrSeed().getSwitchPK());
		
		this.ivrEnfZoneSetName = fabric.getIvrEnforcedZoneSetName();
		// A null activation time keeps the field default of -1.
		Long tempLong = fabric.getIvrEnforcedZoneSetActivateTime();
	    if (tempLong != null) {
	    	ivrEnfZoneSetActivateTime = tempLong;
	    }
		
		ZoneBase[] ivrzones = fabric.getIvrEnforcedZones();
		if(ivrzones == null){
			ivrEnfZoneSet = Collections.emptyList();
		}else{
			ivrEnfZoneSet = new ArrayList<ZoneDO>();
			for (ZoneBase zb: ivrzones){
				ivrEnfZoneSet.add(new ZoneDO(zb));
			}
		}
		
		this.useFcAlias = fabric.useFcAlias();
		
		if (fabric.getAliasSeed() != null)
			this.aliasSeedSwPK = new WwnKeyDO(fabric.getAliasSeed().getSwitchPK());
		
		FcPortAlias faliases[] = fabric.getDeviceAliases();
		if(faliases == null){
			aliases = Collections.emptyList();
		}else{
			aliases = new ArrayList<AliasDO>();
			for (FcPortAlias als: faliases){
				aliases.add(new AliasDO(als));
			}
		}
	}

	/**
	 * Only the key is set. Both lists stay null rather than empty, both booleans stay false and
	 * the activation time stays -1.
	 */
	public FabricDO(FabricKeyDO pkey) {
		this.fabricKey = pkey;
	}

	public FabricKeyDO getFabricKey() {
		return this.fabricKey;
	}

	public void setFabricKey(FabricKeyDO value) {
		this.fabricKey = value;
	}

	public WwnDO getSeedSwWwn() {
		return seedSwWwn;
	}

	public void setSeedSwWwn(WwnDO value) {
		this.seedSwWwn = value;
	}
	
	
	/**
     * Sets the name of the seed switch
     * @param name
     *          The seed switch name to be set.
     */
    public void setSeedSwName(java.lang.String name){
    	this.seedSwName = name;
    }

    /**
     * Returns the name of the seed switch
     *
     * @return seedSwName
     *          The seed switch name.
     */
	public String getSeedSwName() {
		return seedSwName;
	}

	/**
     * Sets the IP address of the seed switch
     * @param ip
     */
	public void setSeedIP(java.net.InetAddress ip) {
		this.seedIP = ip;
	}

	/**
	 * @return seedIP
     *          The ip of the seed switch or null if it is not set.
	 */
	public java.net.InetAddress getSeedIP() {
		return seedIP;
	}
	
    /**
     * Sets the local fabric name of this Fabric object.
     * @param name
     *          The local fabric name to be set.
     */
    public void setFabricName(java.lang.String name){
    	this.fabricName = name;
    }

    /**
     * Returns the local fabric name of this Fabric object.
     *
     * @return fabricName
     *          The local fabric name.
     */
	public String getFabricName() {
		return fabricName;
	}

	/**
     * Sets the serverName of this Fabric object.
     * @param name
     *          The server name for this fabric.
     */
    public void setServerName(String name){
    	this.serverName = name;
    }

	public void setIncludedVsanList(String list) {
		this.includedVsanList = list;
	}
	public String getIncludedVsanList() {
		return includedVsanList;
	}
	public void setExcludedVsanList(String list) {
		this.excludedVsanList = list;
	}
	public String getExcludedVsanList() {
		return excludedVsanList;
	}

	public void setManaged(boolean b) {
		managed = b;
	}

	public boolean isManaged() {
		return managed;
	}
	public boolean isLicensed() {
		return licensed;
	}
	public void setLicensed(boolean b) {
		licensed = b;
	}
	
	public List<ZoneDO> getIvrEnfZoneSet() {
		return ivrEnfZoneSet;
	}

	public void setIvrEnfZoneSet(List<ZoneDO> ivrEnfZones) {
		this.ivrEnfZoneSet = ivrEnfZones;
	}

	public long getIvrEnfZoneSetActivateTime() {
		return ivrEnfZoneSetActivateTime;
	}

	public void setIvrEnfZoneSetActivateTime(long ivrEnfZoneSetActivateTime) {
		this.ivrEnfZoneSetActivateTime = ivrEnfZoneSetActivateTime;
	}

	public String getIvrEnfZoneSetName() {
		return ivrEnfZoneSetName;
	}

	public void setIvrEnfZoneSetName(String ivrEnfZoneSetName) {
		this.ivrEnfZoneSetName = ivrEnfZoneSetName;
	}

	public WwnKeyDO getIvrSeedSwPK() {
		return ivrSeedSwPK;
	}

	public void setIvrSeedSwPK(WwnKeyDO ivrSeedSwPK) {
		this.ivrSeedSwPK = ivrSeedSwPK;
	}
	
	public WwnKeyDO getAliasSeedSwPK() {
		return aliasSeedSwPK;
	}

	public void setAliasSeedSwPK(WwnKeyDO aliasSeedSwPK) {
		this.aliasSeedSwPK = aliasSeedSwPK;
	}

	public List<AliasDO> getAliases() {
		return aliases;
	}

	public void setAliases(List<AliasDO> deviceAliases) {
		this.aliases = deviceAliases;
	}

	public boolean isUseFcAlias() {
		return useFcAlias;
	}

	public void setUseFcAlias(boolean useFcAlias) {
		this.useFcAlias = useFcAlias;
	}
}
