/*
 * Declares one call that returns a TreeInfo built from an SMEContext alone.
 */
package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.tree.TreeInfo;

public interface TreeFacade {
	public TreeInfo getTree(SMEContext context);
}
