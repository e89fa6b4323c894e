/*
 * Declares the accessor and operation contract for an SMI-S CIM_VideoControllerResolution setting.
 * It offers getter and setter pairs for resolution, refresh and colour properties, plus eight
 * operations. The operations come in verify and apply pairs, aimed at either a single
 * ManagedElement or a Collection, each with an incremental variant. All of them return
 * UnsignedInteger32 and throw WBEMException. Calling the verify member before its apply
 * counterpart is a caller convention that the interface itself does not enforce.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * CIM_VideoControllerResolution is an interface representing the
 * wrapper for SMI-S class CIM_VideoControllerResolution.
 *
 */
public interface CIM_VideoControllerResolution extends CIMBaseInterface
{

    String getClassVersion( );
    String[] getKeyPropertyNames( );

    /**
     * SettingID is a String, and nothing in this interface ties it to InstanceID.
     */
    void setSettingID(String val) throws IllegalArgumentException;
    String getSettingID();
    /**
     * Horizontal and vertical resolution are separate UnsignedInteger32 properties, so a 1920 by
     * 1080 setting needs two setter calls.
     */
    void setHorizontalResolution(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getHorizontalResolution();
    void setVerticalResolution(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getVerticalResolution();
    /**
     * RefreshRate, MinRefreshRate and MaxRefreshRate are independent setters, so no ordering among
     * them is enforced here.
     */
    void setRefreshRate(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getRefreshRate();
    void setMinRefreshRate(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getMinRefreshRate();
    void setMaxRefreshRate(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getMaxRefreshRate();
    /**
     * ScanMode is an UnsignedInteger16 code, limited to 0 to 65535.
     */
    void setScanMode(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getScanMode();
    /**
     * NumberOfColors is an UnsignedInteger64 and can exceed Java long's 2^63 - 1.
     */
    void setNumberOfColors(UnsignedInteger64 val) throws IllegalArgumentException;
    UnsignedInteger64 getNumberOfColors();
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();

    /**
     * verifyOKToApplyToMSE and applyToMSE share one parameter list, so the same ManagedElement
     * path and CIMDateTime values can be passed to the verify call and then to the apply call.
     */
    UnsignedInteger32 verifyOKToApplyToMSE(
            CIMObjectPath ManagedElement, CIMDateTime ExternalDataComposition,
            CIMDateTime ExpectedFutureImplementationSettingData)
            throws WBEMException;
    UnsignedInteger32 applyToMSE(
            CIMObjectPath ManagedElement, CIMDateTime ExternalDataComposition,
            CIMDateTime ExpectedFutureImplementationSettingData)
            throws WBEMException;
    /**
     * The collection form of verify adds a fourth argument, the String[]
     * MembersCommitToApplySetting.
     */
    UnsignedInteger32 verifyOKToApplyToCollection(
            CIMObjectPath Collection, CIMDateTime ExternalDataComposition,
            CIMDateTime ExpectedFutureImplementationSettingData,
            String[] MembersCommitToApplySetting)
            throws WBEMException;
    /**
     * Unlike its verify counterpart, applyToCollection inserts the Boolean
     * IgnoreVerificationResults third, before ExpectedFutureImplementationSettingData. Positional
     * arguments therefore cannot be copied across unchanged, and its trailing array is
     * MembersNoLongerCommitToApplySetting.
     */
    UnsignedInteger32 applyToCollection(
            CIMObjectPath Collection, CIMDateTime ExternalDataComposition,
            Boolean IgnoreVerificationResults,
            CIMDateTime ExpectedFutureImplementationSettingData,
            String[] MembersNoLongerCommitToApplySetting)
            throws WBEMException;
    /**
     * The incremental single-element forms add the String[] ResultantImplementationSettingData as
     * a fourth argument to the plain MSE parameter list.
     */
    UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(
            CIMObjectPath ManagedElement, CIMDateTime ExternalDataComposition,
            CIMDateTime ExpectedFutureImplementationSettingData,
            String[] ResultantImplementationSettingData)
            throws WBEMException;
    /**
     * applyIncrementalChangeToMSE keeps the same four-argument order as its verify counterpart,
     * with no IgnoreVerificationResults flag.
     */
    UnsignedInteger32 applyIncrementalChangeToMSE(
            CIMObjectPath ManagedElement, CIMDateTime ExternalDataComposition,
            CIMDateTime ExpectedFutureImplementationSettingData,
            String[] ResultantImplementationSettingData)
            throws WBEMException;
    /**
     * The incremental collection verify takes five arguments, with
     * ResultantImplementationSettingData coming before MembersCommitToApplySetting.
     */
    UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(
            CIMObjectPath Collection, CIMDateTime ExternalDataComposition,
            CIMDateTime ExpectedFutureImplementationSettingData,
            String[] ResultantImplementationSettingData,
            String[] MembersCommitToApplySetting)
            throws WBEMException;
    /**
     * The six-argument apply form places IgnoreVerificationResults third again and ends with
     * ResultantImplementationSettingData and then MembersNoLongerCommitToApplySetting, so its
     * order differs from the verify call above.
     */
    UnsignedInteger32 applyIncrementalChangeToCollection(
            CIMObjectPath Collection, CIMDateTime ExternalDataComposition,
            Boolean IgnoreVerificationResults,
            CIMDateTime ExpectedFutureImplementationSettingData,
            String[] ResultantImplementationSettingData,
            String[] MembersNoLongerCommitToApplySetting)
            throws WBEMException;
}
