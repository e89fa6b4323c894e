/*
 * Presents a credential filter entry as typed getter/setter pairs with no operations, so it only
 * carries property values. Setters declare the unchecked IllegalArgumentException. Matching is
 * described by two plain Strings, a field name and a field value, plus a Boolean negation flag,
 * and the interface checks none of them against each other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_X509CredentialFilterEntry extends CIMBaseInterface {

	
	
   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   /**
    * Name and value are separate Strings that the interface does not tie together, so each setter
    * must be called on its own.
    */
   public void setMatchFieldName(String value) throws IllegalArgumentException;
   
   public String getMatchFieldName();

   
   public void setMatchFieldValue(String value) throws IllegalArgumentException;
   
   public String getMatchFieldValue();

   
   public void setSystemCreationClassName(String value) throws IllegalArgumentException;
   
   public String getSystemCreationClassName();

   
   public void setSystemName(String value) throws IllegalArgumentException;
   
   public String getSystemName();

   
   public void setCreationClassName(String value) throws IllegalArgumentException;
   
   public String getCreationClassName();

   
   public void setName(String value) throws IllegalArgumentException;
   
   public String getName();

   
   /**
    * Boxed Boolean: null is a third possible state, and unboxing a null result into a boolean
    * throws NullPointerException.
    */
   public void setIsNegated(Boolean value) throws IllegalArgumentException;
   
   public Boolean getIsNegated();

   
   public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getInstallDate();

   
   public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
   
   public UnsignedInteger16[] getOperationalStatus();

   
   public void setStatusDescriptions(String[] value) throws IllegalArgumentException;
   
   public String[] getStatusDescriptions();

   
   public void setStatus(String value) throws IllegalArgumentException;
   
   public String getStatus();

   
   public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getHealthState();

   
   public void setInstanceID(String value) throws IllegalArgumentException;
   
   public String getInstanceID();

   
   public void setCaption(String value) throws IllegalArgumentException;
   
   public String getCaption();

   
   public void setDescription(String value) throws IllegalArgumentException;
   
   public String getDescription();

   
   public void setElementName(String value) throws IllegalArgumentException;
   
   public String getElementName();

}
