/*
 * Pairs a collection with a member, with both sides held as CIMObjectPath references; it has
 * nothing but these two accessor pairs and the class-level queries.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ExtentInDiskGroup extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  void setCollection(CIMObjectPath collection) throws IllegalArgumentException;

  CIMObjectPath getCollection();

  void setMember(CIMObjectPath member) throws IllegalArgumentException;

  CIMObjectPath getMember();
}
