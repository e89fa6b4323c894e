/*
 * Has the same two-reference shape as the printer-job interface: antecedent and dependent object
 * paths with getters and setters, and no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PrinterServicingQueue extends CIMBaseInterface {
String getClassVersion();
String[] getKeyPropertyNames();
void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
CIMObjectPath getAntecedent();
void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
CIMObjectPath getDependent();
}
