/*
 * Carries one license entry read from a license file, with SAN and LAN usage counts supplied
 * later. The entry holds the feature, product ids, device count, a permanent-or-dated flag, and
 * the file, line and pak identifiers. Usage counts start at -1, meaning not known.
 * setSanUsageCount and setLanUsageCount store a usage count and at the same time work out the free
 * count and a "free / total" display string from the device count. deviceCount has no setter, so
 * those results always use the value given at construction.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LicenseInfoFlex")
@XmlAccessorType(XmlAccessType.FIELD)
public class LicenseInfoFlexDO implements Serializable {

    private boolean permanent = false;
    private String featureName;
    private String licenseFile;
    private int deviceCount = 0;
    private Date expDate = null;
    private String signature;
    private String licFileID;
    private String licLineID;
    private String pak;
    private String pid;
    private String pidDeviceStr;

    /**
     * -1 marks a usage count not yet supplied; toString prints it as is.
     */
    private int sanUsageCount = -1;
    private int lanUsageCount = -1;

    /**
     * Derived as deviceCount minus the usage count, or -1 while the usage is unknown.
     */
    private int sanFreeCount = -1;
    private int lanFreeCount = -1;

    /**
     * Text handed to callers, such as "7 / 10"; null until the matching setter runs, and "" after
     * a usage of -1 is set.
     */
    private String sanFreeDisplayStr;
    private String lanFreeDisplayStr;

    protected LicenseInfoFlexDO() {

    }

    public LicenseInfoFlexDO(String licenseFile, String featureName, String pid, String pidDeviceStr, boolean permanent,
            int deviceCount, Date expDate, String signature, String licFileID, String licLineID, String pak) {
        super();
        this.licenseFile = licenseFile;
        this.featureName = featureName;
        this.pid = pid;
        this.pidDeviceStr = pidDeviceStr;
        this.deviceCount = deviceCount;
        this.permanent = permanent;
        this.expDate = expDate;
        this.signature = signature;
        this.licFileID = licFileID;
        this.licLineID = licLineID;
        this.pak = pak;
        if (sanUsageCount != -1) {
            sanFreeCount = deviceCount - sanUsageCount;
        }
        if (lanUsageCount != -1) {
            lanFreeCount = deviceCount - lanUsageCount;
        }
    }

    public LicenseInfoFlexDO(LicenseInfoFlex infoFlex) {
        // A null expiry date on the source stays null; otherwise getTime() of the source date is
        // stored.
        this(infoFlex.getLicenseFile(), infoFlex.getFeatureName(), infoFlex.getPid(), infoFlex.getPidDeviceStr(),
                infoFlex.isPermanent(), infoFlex.getDeviceCount(), infoFlex.getExpDate() == null ? null : infoFlex
                        .getExpDate().getTime(), infoFlex.getSignature(), infoFlex.getLicFileID(), infoFlex
                        .getLicLineID(), infoFlex.getPak());
    }

    /**
     * A device count of 0 or less makes the entry neither permanent nor eval.
     */
    public boolean isPermanent() {
        return permanent && deviceCount > 0;
    }

    public boolean isEval() {
        return !permanent && deviceCount > 0;
    }

    public String getSignature() {
        return signature;
    }

    public String getLicFileID() {
        return licFileID;
    }

    public String getLicLineID() {
        return licLineID;
    }

    public String getPak() {
        return pak;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public String getLicenseFile() {
        return licenseFile;
    }

    public String getFeatureName() {
        return featureName;
    }

    public Date getExpDate() {
        return expDate;
    }

    /**
     * @return the pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * @return the pidDeviceStr
     */
    public String getPidDeviceStr() {
        return pidDeviceStr;
    }

    public int getSanUsageCount() {
        return sanUsageCount;
    }

    public int getLanUsageCount() {
        return lanUsageCount;
    }

    /**
     * Returns the display string, not the numeric free count.
     */
    public String getSanFreeCount() {
        return sanFreeDisplayStr;
    }

    public String getLanFreeCount() {
        return lanFreeDisplayStr;
    }

    /**
     * With deviceCount 10 and usage 3 this stores free count 7 and "7 / 10"; passing -1 resets
     * both to the unknown state.
     */
    public void setSanUsageCount(int sanUsageCount) {
        this.sanUsageCount = sanUsageCount;
        if (sanUsageCount != -1) {
            sanFreeCount = deviceCount - sanUsageCount;
            sanFreeDisplayStr = sanFreeCount + " / " + deviceCount;
        } else {
            sanFreeCount = -1;
            sanFreeDisplayStr = "";
        }
    }

    public void setLanUsageCount(int lanUsageCount) {
        this.lanUsageCount = lanUsageCount;
        if (lanUsageCount != -1) {
            lanFreeCount = deviceCount - lanUsageCount;
            lanFreeDisplayStr = lanFreeCount + " / " + deviceCount;
        } else {
            lanFreeCount = -1;
            lanFreeDisplayStr = "";
        }
    }

    public String getLanFreeDisplayStr() {
        return lanFreeDisplayStr;
    }

    public String getSanFreeDisplayStr() {
        return sanFreeDisplayStr;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("Flexlm license: ");
        str.append("Filename - ").append(licenseFile);
        str.append(", featureName - ").append(featureName);
        str.append(", deviceCount - ").append(deviceCount);
        str.append(", sanUsageCount - ").append(sanUsageCount);
        str.append(", lanUsageCount - ").append(lanUsageCount);
        // A missing expiry prints "none" rather than "null".
        str.append(", expirationDate - ").append(expDate == null ? "none" : expDate);
        str.append(", signiture - ").append(signature);
        str.append(", fileID - ").append(licFileID);
        str.append(", lineID - ").append(licLineID);
        str.append(", pak - ").append(pak);
        return str.toString();
    }
}
