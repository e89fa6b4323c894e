/*
 * Option object with no fields of its own; only its class sets it apart from the other
 * DiskOperation types.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskOperationSuspend  extends DiskOperation implements Serializable 
{
	private static final long serialVersionUID = 1L;
}
