/*
 * Builds the form that binds a crypto map to an interface. The interface is typed or picked in a
 * filtered port-set field and converted to an ifIndex, and the crypto map name is picked from
 * names fetched by SNMP from the selected node. The constructor drops the last insert variable,
 * and getInsertIndex rotates the interface index to the end. A node switch refetches the names and
 * resets the interface field, and dispose hides the shared port-set editor.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetEditor;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertIpsecIf extends InsertForm
{
  static final int IF = 0;
  static final int CRYPTOMAPNAME = 1;
    
  static final int[] _cipsStaticCryptomapSetSizeOid      = MibNode.get("cipsStaticCryptomapSetSize").getOid();

  private JComboBox _cryptoMapcmbx;
  private SmPortSetFieldPanel _portFieldPanel;

  public SmInsertIpsecIf(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
  {
    super(peers, parent, table, false);
    // Copies all but the last insert variable, so the base form works with one variable fewer.
    int newInsVarLen = _vars.length-1;  // exclude the last variable
    String[] newInsertVars = new String[newInsVarLen];
    for (int i = 0; i < newInsVarLen; i++)
    {
      newInsertVars[i] = _vars[i];
    }
    _vars = newInsertVars;
  }

  @Override
  protected JLabel createFormLabel(String mibVar, int index)
  {
    if (index == IF)
        return new JLabel("Interface");
    else
        return super.createFormLabel(mibVar, index);
  }

  @Override
  protected void build() throws Exception
  {
    super.build();
    // The listener is attached after super.build(), which creates _choice; "L" routes node
    // switches to actionPerformed.
    _choice.setActionCommand("L");
    _choice.addActionListener(this);
    // Points the port field at the node selected initially; actionPerformed repeats this on each
    // node switch.
    _portFieldPanel.setNode((SnmpPeer)_choice.getSelectedItem());
  }

  @Override
  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
  {
    if (index == CRYPTOMAPNAME)
    {
        _cryptoMapcmbx = new JComboBox();
        _cryptoMapcmbx.setSelectedItem("");
        // The first list comes from the first peer; later switches refill it.
        updateCryptoMapList(_peers[0]);
        return _cryptoMapcmbx;
    }
    else if(index == IF)
    {
      PortEditorFilter psFilter = new PortEditorFilter(new int[]{22, 27, 39, 41, 44, 68}, 
                                                       new int[]{2});

      _portFieldPanel = new SmPortSetFieldPanel(true, 10, psFilter);
      // Wraps the port field with an example hint label.
      return new FieldPanel(_portFieldPanel, new JLabel("   (e.g. gigE2/1, gigE2/2.1)"), null);
    }
    else
        return super.buildComponent(mibVar, mibNode, index);
  }

  @Override
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception 
  {
    if(index == IF)
    {
      // An empty interface is rejected; otherwise the name is converted to an ifIndex by the
      // helper returned from getSelectedIfIndexIf().
      String ifName = _portFieldPanel.getText();
      if(ifName.length() == 0)
        throw new Exception("Interface: invalid entry");

      return new SnmpInt(getSelectedIfIndexIf().nameToIfIndex(ifName));
    }
    else
        return new SnmpString((String)((JComboBox)_values[index]).getSelectedItem());
  }
  
  @Override
  protected int[] getInsertIndex(SnmpVar[] values) throws Exception
  {
    // The base index must have at least two entries. For example, {7, a, b, c} becomes {a, b, c,
    // 7}.
    int[] index = super.getInsertIndex(values);

    // move the interface index to the end
    int[] newIndex = new int[index.length];
    newIndex[0] = index[1];
    System.arraycopy(index, 2, newIndex, 1, index.length-2);
    newIndex[newIndex.length-1] = index[0];
    return newIndex;
  }

  void updateCryptoMapList(SnmpPeer peer)
  {
    _cryptoMapcmbx.removeAllItems();
    String[] cryptoMaps = getCryptoMaps(peer);
    for (int i = 0; i < cryptoMaps.length; i++)
      _cryptoMapcmbx.addItem(cryptoMaps[i]);
  }
  /**
   * One getBulk on the set-size column; each name is decoded from the OID suffix after the column
   * and its length sub-id. Failures are swallowed and leave a partial or empty list.
   */
  String[] getCryptoMaps(SnmpPeer peer)
  {
    ArrayList cryptoMapNames = new ArrayList();
    SnmpFetch f = new SnmpFetch();
    VarBindList vbl = new VarBindList();
    vbl.add(new SnmpVarBind(new SnmpOID(_cipsStaticCryptomapSetSizeOid)));
    try 
    {
        SnmpPDU respCryptoMap = f.getBulk(peer, vbl);
        VarBindList vblCryptoMap = respCryptoMap.getVariables();
        for (int i = 0; i < vblCryptoMap.size(); i++) 
        {
            SnmpVarBind vb = vblCryptoMap.getVb(i);
            int[] oid = vb.getOid().getValue();
            cryptoMapNames.add(SnmpString.toString(oid, _cipsStaticCryptomapSetSizeOid.length+1, oid.length));
        }
    } 
    catch (Exception ex)
    {
    }
    return (String[])cryptoMapNames.toArray(new String[cryptoMapNames.size()]);
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
      String cmd = e.getActionCommand();
      // Only the first character is checked, so any command beginning with 'L' takes the
      // node-switch path.
      switch(cmd.charAt(0))
      {
          case 'L':
              SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
              updateCryptoMapList(peer);
              _portFieldPanel.setNode(peer);
              // The interface text is cleared because it named a port on the previous node.
              _portFieldPanel.setText("");
              break;
          default:
              super.actionPerformed(e);
      }
  }
  @Override
  public void dispose()
  {
      // Hides the port-set editor dialog owned by the browser frame.
      PortSetEditor.getInstance(BrowserFrame.getInstance()).hideDlg();
  }  
}
