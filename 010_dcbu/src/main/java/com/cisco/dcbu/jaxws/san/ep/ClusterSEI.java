/*
 * Declares the SOAP operations of the Cluster web service in RPC/literal style. These map fabrics,
 * switches, enclosures and VSANs to the server IP that handles them, and list fabrics and servers.
 * Lookups that take a key object, except getSwitchesByFabricKey, declare SanNotFoundException for
 * a key that resolves to nothing.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.NameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "Cluster")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface ClusterSEI{

	public FabricKeyDO[] getFabricKeys();

	public WwnKeyDO[] getSwitchesByFabricKey(FabricKeyDO key);

	public String getServerIpByFabricKey(FabricKeyDO key) throws SanNotFoundException;

	public String getServerIpBySwitchKey(WwnKeyDO switcKey) throws SanNotFoundException;

	public FabricKeyDO[] getFabricsByServerIp(String serverIp);

	public String[] getAllServers();

	public FabricKeyDO getFabricByEnclosureKey(NameKeyDO key) throws SanNotFoundException;

	public String getServerIpByEnclosureKey(NameKeyDO key) throws SanNotFoundException;

	public String getServerIpByVsanKey(VsanKeyDO vkey) throws SanNotFoundException;

	public boolean isFederated();
}
