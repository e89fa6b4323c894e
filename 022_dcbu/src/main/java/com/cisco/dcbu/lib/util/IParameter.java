package com.cisco.dcbu.lib.util;

/**
 * A set of values read from the XML output of a switch command; XmlResponseParser adds each tag
 * and its text as it reads them.
 */
public interface IParameter
{
    public void add(String key, String value);
}
