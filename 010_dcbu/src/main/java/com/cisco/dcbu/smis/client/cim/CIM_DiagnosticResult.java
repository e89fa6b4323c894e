/*
 * Declares typed accessors for the outcome of a diagnostic run: keys naming the diagnostic and its
 * system, an execution ID, timing, test state and progress, error and loop tallies, and run
 * options such as warning level, soft-error reporting, halt-on-error and quick mode. Every setter
 * is declared to throw the unchecked IllegalArgumentException, and no call order is imposed.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

public interface CIM_DiagnosticResult extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void   setDiagnosticCreationClassName(String diagnosticCreationClassName) throws IllegalArgumentException;
    String getDiagnosticCreationClassName();

    void   setDiagnosticName(String diagnosticName) throws IllegalArgumentException;
    String getDiagnosticName();

    void   setDiagSystemCreationClassName(String diagSystemCreationClassName) throws IllegalArgumentException;
    String getDiagSystemCreationClassName();

    void   setDiagSystemName(String diagSystemName) throws IllegalArgumentException;
    String getDiagSystemName();

    void   setExecutionID(String executionID) throws IllegalArgumentException;
    String getExecutionID();

    /**
     * The timestamp, start time and completion time are independent CIMDateTime values; nothing in
     * these signatures orders them.
     */
    void        setTimeStamp(CIMDateTime timeStamp) throws IllegalArgumentException;
    CIMDateTime getTimeStamp();

    /**
     * Boolean properties use the wrapper type, so a getter may return null; unboxing that result
     * into a primitive boolean throws NullPointerException.
     */
    void        setIsPackage(Boolean isPackage) throws IllegalArgumentException;
    Boolean getIsPackage();

    void        setTestStartTime(CIMDateTime testStartTime) throws IllegalArgumentException;
    CIMDateTime getTestStartTime();

    void        setTestCompletionTime(CIMDateTime testCompletionTime) throws IllegalArgumentException;
    CIMDateTime getTestCompletionTime();

    void       setTestState(UnsignedInteger16 testState) throws IllegalArgumentException;
    UnsignedInteger16 getTestState();

    void   setOtherStateDescription(String otherState) throws IllegalArgumentException;
    String getOtherStateDescription();

    /**
     * UnsignedInteger32 bounds this value to 0 through 4294967295; the signature fixes no unit.
     */
    void           setEstimatedTimeOfPerforming(UnsignedInteger32 estimatedTimeOfPerforming) throws IllegalArgumentException;
    UnsignedInteger32 getEstimatedTimeOfPerforming();

    void   setTestResults(String[] testResults) throws IllegalArgumentException;
    String[] getTestResults();

    /**
     * UnsignedInteger8 admits 0 to 255, so a value above 100 still fits the type; this interface
     * adds no narrower bound.
     */
    void          setPercentComplete(UnsignedInteger8 percentComplete) throws IllegalArgumentException;
    UnsignedInteger8 getPercentComplete();

    void   setErrorCode(String[] errorCode) throws IllegalArgumentException;
    String[] getErrorCode();

    /**
     * Counts are a separate array from getErrorCode; their lengths are not tied together by these
     * signatures.
     */
    void           setErrorCount(UnsignedInteger32[] errorCount) throws IllegalArgumentException;
    UnsignedInteger32[] getErrorCount();

    void           setLoopsFailed(UnsignedInteger32 loopsFailed) throws IllegalArgumentException;
    UnsignedInteger32 getLoopsFailed();

    void           setLoopsPassed(UnsignedInteger32 loopsPassed) throws IllegalArgumentException;
    UnsignedInteger32 getLoopsPassed();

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
     * Same 0 to 255 type as the completion percentage above, with no narrower check declared here.
     */
    void          setPercentOfTestCoverage(UnsignedInteger8 percentage) throws IllegalArgumentException;
    UnsignedInteger8 getPercentOfTestCoverage();
}
