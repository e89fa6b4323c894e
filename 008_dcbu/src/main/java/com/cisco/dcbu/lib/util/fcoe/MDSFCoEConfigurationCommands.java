/*
 * Adapts the N7K command set to MDS switches by replacing only how port channel membership is
 * read. getPortChannelMap sends the ethernet port channel database command over the session opened
 * by connect and reads the output up to the prompt. It then parses that output into a map from
 * channel identifier to member Ethernet ports.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;

public class MDSFCoEConfigurationCommands extends N7KFCoEConfigurationCommands {
    private static final String MDS_SHOW_ETH_PCHNL_CMD = "show ethernet-port-channel database";

    public MDSFCoEConfigurationCommands(JFrame frame,SnmpPeer peer,
                                         SwitchAttrIf selectedSwitch) {
            super(frame,peer,selectedSwitch);
        }

    /**
     * Throws UnAuthorizedUserException through sendCommand if connect has not opened a session.
     */
    @Override
        public HashMap<String, ArrayList<String>> getPortChannelMap()
        throws Exception {
            if(_logger.isDebugEnabled()){
                _logger.debug(this.getClass().getName()+" : getPortChannelMap() Getting the port channel map fromt the switch.");
            }
            sendCommand(MDS_SHOW_ETH_PCHNL_CMD);
            String result = readPrompt();

            return _parsePortChannelResults(result);
        }
    
    @Override
    protected HashMap<String, ArrayList<String>> _parsePortChannelResults(
            String result) throws Exception {

        if(_logger.isDebugEnabled()){
            _logger.debug(this.getClass().getName()+" : _parsePortChannelResults() Parsing the show port channel database command result.");
           }
        String ETHERNET_STR = "Ethernet";
        String PORT_CHANNEL_STR = "ethernet-port-channel";
        String PORTS_STR = "Ports:";

        HashMap<String, ArrayList<String>> _portChannelMap = new HashMap<String, ArrayList<String>>();

        StringReader strReader = new StringReader(result);
        BufferedReader bf = new BufferedReader(strReader);
        try {
            // The first output line is discarded, and scanning starts at the second.
            String str = bf.readLine();
            str = bf.readLine();
            String[] data;
            String portChannel = null;
            ArrayList<String> ports = null;
            while (str != null) {
                str = str.trim();

                if (!str.equals("")) {
                    // A header line starts a new, empty member list keyed by the text after the
                    // prefix, so ethernet-port-channel12 gives key 12. A repeated header replaces
                    // the earlier list.
                    if (str.startsWith(PORT_CHANNEL_STR)) {
                        ports = new ArrayList<String>();
                        portChannel =
                                str.substring(PORT_CHANNEL_STR.length(), str.length());
                        _portChannelMap.put(portChannel, ports);
                    } else if (str.startsWith(PORTS_STR) && str.contains(ETHERNET_STR)) {
                    //  Ports:  Ethernet3/5 [Interface is UP] autoport-channel-mode ...
                        data = str.split("\\s+");
                        // Members are appended to the list of the most recent header; the first
                        // member follows Ports:, so it is token 1.
                        String port = data[1];
                        ports = _portChannelMap.get(portChannel);
                        ports.add(port);
                        
                    }
                    else if (str.startsWith(ETHERNET_STR)) {
                    //    Ethernet4/6  autoport-channel-mode  [Interface is DOWN]
                        data = str.split("\\s+");
                        // Later members stand alone on their line, so the port is token 0.
                        String port = data[0];
                        ports = _portChannelMap.get(portChannel);
                        ports.add(port);                  
                    }
                }
                str = bf.readLine();
            }
            return _portChannelMap;
        } catch (Exception ex) {
            // Any failure, including a member line seen before any header, shows the message to
            // the user and surfaces as an IOException.
            Util.errorMessage(null, ex.getMessage());
            throw new IOException("Failed to parse port channel map result.");
        }

    }
}
