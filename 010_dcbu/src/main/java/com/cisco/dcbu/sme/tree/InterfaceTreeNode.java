/*
 * Tree node type for an interface, adding nothing to the base class.
 */
package com.cisco.dcbu.sme.tree;

import com.cisco.dcbu.sme.common.InterfaceBase;

public class InterfaceTreeNode extends InterfaceBase{

}
