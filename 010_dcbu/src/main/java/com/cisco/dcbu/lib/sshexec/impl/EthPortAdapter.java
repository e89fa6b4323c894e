/*
 * Reads interface data from a switch as XML over the cached shell transport of CliAdapter and
 * writes port mode and status reason into the switch's port model objects.
 * updateEthPortImplByShowIntfBriefXml sends the interface brief command and the SNMP ifIndex
 * command, rebuilds a name-to-ifIndex map from the second reply, then walks each interface row of
 * the first. Each row's name is resolved to an ifIndex through that map or, failing that, through
 * the switch's own name lookup. Replies that are null or carry a syntax or invalid-command error
 * are treated as absent.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.IEthPortAdapter;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EthPortAdapter extends CliAdapter implements IEthPortAdapter
{

   /**
    * Tag of one interface record in both XML replies, used with CliUtil.getXmlRecords to split a
    * reply into rows.
    */
   private static final String INTERFACE_ROW = "ROW_interface";
   private static final String INTERFACE_NAME = "interface";
   private static final String IF_INDEX_DEC = "ifindex-dec";
   private static final String PORT_MODE = "portmode";
   private static final String STATUS = "state";
   private static final String STATUS_REASON = "state_rsn_desc";

   /**
    * Name-to-ifIndex map from the last usable ifIndex reply; it belongs to this instance and stays
    * unchanged when that reply is null, so later updates can still use earlier entries.
    */
   private HashMap<String, Integer> _ifIndexMap = new HashMap<String, Integer>();

   static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);

   public EthPortAdapter(EthSwitchImpl ethSw) throws Exception {
      super(ethSw);
   }

   /**
    * Leaves ethSw null, while the methods here log ethSw.getIpAddress(); they need an adapter
    * built from a switch object.
    */
   public EthPortAdapter(String host, String userName, String password) throws Exception {
      super(host, userName, password);
   }

    /**
     * For command 'show interface brief | xml'
     */
    public String showInterfaceBriefXml() throws Exception {
       long startTime = System.currentTimeMillis();
       String resp = transport.send(CliCommands.SHOW_INTERFACE_BRIEF_XML);
       long sendTime = System.currentTimeMillis();

      _Tracer.log(Level.DEBUG, ethSw.getIpAddress()+"-->show interface brief | xml command took "+(sendTime-startTime) + " ms");

      // A null reply, one starting with 'Syntax error', or one containing 'Invalid command at'
      // returns null instead of the text.
      if (resp == null || resp.startsWith("Syntax error") || resp.contains("Invalid command at")) {
         _Tracer.log(Level.INFO, "Intf Brief XML response from the device: "+  resp);
         _Tracer.log(Level.TRACE, ethSw.getIpAddress()+"-->Unable to get show interface brief information.");
         return null;
      }
      return resp;

   }
   
   /**
     * For command 'show interface snmp-ifindex | xml'
     */
    public String showInterfaceSnmpIfIndexXml() throws Exception {

       long startTime = System.currentTimeMillis();
       String resp = transport.send(CliCommands.SHOW_INTERFACE_SNMP_IFINDEX_XML);
       long sendTime = System.currentTimeMillis();
      _Tracer.log(Level.DEBUG, ethSw.getIpAddress()+"-->show interface snmp-ifindex | xml command took "+(sendTime-startTime) + " ms");

      if (resp == null || resp.startsWith("Syntax error") || resp.contains("Invalid command at")) {
         _Tracer.log(Level.INFO, "Intf snmp-ifindex XML response from the device: "+  resp);
         _Tracer.log(Level.TRACE, ethSw.getIpAddress()+"-->Unable to get show interface snmp-ifindex information.");
         return null;
      }
      return resp;
   }
   
   /**
    * Update the port mode and status reason of the ports.
    * */
	public void updateEthPortImplByShowIntfBriefXml() throws Exception {

		String resp = showInterfaceBriefXml();
		_Tracer.log(Level.TRACE, "IntfBrief XML response from the device: " + resp);
		
		String respIfIndex = showInterfaceSnmpIfIndexXml();
		_Tracer.log(Level.TRACE, "IfIndex XML response from the device: " + respIfIndex);
		// The map is rebuilt only on a usable reply; otherwise lookups use whatever entries it
		// still holds.
		if (respIfIndex != null) {
			updateIfIndexMap(respIfIndex);
		}
		
		// Nothing is updated when the brief reply was unusable.
		if (resp != null) {
			long startTime = System.currentTimeMillis();
			
			int ifIndex;
			List<String> rows = CliUtil.getXmlRecords(resp, INTERFACE_ROW);
			for (String row : rows) {
				String ifName = CliUtil.getTagValue(row, INTERFACE_NAME);
				// Management and control interfaces, and rows without a name, are skipped.
				if (ifName == null || ifName.startsWith("mgmt") || ifName.startsWith("control")) {
					continue;
				}
				ifIndex = -1;
				// A map hit wins; otherwise the name goes to the switch's nameToIfIndex.
				if (_ifIndexMap.get(ifName) != null){
					ifIndex = _ifIndexMap.get(ifName);
				}else {
					// 'port-channel' is 12 characters, so 'port-channel10' becomes 'eth-channel10'
					// before the lookup; the renamed value also appears in later log lines.
					if(ifName.startsWith("port-channel"))
						ifName = "eth-channel"+ifName.substring(12);
					ifIndex = ethSw.getBase().nameToIfIndex(ifName);
				}
				
				EthPortImpl ethPortImpl = ethSw.findEthPort(ifIndex);
				
				// Rows whose ifIndex matches no known port are logged and skipped.
				if (ethPortImpl == null) {
					_Tracer.log(Level.INFO, ethSw.getIpAddress()+"-->Unable to get EthportImpl for the ifName: "+ifName+" ifIndex: "+ifIndex);
					continue;
				}

				//Store Port Type
				if(row.indexOf(PORT_MODE) >= 0) {
					String type = CliUtil.getTagValue(row, PORT_MODE);
					ethPortImpl.getBase().setPortMode(type);
				}

				//Store Detailed reason for port status
				if(row.indexOf(STATUS_REASON) >= 0){
					String statusReason = CliUtil.getTagValue(row, STATUS_REASON);
					if(statusReason != null){
					  // Reasons longer than 2000 characters are cut to the first 2000, e.g. 2500
					  // becomes 2000, with a warning logged.
					  if(statusReason.length() > 2000)
					  {
					     statusReason = statusReason.substring(0,2000);
					     _Tracer.log(Level.WARN, ethSw.getIpAddress()+"-->statusReason > 2000.  Truncating!!!!");
					  }
					  ethPortImpl.getBase().setIfStatusReason(statusReason);
					}
				}
				
				_Tracer.log(Level.TRACE, ethSw.getIpAddress()+"-->ifName: " + ifName + " portmode: " + ethPortImpl.getBase().getPortMode()
						+ " state_rsn_desc: " + ethPortImpl.getBase().getIfStatusReason());
			}

			long endTime = System.currentTimeMillis();
			_Tracer.log(Level.DEBUG, ethSw.getIpAddress()+"-->show interface brief response processing took " + (endTime - startTime)	+ " ms");
		}
	}

	/**
	 * Rebuilds the interface name to ifIndex map from the
	 * 'show interface snmp-ifindex | xml' response.
	 */
	private void updateIfIndexMap(String respIfIndex) {
		// Cleared first so names absent from the new reply do not keep old indexes.
		_ifIndexMap.clear();
		
		long startTime = System.currentTimeMillis();
		List<String> rows = CliUtil.getXmlRecords(respIfIndex, INTERFACE_ROW);
		
		for (String row : rows) {
			String ifName = CliUtil.getTagValue(row, INTERFACE_NAME);
			String ifIndex = CliUtil.getTagValue(row, IF_INDEX_DEC);
			// A missing or non-numeric ifindex-dec value makes parseInt throw
			// NumberFormatException; that row is logged and skipped while the other rows still
			// load.
			try {
				_ifIndexMap.put(ifName, Integer.parseInt(ifIndex));
			} catch (NumberFormatException nfe) {
				_Tracer.log(Level.DEBUG, ethSw.getIpAddress()+"-->updateIfIndexMap error '" + nfe.getMessage() + "'. " + row);
			}
		}

		long endTime = System.currentTimeMillis();
		_Tracer.log(Level.DEBUG, ethSw.getIpAddress()+ "-->show interface snmp-ifindex response processing took " + (endTime - startTime) + " ms");
	}

	
	private int getIfIndex(String respIfIndex, String ifName)
	{
		int ifIdx = 0;
		
		return ifIdx;
	}
	
	 /**
	  * Manual run: fetches the brief XML, closes, then prints selected tags of each row; the close
	  * in finally finds transport already null and does nothing.
	  */
	 public static void main(String[] args){
       IEthPortAdapter adapter = null;
       try{
           adapter = new EthPortAdapter("203.0.113.14", "admin", "<password>");
           String rs = adapter.showInterfaceBriefXml();

           adapter.close();

           List<String> rows = CliUtil.getXmlRecords(rs, INTERFACE_ROW);
           for (String row : rows) {
              System.out.println("interface: " + CliUtil.getTagValue(row, INTERFACE_NAME));
              System.out.println("portmode: " + CliUtil.getTagValue(row, PORT_MODE));
              System.out.println("state: " + CliUtil.getTagValue(row, STATUS));
	      System.out.println("state_rsn_desc: " + CliUtil.getTagValue(row, STATUS_REASON));
           }
       }catch(Exception e){
          e.printStackTrace();
       }finally{
          
          if(adapter !=null){
             try {adapter.close();}catch(Exception e){e.printStackTrace();}
          }   
       }
    }

   /**
    * For command 'show port-channel summary interface port-channel poId | xml'
    */
   public String showPortchannelSummary(int poId) throws Exception {
      // Command text is the summary prefix, the number and the XML suffix, e.g. poId 5 puts '5'
      // between them.
      return sendXml(CliCommands.SHOW_PORTCHANNEL_SUMMARY_INTERFACE + poId + CliCommands.XML_SUFFIX);
   }

   /**
    * For command 'show interface port-channel poId | xml'
    */
   public String showInterfacePortchannel(int poId) throws Exception {
      return sendXml(CliCommands.SHOW_INTERFACE_PORTCHANNEL + poId + CliCommands.XML_SUFFIX);
   }

   /**
    * Common send path for the port-channel queries: logs elapsed time together with the command
    * and applies the same error test as the brief command, returning null on failure.
    */
   private String sendXml(String cmd) throws Exception {
      long startTime = System.currentTimeMillis();
      String resp = transport.send(cmd);
      _Tracer.log(Level.DEBUG, ethSw.getIpAddress()+"-->"+cmd+" command took "+(System.currentTimeMillis()-startTime) + " ms");
      if (resp == null || resp.startsWith("Syntax error") || resp.contains("Invalid command at")) {
         _Tracer.log(Level.TRACE, ethSw.getIpAddress()+"-->Unable to get '"+cmd+"' information: "+resp);
         return null;
      }
      return resp;
   }
}
