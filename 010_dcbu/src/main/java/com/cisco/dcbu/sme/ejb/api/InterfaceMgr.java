/*
 * Defines one remote query that returns interface tree nodes for the given SMEContext.
 */
package com.cisco.dcbu.sme.ejb.api;

import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.tree.InterfaceTreeNode;

import java.util.ArrayList;

import javax.ejb.Remote;

@Remote
public interface InterfaceMgr {
	public ArrayList<InterfaceTreeNode> getInterfaceTreeNodes(SMEContext c);
}
