/*
 * Holds the identifier of a vPC to resolve, null until assigned.
 */
package com.cisco.dcbu.jaxws.lan.wo.vpc;

public class ResolveVpcDO {
	
	public String id = null;
	
}
