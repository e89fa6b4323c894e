package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.util.Arrays;

/**
 * The FilterTreeWrapper helps "wrap" the fabric or vsan object that is
 * selected from the tree.
 */
public class FilterTreeWrapper {
    public static final int NORMAL_TYPE = 1;
    public static final int GROUP_TYPE = 2;
    /**
     * Same value as GROUP_TYPE. isNavGroupNode tests navGroupType and isGroupNode tests nodeType,
     * so the field, not the value, tells them apart.
     */
    public static final int NAV_GROUP_TYPE = 2;

    /**
     * -1 means unset here and for vsanId, vid and fid. -2 on fabricId or vsanId means several are
     * selected, and the matching name array is shown instead.
     */
    private long fabricId = -1;
    private boolean licensed = true;
    private String fabricName = null;

    private long vsanId = -1;
    private long vid = -1;
    private String vsanName = null;
    private String tooltip = null;
    private String vsanIndexSwitchWWN = "";
    private int fid = -1;
    private int nodeType = NORMAL_TYPE;
    // 0: DataCenter (per page), 1: SAN (SAN > DC), 2: LAN (ETH > DC)
    private int dTreeId = 0;

    private long[] fabricIdArray; //used for Data Center > LAN (multiple switches)
    private long[] vsanIdArray; //used for SAN > Data Center (multiple switches)
    private int[] fidArr; //for VSANs
    private long[] vidArr; //for FCOE VLANs

    private String[] fabricNameArray;
    private String[] vsanNameArray;
    private String[] visWArray;

    //For custom group in members table if needed
    private long groupId;
    private int groupType;
    private String groupName;

    // custom group selected in nav tree (leftpane)
    private long navGroupId;
    private int navGroupType;
    private String navGroupName;

    /**
     * default constructor
     * Defaults FabricName to null
     * FabricId and VsanId to -1
     * Tooltip to null
     * fabricIdArray/vsanIdArray to null
     * fabricNameArray/vsanNameArray to null
     */
    public FilterTreeWrapper() {
    }

    /**
     * The int id is widened to the long field.
     */
    public FilterTreeWrapper(int fabricId) {
        this.fabricId = fabricId;
    }

    /**
     * returns the fabricId 
     */
    public long getFabricId() {
        return fabricId;
    }

    /**
     * Set the fabric id
     */
    public void setFabricId(long fabricId) {
        this.fabricId = fabricId;
    }

    /**
     * Returns the fabric name (could be null)
     */
    public String getFabricName() {
        return fabricName;
    }
    public long getVid() {
        return vid;
    }
    public void setVid(long vid) {
        this.vid = vid;
    }
    /**
     * returns if fabric is licensed
     */
    public boolean isLicensed() {
        return licensed;
    }

    /**
     * Set the fabric licensed status
     */
    public void setLicensed(boolean licensed) {
        this.licensed = licensed;
    }

    /**
     * Name of the fabric
     * (can be null)
     */
    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public long getVsanId() {
        return vsanId;
    }

    public void setVsanId(long vsanId) {
        this.vsanId = vsanId;
    }

    public String getVsanName() {
        return vsanName;
    }

    public void setVsanName(String vsanName) {
        this.vsanName = vsanName;
    }

    /**
     * Returns the id of the path: the vsan id if set, else the fabric id
     * if set, else the tree id.
     */
    public String getPathId() {
        // Priority is vsan, then fabric, then tree id. A value of -2 is not -1, so "-2" can be
        // returned.
        if(vsanId != -1) {
            return vsanId+"";
        } else if(fabricId != -1) {
            return fabricId+"";
        } else {
            return dTreeId+"";
        }
    }

    /**
     * Returns the name of the path. This should be the complete path
     * so it can be displayed if needed.
     * For example (SAN)
     * 'Fabric > VSAN1' etc
     *
     * @return - returns pathname, with all the objects along the tree
     * if there are any e.g. the fabric above the vsan etc.
     */
    public String getPathName() {
        return getPathName(true);
    }

    public String getPathName(boolean addEnd) {
        String str = "";
        // Example: fabric "F1" with vsan "V10" gives "F1 > V10 > ". With no fabric name the id is
        // used, as "Fabric:5 > ". The name array form adds no separator.
        if (fabricId != -1) {
            str = str + (fabricId == -2 ? Arrays.toString(fabricNameArray) : (fabricName != null ? fabricName : "Fabric:"+fabricId)+" > ");
            // groupId 0 or below means no members-table group.
            if (groupId > 0) {
                str = str + " Group " + ReportUtil.getGroupName(groupId) + " ";
            }
        } else if (navGroupId > 0) {
            str = str + " Group " + NavigationUtil.getInstance().getGroupName(navGroupId) + " ";
        } else {
            String title;
            // The tree title returns at once, so a vsan is never appended without a fabric or nav
            // group. Unknown ids fall back to "Data Center".
            switch (dTreeId) {
                case 0: title = "Data Center"; break;
                case 1: title = "SAN"; break;
                case 2: title = "LAN"; break;
                default: title = "Data Center"; break;
            }
            return addEnd ? title + " > " : title;
        }

        if (vsanId != -1) {
            str = str + (vsanId == -2 ? Arrays.toString(vsanNameArray) : (vsanName != null ? vsanName : "vsanName:"+vsanId) + " > ");
        }
        
        //check if end with >, then remove the last ">"
        if (!addEnd && (str.lastIndexOf(">") == (str.length() - 1))) {
            return str.substring(0, str.length() - 1);
        }

        return str;
    }

    /**
     * Get the tooltip of this structure
     */
    public String getTooltip() {
        return tooltip;
    }

    /**
     * Set the tooltip
     */
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * returns the vsan id
     */
    public int getFid() {
        return fid;
    }

    /**
     * sets the vsan id for VSAN
     * @param fid
     */
    public void setFid(int fid) {
        this.fid = fid;
    }

    public boolean isGroupNode() {
        return nodeType == GROUP_TYPE;
    }

    public void setNodeType( int type ){
        this.nodeType = type;
    }

    public String getVsanIndexSwitchWWN() {
        return vsanIndexSwitchWWN;
    }

    public void setVsanIndexSwitchWWN(String vsanIndexSwitchWWN) {
        // Null is stored as "", so the getter never returns null.
        this.vsanIndexSwitchWWN = vsanIndexSwitchWWN == null ? "" : vsanIndexSwitchWWN;
    }
    // 0: DataCenter (per page), 1: SAN (SAN > DC), 2: LAN (ETH > DC)
    public int getDTreeId() {
        return dTreeId;
    }
    // 0: DataCenter (per page), 1: SAN (SAN > DC), 2: LAN (ETH > DC)
    public void setDTreeId(int treeId) {
        this.dTreeId = treeId;
    }

    /**
     * These array accessors keep and return the caller's array itself, so later changes on either
     * side show through.
     */
    public long[] getFabricIdArray() {
        return fabricIdArray;
    }

    public void setFabricIdArray(long[] fabricIdArray) {
        this.fabricIdArray = fabricIdArray;
    }

    public long[] getVsanIdArray() {
        return vsanIdArray;
    }

    public void setVsanIdArray(long[] vsanIdArray) {
        this.vsanIdArray = vsanIdArray;
    }

    public String[] getFabricNameArray() {
        return fabricNameArray;
    }

    public void setFabricNameArray(String[] fabricNameArray) {
        this.fabricNameArray = fabricNameArray;
    }

    public String[] getVsanNameArray() {
        return vsanNameArray;
    }

    public void setVsanNameArray(String[] vsanNameArray) {
        this.vsanNameArray = vsanNameArray;
    }

    public int[] getFidArr() {
        return fidArr;
    }

    public void setFidArr(int[] idArr) {
        this.fidArr = idArr;
    }

    public long[] getVidArr() {
        return vidArr;
    }

    public void setVidArr(long[] idArr) {
        this.vidArr = idArr;
    }
    
    public String[] getVisWArray() {
        return visWArray;
    }

    public void setVisWArray(String[] visWArray) {
        this.visWArray = visWArray;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getNavGroupId() {
        return navGroupId;
    }

    public void setNavGroupId(long navGroupId) {
        this.navGroupId = navGroupId;
    }

    public boolean isNavGroupNode() {
        return navGroupType == NAV_GROUP_TYPE;
    }

    public int getNavGroupType() {
        return navGroupType;
    }

    public void setNavGroupType(int navGroupType) {
        this.navGroupType = navGroupType;
    }

    public String getNavGroupName() {
        return navGroupName;
    }

    public void setNavGroupName(String navGroupName) {
        this.navGroupName = navGroupName;
    }
}
