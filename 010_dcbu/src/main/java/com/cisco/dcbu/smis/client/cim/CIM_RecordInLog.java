/*
 * Declares a two-ended association between a message log and one record in it. Both ends are
 * CIMObjectPath references, and getKeyPropertyNames lists the properties whose values identify an
 * association instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_RecordInLog extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setMessageLog(CIMObjectPath messageLog) throws IllegalArgumentException;

    CIMObjectPath getMessageLog();

    void setLogRecord(CIMObjectPath logRecord) throws IllegalArgumentException;

    CIMObjectPath getLogRecord();
}
