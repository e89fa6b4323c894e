/*
 * Declares what a system-type implementation supplies: SNMP trap and discovery hooks, UI building,
 * and the classes used for dialogs and MIB variables. Only preDiscoveryCheck has a body, a default
 * that accepts any device, so an implementer must provide every other method.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionListener;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

public interface SystemAttrIf
{
    int getMaxVarBindInPDU();
  
    Class getDialogClass();
    Class getMibVariableFormatClass();
    Class getMibVariableSetClass();

    void setSlotMembers(int []upRows, Array array);
    void trapRegister(SnmpPeer peer) throws Exception;
    void trapListener(SnmpPeer snmpPeer, SnmpPDU pdu);
    boolean closeDevice();

    /**
     * Declared to throw SnmpException, so an SNMP failure during setup, end of discovery or
     * post-poll reaches the caller instead of being handled by the implementation.
     */
    void discoverySetup(boolean isReDiscovery) throws SnmpException;
    /**
     * Checks the device's answer to the first query before discovery starts; a system type
     * that refuses the device throws. The default accepts it.
     */
    default void preDiscoveryCheck(SnmpPDU response, SnmpPeer peer) throws SnmpException {
    }
    void endDiscovery(boolean isComplete) throws SnmpException;
    void postPoll() throws SnmpException;

    void addUI(JMenuBar _menuBar, JPanel comb, ActionListener listener);
    void showSummary(JPanel subjectPnl, boolean isVisible);
    void showDeviceView(boolean flag);
    
    Class getRoot();
    void refresh();

    Object[] getLegends();
    void updateSimpleModeDisplay (boolean enable);      
}
