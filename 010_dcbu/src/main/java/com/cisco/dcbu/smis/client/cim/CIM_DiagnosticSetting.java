/*
 * Declares the client view of a diagnostic setting: accessors for its ID, run options such as
 * warning level, halt-on-error, quick mode and coverage, loop control, result persistence, logging
 * and verbosity, plus eight operations that check or apply the setting to a managed element or a
 * collection. Setters throw the unchecked IllegalArgumentException, while operations throw the
 * checked WBEMException and return an UnsignedInteger32. Check and apply are separate calls, so no
 * check happens implicitly; a caller wanting one must make it before the matching apply.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_DiagnosticSetting extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void   setSettingID(String settingID) throws IllegalArgumentException;
    String getSettingID();

    void          setTestWarningLevel(UnsignedInteger16 level) throws IllegalArgumentException;
    UnsignedInteger16 getTestWarningLevel();

    void    setReportSoftErrors(Boolean value) throws IllegalArgumentException;
    Boolean getReportSoftErrors();

    void    setReportStatusMessages(Boolean value) throws IllegalArgumentException;
    Boolean getReportStatusMessages();

    void    setHaltOnError(Boolean haltOnError) throws IllegalArgumentException;
    Boolean getHaltOnError();

    void    setQuickMode(Boolean quickMode) throws IllegalArgumentException;
    Boolean getQuickMode();

    /**
     * UnsignedInteger8 admits 0 to 255; no narrower percentage bound is declared here.
     */
    void          setPercentOfTestCoverage(UnsignedInteger8 percentage) throws IllegalArgumentException;
    UnsignedInteger8 getPercentOfTestCoverage();

    void   setLoopControlParameter(String[] loopControlParameter) throws IllegalArgumentException;
    String[] getLoopControlParameter();

    /**
     * Loop control codes and their parameters are separate arrays with no declared length
     * relation.
     */
    void        setLoopControl(UnsignedInteger16[] loopControl) throws IllegalArgumentException;
    UnsignedInteger16[] getLoopControl();

    /**
     * A scalar description distinct from the array accessor that follows; the interface links the
     * two in no way.
     */
    void   setOtherLoopControlDescription(String otherLoopControlDescription) throws IllegalArgumentException;
    String getOtherLoopControlDescription();

    void   setOtherLoopControlDescriptions(String[] otherLoopControlDescriptions) throws IllegalArgumentException;
    String[] getOtherLoopControlDescriptions();

    /**
     * UnsignedInteger32, so 0 to 4294967295; the signature fixes no unit.
     */
    void        setResultPersistence(UnsignedInteger32 resultPersistence) throws IllegalArgumentException;
    UnsignedInteger32 getResultPersistence();

    void        setLogOptions(UnsignedInteger16[] logOptions) throws IllegalArgumentException;
    UnsignedInteger16[] getLogOptions();

    void   setOtherLogOptionsDescriptions(String[] otherLogOptionsDescriptions) throws IllegalArgumentException;
    String[] getOtherLogOptionsDescriptions();

    void        setLogStorage(UnsignedInteger16[] logStorage) throws IllegalArgumentException;
    UnsignedInteger16[] getLogStorage();

    void   setOtherLogStorageDescriptions(String[] otherLogStorageDescriptions) throws IllegalArgumentException;
    String[] getOtherLogStorageDescriptions();

    void        setVerbosityLevel(UnsignedInteger16[] verbosityLevel) throws IllegalArgumentException;
    UnsignedInteger16[] getVerbosityLevel();

    void   setLocales(String[] locales) throws IllegalArgumentException;
    String[] getLocales();

    void   setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void   setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void   setDescription(String description) throws IllegalArgumentException;
    String getDescription();

    void   setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

    /**
     * Both times are CIMDateTime, absolute or interval; this method and applyToMSE share the same
     * parameter list, so one set of arguments serves both.
     */
    UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath managedElement,
        CIMDateTime startTime, CIMDateTime endTime) throws WBEMException;
    UnsignedInteger32 applyToMSE(CIMObjectPath managedElement,
        CIMDateTime startTime, CIMDateTime endTime) throws WBEMException;
    /**
     * The verify form has no quickMode parameter, unlike applyToCollection.
     */
    UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath collection, CIMDateTime startTime,
        CIMDateTime endTime, String[] elements) throws WBEMException;
    /**
     * quickMode sits between startTime and endTime, so arguments copied from the verify call must
     * be reordered, not passed in the same positions.
     */
    UnsignedInteger32 applyToCollection(CIMObjectPath collection, CIMDateTime startTime, Boolean quickMode,
        CIMDateTime endTime, String[] elements) throws WBEMException;
    /**
     * The incremental forms add a changes array after the times; verify and apply share their
     * parameter order for a managed element.
     */
    UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath managedElement,
        CIMDateTime startTime, CIMDateTime endTime, String[] changes) throws WBEMException;
    UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath managedElement,
        CIMDateTime startTime, CIMDateTime endTime, String[] changes) throws WBEMException;
    UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath collection,
        CIMDateTime startTime, CIMDateTime endTime, String[] elements, String[] changes) throws WBEMException;
    /**
     * Here too quickMode is third, so endTime, elements and changes each come one position later
     * than in the verify form.
     */
    UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath collection, CIMDateTime startTime,
        Boolean quickMode, CIMDateTime endTime, String[] elements, String[] changes) throws WBEMException;
}
