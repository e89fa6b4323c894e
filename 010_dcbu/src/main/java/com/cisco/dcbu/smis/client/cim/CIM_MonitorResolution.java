/*
 * Describes a display-resolution setting: horizontal and vertical resolution, current, minimum and
 * maximum refresh rate and a scan mode, each an unsigned CIM value with a setter and getter. Eight
 * operations come in verify and apply pairs, aimed either at one element given by a CIMObjectPath
 * or at a collection, and either as a whole setting or as an incremental change given by added
 * and, for collections, removed setting names. Every operation takes a start and an end
 * CIMDateTime, returns an UnsignedInteger32 and declares WBEMException. The interface does not
 * force a verify call before its apply counterpart.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so the shared contract comes with the setting properties and
 * operations below.
 */
public interface CIM_MonitorResolution extends CIMBaseInterface {

    String getClassVersion();
    /**
     * Key property names come back as an array; read them here rather than assuming SettingID or
     * InstanceID is the key.
     */
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: SettingID

    void setSettingID(String settingID)
         throws IllegalArgumentException;
    /**
     * SettingID is a String identifier distinct from InstanceID further down; each has its own
     * setter.
     */
    String getSettingID();

    //////////////////////////////////////////////////////////////
    /// property: HorizontalResolution

    void setHorizontalResolution(UnsignedInteger32 horizontalResolution)
         throws IllegalArgumentException;
    /**
     * Resolutions are UnsignedInteger32, so a width of 3840 fits easily and the type admits values
     * up to 4294967295.
     */
    UnsignedInteger32 getHorizontalResolution();

    //////////////////////////////////////////////////////////////
    /// property: VerticalResolution

    void setVerticalResolution(UnsignedInteger32 verticalResolution)
         throws IllegalArgumentException;
    UnsignedInteger32 getVerticalResolution();

    //////////////////////////////////////////////////////////////
    /// property: RefreshRate

    void setRefreshRate(UnsignedInteger32 refreshRate)
         throws IllegalArgumentException;
    /**
     * RefreshRate, MinRefreshRate and MaxRefreshRate have independent setters, so keeping a rate
     * of 60 between a minimum of 50 and a maximum of 75 is not enforced by this contract.
     */
    UnsignedInteger32 getRefreshRate();

    //////////////////////////////////////////////////////////////
    /// property: MinRefreshRate

    void setMinRefreshRate(UnsignedInteger32 minRefreshRate)
         throws IllegalArgumentException;
    UnsignedInteger32 getMinRefreshRate();

    //////////////////////////////////////////////////////////////
    /// property: MaxRefreshRate

    void setMaxRefreshRate(UnsignedInteger32 maxRefreshRate)
         throws IllegalArgumentException;
    /**
     * The maximum is unsigned 32-bit like the minimum, so negative rates cannot be represented at
     * all.
     */
    UnsignedInteger32 getMaxRefreshRate();

    //////////////////////////////////////////////////////////////
    /// property: ScanMode

    void setScanMode(UnsignedInteger16 scanMode)
         throws IllegalArgumentException;
    /**
     * ScanMode is an UnsignedInteger16 code, limited to 0 through 65535.
     */
    UnsignedInteger16 getScanMode();

    //////////////////////////////////////////////////////////////
    /// property: InstanceID

    void setInstanceID(String instanceID)
         throws IllegalArgumentException;
    String getInstanceID();

    //////////////////////////////////////////////////////////////
    /// property: Caption

    void setCaption(String caption)
         throws IllegalArgumentException;
    String getCaption();

    //////////////////////////////////////////////////////////////
    /// property: Description

    void setDescription(String description)
         throws IllegalArgumentException;
    String getDescription();

    //////////////////////////////////////////////////////////////
    /// property: ElementName

    void setElementName(String elementName)
         throws IllegalArgumentException;
    /**
     * In the operations below applyToCollection and applyIncrementalChangeToCollection place a
     * Boolean force between startTime and endTime, unlike their verify counterparts, so both
     * CIMDateTime arguments are easy to swap when converting one call into the other.
     */
    String getElementName();

    //////////////////////////////////////////////////////////////
    /// method: VerifyOKToApplyToMSE

    UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath mse, CIMDateTime startTime, CIMDateTime endTime)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: ApplyToMSE

    UnsignedInteger32 applyToMSE(CIMObjectPath mse, CIMDateTime startTime, CIMDateTime endTime)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: VerifyOKToApplyToCollection

    UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath monitorSetting, CIMDateTime startTime, CIMDateTime endTime, String [] names)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: ApplyToCollection

    UnsignedInteger32 applyToCollection(CIMObjectPath monitorSetting, CIMDateTime startTime, Boolean force, CIMDateTime endTime, String [] names)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: VerifyOKToApplyIncrementalChangeToMSE

    UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath mse, CIMDateTime startTime, CIMDateTime endTime, String [] addedSettings)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: ApplyIncrementalChangeToMSE

    UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath mse, CIMDateTime startTime, CIMDateTime endTime, String [] addedSettings)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: VerifyOKToApplyIncrementalChangeToCollection

    UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath monitorSetting, CIMDateTime startTime, CIMDateTime endTime, String [] addedSettings, String [] removedSettings)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: ApplyIncrementalChangeToCollection

    UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath monitorSetting, CIMDateTime startTime, Boolean force, CIMDateTime endTime, String [] addedSettings, String [] removedSettings)
         throws WBEMException;

}
