/*
 * Three run states with no fields or methods. Declaration order fixes their compareTo order.
 */
package com.cisco.dcbu.sme.common;

public enum KMCStatusEnum
{
	None,
	Stopped,
	Running
}
