/*
 * Declares accessors for what a diagnostic service reports it supports: service modes, loop
 * controls, log options, log storage and execution controls. Each of these is an array of
 * UnsignedInteger16 codes with a separate String array of descriptions, and there is also a single
 * test-warning value. Every setter is declared to throw the unchecked IllegalArgumentException.
 * Arrays are set whole, since the interface offers no per-entry setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_DiagnosticServiceCapabilities extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    /**
     * Each code array and its descriptions array are set independently; nothing here keeps their
     * lengths matched.
     */
    void   setSupportedServiceModes(UnsignedInteger16[] supportedServiceModes) throws IllegalArgumentException;
    UnsignedInteger16[] getSupportedServiceModes();

    void   setOtherSupportedServiceModesDescriptions(String[] otherSupportedServiceModesDescriptions) throws IllegalArgumentException;
    String[] getOtherSupportedServiceModesDescriptions();

    void   setSupportedLoopControl(UnsignedInteger16[] supportedLoopControl) throws IllegalArgumentException;
    UnsignedInteger16[] getSupportedLoopControl();

    void   setOtherSupportedLoopControlDescriptions(String[] otherSupportedLoopControlDescriptions) throws IllegalArgumentException;
    String[] getOtherSupportedLoopControlDescriptions();

    void   setSupportedLogOptions(UnsignedInteger16[] supportedLogOptions) throws IllegalArgumentException;
    UnsignedInteger16[] getSupportedLogOptions();

    void   setOtherSupportedLogOptionsDescriptions(String[] otherSupportedLogOptionsDescriptions) throws IllegalArgumentException;
    String[] getOtherSupportedLogOptionsDescriptions();

    void   setSupportedLogStorage(UnsignedInteger16[] supportedLogStorage) throws IllegalArgumentException;
    UnsignedInteger16[] getSupportedLogStorage();

    void   setOtherSupportedLogStorageDescriptions(String[] otherSupportedLogStorageDescriptions) throws IllegalArgumentException;
    String[] getOtherSupportedLogStorageDescriptions();

    void   setSupportedExecutionControls(UnsignedInteger16[] supportedExecutionControls) throws IllegalArgumentException;
    UnsignedInteger16[] getSupportedExecutionControls();

    void   setOtherSupportedExecutionControlsDescriptions(String[] otherSupportedExecutionControlsDescriptions) throws IllegalArgumentException;
    String[] getOtherSupportedExecutionControlsDescriptions();

    /**
     * Unlike the other supported lists, test warnings are a single UnsignedInteger16, not an
     * array, so only one value from 0 to 65535 fits.
     */
    void   setSupportedTestWarnings(UnsignedInteger16 supportedTestWarnings) throws IllegalArgumentException;
    UnsignedInteger16 getSupportedTestWarnings();

    void   setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void   setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

    void   setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void   setDescription(String description) throws IllegalArgumentException;
    String getDescription();
}
