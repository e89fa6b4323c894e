/*
 * Describes a filter record whose properties are all strings. These are the naming values plus
 * SourceNamespace, Query and QueryLanguage, each with a setter and getter. The query text and its
 * language are set by two independent calls, and nothing in the signatures checks that they agree.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_IndicationFilter extends CIMBaseInterface {
   


    public String getClassVersion();
    /**
     * Returns the key property names. The naming setters below are separate calls, and no call
     * order among them is declared.
     */
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setSystemCreationClassName(String p_value) throws IllegalArgumentException;
    public void setSystemName(String p_value) throws IllegalArgumentException;
    public void setCreationClassName(String p_value) throws IllegalArgumentException;
    public void setName(String p_value) throws IllegalArgumentException;
    public void setSourceNamespace(String p_value) throws IllegalArgumentException;
    /**
     * Takes the query as a plain String, so its syntax is checked, if at all, only when an
     * implementation throws IllegalArgumentException.
     */
    public void setQuery(String p_value) throws IllegalArgumentException;
    /**
     * The language is also an unconstrained String; a caller changing the query must set this too
     * if the language differs.
     */
    public void setQueryLanguage(String p_value) throws IllegalArgumentException;
    public void setInstanceID(String p_value) throws IllegalArgumentException;
    public void setCaption(String p_value) throws IllegalArgumentException;
    public void setDescription(String p_value) throws IllegalArgumentException;
    public void setElementName(String p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public String getSystemCreationClassName();
    public String getSystemName();
    public String getCreationClassName();
    public String getName();
    public String getSourceNamespace();
    public String getQuery();
    public String getQueryLanguage();
    public String getInstanceID();
    public String getCaption();
    public String getDescription();
    public String getElementName();

}
