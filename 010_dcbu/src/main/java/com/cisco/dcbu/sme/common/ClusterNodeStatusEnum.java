/*
 * Two-valued node state that ClusterNodeInfo renders as green or red status markup.
 */
package com.cisco.dcbu.sme.common;

public enum ClusterNodeStatusEnum {
	Online, Offline;
}
