/*
 * Links two instances, each held as a CIMObjectPath reference, to an exported directory name
 * string; it has accessors only and declares no operations that could raise WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_Export extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  void setLocalFS(CIMObjectPath localFS) throws IllegalArgumentException;

  CIMObjectPath getLocalFS();

  void setDirectory(CIMObjectPath directory) throws IllegalArgumentException;

  CIMObjectPath getDirectory();

  void setExportedDirectoryName(String exportedDirectoryName) throws IllegalArgumentException;

  String getExportedDirectoryName();
}
