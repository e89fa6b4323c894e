/*
 * Carries one switch's license assignment across the web-service boundary as a field-accessed XML
 * type, either copied from a SwitchAssignedLicenseInfo, built from explicit values, or built from
 * a Throwable to report a failure. The Throwable form sets only errCode and errorCause and leaves
 * every data field at its default, so callers should test hasError before reading license data.
 * Several pairs of getters return the same field under two names, for example getDbID and
 * getSwDbID, getSysName and getSys_name, getSwitchKey and getKey.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Class implements the DataObject pattern.  This breaks the dependency of the Jaxws api on the
 * SwitchAssignedLicenseInfo class.
 */
@XmlType(name = "SwitchAssignedLicenseInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class SwitchAssignedLicenseInfoDO implements Serializable {
	/**
	 * The two error codes; only these two are ever assigned to errCode here.
	 */
	public final static int NO_ERROR = 0;
	public final static int ERROR = 1;
	private int productType;
	private long swDbID;
	private String fabOrLanName;
	private int fabOrLanFid;
	private long fabOrLanDbid;
    private String sys_name;
    private String key;
	private String ipAddress;
	private boolean isManaged;
	private int switchType;
    private String switchModel;		
    private String licenseState;
    private String licenseType;  
    private Date expDate;
    private int licenseId;
    private String sign;
    private boolean isVDC;
	private boolean isLicenseable; 
	/**
	 * Defaults to NO_ERROR, so every object built by the data constructors reports hasError false.
	 */
	private int errCode = NO_ERROR;
	private String errorCause = null;	
	
	/**
	 * JAXB needs a no-argument constructor to unmarshal, and protected access still satisfies it;
	 * data fields stay at defaults.
	 */
	protected SwitchAssignedLicenseInfoDO() {
	}

	/**
	 * errorCause is e.getMessage(), which can be null for an exception without a message, so use
	 * hasError rather than errorCause to detect failure.
	 */
	public SwitchAssignedLicenseInfoDO(Throwable e) {
		errCode = ERROR;
		errorCause = e.getMessage();
	}

	/**
	 * Parameter order differs from field order: sys_name and key come before fabOrLanName. Many
	 * neighbouring parameters share a type, so swapped arguments compile silently.
	 */
	public SwitchAssignedLicenseInfoDO(int productType, long swDbID,
			String sys_name, String key, String fabOrLanName,
			int fabOrLanFid, long fabOrLanDbId, String ipAddress, int switchType, 
			String switchModel, int licenseId, String sign, 
			Date expDate,boolean isManaged,	String licenseState, 
			String licenseType, boolean isVDC, boolean isLicenseable) {
		super();
		this.productType = productType;
		this.swDbID = swDbID;
        this.sys_name = sys_name;
        this.key = key;		
		this.fabOrLanName = fabOrLanName;
		this.fabOrLanFid = fabOrLanFid;
		this.fabOrLanDbid = fabOrLanDbId;
		this.ipAddress = ipAddress;
		this.switchType = switchType;
		this.switchModel = switchModel;
		this.licenseId = licenseId;
		this.sign = sign;
		this.expDate = expDate;
		this.isManaged = isManaged;
		this.licenseState = licenseState;
		this.licenseType = licenseType;
		this.isVDC = isVDC;
		this.isLicenseable = isLicenseable;
	}
	
	/**
	 * Maps by position into the main constructor: getDbID fills swDbID, getFabOrLanId fills
	 * fabOrLanFid, and getExpireDate fills expDate. A null swLicInfo throws NullPointerException.
	 */
	public SwitchAssignedLicenseInfoDO(SwitchAssignedLicenseInfo swLicInfo) {
		this(swLicInfo.getProductType(), 
				swLicInfo.getDbID(), 
				swLicInfo.getSysName(), 
				swLicInfo.getSwitchKey(), 
				swLicInfo.getFabricOrLanName(), 
				swLicInfo.getFabOrLanId(), 
				swLicInfo.getFabOrLanDbId(),
				swLicInfo.getIpAddress(), 
				swLicInfo.getSwitchType(),
				swLicInfo.getSwitchModel(),
				swLicInfo.getLicenseId(),
				swLicInfo.getSign(),
				swLicInfo.getExpireDate(),
				swLicInfo.isManaged(),
				swLicInfo.getLicenseState(),
				swLicInfo.getLicenseType(),
				swLicInfo.isVDC(),
				swLicInfo.isLicenseable());
	}
	
	public int getProductType() {
		return productType;
	}

	public long getDbID() {
		return this.swDbID;
	}

	public String getIpAddress() {
		return this.ipAddress;
	}

	public String getFabricOrLanName() {
		return this.fabOrLanName;
	}
	
	public String getFabOrLanName() {
		return fabOrLanName;
	}
	
	public long getFabOrLanDbId() {
		return fabOrLanDbid;
	}

	public int getFabOrLanId() {
		return fabOrLanFid;
	}

	/**
	 * Returns a boxed Boolean autoboxed from a primitive, so it is never null.
	 */
	public Boolean isManaged() {
		return this.isManaged;
	}


	public String getSysName() {
		return sys_name;
	}

	public String getSwitchKey() {
		return key;
	}

	public int getSwitchType() {
		return switchType;
	}

	public String getSwitchModel() {
		return switchModel;
	}

	public long getSwDbID() {
		return swDbID;
	}

	public String getSys_name() {
		return sys_name;
	}

	public String getKey() {
		return key;
	}

	public String getLicenseState() {
		return licenseState;
	}

	public String getLicenseType() {
		return licenseType;
	}

	/**
	 * Requires expDate to be set. Objects from the Throwable or no-argument constructor have a
	 * null expDate, and this call would throw NullPointerException. The text is Date.toString's
	 * default format.
	 */
	public String getExpireDateStr() {
		return expDate.toString();

	}
	
	public Date getExpDate() {
		return expDate;
	}

	public int getLicenseId() {
		return licenseId;
	}

	public String getSign() {
		return sign;
	}

	public boolean isVDC() {
		return isVDC;
	}

	public boolean isLicenseable() {
		return isLicenseable;
	}


	public int getErrCode() {
		return errCode;
	}

	public String getErrorCause() {
		return errorCause;
	}

	/**
	 * True for any errCode other than NO_ERROR, not just ERROR.
	 */
	public boolean hasError() {
		if (errCode != NO_ERROR) return true;
		return false;
	}


}
