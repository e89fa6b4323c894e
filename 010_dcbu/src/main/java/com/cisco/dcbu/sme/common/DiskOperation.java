/*
 * Abstract serializable base for disk operation option objects; it holds only a shared "SME"
 * logger, so each subclass carries its own options.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public abstract class DiskOperation  implements Serializable	 {

	private static final long serialVersionUID = 1L;

	static Logger _Logger = Logger.getLogger("SME");
	

}
