/*
 * Three-valued flag that ClusterInfo uses for per-cluster options, with None alongside Yes and No.
 */
package com.cisco.dcbu.sme.common;

public enum ClusterConfigEnum
{
	None,
	Yes, 
	No
}
