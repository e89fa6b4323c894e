/*
 * Describes which locales a managed element accepts for input and produces for output, alongside
 * the usual identifying and descriptive strings, all exchanged through setter and getter pairs on
 * top of CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_LocalizationCapabilities extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    /**
     * The whole list is passed at once as a String array; no method here adds or removes a single
     * locale.
     */
    public void setSupportedInputLocales(String[] SupportedInputLocales)
      throws IllegalArgumentException;
    
    public String[] getSupportedInputLocales();
    
    public void setSupportedOutputLocales(String[] SupportedOutputLocales)
      throws IllegalArgumentException;
    
    public String[] getSupportedOutputLocales();
    
    public void setInstanceID(String InstanceID)
      throws IllegalArgumentException;
    
    public String getInstanceID();
    
    public void setElementName(String ElementName)
      throws IllegalArgumentException;
    
    public String getElementName();
    
    public void setCaption(String Caption)
      throws IllegalArgumentException;
    
    public String getCaption();
    
    public void setDescription(String Description)
      throws IllegalArgumentException;
    
    public String getDescription();
}
