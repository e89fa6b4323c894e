/*
 * Edits a form with one address field whose format depends on a separate address-type field. When
 * the form is filled, the address is formatted with the last type value recorded, so the type
 * field must be set first for its current value to apply. Types 1 and 2 show the address bytes as
 * an IP address, and other types show plain text. When values are read back, the address text is
 * length-checked against its MIB node. The type is then re-read from its field, and the text is
 * encoded to bytes or kept as a string to match.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

import javax.swing.JTextField;

public class EditIpAddressInForm extends EditForm {
  
  int _addrPos, _addrTypePos;
  /**
   * Defaults to 1, so an address set before any type value is shown as an IP address.
   */
  int _addrType = 1;
  protected String _addrVar, _addrTypeVar;
  
  public EditIpAddressInForm(String[] vars, String addrVar, String addrTypeVar) {
    super(vars);
    
    _addrVar = addrVar;
    _addrTypeVar = addrTypeVar;
    _addrPos = getVarIndex(_addrVar);
    _addrTypePos = getVarIndex(addrTypeVar);
  }
  
  protected void setComponentValue(int index, SnmpVar value) {
    if (index == _addrPos) {        
      // address types 1 and 2 are shown as ip addresses, others as plain text
      if ((_addrType == 1) || (_addrType == 2)) {
        ((JTextField) _values[index]).setText(SnmpIpAddress.toString(((SnmpString)value).getValue()));
      }
      else {
        ((JTextField) _values[index]).setText(value.toString());
      }
    }
    else {
      if (index == _addrTypePos) _addrType = ((SnmpInt)value).getValue();
      super.setComponentValue(index, value);
    }
  }
  
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
    // some special case processing for inetAddress
    String serverAddr;
    SnmpVar var;
    byte[] addrB;
    
    if (index == _addrPos) {
      serverAddr = getComponentText(index);
      if (_mibNodes[index].getMaxWidth() < serverAddr.length()) {
        throw new NumberFormatException(trim(_vars[index]) + " maximum length is " + _mibNodes[index].getMaxWidth());
      } else if (_mibNodes[index].getMinWidth() > serverAddr.length()) {
        throw new NumberFormatException(trim(_vars[index]) + " minimum length is " + _mibNodes[index].getMinWidth());
      }
      // Reads the type from its field rather than using the last loaded value, so a type the user
      // just changed decides the encoding.
      _addrType = ((SnmpInt) getComponentValue(_addrTypePos)).getValue();
      if ((_addrType == 1) || (_addrType == 2)) {
        addrB = SnmpIpAddress.parse(serverAddr);
        var = new SnmpString(addrB);
      }
      else {
        var = new SnmpString(serverAddr);
      }
      return var;
    }
    else {
      return super.getComponentValue(index);
    }
  }
  
}
