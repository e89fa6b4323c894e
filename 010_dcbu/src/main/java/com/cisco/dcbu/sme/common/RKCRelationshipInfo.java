/*
 * Holds one replication relationship between a source disk and a destination disk: per-side
 * identity (cluster, group, name, vendor, product, WWN, device), per-side disk status and
 * encryption flag, and a relationship status, type and chained flag. sanityCheckInput confirms
 * that the eight identity fields a caller must supply are non-empty. sanityCheckPopulate then
 * matches those fields against the DiskInfo reported for each side, copies each side's disk status
 * in, and fills any blank group, name or device from the disk before checking them too. The disk
 * statuses it stores feed the crypto/clear tests and the HTML getters, which render the state as
 * markup for a table.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class RKCRelationshipInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    
    // Data from the source disk.
    private String           sourceClusterName;
    /**
     * Group, name and device may be left blank by the caller: sanityCheckPopulate copies them from
     * the reported source disk. Cluster name, vendor, product and WWN get no such fill-in and must
     * already be set, or both sanity checks fail.
     */
    private String           sourceGroupName;
    private String           sourceName;
    private String           sourceVendor;
    private String           sourceProduct;
    private String           sourceWwn;
    private String           sourceDevice;

    // Device encryption/Crypto status
    private DiskStatusEnum   sourceStatus;
    /**
     * Consulted only when sourceStatus is Suspend, where it decides whether the suspended disk
     * counts as crypto or as clear.
     */
    private boolean                     sourceEncrypted;

    // This is the GUID used to create the device
    private String           sourceGUID;

    /**
     * Shown only as a percent suffix by getSourceHtmlStatus while sourceStatus is Preparing; no
     * range is enforced here, and the destination side has no counterpart.
     */
    private int             sourceProgress;

    private String           sourceLabel;
    
    // Data from the dest disk
    private String           destClusterName;
    /**
     * Filled from the destination disk by sanityCheckPopulate when blank, but only if a non-null
     * destination disk is passed in.
     */
    private String           destGroupName;
    private String           destName;
    private String           destVendor;
    private String           destProduct;
    private String           destWwn;
    private String           destDevice;  // destination device ID
    
    // Device encryption/Crypto status
    private DiskStatusEnum   destStatus;
    /**
     * Consulted only when destStatus is Suspend, mirroring sourceEncrypted.
     */
    private boolean                     destEncrypted;

    // This is the GUID used to create the device
    private String           destGUID;

    private String           destLabel;
    
    /**
     * A null status is rendered as Error by getStatusIcon and getHtmlStatus, while
     * RKCRelationshipMapInfo counts any value other than Disabled, null included, as active.
     */
    private RKCRelationshipStatusEnum   status;
    private String                      status_desc;
    
    // The type of the replication
    private RKCRelationshipTypeEnum     type;
    
    private boolean                     syncRequired = false;
    
    // If this disk is a leg in a chained relationship.
    private boolean                     chained = false;
    
    public String getSourceClusterName() {
        return sourceClusterName;
    }
    public void setSourceClusterName(String sourceClusterName) {
        this.sourceClusterName = sourceClusterName;
    }
    public String getSourceGroupName() {
        return sourceGroupName;
    }
    public void setSourceGroupName(String sourceGroupName) {
        this.sourceGroupName = sourceGroupName;
    }
    public String getSourceName() {
        return sourceName;
    }
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
    public String getSourceVendor() {
        return sourceVendor;
    }
    public void setSourceVendor(String sourceVendor) {
        this.sourceVendor = sourceVendor;
    }
    public String getSourceProduct() {
        return sourceProduct;
    }
    public void setSourceProduct(String sourceProduct) {
        this.sourceProduct = sourceProduct;
    }
    public String getSourceDevice() {
        return sourceDevice;
    }
    public void setSourceDevice(String sourceDevice) {
        this.sourceDevice = sourceDevice;
    }
    public String getSourceWwn() {
        return sourceWwn;
    }
    public void setSourceWwn(String sourceWwn) {
        this.sourceWwn = sourceWwn;
    }
    public DiskStatusEnum getSourceStatus() {
        return sourceStatus;
    }
    public void setSourceStatus(DiskStatusEnum sourceStatus) {
        this.sourceStatus = sourceStatus;
    }
    public boolean isSourceEncrypted() {
        return sourceEncrypted;
    }
    public void setSourceEncrypted(boolean sourceEncrypted) {
        this.sourceEncrypted = sourceEncrypted;
    }
    /**
     * Calling equals on the constant keeps a null sourceStatus safe. Crypto alone is enough, and
     * Suspend counts only when sourceEncrypted is set. So Suspend with the flag true gives true
     * here and false from isSourceClear, and null, Preparing, None or Failure give false from
     * both.
     */
    public boolean isSourceCrypto() {
        if (DiskStatusEnum.Crypto.equals(sourceStatus) || (DiskStatusEnum.Suspend.equals(sourceStatus) && sourceEncrypted))
            return true;
        return false;
    }
    /**
     * The complement of isSourceCrypto only for Crypto, Clear and Suspend: Clear, or Suspend with
     * sourceEncrypted false.
     */
    public boolean isSourceClear() {
        if (DiskStatusEnum.Clear.equals(sourceStatus) || (DiskStatusEnum.Suspend.equals(sourceStatus) && !sourceEncrypted))
            return true;
        return false;
    }
    public String getSourceGUID() {
        return sourceGUID;
    }
    public void setSourceGUID(String sourceGUID) {
        this.sourceGUID = sourceGUID;
    }
    public int getSourceProgress() {
        return sourceProgress;
    }
    public void setSourceProgress(int sourceProgress) {
        this.sourceProgress = sourceProgress;
    }
    public String getSourceLabel() {
        return sourceLabel;
    }
    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }
    public String getDestClusterName() {
        return destClusterName;
    }
    public void setDestClusterName(String destClusterName) {
        this.destClusterName = destClusterName;
    }
    public String getDestGroupName() {
        return destGroupName;
    }
    public void setDestGroupName(String destGroupName) {
        this.destGroupName = destGroupName;
    }
    public String getDestName() {
        return destName;
    }
    public void setDestName(String destName) {
        this.destName = destName;
    }
    public String getDestVendor() {
        return destVendor;
    }
    public void setDestVendor(String destVendor) {
        this.destVendor = destVendor;
    }
    public String getDestProduct() {
        return destProduct;
    }
    public void setDestProduct(String destProduct) {
        this.destProduct = destProduct;
    }
    public String getDestWwn() {
        return destWwn;
    }
    public void setDestWwn(String destWwn) {
        this.destWwn = destWwn;
    }

    public String getDestDevice() {
        return destDevice;
    }
    public void setDestDevice(String destDevice) {
        this.destDevice = destDevice;
    }
    public DiskStatusEnum getDestStatus() {
        return destStatus;
    }
    public void setDestStatus(DiskStatusEnum destStatus) {
        this.destStatus = destStatus;
    }
    public boolean isDestEncrypted() {
        return destEncrypted;
    }
    public void setDestEncrypted(boolean destEncrypted) {
        this.destEncrypted = destEncrypted;
    }
    /**
     * Applies the isSourceCrypto rule to destStatus and destEncrypted.
     */
    public boolean isDestCrypto() {
        if (DiskStatusEnum.Crypto.equals(destStatus) || (DiskStatusEnum.Suspend.equals(destStatus) && destEncrypted))
            return true;
        return false;
    }
    /**
     * Applies the isSourceClear rule to destStatus and destEncrypted; a null destStatus gives
     * false.
     */
    public boolean isDestClear() {
        if (DiskStatusEnum.Clear.equals(destStatus) || (DiskStatusEnum.Suspend.equals(destStatus) && !destEncrypted))
            return true;
        return false;
    }
    public String getDestGUID() {
        return destGUID;
    }
    public void setDestGUID(String destGUID) {
        this.destGUID = destGUID;
    }
    public String getDestLabel() {
        return destLabel;
    }
    public void setDestLabel(String destLabel) {
        this.destLabel = destLabel;
    }
    public RKCRelationshipStatusEnum getStatus() {
        return status;
    }
    
    public void setStatus(RKCRelationshipStatusEnum status) {
        this.status = status;
    }
    public String getStatus_desc() {
        return status_desc;
    }
    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public RKCRelationshipTypeEnum getType() {
        return type;
    }

    public void setType(RKCRelationshipTypeEnum type) {
        this.type = type;
    }

    public boolean isSyncRequired() {
        return syncRequired;
    }

    public void setSyncRequired(boolean syncRequired) {
        this.syncRequired = syncRequired;
    }

    /**
     * Returns a new result each call: Success for any non-empty string, whitespace-only included,
     * else Failure whose description is the fixed prefix plus the given field label.
     */
    private OperationStatus validateString(String check, String error)
    {
        OperationStatus status = new OperationStatus();
        status.setStatus(OperationStatusEnum.Success);
        if (check == null || check.length() == 0) {
            status.setStatus(OperationStatusEnum.Failure);
            status.setDescription("DKR relationship missing " + error);
        }
        return status;
    }
    
    /**
     * Checks source cluster name, vendor, product and WWN, then the same four for the destination,
     * and returns at the first failure. Its description therefore names only the first missing
     * field. Group, name, device, GUID and label are not checked here. When all eight pass, the
     * Success from the destination WWN check is returned.
     */
    public OperationStatus sanityCheckInput()
    {
        OperationStatus status = new OperationStatus();
        status.setStatus(OperationStatusEnum.Success);

        status = validateString(sourceClusterName, "Source ClusterName");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateString(sourceVendor, "Source Vendor");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateString(sourceProduct, "Source Product");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateString(sourceWwn, "Source Wwn");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateString(destClusterName, "Destination ClusterName");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateString(destVendor, "Destination Vendor");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateString(destProduct, "Destination Product");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateString(destWwn, "Destination Wwn");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        return status;
    }

    /**
     * Strict match used by sanityCheckPopulate: fails when the stored value is null or empty, when
     * the reported value is null or empty, or when String.equals finds them different. All three
     * cases share one message, so the label is the only hint. Case matters, so stored "A" against
     * reported "a" fails.
     */
    private OperationStatus validateLookup(String local, String check, String error)
    {
        OperationStatus status = new OperationStatus();
        status.setStatus(OperationStatusEnum.Success);

        if (local == null || local.length() == 0) {
            status.setStatus(OperationStatusEnum.Failure);
            status.setDescription("Disk lookup mismatch " + error);
        }
        else if (check == null || check.length() == 0) {
            status.setStatus(OperationStatusEnum.Failure);
            status.setDescription("Disk lookup mismatch " + error);
        }
        else if (!local.equals(check)) {
            status.setStatus(OperationStatusEnum.Failure);
            status.setDescription("Disk lookup mismatch " + error);
        }
        return status;
    }
    /**
     * Lenient match: a null or empty reported value passes, and so does a null or empty stored
     * value. Only two non-empty, unequal strings give Failure.
     */
    private OperationStatus validateSet(String local, String check, String error)
    {
        OperationStatus status = new OperationStatus();
        status.setStatus(OperationStatusEnum.Success);
        
        if (check == null || check.length() == 0) {
            // nothing to compare against
        }
        else if (local != null && local.length() > 0 && !check.equals(local)) {
            status.setStatus(OperationStatusEnum.Failure);
            status.setDescription("Disk lookup mismatch " + error);
        }
        return status;
    }

    /**
     * True for null or zero length; blanks count as non-empty.
     */
    private boolean isEmpty(String s)
    {
        if (s == null || s.length() == 0)
            return true;
        else return false;
    }
    
    /**
     * String concatenation prints unset fields as "null" instead of failing.
     */
    public String sourceToString()
    {
        return "Source Cluster: " + sourceClusterName + " Group:" + sourceGroupName + " Name: " + sourceName + " WWN: " + sourceWwn;
    }
    public String destinationToString()
    {
        return "Destination Cluster: " + destClusterName + " Group:" + destGroupName + " Name: " + destName + " WWN: " + destWwn;
    }

    /**
     * One-line source-to-destination summary by name and WWN, with a trailing space, for embedding
     * in longer messages.
     */
    public String srcDestString()
    {
        return "source: " + sourceName + " / " + sourceWwn + "-> destination: " + destName + " / " + destWwn + " ";
    }
    
    // Make sure the reported disk data matches this relationship.
    public OperationStatus sanityCheckPopulate(DiskInfo src, DiskInfo dst)
    {
        OperationStatus status = new OperationStatus();
        status.setStatus(OperationStatusEnum.Success);

        // src and src.getVpd() are dereferenced without checks, so both must be non-null. Only dst
        // may be null.
        status = validateLookup(sourceClusterName, src.getClusterName(), "Source ClusterName");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateLookup(sourceVendor, src.getVpd().getVendorId(), "Source Vendor");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateLookup(sourceProduct, src.getVpd().getProductId(), "Source Product");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateLookup(sourceWwn, src.getWwn(), "Source Wwn");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;

        // Copied only after the four source identity checks pass, so a failing call leaves the
        // previous sourceStatus in place.
        sourceStatus = src.getStatus();
        
        // With a null dst the whole destination block is skipped: destStatus and the destination
        // fields keep their values, and only the source side is matched and filled.
        if (dst != null) {
            status = validateLookup(destClusterName, dst.getClusterName(), "Destination ClusterName");
            if (!OperationStatusEnum.Success.equals(status.getStatus()))
                return status;
            
            status = validateLookup(destVendor, dst.getVpd().getVendorId(), "Destination Vendor");
            if (!OperationStatusEnum.Success.equals(status.getStatus()))
                return status;
            
            status = validateLookup(destProduct, dst.getVpd().getProductId(), "Destination Product");
            if (!OperationStatusEnum.Success.equals(status.getStatus()))
                return status;
            
            status = validateLookup(destWwn, dst.getWwn(), "Destination Wwn");
            if (!OperationStatusEnum.Success.equals(status.getStatus()))
                return status;

            // Reached only after the destination identity checks pass.
            destStatus = dst.getStatus();
            
            // Fill in missing values from the reported disk.
            if (isEmpty(destGroupName))
                destGroupName = dst.getDiskGroupName();
            if (isEmpty(destName))
                destName = dst.getDiskName();
            if (isEmpty(destDevice))
                destDevice = dst.getVpd().getDeviceId();
        
            // Runs after the fill-in. A field that was blank now holds the reported value and
            // passes unless the disk reported it empty too. A stored non-blank value that differs
            // from the disk fails.
            status = validateLookup(destGroupName, dst.getDiskGroupName(), "Destination DiskGroup Name");
            if (!OperationStatusEnum.Success.equals(status.getStatus()))
                return status;
            
            status = validateLookup(destName, dst.getDiskName(), "Destination Disk Name");
            if (!OperationStatusEnum.Success.equals(status.getStatus()))
                return status;
        
            status = validateLookup(destDevice, dst.getVpd().getDeviceId(), "Destination DeviceID (ASL Token)");
            if (!OperationStatusEnum.Success.equals(status.getStatus()))
                return status;
        }
            
        // Fill in missing values from the reported disk.
        if (isEmpty(sourceGroupName)) 
            sourceGroupName = src.getDiskGroupName();
        if (isEmpty(sourceName))
            sourceName = src.getDiskName();
        if (isEmpty(sourceDevice))
            sourceDevice = src.getVpd().getDeviceId();
    
        // The source group, name and device checks come after the whole destination side, so a
        // destination mismatch is reported ahead of these. Values filled in above stay set even
        // when a later check fails.
        status = validateLookup(sourceGroupName, src.getDiskGroupName(), "Source DiskGroup Name");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        status = validateLookup(sourceName, src.getDiskName(), "Source Disk Name");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
    
        // On full success the returned result is this last check's Success.
        status = validateLookup(sourceDevice, src.getVpd().getDeviceId(), "Source DeviceID (ASL Token)");
        if (!OperationStatusEnum.Success.equals(status.getStatus()))
            return status;
        
        return status;
    }
    
    //returns the HTML image tag for to be used for the icon
    public String getStatusIcon() {
        // A null status is drawn as Error, so it shows the same icon as Disabled. The three listed
        // cases cover every constant currently declared, and any other constant gets the spacer
        // image.
        String icon = "";
        RKCRelationshipStatusEnum status = (this.status != null) ? this.status : RKCRelationshipStatusEnum.Error;
        switch (status) {
        case Active:
            icon = "status_green.gif";
            break;
        case Disabled:
            icon = "status_red.gif";
            break;
        case Error:
            icon = "status_red.gif";
            break;
        default:
            icon = "spacer.gif";
            break;
        }
        // The icon file is always served from the fixed /sme/icons/ path.
        return "<img src=\"" + "/sme/icons/" + icon
                + "\" border=\"0\" class=\"smeIcon\" />";
    }
    
    // returns HTML span for display in table
    public String getHtmlStatus() {
        String style = "";
        // Null maps to Error here as well, and because the span text is the enum value, a null
        // status also reads as Error.
        RKCRelationshipStatusEnum status = (this.status != null) ? this.status : RKCRelationshipStatusEnum.Error;
        switch (status) {
        case Active:
             style = "color: #336666;";
            break;
        case Disabled:
            style = "color: #990000;";
            break;
        case Error:
            style = "color: #990000;";
            break;
        default:
            style = "";
            break;
        }
        // The enum value is written as the span text without escaping.
        return "<span style=\"" + style + "\">" + status + "</span>";
    }
    public String getSourceHtmlStatus() {
        String style = "";
        // A null sourceStatus is shown as None, styled like Preparing, Suspend and Failure. Only
        // Crypto and Clear get their own colours.
        DiskStatusEnum status = (sourceStatus != null) ? sourceStatus : DiskStatusEnum.None;
        switch (status) {
        case Crypto:
            style = "color: #336666;";
            break;
        case Clear:
            style = "color: #0000ff;";
            break;
        case Preparing:
            style = "color: #990000;";
            break;
        case Suspend:
            style = "color: #990000;";
            break;
        case None:
            style = "color: #990000;";
            break;
        case Failure:
            style = "color: #990000;";
            break;
        default:
            style = "";
            break;
        }
        String statusString = status.toString();
        // Only Preparing carries progress. With sourceProgress 40 the text is the status string
        // followed by " 40%".
        if (DiskStatusEnum.Preparing.equals(status))
            statusString += " " + sourceProgress + "%";
        return "<span style=\"" + style + "\">" + statusString + "</span>";
    }
    /**
     * Same styling as getSourceHtmlStatus, but never appends progress.
     */
    public String getDestHtmlStatus() {
        String style = "";
        DiskStatusEnum status = (destStatus != null) ? destStatus : DiskStatusEnum.None;
        switch (status) {
        case Crypto:
            style = "color: #336666;";
            break;
        case Clear:
            style = "color: #0000ff;";
            break;
        case Preparing:
            style = "color: #990000;";
            break;
        case Suspend:
            style = "color: #990000;";
            break;
        case None:
            style = "color: #990000;";
            break;
        case Failure:
            style = "color: #990000;";
            break;
        default:
            style = "";
            break;
        }
        String statusString = status.toString();
        return "<span style=\"" + style + "\">" + statusString + "</span>";
    }
    
    /**
     * Empty string unless chained, so the cell renders blank for unchained legs.
     */
    public String getNotifications() {
        String retString = "";
        if (chained)
            retString += "<img src=\"/sme/icons/chained.png\" border=\"0\" class=\"smeIcon\" title=\"This is part of a chained replication relationship.\" />";
        return retString;
    }
    
    /**
     * Enums compare safely with ==. A null type yields an empty string.
     */
    public String getHtmlType() {
        String retString = "";
        if (this.type == RKCRelationshipTypeEnum.Mirror) retString += "<img src=\"/sme/icons/mirror.png\" border=\"0\" class=\"smeIcon\" title=\"Replication Type: Mirror\" style=\"padding-left:3px;\" />";
        else if (this.type == RKCRelationshipTypeEnum.Snapshot) retString += "<img src=\"/sme/icons/snapshot.png\" border=\"0\" class=\"smeIcon\" title=\"Replication Type: Snapshot\" style=\"padding-left:3px;\" />";
        return retString;
    }

    public boolean isChained() {
        return chained;
    }
    public void setChained(boolean chained) {
        this.chained = chained;
    }
    
    /**
     * Identity is the same eight fields sanityCheckInput requires; group, name, device, statuses,
     * type and chained play no part. Each field is dereferenced on this object, so all eight must
     * be non-null here. A null field on the other object just gives false.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof RKCRelationshipInfo))
            return false;
        RKCRelationshipInfo other = (RKCRelationshipInfo)o;
        if (!sourceClusterName.equals(other.sourceClusterName))
            return false;
        if (!sourceVendor.equals(other.sourceVendor))
            return false;
        if (!sourceProduct.equals(other.sourceProduct))
            return false;
        if (!sourceWwn.equals(other.sourceWwn))
            return false;
        if (!destClusterName.equals(other.destClusterName))
            return false;
        if (!destVendor.equals(other.destVendor))
            return false;
        if (!destProduct.equals(other.destProduct))
            return false;
        if (!destWwn.equals(other.destWwn))
            return false;
        return true;
    }
}
