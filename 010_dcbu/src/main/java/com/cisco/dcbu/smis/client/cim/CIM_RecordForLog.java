/*
 * Declares a typed client view of one log record: string getters and setters for its format,
 * payload, locale, identifier, caption, description and element name, layered on CIMBaseInterface,
 * with getClassVersion reporting the class version.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_RecordForLog extends CIMBaseInterface {
    String getClassVersion();

    /**
     * The setters declare the unchecked IllegalArgumentException only as documentation, so callers
     * are not forced to catch it.
     */
    void setRecordFormat(String recordFormat) throws IllegalArgumentException;

    String getRecordFormat();

    void setRecordData(String recordData) throws IllegalArgumentException;

    String getRecordData();

    void setLocale(String locale) throws IllegalArgumentException;

    String getLocale();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();
}
