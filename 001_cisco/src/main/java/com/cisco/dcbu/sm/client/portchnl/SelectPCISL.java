/*
 * Shows the links between two switches (ISLs, or NPV links when the PCHNL_NPV_MODE model value is
 * true) and lets the user choose which of them form or join a port channel. refresh() reads the
 * wizard model (mode, peers, edited channel), splits the candidate links into pre-selected and
 * available rows of one-element Object arrays wrapping WizIslLink, and fetches each row's
 * auto-creation flag from both switches over SNMP. doNext() checks the selection against the
 * channels already on each switch and stores it in the model for the next step, while in edit mode
 * doFinish() works out the new member list for each side and sends the SNMP sets itself. refresh()
 * and buildIsls() fill the shared state (_sw1/_sw2, _editMode, _curPchnlMems, _initialSelData)
 * that the add/remove panel, validation and finish path then read, so refresh() must run before
 * them.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.TableAddRemovePanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The inner IslAddRemovePanel reads _editMode and _rmEmptyPchnl of this panel directly, so those
 * fields must be set before the user moves rows.
 */
@SuppressWarnings("serial")
public class SelectPCISL extends WizardPanel
{
    static final String[] _Labels = new String[]{"Isl List:"};

    /**
     * Description used in edit mode for NPV channels and for ISL channels that were not
     * auto-created.
     */
    static final String _nonForceDescription =
            "Converting all ISL(s) simultaneously into a port channel may be disruptive.\n" +
            "NOTE: the changes may take time to appear in map.";
    /**
     * Description used in edit mode when the edited ISL channel reports isAutoCreated().
     */
    static final String _autoCreateDescription =
            "The selected ISL will be assigned the properties of the port channel " +
            "to ensure automatic addition to Port Channel.\n" +
            "NOTE: the changes may take time to appear in map.";

    /**
     * Becomes true once refresh() has built the component tree; later refreshes only replace the
     * table data.
     */
    boolean   _panelCreated;
    /**
     * Peer read from PEER_A; validateIsl checks one end of each link against this switch's channel
     * list.
     */
    SnmpPeer  _sw1;
    /**
     * Peer read from PEER_B; the other end of each link is checked against this switch's channel
     * list.
     */
    SnmpPeer  _sw2;
    /**
     * Varbinds from a bulk walk of portChannelMemberList on _sw1: each value is an encoded port
     * list and the last OID component is the channel number.
     */
    VarBindList _sw1Pc;
    /**
     * Same walk as _sw1Pc, taken from _sw2.
     */
    VarBindList _sw2Pc;
    /**
     * Created on the first refresh(); setVisible, doNext and doFinish use it without a null check,
     * so they rely on refresh() having run.
     */
    IslAddRemovePanel _islPnl;
    private JCheckBox _autoPchnl;
    /**
     * Rows that should start in the selected table; buildIsls fills it, and refresh() uses it once
     * and then sets it to null.
     */
    Array _initialSelData;
    /**
     * True when the PCHNL_MODE model value is 1; otherwise the panel creates a new channel.
     */
    boolean _editMode = false;
    /**
     * Bare WizIslLink objects (not wrapped in arrays) for the channel's current members, used to
     * skip known members in validation and to detect membership changes.
     */
    Array _curPchnlMems;
    /**
     * Channel being edited; an NpvLink in NPV mode and an Isl otherwise, and every cast on it
     * follows that mode.
     */
    AbstractModelObject _pcLnk;

    /**
     * Shown only in edit mode; setPcIsl checks and disables it, and the add/remove actions enable
     * it only while the selected table is empty.
     */
    JCheckBox _rmEmptyPchnl = new JCheckBox("Delete Port Channel if Empty");
    /**
     * Starts checked; when checked the static modify path sets portChannelAddType to 2, otherwise
     * to 1.
     */
    JCheckBox _useForce = new JCheckBox("Force admin, trunk, speed, VSAN attributes" +
                                        " to be identical", true);

    // prohibit any default construction
    private SelectPCISL()
    {
        // Delegates with a null wizard.
        this(null);
    }

    public SelectPCISL(JWizard wiz)
    {
        // Only the dynamic-channel checkbox is created here; the ISL table waits for refresh().
        super("2 of 3: Select ISLs ", "", wiz, PChnlWizard._ImagePc);
        _autoPchnl = new JCheckBox("Dynamically form Port Channel Group from selected ISLs.");
    }

    /**
     * Builds the initial selection from the given links before any refresh(), so those links open
     * in the selected table.
     */
    public SelectPCISL(List<AbstractModelObject> selIsls, JWizard wiz)
    {
        this(wiz);
        buildIsls(selIsls);
    }

    /**
     * Returns false as soon as two non-channel links differ in the ifIndex type of their first
     * port, and true for null, empty or uniform input. For example, first-port types 1, 1, 10 give
     * false at the third link. The value -1 marks that no type has been seen yet.
     */
    private boolean areIslsOfSameType(Array selIsls)
    {
        if (selIsls != null)
        {
            int type = -1;
            // The element class depends on this mode, so every element is cast to NpvLink when it
            // is true and to Isl when it is false.
            Boolean npvMode =(Boolean)getModelValue("PCHNL_NPV_MODE");
            for(int i = 0; i < selIsls.size(); i++)
            {
                Object lnkOb = selIsls.elementAt(i);
                if (lnkOb != null)
                {
                    boolean isPortChnl = (npvMode.booleanValue()) ? ((NpvLink)lnkOb).isPortChannel()
                                                 : ((Isl)lnkOb).isPortChannel();
                    int prtFrom = (npvMode.booleanValue()) ? ((NpvLink)lnkOb).getFPortIfIndex()
                                                 : ((Isl)lnkOb).getIfIndex1();
                    if (!isPortChnl)
                    {
                        if (type == -1)
                            type = IfIndexUtil.getType(prtFrom);
                        else if (type != IfIndexUtil.getType(prtFrom))
                            return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Rebuilds both _curPchnlMems and _initialSelData from scratch on every call, so previous
     * contents are dropped.
     */
    void buildIsls(List<AbstractModelObject> selIsls)
    {
        
        _curPchnlMems = new Array();
        Array data = new Array();

        if(selIsls != null && selIsls.size() > 0)
        {
            Boolean npvMode =(Boolean)getModelValue("PCHNL_NPV_MODE");
            for(AbstractModelObject lnk : selIsls)
            {
                if (lnk == null)
                    continue;
                // Table rows are one-element arrays holding a WizIslLink, the shape the add/remove
                // table model and the rest of this panel expect.
                Object[] data1 = new Object[1];
                boolean isPortChnl = (npvMode.booleanValue()) ? ((NpvLink)lnk).isPortChannel()
                                             : ((Isl)lnk).isPortChannel();               
                int prtFrom = (npvMode.booleanValue()) ? ((NpvLink)lnk).getFPortIfIndex()
                                             : ((Isl)lnk).getIfIndex1(); 
                int prtTo = (npvMode.booleanValue()) ? ((NpvLink)lnk).getNpPortIfIndex()
                                             : ((Isl)lnk).getIfIndex2();               
                // Existing port channels are never offered as members.
                if (isPortChnl)
                    continue;
                //Normal Isl creation - don't include ISLs that are NOT present in the fabric.
                //Edit mode - include the current members even if they are not present.
                if ((_editMode || lnk.isPresent()) && 0 != prtFrom && 0 != prtTo)
                {
                    // A link is kept only if its first port's type is not 4 and its second port is
                    // not a port channel; both ifIndexes must also be non-zero.
                    int fromType = IfIndexUtil.getType(prtFrom);
                    if ((fromType != 4) && IfIndexUtil.getType(prtTo) != IfIndexUtil.PCHANNEL_TYPE)
                    {
                        data1[0] = new WizIslLink(lnk);
    
                        // The same WizIslLink goes unwrapped into _curPchnlMems and wrapped into
                        // the row list, so equality checks later can compare either form.
                        _curPchnlMems.addElement(data1[0]);
                        data.addElement(data1);
                    }
                }
            }
        }
        // Even with null or empty input this stores an empty Array rather than null, which makes
        // refresh() treat the panel as having an initial selection.
        _initialSelData = data;
    }

    /**
     * Records the edited channel, resets the empty-channel checkbox to checked and disabled, and
     * rebuilds the member lists from the channel's member links. The cast to ArrayList requires
     * getPCMemberLinks() to return one.
     */
    public void setPcIsl(AbstractModelObject pchnlIsl)
    {
        _pcLnk = pchnlIsl;
        _rmEmptyPchnl.setHorizontalAlignment(SwingConstants.LEFT);
        _rmEmptyPchnl.setEnabled(false);
        _rmEmptyPchnl.setSelected(true);
        Boolean npvMode =(Boolean)getModelValue("PCHNL_NPV_MODE");
        final ArrayList list = (npvMode.booleanValue()) ? (ArrayList)((NpvLink)_pcLnk).getPCMemberLinks()
                                    : (ArrayList)((Isl)_pcLnk).getPCMemberLinks();   
        buildIsls(list);
        setTitle("3 of 3: Edit Port Channel");
    }

    /**
     * Each time the panel is shown with both tables empty, the wizard steps back and a message
     * tells the user that no links join the two peers.
     */
    public void setVisible(boolean vis)
    {
        super.setVisible(vis);

        if(vis)
        {
            if((_islPnl.getSelRows() == 0) && (_islPnl.getAvlRows() == 0))
            {
                // The wizard moves back first, and then the message is shown over the panel.
                doPrevious();
                Boolean npvMode =(Boolean)getModelValue("PCHNL_NPV_MODE");
                String linkType = (npvMode != null && npvMode.booleanValue()) ? "No NP Links" : "No ISLs";
                JOptionPane.showMessageDialog(this,
                       linkType+" available between " + _sw1 + " and " + _sw2);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public boolean refresh()
    {
        // The dynamic-channel box is cleared on every refresh and, in edit mode, set again from
        // the channel below.
        _autoPchnl.setSelected(false);
        if(null != getModelValue("PCHNL_MODE"))
        {
            // If PCHNL_MODE is absent, _editMode keeps the value it had before.
            _editMode = (((Integer)getModelValue("PCHNL_MODE")).intValue() == 1);
        }
        Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");        
        if (_editMode)
        {
            AbstractModelObject pchnlIsl = (AbstractModelObject)getModelValue("SEL_PCHNL");
            // Loads the edited channel and its current members before the candidate links are
            // built, so _initialSelData holds those members during the loop.
            setPcIsl(pchnlIsl);
            // For auto-created ISL channels the empty-channel and force options are hidden; in NPV
            // mode they are always shown.
            _rmEmptyPchnl.setVisible(npvMode.booleanValue() ? true : !((Isl)pchnlIsl).isAutoCreated());
            _useForce.setVisible(npvMode.booleanValue() ? true : !((Isl)pchnlIsl).isAutoCreated());
            _autoPchnl.setSelected(!npvMode.booleanValue() && ((Isl)pchnlIsl).isAutoCreated());
        }

        _sw1 = (SnmpPeer)getModelValue("PEER_A");
        _sw2 = (SnmpPeer)getModelValue("PEER_B");
        // Both switches are found by IP address, and only switch 1's Fabric is searched for links.
        Switch swNm1 = ClientController.findFabricSwitchByIpAddress(_sw1.getAddress());
        Switch swNm2 = ClientController.findFabricSwitchByIpAddress(_sw2.getAddress());
        Fabric fa = swNm1.getFabric();

        Array arLst = new Array();
        
        if (npvMode.booleanValue())
        {
        	// In NPV mode the switch with NPV enabled is the edge switch and the other is the
        	// core. Links are found by the core switch's key and kept only if their edge switch is
        	// the other switch.
        	Switch edgeSw = (swNm1.isNpvEnabled()) ? swNm1 : swNm2;
        	List<NpvLink> npvLinks = fa.findNpvLinksByCoreSwitchPK( (swNm1.isNpvEnabled()) ? swNm2.getSwitchPK() : swNm1.getSwitchPK());
        	for (int i=0; i<npvLinks.size(); i++)
        	{
        		NpvLink npLnk = npvLinks.get(i);        		
        		if (npLnk.getEdgeSwitch().equals(edgeSw))
        		{
        			arLst.addElement(npvLinks.get(i));
        		}        		
        	}
        	
        }
        else
        {
        	arLst = fa.findIslsBySwitches(swNm1, swNm2);
        }

        // The dynamic option is offered only when creating a channel in ISL mode and the switch
        // pair supports it.
        _autoPchnl.setEnabled(!_editMode && !npvMode.booleanValue() && new SwitchPair(swNm1, swNm2).supportsAutoPchnl());

        // data collects rows to pre-select (or, when an initial selection exists, the rows to
        // offer); data2 collects rows that start as available.
        Array data = new Array();
        Array data2 = new Array();
        // Computed over every candidate link, including links that are not present.
        boolean islTypeIdentical = areIslsOfSameType(arLst);

        int MAXI = arLst.size();
        for(int i = 0; i < MAXI; i++)
        {
            Object[] data1 = new Object[1];
            AbstractModelObject lnk = (AbstractModelObject)arLst.elementAt(i);
            boolean isPrtChnl = (npvMode.booleanValue()) ? ((NpvLink)lnk).isPortChannel()
            								 : ((Isl)lnk).isPortChannel();
            if (isPrtChnl)
                continue;
            int prtFrom =  (npvMode.booleanValue()) ? ((NpvLink)lnk).getFPortIfIndex()
            											 : ((Isl)lnk).getIfIndex1();
            int prtTo = (npvMode.booleanValue()) ? ((NpvLink)lnk).getNpPortIfIndex()
            						    : ((Isl)lnk).getIfIndex2();
            if(!lnk.isPresent())
                continue;
            
            int fromType = IfIndexUtil.getType(prtFrom);
            // Links whose first port is of type 4 or 30, or whose second port is a port channel,
            // FV or VFC interface, are left out.
            if ((fromType == 4) || (fromType == 30) ||
                (IfIndexUtil.getType(prtTo) == IfIndexUtil.PCHANNEL_TYPE) || (IfIndexUtil.getType(prtTo) == IfIndexUtil.FV_TYPE) || (IfIndexUtil.getType(prtTo) == IfIndexUtil.VFC_TYPE))
                continue;
            data1[0] = new WizIslLink(lnk);
            // With an initial selection, links already in it are skipped here because they reach
            // the selected table through _initialSelData, and the rest go into data, which becomes
            // the available list.
            if(_initialSelData != null)
            {
                boolean bSel = false;
                for(int j = 0, MAXJ = _initialSelData.size(); j < MAXJ; j++)
                {
                    Object[] selIniDat = (Object[])_initialSelData.elementAt(j);
                    if(((WizIslLink)data1[0]).equals((WizIslLink)selIniDat[0]))
                    {
                        bSel = true;
                        break;
                    }
                }
                if(bSel)
                    continue;
            }
            else if (!islTypeIdentical && (fromType == 10))
            {
                data2.addElement(data1);
                continue;
            }

            // pre-select at most 16 links, the rest stay available
            if (data.size() >= 16)
            	data2.addElement(data1);
            else
            	data.addElement(data1);            
        }

        // get existing auto channel membership
        try
        {                        
            // Merges the rows that will appear selected so that one aggregate request per switch
            // fills their auto-creation flags; data2 rows are not queried.
            Array autoData = new Array();
            autoData.append(data);
            if (_initialSelData != null) autoData.append(_initialSelData);
            updateIslLinks(autoData);
        }
        catch(SnmpException ex)
        {
            // If a switch cannot be reached or has no peer, the wizard steps back, shows the error
            // and refresh() reports failure.
            doPrevious();
            Util.errorMessage(getWizard(), ex.getMessage());
            return false;
        }

        // In edit mode the description names both channel interfaces, for example "Add or remove
        // ISLs from <sw1> <if1> and <sw2> <if2>. " followed by the fitting note.
        StringBuffer bf = new StringBuffer();
        if (_editMode)
        {
        	bf.append("Add or remove ISLs from ");
        	bf.append( _sw1+" "+( (npvMode.booleanValue()) ? ((NpvLink)_pcLnk).getFPortIfname() : ((Isl)_pcLnk).getIfIndex1Name()) );
        	bf.append(" and "); 
        	bf.append( _sw2+" "+( (npvMode.booleanValue()) ? ((NpvLink)_pcLnk).getNpPortIfname()  : ((Isl)_pcLnk).getIfIndex2Name() ) + ". ");
        	bf.append( (!npvMode.booleanValue() && ((Isl)_pcLnk).isAutoCreated()) ? _autoCreateDescription : _nonForceDescription);
        }
        else
        {
            bf.append("Select one or more ISLs/Links to create a new Channel between " + _sw1 +
                " and "+ _sw2 + ".");
        }
        setDescription(bf.toString());

        // The layout is built only once; later refreshes reuse _islPnl and replace its model data.
        if(!_panelCreated)
        {
            JPanel pnl = new JPanel(new BorderLayout());
            // The constructor puts data into the available table; the calls below may replace it.
            _islPnl = new IslAddRemovePanel(data, this);

            if (_editMode)
            {
                // Checkboxes carry their own text, so the matching label slots are left null.
                JComponent[] cmp = new JComponent[2];
                cmp[0] = _rmEmptyPchnl;
                cmp[1] = _useForce;

                JComponent[] lbl = new JComponent[2];
                JPanel chkpnl = new JPanel(new BorderLayout());

                JPanel inPnl = DialogUtil.buildPanel(lbl, cmp);

                chkpnl.add(inPnl, BorderLayout.WEST);
                pnl.add(chkpnl, BorderLayout.SOUTH);
            }

            JPanel autoPnl = new JPanel(new BorderLayout());
            autoPnl.add(_islPnl, BorderLayout.CENTER);
            autoPnl.add(_autoPchnl, BorderLayout.SOUTH);

            pnl.add(autoPnl, BorderLayout.CENTER);

            add(pnl, BorderLayout.CENTER);

            _panelCreated = true;
        }
        else
        {
            _islPnl.setAvlModelData(data);
        }

        // With an initial selection, the selected table gets those rows and the available table
        // keeps data. It is then cleared so that a later refresh without setPcIsl uses the default
        // split.
        if(null != _initialSelData)
        {
            _islPnl.setResModelData(_initialSelData);
            _initialSelData = null;
        }
        else
        {
            // Without an initial selection, up to 16 qualifying links start selected and the rest
            // start available.
            _islPnl.setAvlModelData((data2.size() == 0) ? new Array() : data2);
            _islPnl.setResModelData(data);
        }

        // Highlights the first available row when nothing is selected yet, so Add works at once.
        if((_islPnl.getAvlRows() > 0) && (_islPnl.getSelRows() == 0))
        {
            _islPnl.setAvlSelected(0);
        }

        // Next stays disabled until at least one link is selected.
        getWizard().getNavigator().getNextBtn().setEnabled(_islPnl.getSelectedMembers().size() > 0);

        return true;
    }

    /**
     * Reads portChannelGrpIfAutoCreation for each row's ifIndex1 on the first row's switch 1 and
     * its ifIndex2 on switch 2, in one aggregate get per switch. Varbinds are added in row order,
     * so result k belongs to row k, and a value of 1 sets the row's flag. Null or empty input
     * sends nothing.
     */
    private void updateIslLinks(Array data)
        throws SnmpException
    {
        if((data != null) && (data.size() > 0))
        {
            WizIslLink isl =
                (WizIslLink)((Object[])data.elementAt(0))[0];
            Switch sw1 = isl.getSwitch1();
            Switch sw2 = isl.getSwitch2();

            VarBindList vbL1 = new VarBindList();
            VarBindList vbL2 = new VarBindList();

            for(int k = 0; k < data.size(); k++)
            {
                WizIslLink wizIsl =
                    (WizIslLink)((Object[])data.elementAt(k))[0];
                vbL1.add(MibNode.get("portChannelGrpIfAutoCreation").getOid(), wizIsl.getIfIndex1());
                vbL2.add(MibNode.get("portChannelGrpIfAutoCreation").getOid(), wizIsl.getIfIndex2());
            }
            SnmpPeer peer1 = getSwitchPeer(sw1);
            SnmpPeer peer2 = getSwitchPeer(sw2);
            SnmpPDU[] pdu = (new SnmpAggregrate()).get(new SnmpPeer[]{peer1, peer2}, new VarBindList[]{vbL1, vbL2});
            SnmpPDU pdu1 = null;
            SnmpPDU pdu2 = null;
            // Aggregrator by default, doesn't return same order
            if(pdu[0].getAddress().equals(peer1.getAddress()))
            {
                pdu1 = pdu[0];
                pdu2 = pdu[1];
            }
            else
            {
                pdu1 = pdu[1];
                pdu2 = pdu[0];
            }
            VarBindList vbl1 = pdu1.getVariables();
            VarBindList vbl2 = pdu2.getVariables();
            for(int k = 0; k < data.size(); k++)
            {
                WizIslLink wizIsl =
                    (WizIslLink)((Object[])data.elementAt(k))[0];
                // A null variable list leaves that side's flags unchanged.
                if(vbl1 != null)
                    wizIsl._autoPChnl1 = (vbl1.intValue(k) == 1);
                if(vbl2 != null)
                    wizIsl._autoPChnl2 = (vbl2.intValue(k) == 1);
            }
        }
    }

    /**
     * Throws SnmpException when the switch has no SNMP peer, and refresh() turns that into a step
     * back with an error message.
     */
    private SnmpPeer getSwitchPeer(Switch sw)
        throws SnmpException
    {
        if(sw.getPeer() == null)
            throw new SnmpException("Switch " + sw + " is not manageble.");
        return sw.getPeer();
    }


    /**
     * Fetches fresh member lists and throws on the first selected port already in a channel on
     * either switch; the message names the channel by its last OID component. Orientation is fixed
     * once from the first selected link: if its switch 1 is not _sw1, every link's ports are
     * swapped before checking.
     */
    void validateIsl()
        throws SnmpException
    {
        populatePortchlList();
        Array selMem = _islPnl.getSelectedMembers();
        boolean flag = false;
        for(int sl = 0, MAXSL = selMem.size(); sl < MAXSL; sl++)
        {
            Object[] selDat = (Object[])selMem.elementAt(sl);
            WizIslLink lk = (WizIslLink)selDat[0];
            // Orientation is decided before the edit-mode skip, so it still comes from the first
            // link even when that link is a current member.
            if(sl == 0)
            {
                Switch swA = lk.getSwitch1();
                if(swA.getPeer().getAddress().equals( _sw1.getAddress()))
                    flag = true;
            }

            // In edit mode the channel's current members are themselves in the member lists, so
            // they are skipped to avoid reporting them as conflicts.
            if (_editMode)
            {
              boolean validateLnk = true;
              for(int epc = 0, MAXEPC = _curPchnlMems.size(); epc < MAXEPC; epc++)
              {
                  WizIslLink inilk = (WizIslLink)_curPchnlMems.elementAt(epc);
                  if(inilk.equals((WizIslLink)selDat[0]))
                  {
                      validateLnk = false;
                      break;
                  }
              }
              if(!validateLnk)
                continue;
            }

            int srcPrt = lk.getIfIndex1();
            int prtTo = lk.getIfIndex2();
            
            // Example: if the first link runs from _sw2, srcPrt takes ifIndex2 and is checked
            // against _sw1's channels, while ifIndex1 is checked against _sw2's.
            if(!flag)
            {
                int temp = srcPrt;
                srcPrt = prtTo;
                prtTo = temp;
            }
            for(int pc = 0, MAXPC = _sw1Pc.size(); pc < MAXPC; pc++)
            {
                SnmpVarBind vb = _sw1Pc.getVb(pc);
                byte[] prtList = ((SnmpString)vb.getVar()).getValue();

                int[] prtLstInt = SnmpIntList.valueOf(prtList);
                int[] oid = vb.getOid().getValue();

                for(int i = 0, MAX = prtLstInt.length; i < MAX; i++)
                {
                    if(prtLstInt[i] == srcPrt)
                        throw new SnmpException("The port " + _sw1 + ":" + IfIndexUtil.ifIndexToName(prtLstInt[i]) +
                               " is already a member of a port channel." + " (channel" + oid[oid.length-1] + ")");
                }
            }

            for(int pc = 0, MAXPC = _sw2Pc.size(); pc < MAXPC; pc++)
            {
                SnmpVarBind vb = _sw2Pc.getVb(pc);
                byte[] prtList = ((SnmpString)vb.getVar()).getValue();

                int[] prtLstInt = SnmpIntList.valueOf(prtList);
                int[] oid = vb.getOid().getValue();

                for(int i = 0, MAX = prtLstInt.length; i < MAX; i++)
                {
                    if(prtLstInt[i] == prtTo)
                        throw new SnmpException("The port " + _sw2 + ":" + IfIndexUtil.ifIndexToName(prtLstInt[i]) +
                               " is already a member of a port channel." + " (channel" + oid[oid.length-1] + ")");
                }
            }
        }
    }

    /**
     * Walks the portChannelMemberList column on both peers with the same request list and also
     * stores the results in the model under EXISTING_PCHNL_SW1/SW2 for later steps. Any SNMP
     * failure propagates to the caller.
     */
    void populatePortchlList()
        throws SnmpException
    {
        VarBindList  vbl = new VarBindList();
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("portChannelMemberList").getOid())));
        _sw1Pc = (SnmpFetch.getBulk(_sw1, vbl)).getVariables();
        _sw2Pc = (SnmpFetch.getBulk(_sw2, vbl)).getVariables();

        setModelValue("EXISTING_PCHNL_SW1", _sw1Pc);
        setModelValue("EXISTING_PCHNL_SW2", _sw2Pc);
    }

    /**
     * Checks run in order: at least 2 links for a dynamic channel, at most 16 links, at least one
     * link, then port conflicts. Only after all of them pass are the selection and dynamic flag
     * stored and the wizard advanced.
     */
    public void doNext()
    {
        Array selMem = _islPnl.getSelectedMembers();

        if (_autoPchnl.isSelected() && (selMem.size() < 2))
        {
            Util.errorMessage(getWizard(), "To create dynamic Port Channel please select at least 2 ISLs.");
            return;
        }
        
        if (selMem.size() > 16)
        {
            Util.errorMessage(getWizard(), "A maximum of 16 ISLs can be added to a port channel.");
            return;        	
        }

        // The available rows are stored before the other checks, so they are recorded even if the
        // step then fails.
        setModelValue("AVAILABLE_LINKS", _islPnl.getAvailableMembers());
        if(selMem.size() == 0)
            Util.errorMessage(this, "Please select at least one ISL");
        else
        {
            try
            {
                validateIsl();
                Boolean autoPchnl = (Boolean)getModelValue("DYNAMIC_PCHNL");
                // This compares references; Boolean.valueOf returns the shared TRUE/FALSE objects,
                // so it matches values this method stored, and a missing value counts as a change
                // that marks later data invalid.
                if(autoPchnl != Boolean.valueOf(_autoPchnl.isSelected()) || isDirty(selMem))
                {
                    setDataValid(false);
                }
                setModelValue("ISL_LINKS", selMem);
                setModelValue("DYNAMIC_PCHNL",
                              Boolean.valueOf(_autoPchnl.isSelected()));
                super.doNext();
            }
            catch(SnmpException ex)
            {
                Util.errorMessage(this, ex);
                if(SnmpSession.isTrace())
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
        // Runs after every outcome, including errors, so a toggled dynamic box always invalidates
        // downstream data.
        if(getModelValue("DYNAMIC_PCHNL") != Boolean.valueOf(_autoPchnl.isSelected()))
            setDataValid(false);
    }

    /**
     * Returns true when nothing is stored yet or the sizes differ. Otherwise the stored row at
     * each index i is compared by ifIndex pair with the new row at the same index, so reordering
     * the same links also counts as a change.
     */
    boolean isDirty(Array selMem)
    {
        Object ob = getModelValue("ISL_LINKS");
        if(null == ob)
            return true;
        Array selIsls = (Array)ob;
        if (selIsls.size() != selMem.size())
            return true;
        for(int i = 0, MAXI = selIsls.size(); i < MAXI; i++)
        {
            Object[] selDat = (Object[])selIsls.elementAt(i);
            WizIslLink lk = (WizIslLink)selDat[0];
            int prtFrom = lk.getIfIndex1();
            int prtTo = lk.getIfIndex2();
            for(int j = 0, MAXJ = selMem.size(); j < MAXJ; j++)
            {
                Object[] selCm = (Object[])selMem.elementAt(i);
                WizIslLink lkCm = (WizIslLink)selCm[0];
                int prtFromCmp = lkCm.getIfIndex1();
                int prtToCmp = lkCm.getIfIndex2();
                if((prtFrom != prtFromCmp) || (prtTo != prtToCmp))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns false only when both lists have the same size and each selected link equals some
     * current member. Example: current {A, B} and selected {B, A} gives false, while {A, C} or {A}
     * gives true.
     */
    boolean isEditPchnlIslMemChanged(Array selMem)
    {
        if (selMem.size() == _curPchnlMems.size())
        {
            boolean diffList = false;
            for (int mem=0, MAXMEM=selMem.size(); mem<MAXMEM; mem++)
            {
                Object[] selDat = (Object[])selMem.elementAt(mem);
                WizIslLink selLnk = (WizIslLink)selDat[0];

                // initialise diffList
                diffList = true;

                for (int memRef=0, MAXMEMREF=_curPchnlMems.size(); memRef<MAXMEMREF; memRef++)
                {
                    WizIslLink refLnk = (WizIslLink)_curPchnlMems.elementAt(memRef);
                    if (selLnk.equals(refLnk))
                    {
                        diffList = false;
                        break;
                    }
                }
                if (diffList) return true;
            }
        }
        else
            return true;

        return false;
    }

    /**
     * In create mode the wizard's own finish runs. In edit mode this method checks the selection,
     * asks for confirmation, then works out per-side member lists and sends the SNMP sets
     * directly.
     */
    public void doFinish()
    {
        if(!_editMode)
        {
            super.doFinish();
            return;
        }

        Array selMem = _islPnl.getSelectedMembers();
        try
        {
            // An empty selection skips validation, so all members can be removed; the static path
            // may then destroy the channel.
            if(selMem.size() > 0)
            {
            	if (selMem.size() > 16)
            	{
                    Util.errorMessage(getWizard(), "A maximum of 16 ISLs can be added to a port channel.");
                    return;
            	}
                validateIsl();
            }
            if (!isEditPchnlIslMemChanged(selMem))
            {
                JOptionPane.showMessageDialog(SelectPCISL.this,
                     "The port channel membership is not changed.");
                return;
            }

            // Anything but YES (0) cancels without sending sets.
            if(JOptionPane.showConfirmDialog(getWizard(),
                "Modification of a port channel may be disruptive.\nDo you want to continue?",
                 getWizard().getTitle(), JOptionPane.YES_NO_OPTION,
                 JOptionPane.WARNING_MESSAGE) != 0)
                return;

            // swSrc is set to the switch of the first link's switch 1 and fromPorts to the list of
            // ifIndex1 ports. If that switch is _sw2, the peers swap and the two list aliases
            // swap, so fromPorts still gets each link's ifIndex1.
            Array fromPortsLst = new Array();
            Array toPortsLst = new Array();
            SnmpPeer swSrc = _sw1;
            SnmpPeer swDes = _sw2;
            Array fromPorts = fromPortsLst;
            Array toPorts = toPortsLst;
            boolean flag = false;

            for(int i = 0; i < selMem.size(); i++)
            {
                Object[] selDat = (Object[])selMem.elementAt(i);
                WizIslLink lk = (WizIslLink)selDat[0];
                if(i == 0)
                {
                    Switch swA = lk.getSwitch1();
                    if(!swA.getPeer().getAddress().equals(swSrc.getAddress()))
                    {
                        swDes = _sw1;
                        swSrc = _sw2;
                        fromPorts = toPortsLst;
                        toPorts = fromPortsLst;
                    }
                    else
                        flag = true;
                }

                int prtFrom = lk.getIfIndex1();
                int prtTo = lk.getIfIndex2();

                if(flag)
                {
                    fromPortsLst.addElement(new Integer(prtFrom));
                    toPortsLst.addElement(new Integer(prtTo));
                }
                else
                {
                    toPortsLst.addElement(new Integer(prtFrom));
                    fromPortsLst.addElement(new Integer(prtTo));
                }
            }
            Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");
            Switch swtchSrc = (npvMode.booleanValue()) ? ((NpvLink)_pcLnk).getCoreSwitch()
                                          :((Isl)_pcLnk).getSwitch1() ;
            int pcPortFrom  = (npvMode.booleanValue()) ? ((NpvLink)_pcLnk).getFPortIfIndex()
                                           : ((Isl)_pcLnk).getIfIndex1();
            int pcPortTo = (npvMode.booleanValue()) ? ((NpvLink)_pcLnk).getNpPortIfIndex()
                                           : ((Isl)_pcLnk).getIfIndex2();                                                  
            // The channel's own ifIndexes are swapped when its source switch (the core switch in
            // NPV mode) is not swSrc, so pcPortFrom always belongs to swSrc.
            if(!swtchSrc.getPeer().getAddress().equals(swSrc.getAddress()))
            {
                int tempPrt = pcPortFrom;
                pcPortFrom = pcPortTo;
                pcPortTo = tempPrt;
            }

            int[] memLst = null;
            int[] curMemLst = null;
            memLst = new int[fromPorts.size()];
            curMemLst = new int[_curPchnlMems.size()];
            for(int i = 0; i < fromPorts.size(); i++)
                memLst[i] = ((Integer)fromPorts.elementAt(i)).intValue();
            // Current members are compared by ifIndex1 on the source side and by ifIndex2 on the
            // destination side.
            for(int i = 0; i < _curPchnlMems.size(); i++)
                curMemLst[i] = ((WizIslLink)(_curPchnlMems.elementAt(i))).getIfIndex1();

            VarBindList vbl1 = new VarBindList();
            VarBindList vbl2 = new VarBindList();
            VarBindList vblAutoCr1 = new VarBindList();
            VarBindList vblAutoCr2 = new VarBindList();

            // For auto-created ISL channels the links left in the available table also get
            // auto-creation varbinds, built into the per-side lists.
            if (!npvMode.booleanValue() && ((Isl)_pcLnk).isAutoCreated())
            {
                // add all non-selected members to autoCr vbls
                Array nonSelectedIsl = _islPnl.getAvailableMembers();
                PChnlWizard.buidAutoPcModeVbl(nonSelectedIsl, vblAutoCr1, vblAutoCr2, false);
            }

            // Removed ports are shut before the modify varbinds are built, and this set is sent
            // immediately on that switch.
            shut413Ports(swSrc, memLst, curMemLst);
            buildModifyPchnlVbl(swSrc, vbl1, vblAutoCr1, pcPortFrom, memLst, curMemLst,
                                ClientController.findFabricSwitchByIpAddress(swSrc.getAddress()));
            
            memLst = new int[toPorts.size()];
            for(int i = 0, MAXI = toPorts.size(); i < MAXI; i++)
                memLst[i] = ((Integer)toPorts.elementAt(i)).intValue();
            for(int i = 0; i < _curPchnlMems.size(); i++)
                curMemLst[i] = ((WizIslLink)(_curPchnlMems.elementAt(i))).getIfIndex2();

            shut413Ports(swDes, memLst, curMemLst);
            buildModifyPchnlVbl(swDes, vbl2, vblAutoCr2, pcPortTo, memLst, curMemLst,
                                ClientController.findFabricSwitchByIpAddress(swDes.getAddress()));

            // Sets are sent in order: source member changes, destination member changes, then
            // source and destination auto-creation settings.
            if (vbl1.size() > 0)
                PChnlWizard.handleSnmpSetFragError(swSrc, vbl1);

            if (vbl2.size() > 0)
                PChnlWizard.handleSnmpSetFragError(swDes, vbl2);

            if (vblAutoCr1.size() > 0)
                PChnlWizard.handleSnmpSetFragError(swSrc, vblAutoCr1);
            if (vblAutoCr2.size() > 0)
                PChnlWizard.handleSnmpSetFragError(swDes, vblAutoCr2);

            // Edit mode never calls super.doFinish(); the panel leaves through doCancel() once its
            // own sets are sent.
            super.doCancel();
        }
        catch(SnmpException ex)
        {
            Util.errorMessage(this, ex);
            if(SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    /**
     * Only on switches reporting version "4.1(3)" or later, every current member missing from the
     * new list gets ifAdminStatus 2 (down in IF-MIB). Example: current {a, b, c} and new {b, c, d}
     * shuts only a. A null new list shuts nothing.
     */
    private void shut413Ports(SnmpPeer peer, int[] memLst, int[] curMemLst)
        throws SnmpException
    {
        VarBindList vbl = new VarBindList();
        Switch swNm = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");
        if(swNm.isVersionGreaterThanEqual("4.1(3)"))
        {
            int[] adminOid = MibNode.get("ifAdminStatus").getOid();
            if(curMemLst != null)
            {
                for(int j = 0; j < curMemLst.length; j++)
                {
                    if(memLst != null)
                    {
                        boolean removed = true;
                        for(int i = 0, MAX = memLst.length; i < MAX; i++)
                        {
                            if(memLst[i] == curMemLst[j])
                            {
                                removed = false;
                                break;
                            }
                        }
                        if(removed)
                            vbl.add(adminOid, curMemLst[j], new SnmpInt(2));

                    }
                }
            }
        }
        if(vbl.size() > 0)
            PChnlWizard.handleSnmpSetFragError(peer, vbl);
    }

    /**
     * Auto-created ISL channels copy interface settings onto new members, while static channels
     * and NPV channels rewrite the channel's member list.
     */
    private void buildModifyPchnlVbl(SnmpPeer peer, VarBindList vbl, VarBindList vblAutoCr,
                                     int pchIfIndex, int[] memLst, int[] curMemLst, Switch sww)
        throws SnmpException
    {
        Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");
        if (!npvMode.booleanValue() && ((Isl)_pcLnk).isAutoCreated())
          buildModifyAutoPchnlVbl(peer, vbl, vblAutoCr, pchIfIndex, memLst, curMemLst);
        else
          buildModifyStaticPchnlVbl(peer, vbl, pchIfIndex, memLst, sww);
    }

    /**
     * Reads six settings of the channel interface in one GET and copies them onto each new member
     * not already in curMemLst, then marks that member for auto-creation with 1. The result
     * indexes 0 to 5 follow the order of the GET varbinds. An empty new list builds nothing here.
     */
    private void buildModifyAutoPchnlVbl(SnmpPeer peer, VarBindList vbl, VarBindList vblAutoCr,
                                         int chIfIndex, int[] memLst, int[] curMemLst)
        throws SnmpException
    {
        VarBindList vbl2 = new VarBindList();
        if(memLst.length > 0)
        {
            vbl2.add(MibNode.get("vsanIfVsan").getOid(), chIfIndex);
            vbl2.add(MibNode.get("fcIfAdminTrunkMode").getOid(), chIfIndex);
            vbl2.add(MibNode.get("fcIfAdminSpeed").getOid(), chIfIndex);
            vbl2.add(MibNode.get("fcIfAllowedVsanList2k").getOid(), chIfIndex);
            vbl2.add(MibNode.get("fcIfAllowedVsanList4k").getOid(), chIfIndex);
            vbl2.add(MibNode.get("fcIfAdminMode").getOid(), chIfIndex);
            VarBindList vblRes = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl2)).getVariables();

            boolean inPchnl;
            for (int i=0; i<memLst.length; i++)
            {
                inPchnl = false;
                if (curMemLst != null)
                {
                    for (int k=0; k<curMemLst.length; k++)
                    {
                        if (curMemLst[k]==memLst[i])
                        {
                            inPchnl = true;
                            break;
                        }
                    }
                }
                // Members already in the channel keep their settings and get no varbinds.
                if (inPchnl) continue;
                vbl.add(MibNode.get("vsanIfVsan").getOid(), memLst[i], vblRes.getVb(0).getVar());
                vbl.add(MibNode.get("fcIfAdminTrunkMode").getOid(), memLst[i], vblRes.getVb(1).getVar());
                // admin speed is not copied for interface type 10
                if (IfIndexUtil.getType(memLst[i]) != IfIndexUtil.FCIP_TYPE)
                  vbl.add(MibNode.get("fcIfAdminSpeed").getOid(), memLst[i], vblRes.getVb(2).getVar());
                vbl.add(MibNode.get("fcIfAllowedVsanList2k").getOid(), memLst[i], vblRes.getVb(3).getVar());
                vbl.add(MibNode.get("fcIfAllowedVsanList4k").getOid(), memLst[i], vblRes.getVb(4).getVar());
                vbl.add(MibNode.get("fcIfAdminMode").getOid(), memLst[i], vblRes.getVb(5).getVar());
                vblAutoCr.add(MibNode.get("portChannelGrpIfAutoCreation").getOid(), memLst[i], new SnmpInt(1));
            }
        }
    }

    /**
     * Replaces the channel's member list. If the channel row has no member list value (SnmpNull),
     * nothing is built, not even admin-up sets. Otherwise every new member, and every old member
     * that is dropped, gets ifAdminStatus 1 (up).
     */
    void buildModifyStaticPchnlVbl(SnmpPeer peer, VarBindList vbl, int pchIfIndex, int[] memLst, Switch sww)
        throws SnmpException
    {
        boolean isVer20OrHigher = sww.isVersionGreaterThanEqual("2.0(0)");
        boolean isVersionLessThanEqualTo411 = sww.isVersionLessThanEqual("4.1(1)");
        // The channel's ifIndex is offset by a fixed base and one is added to get the table row,
        // so pchIfIndex 67108865 gives row 2.
        int prtChnl = (pchIfIndex - 67108864) + 1;
        SnmpPDU pdu =
            new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addNull(new SnmpOID(MibNode.get("portChannelMemberList").getOid(), prtChnl));
        SnmpPDU resp = peer.send(pdu);
        SnmpVar theVar = resp.getVar(0);
        int[] prtLstInt = null;
        if(theVar instanceof SnmpNull)
            return;
        else
        {
            byte[] prtList = ((SnmpString)theVar).getValue();
            prtLstInt = SnmpIntList.valueOf(prtList);
        }

        // The new member list is encoded in the same byte format the switch returns for
        // portChannelMemberList.
        byte[] memLstByte = SnmpIntList.valueOf(memLst);

        int[] adminOid = MibNode.get("ifAdminStatus").getOid();

        // An empty new list with the checkbox selected sets portChannelRowStatus to 6 (destroy in
        // SNMPv2 RowStatus) instead of writing an empty member list.
        if((memLst.length == 0) && (_rmEmptyPchnl.isSelected()))
            vbl.add(MibNode.get("portChannelRowStatus").getOid(), prtChnl, new SnmpInt(6));
        else
        {
            // Only on versions from "2.0(0)" up to "4.1(1)" are members set to auto-creation value
            // 2 before the member list is written.
            if(isVer20OrHigher && isVersionLessThanEqualTo411)
            {
                int[] autoMode = MibNode.get("portChannelGrpIfAutoCreation").getOid();
                for(int i = 0, MAX = memLst.length; i < MAX; i++)
                    vbl.add(autoMode, memLst[i], new SnmpInt(2));
            }
            int mode = _useForce.isSelected() ? 2 : 1;
            vbl.add(MibNode.get("portChannelAddType").getOid(),
                prtChnl, new SnmpInt(mode));
            vbl.add(MibNode.get("portChannelMemberList").getOid(),
                prtChnl, new SnmpString(memLstByte));
            // On "2.0(0)" and later the current channel group mode is read and written back with
            // the same list: 1 stays 1, and any other value becomes 2.
            if(isVer20OrHigher)
            {
                VarBindList vblPch = new VarBindList();
                vblPch.add(MibNode.get("portChannelExtChannelGrpMode").getOid(), prtChnl);
                int curPrtChnlGrpMode = SnmpFetch.get(peer, vblPch).getVariables().intValue(0);
                vbl.add(MibNode.get("portChannelExtChannelGrpMode").getOid(),
                    prtChnl, new SnmpInt((curPrtChnlGrpMode != 1 ? 2 : 1)));
            }
        }

        for(int i = 0, MAX = memLst.length; i < MAX; i++)
            vbl.add(adminOid, memLst[i], new SnmpInt(1));
        
        // Ports in the old list but not the new one are set up here. On switches where
        // shut413Ports already sent a down set, this later set brings them back up.
        Array rmPrtLst = new Array();
        for(int i = 0, MAX1 = prtLstInt.length; i < MAX1; i++)
        {
            boolean handled = false;
            for(int mem = 0, MAXMEM = memLst.length; mem < MAXMEM; mem++)
            {
                if(prtLstInt[i] == memLst[mem])
                {
                    handled = true;
                    break;
                }
            }
            if(!handled)
            {
                vbl.add(adminOid, prtLstInt[i], new SnmpInt(1));
                rmPrtLst.addElement(new Integer(prtLstInt[i]));
            }
        }

    }

    /**
     * The add/remove table where _eTable holds the available links and _resultTable the selected
     * ones. The constructor loads the available rows and builds a one-column table, and both move
     * actions update the wizard's Next button.
     */
    class IslAddRemovePanel
        extends TableAddRemovePanel
    {
        SelectPCISL _pnl;

        public IslAddRemovePanel(Array data1, SelectPCISL pnl)
        {
            _pnl = pnl;
            ((KTableModel)_eTable.getModel()).setData(data1);
            buildPanel(1);
        }

        /**
         * In edit mode only the available table's selection mode changes.
         */
        void setSelectionMode(int mode)
        {
            _eTable.setSelectionMode(mode);
            if(!_editMode)
                _resultTable.setSelectionMode(mode);
        }

        void setAvlSelected(int row)
        {
            _eTable.setRowSelectionInterval(row, row);
        }

        void setResSelected(int row)
        {
            _resultTable.setRowSelectionInterval(row, row);
        }

        /**
         * One empty header, because each row holds a single link object.
         */
        public void setHeaders()
        {
            String[] headers = new String[]{""};
            _headers = headers;
        }

        /**
         * After a move in edit mode, the empty-channel box is enabled only when nothing remains
         * selected, and Next only when membership differs from the current members. In create
         * mode, Next needs at least one selected row.
         */
        public void removeAction()
        {
            super.removeAction();
            if (_editMode)
            {
              _rmEmptyPchnl.setEnabled(_resultTable.getRowCount() == 0);
              _pnl.getWizard().getNavigator().getNextBtn().setEnabled(_pnl.isEditPchnlIslMemChanged(getSelectedMembers()));
            }
            else
              _pnl.getWizard().getNavigator().getNextBtn().setEnabled(_resultTable.getRowCount() > 0);
        }

        /**
         * Same follow-up as removeAction, so Next and the checkbox reflect the table after every
         * move in either direction.
         */
        public void addAction()
        {
            super.addAction();
            if (_editMode)
            {
              _rmEmptyPchnl.setEnabled(_resultTable.getRowCount() == 0);
              _pnl.getWizard().getNavigator().getNextBtn().setEnabled(_pnl.isEditPchnlIslMemChanged(getSelectedMembers()));
            }
            else
              _pnl.getWizard().getNavigator().getNextBtn().setEnabled(_resultTable.getRowCount() > 0);
        }

        public int getAvlRows()
        {
            return _eTable.getRowCount();
        }

        public int getSelRows()
        {
            return _resultTable.getRowCount();
        }
    }
}
