/*
 * Tree node type for a host, adding nothing to the base class.
 */
package com.cisco.dcbu.sme.tree;

import com.cisco.dcbu.sme.common.HostBase;

public class HostTreeNode extends HostBase {

}
