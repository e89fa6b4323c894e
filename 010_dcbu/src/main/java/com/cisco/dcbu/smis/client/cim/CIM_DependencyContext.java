/*
 * Declares a CIM association joining a context to a dependency, with both ends held as
 * CIMObjectPath references and each read or replaced through a getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DependencyContext extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setContext(CIMObjectPath context) throws IllegalArgumentException;

   CIMObjectPath getContext();

   void setDependency(CIMObjectPath dependency) throws IllegalArgumentException;

   CIMObjectPath getDependency();
}
// end-of CIM_DependencyContext.java
