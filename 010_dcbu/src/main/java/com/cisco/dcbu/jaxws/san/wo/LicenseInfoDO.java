/*
 * Holds one license record for a switch key and works out from it how much time the license has
 * left. The record keeps a flag byte, the current, maximum and missing usage counts, an expiry
 * time in milliseconds and a grace period in seconds. Flags are read through LicenseFlagDO's
 * static tests. Permanent licenses report a fixed positive value, eval licenses count the grace
 * period down from the inherited last scan time, and demo licenses count down to the expiry time.
 * timeLeft zeroes an exhausted grace period or expiry, and canCheckout and toString call it, so
 * these reads can change the object.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LicenseInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class LicenseInfoDO extends InventoryBaseDO implements Serializable {

    protected SwitchNameKeyDO licKey;
    /**
     * Raw bit set as tested by LicenseFlagDO; it may hold several flags at once.
     */
    private byte flags;
    private int currentUsage;
    private int maxUsage;
    private int missingUsage;
    /**
     * Milliseconds since the epoch; 0 means no expiry time and is also what timeLeft writes once a
     * demo license has run out.
     */
    private long expireDate;
    /**
     * Seconds counted from the last scan time, not from now; timeLeft sets it to 0 once used up.
     */
    private int gracePeriod;

    /**
     * JAXB needs default constructor, it call this constructor
     */
    protected LicenseInfoDO() {

    }

    public LicenseInfoDO(SwitchNameKeyDO licKey, byte flags, int curUsage, int maxUsage, int misUsage, long expireDate,
            int gracePeriod, long lastScanTime) {
        this.licKey = licKey;
        this.flags = flags;
        this.currentUsage = curUsage;
        this.maxUsage = maxUsage;
        this.missingUsage = misUsage;
        this.expireDate = expireDate;
        if (LicenseFlagDO.isEval(flags)) {
        }
        // lastScanTime is a field of InventoryBaseDO and is the base from which timeLeft measures
        // the grace period.
        this.lastScanTime = lastScanTime;
    }

    public LicenseInfoDO(WwnKey swPK, String name, byte flags, int curUsage, int maxUsage, int misUsage,
            long expireTime, int gracePeriod, long lastScanTime) {
        // Wraps the switch key and name in a SwitchNameKeyDO and passes everything else to the
        // main constructor.
        this(new SwitchNameKeyDO(swPK, name), flags, curUsage, maxUsage, misUsage, expireTime, gracePeriod,
                lastScanTime);
    }

    public LicenseInfoDO(LicenseInfo licInfo) {
        // A missing expiry date is stored as 0, which timeLeft treats as no remaining demo time.
        this(new SwitchNameKeyDO(licInfo._pkey), licInfo.getFlags(), licInfo.getCurrentUsage(), licInfo.getMaxUsage(),
                licInfo.getMissingUsage(), licInfo.getExpDate() == null ? 0 : licInfo.getExpDate().getTimeInMillis(),
                licInfo.getGracePeriod(), licInfo.getLastScanTime());
    }

    /**
     * Any nonzero current usage, negative included, counts as checked out.
     */
    public boolean isCheckedout() {
        return currentUsage != 0;
    }

    /**
     * Returns seconds left, or 1 for a permanent license as a plain positive marker. Eval example:
     * gracePeriod 3600 with the last scan 600000 ms ago gives 3600 - 600 = 3000.
     */
    public long timeLeft() {
        if (LicenseFlagDO.isPermanent(flags)) {
            return 1;
        } else if (LicenseFlagDO.isEval(flags)) {
            if (gracePeriod > 0) {
                long left = gracePeriod - (System.currentTimeMillis() - getLastScanTime()) / 1000;
                if (left > 0) {
                    return left;
                } else {
                    // Records that the grace period has run out, so later calls fall straight
                    // through to 0.
                    gracePeriod = 0;
                }
            }
        } else if (LicenseFlagDO.isDemo(flags)) {
            if (expireDate > 0) {
                long left = expireDate - System.currentTimeMillis();
                if (left > 0) {
                    // Demo time is held in milliseconds, so the difference is turned into seconds
                    // here; an expiry 90500 ms ahead returns 90.
                    return left / 1000;
                } else {
                    expireDate = 0;
                }
            }
        }
        return 0;
    }

    /**
     * The || chain stops at the first true test, so timeLeft, and its zeroing, runs only for demo
     * or eval flags.
     */
    public boolean canCheckout() {
        return LicenseFlagDO.isPermanent(flags) || (LicenseFlagDO.isDemo(flags) && timeLeft() > 0)
                || (LicenseFlagDO.isEval(flags) && timeLeft() > 0);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // String.valueOf prints "null" when no key is set.
        sb.append(String.valueOf(this.licKey)).append(" - ");
        if (LicenseFlagDO.isDemo(flags)) {
            sb.append("Demo License ");
            if (expireDate >= 0)
                sb.append("Expires on ").append(new Date(expireDate));
            else {
                sb.append("Expired");
            }
        }
        if (LicenseFlagDO.isPermanent(flags)) {
            sb.append("Permanent License ");
        }
        if (!LicenseFlagDO.isUnlicensed(flags)) {
            sb.append("Eval License ");
        }
        if (LicenseFlagDO.isEval(flags)) {
            int left = (int) timeLeft();
            if (left <= 0) {
                gracePeriod = 0;
                sb.append("Grace Period Expired");
            } else {
                sb.append("Grace Period: ");
                // Splits seconds into days, hours, minutes and seconds and skips zero parts: 90061
                // gives "1 days 1 hours 1 mins 1 seconds ".
                int secs = (left % 60);
                int mins = (left / 60);
                int hours = (mins / 60);
                int days = (hours / 24);
                hours = hours % 24;
                mins = mins % 60;
                sb.append(days > 0 ? days + " days " : "").append(hours > 0 ? hours + " hours " : "")
                        .append(mins > 0 ? mins + " mins " : "").append(secs > 0 ? secs + " seconds " : "");
            }
        }
        // Appends "checked out" directly, or ", not checked out" when currentUsage is 0; nothing
        // is added when the license cannot be checked out.
        if (canCheckout()) {
            if (!isCheckedout()) {
                sb.append(", not ");
            }
            sb.append("checked out");
        }
        sb.append(", current usage: ").append(this.currentUsage).append(", max usage: ").append(this.maxUsage)
                .append(", missing usage: ").append(this.missingUsage);
        return sb.toString();
    }

    /**
     * @return the currentUsage
     */
    public int getCurrentUsage() {
        return currentUsage;
    }

    /**
     * @param currentUsage the currentUsage to set
     */
    public void setCurrentUsage(int currentUsage) {
        this.currentUsage = currentUsage;
    }

    /**
     * @return the expireDate
     */
    public long getExpireDate() {
        return expireDate;
    }

    /**
     * @param expireDate the expireDate to set
     */
    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @return the flags
     */
    public byte getFlags() {
        return flags;
    }

    /**
     * @param flags the flags to set
     */
    public void setFlags(byte flags) {
        this.flags = flags;
    }

    /**
     * @return the gracePeriod
     */
    public int getGracePeriod() {
        return gracePeriod;
    }

    /**
     * @param gracePeriod the gracePeriod to set
     */
    public void setGracePeriod(int gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    /**
     * @return the licKey
     */
    public SwitchNameKeyDO getLicKey() {
        return licKey;
    }

    /**
     * @param licKey the licKey to set
     */
    public void setLicKey(SwitchNameKeyDO licKey) {
        this.licKey = licKey;
    }

    /**
     * @return the maxUsage
     */
    public int getMaxUsage() {
        return maxUsage;
    }

    /**
     * @param maxUsage the maxUsage to set
     */
    public void setMaxUsage(int maxUsage) {
        this.maxUsage = maxUsage;
    }

    /**
     * @return the missingUsage
     */
    public int getMissingUsage() {
        return missingUsage;
    }

    /**
     * @param missingUsage the missingUsage to set
     */
    public void setMissingUsage(int missingUsage) {
        this.missingUsage = missingUsage;
    }
}
