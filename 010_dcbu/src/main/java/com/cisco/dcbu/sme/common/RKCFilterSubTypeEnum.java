/*
 * Subtype of an RKC filter; RKCFilterInfo defaults it to None.
 */
package com.cisco.dcbu.sme.common;

public enum RKCFilterSubTypeEnum
{
   None, Source, Destination;
}
