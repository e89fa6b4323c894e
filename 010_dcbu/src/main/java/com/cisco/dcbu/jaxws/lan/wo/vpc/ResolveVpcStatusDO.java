/*
 * Reports the outcome of resolving one vPC through JAXB-bound fields: the vPC, then, for the
 * global (g-prefixed) check and the vPC-level check, a status flag, an already-resolved flag and a
 * failure reason.
 */
package com.cisco.dcbu.jaxws.lan.wo.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType( name = "ResolveVpcStatus")
@XmlAccessorType(XmlAccessType.FIELD)
public class ResolveVpcStatusDO {

	public VpcDO vpcDO = null;
	public String gVpcFailedReason = null;
	public String vpcFailedReason = null;
	public boolean globalStatus = false;
	public boolean vpcStatus = false;
	public boolean gAlreadyResolved = false;
	public boolean vpcAlreadyResolved = false;;

}
