/*
 * Table model that narrows SNMP polling to one switch picked from a combo box added to the data
 * view's toolbar. The first peer lookup caches the working peers, loads them into the combo box
 * and polls only the first one. Later lookups poll only the current selection. Callbacks from
 * other peers are dropped, and applying changes refreshes the data view.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SmCfsIPStaticPeersTableModel extends SmTableModel implements  ActionListener 
{
    JPanel _newToolbar;
    JPanel _actPanel;
    JComboBox _peerListSelection;
    /**
     * Null until a lookup returns a non-empty peer array; while it is null, getWrkingPeers
     * rebuilds the combo list instead of reading the selection.
     */
    SnmpPeer _peerList[];
    static final String DEFAUL_SWLIST="None";
            
    /**
     *  Creates a new instance of SmCfsIPStaticPeersTableModel.
     */
    public SmCfsIPStaticPeersTableModel()
    {
        DataView dataView=BrowserFrame.getDataView();
         _actPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,2,2));
        _actPanel.add(new JLabel("Switch list:"));
        _peerListSelection=new JComboBox(new String[] {DEFAUL_SWLIST});
        _peerListSelection.setSelectedIndex(0);
        _peerListSelection.addActionListener(this);
        // actionPerformed matches this command to recognise selection events from this combo box.
        _peerListSelection.setActionCommand("NEW");
        _actPanel.add(_peerListSelection);
        // This right-aligned panel holds the view's default buttons, then the switch-list panel,
        // and replaces the view's button panel.
        JPanel _newToolbar=new JPanel(new FlowLayout(FlowLayout.RIGHT,2,2));
        _newToolbar.add(dataView.getDefaultButtonPanel());
        _newToolbar.add(_actPanel);
        dataView.replaceButtonPanel(_newToolbar);
    }
    
    @Override
	protected SnmpPeer[] getWrkingPeers(MgmtDomainIf mgmtDomain)
    {
        SnmpPeer nodes[] = super.getWrkingPeers(mgmtDomain);
        // On the first pass, peers A, B and C fill the combo box and only A is returned. An empty
        // array clears the cache, so the next call tries again.
        if (_peerList ==null)
        {
          _peerList = nodes;
	  if (nodes==null)
	  {
            _peerList =null;
	    return null;
	  }
	  else
	  {
            updateSwitchList(nodes);
            if(nodes.length==0) {
                _peerList =null;
                return new SnmpPeer[0];
            } else {
                return new SnmpPeer[]{nodes[0]};
            }
          }
        }
        else
        {
          // Later passes poll only the switch the user currently has selected.
          return new SnmpPeer[] {(SnmpPeer)_peerListSelection.getSelectedItem()};
        }
    }

    public JComboBox getSwSelectionPanel()
    {
      return _peerListSelection;
    }
    void updateSwitchList(SnmpPeer peers[])
    {
        int nPeers=peers.length;

        if(nPeers==0) {
            return ;
        }

        Object swList[]=new Object[nPeers];
        swList[0]=DEFAUL_SWLIST;
        for(int i=0; i<peers.length;i++)
        {
            swList[i]=(Object)peers[i];
        }
        // Setting a new model makes the combo box show the fresh peer list.
        DefaultComboBoxModel model=new DefaultComboBoxModel(swList);
        _peerListSelection.setModel(model);
    }

    @Override
	public void processCallback(SnmpPeer node, SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
      Object swSel=_peerListSelection.getSelectedItem();
      // Responses from switches that are not selected are ignored, so the table shows only one
      // switch's data.
      if(node.equals((SnmpPeer)swSel))
      {
          super.processCallback(node, session, reqid, pdu, timedOut);
      }
    }
    
    @Override
	public void actionPerformed(ActionEvent e)
    {
      e.getActionCommand();
      if(e.getActionCommand().equals("NEW"))
      {
        Object swSel=_peerListSelection.getSelectedItem();
        if(swSel.toString().equals(DEFAUL_SWLIST)) {
            return ;
        }
      }
    }
    
    
    @Override
	public void cleanup() {
      super.cleanup();
      if(_peerListSelection!=null) {
          // Hides the selector after the superclass has done its cleanup.
          _peerListSelection.setVisible(false);
      }
    }
  
    @Override
	public boolean applyChanges() throws Exception
    {
      boolean bChangesApplied=super.applyChanges();
      // The view refreshes whether or not any changes were applied, and the superclass result is
      // returned unchanged.
      BrowserFrame.getDataView().refresh();
      return bChangesApplied;
    }
}
