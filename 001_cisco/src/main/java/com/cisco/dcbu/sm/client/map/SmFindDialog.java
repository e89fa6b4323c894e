/*
 * Provides a non-modal find dialog. The user picks a device category and an attribute, and the
 * dialog lists the distinct values of that attribute across the current management domain. On
 * Find, it maps the chosen values back to topology nodes, hands them to SelectionAction to
 * highlight in the map, and sends a ClientContext so the browser's attribute table selects the
 * matching rows. The dialog is a lazily built singleton whose combo boxes, filter, selection
 * indices and domain are static and shared, so getInstance must run before updateFindList or the
 * combo-box listeners touch _Instance. setVisible re-reads the selected domain each time it is
 * called. When showing, it also sets the mapFactory and domain label that actionPerformed later
 * relies on.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filter;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.actions.SelectionAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.dto.Lun;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Non-modal dialog for finding end devices and switches in the selected management domain
 * and selecting them in the map and the attribute tables.
 */
public class SmFindDialog extends JDialog
    implements ActionListener,
               KeyListener,
	           ListSelectionListener,
	           MouseListener
{
    /**
     * Receives trace output for exceptions that are caught and dropped, and an error line for any
     * selected value whose type no branch of actionPerformed handles.
     */
    public static Logger _Logger = Logger.getLogger(SmFindDialog.class);

    /**
     * Shared by the switch row of _findType and by getData so the label and its branch stay in
     * step; its position, index 3, is what actionPerformed tests to ask the switch lookup for a
     * VSAN WWN.
     */
    static final String STRING_VSAN_WWN = "VSAN WWN";
	
	/**
	 * actionPerformed tells the buttons apart only by the first character of their label, so 'C'
	 * means Close and anything else is treated as Find.
	 */
	static final String
        _BUTTONS[] = { "Find", "Close" };
	
	/**
	 * Row selectors into _findType and the values _findDeviceTypeIndex takes: END_DEVICE and
	 * SWITCH match the two entries of _findDeviceType, while LUN picks the third row, which
	 * updateFindList feeds to getLunData.
	 */
	private static final int END_DEVICE = 0;
	private static final int SWITCH = 1;
    private static final int LUN = 2;
    
    /**
     * Positions of the labels in the switch row of _findType, for example VSAN_WWN = 3 is "VSAN
     * WWN"; actionPerformed compares _findTypeIndex against the same numbers written as literals.
     */
    public static final int
        NAME = 0,
        IP_ADDRESS = 1,
        nWWN = 2,
        VSAN_WWN = 3,
        VENDOR = 4,
        MODEL = 5,
        RELEASE = 6,
        LOCATION = 7;
    
    /**
     * The combo-box listener in getInstance and updateDeviceType both work with these exact
     * strings, so renaming one here means renaming it there too.
     */
    private static final String _findDeviceType[] = {"End Device", "Switch"};
	
	/**
	 * Indexed as _findType[deviceTypeIndex][findTypeIndex]; the chosen label is passed as a string
	 * to getData or getLunData, which branch on string equality, so each label here must match a
	 * literal there. For example, device type 1 with find type 3 gives "VSAN WWN".
	 */
	private static final String _findType[][] = 
	{
	    {"Device Alias", "Port WWN", "Enclosure Name"},
	    {"Logical Name", "IP Address", "WWN", STRING_VSAN_WWN, "Vendor", "Model", "Release", "Location"},
        {"Serial Number", "Capacity", "FCID"}
	};

    
    /**
     * Chosen in setVisible to match the domain type; actionPerformed uses it to turn model objects
     * into map nodes.
     */
    MapFactoryIf mapFactory = null;
    /**
     * Rebuilt on every Find and kept as fields because SelectMapDialog re-runs SelectionAction
     * with these same lists; links is never filled in the shown code, so it stays empty.
     */
    ArrayList nodes = new HashedArrayList();
    ArrayList links = new HashedArrayList();
    /**
     * Label for the current domain, used in the window title and passed as the fabric name in the
     * ClientContext built after a Find.
     */
    String domain = "";
    
    
    /**
     * Builds the singleton on first call: an options panel with the device-type box on the left
     * and the attribute box in the centre, then a dialog with an empty filter list that is filled
     * only when setVisible(true) calls updateFindList. Later calls return the same dialog, so the
     * combo boxes and listeners are created once.
     */
    public static SmFindDialog getInstance()
    {
        {
            if (_Instance != null)
                return _Instance;

            JPanel
                findOptions = new JPanel();
            // A tighter gap under the Metal look and feel, 3 pixels instead of 5; the constructors
            // and SelectMapDialog use the same rule.
            int
                insets = (Filter._IsMetal ? 3 : 5);
            findOptions.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
            findOptions.setLayout(new BorderLayout(insets, insets));

            _findDeviceTypeBox = new JComboBox(_findDeviceType);

            _findDeviceTypeBox.setEditable(false);
            _findDeviceTypeBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // The previous label is kept so that reselecting the same device type, which
                    // still fires an action event, does not rebuild the attribute box and reload
                    // the list.
                    String
                        oldDeviceTypeString = _findDeviceTypeString;

                    _findDeviceTypeString = (String)_findDeviceTypeBox.getSelectedItem();

                    if (!_findDeviceTypeString.equals(oldDeviceTypeString))
                    {
                        // Emptying and refilling the attribute box can fire that box's own
                        // listener; its item-count guard skips the empty state, and the explicit
                        // reset below makes the index point at the first new label whatever those
                        // events did.
                        _findTypeBox.removeAllItems();
                        // A label other than the two known ones leaves _findDeviceTypeIndex
                        // unchanged, so the attribute box is refilled from the previous row.
                        if (_findDeviceTypeString.equals("End Device"))
                        {
                            _findDeviceTypeIndex = END_DEVICE;
                        }
                        else if (_findDeviceTypeString.equals("Switch"))
                        {
                            _findDeviceTypeIndex = SWITCH;
                        }
                        // determine which items to insert into find type combo box
                        for (int i=0;i < _findType[_findDeviceTypeIndex].length;i++)
                        {
                            _findTypeBox.addItem(_findType[_findDeviceTypeIndex][i]);
                        }

                        // Starts each device type at its first attribute, "Device Alias" or
                        // "Logical Name", before reloading the value list.
                        _findTypeIndex = 0;
                        updateFindList();
                    }
                }
            });
            findOptions.add(_findDeviceTypeBox, "West");

            // Seeded with the end-device row to match the initial _findDeviceTypeIndex of 0.
            _findTypeBox = new JComboBox(_findType[0]);

            _findTypeBox.setEditable(false);

            _findTypeBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // still need to check to see if we've initialized the type combo box or not
                    if (_findTypeBox.getItemCount() == 0)
                    {
                        return;
                    }

                    // Only a real change of attribute reloads the list, because the combo box also
                    // fires when the current item is chosen again.
                    if (_findTypeIndex != _findTypeBox.getSelectedIndex())
                    {
                        _findTypeIndex = _findTypeBox.getSelectedIndex();

                        // getSelectedIndex returns -1 while nothing is selected; clamping to 0
                        // keeps the _findType lookup in updateFindList in range.
                        if (_findTypeIndex < 0)
                            _findTypeIndex = 0;

                        updateFindList();
                    }
                }
            });

            findOptions.add(_findTypeBox, "Center");

            // The null list makes the constructor build an empty Filter; the options panel goes
            // above it.
            _Instance = new SmFindDialog(null, findOptions);

            return _Instance;
        }
    } // getInstance()

    
    /**
     * Collects every end port visible in the current domain. SAN, Data Center, LAN and
     * single-fabric domains go through their fabrics. Any other domain kind answers directly, with
     * null turned into an empty array. If no domain is set, it returns null. For fabrics, a first
     * pass sizes the array from getNumEndPorts and a second pass copies each fabric's ports after
     * the previous ones, so fabrics with 3 and 2 ports fill slots 0–2 and 3–4; the sizing assumes
     * each count matches the length of getEndPorts.
     */
    public static EndPort[] getAllEndPorts()
    {
        Fabric[] fabrics = null;
        
        if (mgmtDomain != null)
        {
            if (mgmtDomain.isSan())
            {
                fabrics = San.getInstance().getFabrics();
            }
            else if (mgmtDomain.isDataCenter())
            {
                fabrics = DataCenter.getInstance().getFabrics();
            }
            else if (mgmtDomain.isLAN())
            {
                fabrics = Lan.getInstance().getFabrics();
            }
            else if (mgmtDomain.isFabric())
            {
                fabrics = new Fabric[] {(Fabric)mgmtDomain};
            }
            else
            {
                fabrics = null;
                
                // Neither SAN, Data Center, LAN nor fabric: the domain supplies its own end ports
                // and the method returns before the fabric loop.
                EndPort[] eps = mgmtDomain.getEndPorts();

                if (eps == null)
                {
                    return new EndPort[0];
                }
                else
                {
                    return eps;
                }
            }

        }
            
        // Reached only when mgmtDomain is null, because every non-fabric domain has already
        // returned.
        if (fabrics == null)
        {
            return null;
        } // if()
        
        int size = 0;
                        
        for (int i=0; i<fabrics.length; i++)
        {
            size += fabrics[i].getNumEndPorts();
        } // for()
        
        EndPort[] eps = new EndPort[size];
        
        size = 0;
        
        for (int i=0; i<fabrics.length; i++)
        {
            EndPort[] tmp = fabrics[i].getEndPorts();
            
            if (tmp == null || tmp.length == 0)
            {
                continue;
            }
            
            for (int j=0; j<tmp.length; j++)
            {
                eps[j+size] = tmp[j];
            }
            
            size += tmp.length;
        }
        
        return eps;
        
    }
    
    
    /**
     * Returns the switches of the current domain: the SAN, Data Center or LAN singleton's list,
     * the fabric's own switches for a fabric domain, or the domain's own switches otherwise. With
     * no domain set it returns an empty array, while the other branches pass through whatever
     * their source returns.
     */
    public static AbstractSwitch[] getAllSwitches()
    {
        AbstractSwitch[] sws = new AbstractSwitch[0];

        if (mgmtDomain == null)
        {
            return sws;
        }
        
        if (mgmtDomain.isSan())
        {
            return San.getInstance().getSwitches();
        }
        else if (mgmtDomain.isDataCenter())
        {
            return DataCenter.getInstance().getAbstractSwitches();
        }
        else if (mgmtDomain.isLAN())
        {
            return Lan.getInstance().getAbstractSwitches();
        }
        else
        {
            if (mgmtDomain.isFabric())
            {
                sws = mgmtDomain.getFabric().getSwitches();
            }
            else
            {
                sws = mgmtDomain.getAbstractSwitches();
            }
        }
        
        return sws; 
    }
    
    /**
     * Static entry point that selects switches in the map from a list of IP address strings
     * without going through the dialog's list. It builds its own local node and link lists instead
     * of the instance fields, picks a map factory by domain type the same way setVisible does, and
     * finishes with SelectionAction. A null or empty list changes nothing.
     */
    public static void findSwitchesByIpAddresses(ArrayList switchIpAddresses)
    {
        if(switchIpAddresses == null || switchIpAddresses.size() == 0)
        {
            return;
        }
        
        MapFactoryIf mapFactory = null;
        String
            ipAddress = null;
        ArrayList
            nodes = new HashedArrayList();
        ArrayList
            links = new HashedArrayList();
        AbstractSwitch
            sw = null;
            
        // Falls back to the controller's selected domain when the dialog has never been shown;
        // this writes the shared static field, so later dialog lookups see the same domain.
        if(mgmtDomain == null)
        {
            mgmtDomain = ClientController.getInstance().getSelectedDomain();
        } // if()
        
        
        if (mgmtDomain.isDataCenter())
        {
            mapFactory = DataCenterMapFactory.getInstance();
        }
        else if (mgmtDomain.isLAN())
        {
            mapFactory = LanMapFactory.getInstance();
        }
        else
        {
            mapFactory = MapFactory.getInstance();
        }
        
        for(int i = 0; i < switchIpAddresses.size(); i++)
        {
            // Each entry must be a String. InetAddress.getByName parses a literal address directly
            // and resolves a host name, so a host name may cause a network lookup here.
            ipAddress = (String)switchIpAddresses.get(i);
            
            try
            {
                if (mgmtDomain.isDataCenter())
                {
                    sw = DataCenter.getInstance().findSwitchByIpAddress(InetAddress.getByName(ipAddress));
                }
                else if (mgmtDomain.isLAN())
                {
                    sw = Lan.getInstance().findSwitchByIpAddress(InetAddress.getByName(ipAddress));
                }
                else
                {
                    // Outside Data Center and LAN domains, the switch is searched for across the
                    // fabrics through ClientController.
                    sw = ClientController.findFabricSwitchByIpAddress(InetAddress.getByName(ipAddress));
                }
            }
            catch(Exception e)
            {
                // If the name can't be resolved, InetAddress.getByName() throws UnknownHostException and the address is skipped.
            } 

            if (sw != null)
            {
                TopologyNode n = mapFactory.getNode(sw);
            
                if (n != null)
                {
                    // Two addresses that resolve to the same switch yield the same node, so it is
                    // added once.
                    if (nodes.contains(n) == false)
                    {
                        nodes.add(n);
                    }
                }
            }
        }
        
        // links stays empty here, so this returns whenever no switch had a node and leaves the
        // current map selection untouched.
        if (nodes.size() == 0 && links.size() == 0)
            return;
            
        SelectionAction sa = SelectionAction.getInstance();
        sa.setObjects(nodes, links);
        sa.execute(); 
    } // findSwitchesByIpAddresses()

    
	/**
	 * Keeps the "End Device" entry in the device-type box consistent with the domain: a LAN domain
	 * removes it, and moving from a LAN domain to any other kind puts it back at index 0. If the
	 * removed entry was the selected one, the box moves its selection and its own listener reloads
	 * the attribute box and list.
	 */
	private static void updateDeviceType(MgmtDomainIf oldMgmtDomain, MgmtDomainIf newMgmtDomain)
    {
		if (newMgmtDomain != null)
		{
			if (newMgmtDomain.isLAN() == true)
			{
				// a LAN has no end devices to find
				_findDeviceTypeBox.removeItem("End Device");
					
				return;
			}
			
			// Removing before inserting means the entry is never duplicated, even if it was still
			// present; when it is absent the remove is a no-op.
			if (oldMgmtDomain != null && newMgmtDomain != null)
			{
				if (oldMgmtDomain.isLAN() == true && newMgmtDomain.isLAN() == false)
				{
					_findDeviceTypeBox.removeItem("End Device");
					_findDeviceTypeBox.insertItemAt("End Device", 0);
				}
			}
		}
    } // updateDeviceType()


    // Load filter list and set the name.
    private static void updateFindList()
    {
        // Clears any filter text the user typed earlier so it cannot hide entries of the newly
        // loaded list.
        _Instance.setText("");
        
        Object[]
            devices = null;
        
        // The overloaded getData is chosen by array type: end-device labels such as "Port WWN" go
        // with EndPort[] and switch labels with AbstractSwitch[].
        switch (_findDeviceTypeIndex)
        {
        	case END_DEVICE:
        	    devices = getData(getAllEndPorts(), _findType[_findDeviceTypeIndex][_findTypeIndex]);

        		break;
        	case SWITCH:
        	    devices = getData(getAllSwitches(), _findType[_findDeviceTypeIndex][_findTypeIndex]);

                break;
            case LUN:
                // The LUN row is answered from end ports as well, but only target ports count,
                // inside getLunData.
                devices = getLunData(getAllEndPorts(), _findType[_findDeviceTypeIndex][_findTypeIndex]);
            
                break;
            default:
        		break;
        } // switch(_findDeviceTypeIndex)
        
        // support unsorted list, perform a final
        // alphabetical sort
        if (devices != null)
        {
            if (devices.length > 0)
            {
                try
                {
                    // Orders the values alphabetically by toString, with nulls after all non-null
                    // values; if toString throws, the pair counts as equal. Wwn values therefore
                    // sort by their toString text, not by the hex text the renderer shows.
                    Arrays.sort(devices, new Comparator()
                    {
                                public int compare(Object o1, Object o2)
                        {
                            if (o1 == o2)
                                return 0;
                                                
                            if (o1 == null)
                                return 1;
                                                     
                            if (o2 == null)
                                return -1;

                            try
                            {
                                return o1.toString().compareTo(o2.toString());
                            }
                            catch (Exception ex)
                            {
                            }

                            return 0;
                                                }
                                                
                        // Equal only to itself, which is all Comparator.equals needs.
                        public boolean equals(Object object)
                        {
                            if (this == object)
                                return true;
                                
                            return false;
                        }
                    });
                }
                catch (Exception ex)
                {
                	_Logger.trace("logEmptyCatch", ex);
                }
            } // if()
        }
        
        // Pushes the possibly null array into the filter and then refreshes the filter's selection
        // for the new contents.
        _Instance.setListData(devices);
        _Instance.updateListSelection();

        if (devices == null || devices.length == 0)
        {
            _Instance.setStatus("No data found");
        }
        else
        {
            // Counts distinct values, not devices, because getData drops duplicates; for example,
            // three switches from one vendor give "1 total entries" for Vendor.
            _Instance.setStatus("" + devices.length + " total entries");
        }
        
        // Resizes the dialog to fit the new list contents.
        _Instance.pack();
    } // updateFindList()
                                
    /**
     * Builds the distinct values of one switch attribute, in first-seen order, using contains
     * before add. It returns null for a null or empty array or an empty label. An unrecognised
     * label returns an empty array instead. It also switches the shared filter's WWN handling on
     * for the two WWN attributes and off for all others.
     */
    public static Object[] getData(AbstractSwitch[] sws, String dataType)
    {
        if (sws == null || sws.length == 0 || dataType == null || "".equals(dataType))
        {
            return null;
        }
        
        // entries are shown as plain text unless a WWN type is chosen below
        if(_filter != null)
        {
            // Reset first so text attributes never inherit WWN handling left over from an earlier
            // WWN list.
            _filter.setHandlePWWN(false);
        }
        
        ArrayList
            data = new HashedArrayList();
        
        // Uses the system name, or the switch name when that is empty; actionPerformed applies the
        // same fallback for index 0, so a listed name always matches back to its switch.
        if (dataType.equals("Logical Name"))
        {
            for (int i=0; i<sws.length; i++)
            {
                String
                    s = sws[i].getSysName();

                if(s == null || s.length() == 0)
                	s = sws[i].getName();
                
                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        } // if()
        

        // A plain if, not else-if, follows the Logical Name block; no label matches both, so at
        // most one branch runs.
        if (dataType.equals("WWN"))
        {
            if(_filter != null)
            {
                _filter.setHandlePWWN(true);
            }

            for (int i=0; i<sws.length; i++)
            {
                // Only Switch instances expose a WWN, so other AbstractSwitch kinds are left out
                // of this list.
                if (!(sws[i] instanceof Switch))
                {
                    continue;
                }

                // Adds Wwn objects rather than text, so duplicates are judged by Wwn.equals and
                // PWWNListCellRenderer shows them as hex.
                if (!data.contains(((Switch)sws[i]).getWwn()))
                {
                    data.add(((Switch)sws[i]).getWwn());
                }             
            } // for()
        } // if()
        else if (dataType.equals(STRING_VSAN_WWN))
        {
            if(_filter != null)
            {
                _filter.setHandlePWWN(true);
            }

            // Each VSAN configured on a switch contributes its own WWN; for example, a switch with
            // VSANs 1 and 10 adds two entries.
            for (int i=0; i<sws.length; i++)
            {
                short[] 
                    vsans = null;
       
                if (!(sws[i] instanceof Switch))
                {
                    continue;
                }

                // Switches with no VSAN ids add nothing for this attribute.
                vsans = ((Switch)sws[i]).getVsanIds();
                
                if(vsans == null || vsans.length == 0)
                    continue;
                
                for(int j = 0; j < vsans.length; j++)
                {
                    if (!data.contains(((Switch)sws[i]).getVsanWwn(vsans[j])))
                    {
                        data.add(((Switch)sws[i]).getVsanWwn(vsans[j]));
                    }             
                }    
            } // for()
        } // else if()
        else if (dataType.equals("IP Address"))
        {
            for (int i=0; i<sws.length; i++)
            {
                String
                    s = sws[i].getIpAddress();

                // Switches with a missing or blank address add nothing, so the list never holds
                // empty entries; the same rule holds for Vendor, Model, Release and Location
                // below.
                if (s == null || "".equals(s))
                {
                    continue;
                }

                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        }
        else if (dataType.equals("Vendor"))
        {
            for (int i=0; i<sws.length; i++)
            {
                String
                    s = sws[i].getVendor();

                if (s == null || "".equals(s))
                {
                    continue;
                }

                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        } // else if()
        else if (dataType.equals("Model"))
        {
            for (int i=0; i<sws.length; i++)
            {
                String
                    s = sws[i].getModel();

                if (s == null || "".equals(s))
                {
                    continue;
                }

                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        } // else if()
        else if (dataType.equals("Release"))
        {
            for (int i=0; i<sws.length; i++)
            {
                String
                    s = sws[i].getVersion();

                if (s == null || "".equals(s))
                {
                    continue;
                }

                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        } // else if()        
        else if (dataType.equals("Location"))
        {
            for (int i=0; i<sws.length; i++)
            {
                String
                    s = sws[i].getSysLocation();

                if (s == null || "".equals(s))
                {
                    continue;
                }

                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        }
        
        return data.toArray();
    } // getData()


    /**
     * Builds the distinct end-port values for one attribute, in first-seen order. Enclosures, port
     * WWNs, node WWNs and device aliases are kept as objects, not text, so actionPerformed can
     * tell them apart by type. The method returns null for a null or empty array, and an empty
     * array for an unrecognised label. It sets the shared filter's WWN handling only for the two
     * WWN attributes.
     */
    public static Object[] getData(EndPort[] eps, String dataType)
    {
        if (eps == null || eps.length == 0) 
        {
            return null;
        }
        
        // entries are shown as plain text unless a WWN type is chosen below
        if(_filter != null)
        {
            _filter.setHandlePWWN(false);
        }

        ArrayList
            data = new HashedArrayList();
       
        if (dataType.equals("Enclosure Name"))
        {
            for (int i=0; i<eps.length; i++)
            {
                // Ports without an enclosure add nothing; several ports in one enclosure add that
                // Enclosure once, as judged by its equals.
                if (eps[i] == null || eps[i].getEnclosure() == null)
                {
                    continue;
                }
                
                if (!data.contains(eps[i].getEnclosure()))
                {
                    data.add(eps[i].getEnclosure());
                }
            }    
        }
        else if (dataType.equals("Port WWN"))
        {
            if(_filter != null)
            {
                _filter.setHandlePWWN(true);
            }

            // Each entry is a Wwn object, shown in hex by the list renderer, and ports without a
            // port WWN are skipped.
            for (int i=0; i<eps.length; i++)
            {
                Wwn
                    s = eps[i].getPortWwn();

                if (s == null)
                {
                    continue;
                }
                
                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        }
        else if (dataType.equals("Node WWN"))
        {
            if(_filter != null)
            {
                _filter.setHandlePWWN(true);
            }

            for (int i=0; i<eps.length; i++)
            {
                Wwn
                    s = eps[i].getNodeWwn();

                if (s == null)
                {
                    continue;
                }

                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        }
        else if (dataType.equals("Device Alias"))
        {
            // Aliases are deduplicated by DeviceAlias.equals, so two ports sharing an alias give
            // one entry, which actionPerformed later resolves back to the first port with that
            // alias.
            for (int i=0; i<eps.length; i++)
            {
                DeviceAlias
                    s = eps[i].getDeviceAlias();

                if (s == null)
                {
                    continue;
                }

                if (!data.contains(s))
                {
                    data.add(s);
                }
            } // for()
        }
        
        return data.toArray();
    } // getData()

    /**
     * Builds distinct LUN-related values from target ports only. "FCID" gives each target port's
     * FCID string. "Serial Number" and "Capacity" read the LUN list of the target's fabric, so
     * every target in one fabric contributes the same LUNs and deduplication keeps one copy. Any
     * other label yields an empty array; null or empty input yields null.
     */
    public static Object[] getLunData(EndPort[] eps, String dataType)
    {
        if (eps == null || eps.length == 0) 
        {
            return null;
        }
        
        Lun[]
            luns = null;
        
        ArrayList
            data = new HashedArrayList();
        
        for (int i=0; i<eps.length; i++)
        {
            // only look at targets
            if (!eps[i].isTarget())
            {
                continue;
            }

            if (dataType.equals("FCID"))
            {
                if (!data.contains(eps[i].getFcIdAsString()))
                {
                    data.add(eps[i].getFcIdAsString());
                }
            }
            else
            {
                // The LUNs come from the port's fabric, not from the port, so the FCID branch
                // above is the only per-port value.
                luns = eps[i].getFabric().getLuns();

                if (luns == null || luns.length == 0)
                {
                    continue;
                }
                
                if (dataType.equals("Serial Number"))
                {   
                    for (int j=0; j<luns.length; j++)
                    {
                        if (!data.contains(luns[j].getSerialNum()))
                        {
                            data.add(luns[j].getSerialNum());
                        }
                    }                
                }        
                else if (dataType.equals("Capacity"))
                {
                    for (int j=0; j<luns.length; j++)
                    {
                        // Capacity is turned into text before the check, so duplicates are
                        // compared as strings; for example, two LUNs of capacity 1024 both give
                        // "1024" and only one is kept.
                        if (!data.contains("" + luns[j].getCapacity()))
                        {
                            data.add("" + luns[j].getCapacity());
                        }
                    }
                }
            }
        } // for()
        
        return data.toArray();
    } // getLunData()
    
    /**
     * Builds the dialog used by getInstance: the options panel on top, the filter list in the
     * centre, the buttons from DialogUtil, and a status label at the bottom. It replaces the
     * static _filter, which the static getData methods also use, so each construction changes the
     * filter those methods configure. Find starts disabled and is enabled by valueChanged once
     * something is selected; double-clicks reach mouseClicked.
     */
    public SmFindDialog(Object[] list, JComponent options)
    {
        super(BrowserFrame.getInstance(), "DCNM-SAN - Find");
        setModal(false);

        if (list == null)
            _filter = new Filter("Filter", true);
        else
            _filter = new Filter(list, "Filter", true);

        // The filter's original renderer is kept before the WWN-aware renderer replaces it.
        _defaultListCellRenderer = _filter.getCellRenderer();

        _filter.setCellRenderer(new PWWNListCellRenderer());
        _filter.setMatchCase(false);	//ignore case if possible
		_filter.addListSelelectionListener(this);
		_filter.addMouseListener(this);

        JPanel
                panel = new JPanel();
        int
                insets = (Filter._IsMetal ? 3 : 5);

        panel.setLayout(new BorderLayout(insets, insets));

        if (options != null)
            panel.add(options, "North");

        panel.add(_filter, "Center");

        _status = new JLabel(" ");
        _status.setBorder(new EmptyBorder(0, 8, 8, 0));

        JButton[] b = DialogUtil.buildButtons(_BUTTONS, this);
		_findButton = DialogUtil.getButton(_BUTTONS[0], b);
		_findButton.setEnabled(false);
        	
        // buildDialog fills the content pane with the panel and buttons; the code then takes its
        // first child, a JPanel, and rewraps it so the status label can sit below it.
        DialogUtil.buildDialog(this, BrowserFrame.getInstance(), panel, b);
        JPanel
                dmain = (JPanel) getContentPane().getComponent(0);
        JPanel
                main = new JPanel(new BorderLayout());

        main.add(dmain, "Center");
        main.add(_status, "South");
        getContentPane().add(main);
        
        setResizable(true);
        pack();
    } // SmFindDialog(Object[] list, JComponent options)

    /**
     * Lighter constructor used by main: an optional combo box wired to the caller's listener sits
     * above the filter. Unlike the other constructor, it adds no status label and no mouse
     * listener, and it builds the filter with the no-title Filter constructors.
     */
    public SmFindDialog(Object[] list, String[] findBy, ActionListener findByAL)
    {
        super(BrowserFrame.getInstance(), "DCNM-SAN - Find");
        setModal(false);

        if (list == null)
            _filter = new Filter();
        else
            _filter = new Filter(list);

        _defaultListCellRenderer = _filter.getCellRenderer();

        _filter.setCellRenderer(new PWWNListCellRenderer());

        _filter.setMatchCase(false);	//ignore case if possible

		_filter.addListSelelectionListener(this);

        int
                insets = (Filter._IsMetal ? 3 : 5);

        JPanel
                panel = new JPanel();

        panel.setLayout(new BorderLayout(insets, insets));

        if (findBy != null)
        {
            JComboBox
                    cb = new JComboBox(findBy);

            cb.setEditable(false);

            if (findByAL != null)
                cb.addActionListener(findByAL);
            
            panel.add(cb, "North");
        }

        panel.add(_filter, "Center");

        JButton[] b = DialogUtil.buildButtons(_BUTTONS, this);
		_findButton = DialogUtil.getButton(_BUTTONS[0], b);
		_findButton.setEnabled(false);
        
        DialogUtil.buildDialog(this, BrowserFrame.getInstance(), panel, b);
        setResizable(true);
        pack();
    } // SmFindDialog(Object[] list, String[] findBy, ActionListener findByAL)

    public void setListData(Object[] list)
    {
        _filter.setListData(list);
    }

    public void updateListSelection()
    {
        // Both flags are handed straight to Filter.updateListSelection; their effect depends on
        // that method.
        _filter.updateListSelection(true, false);
    }

    public void setText(String s)
    {
        _filter.setText(s);
    }

    public String getText()
    {
        return _filter.getText();
    }

    public void setStatus(String s)
    {
        _status.setText(s);
    }

    /**
     * Re-reads the selected domain on every call, including when hiding. When showing, it updates
     * the device-type box before reloading the list, so the list matches the adjusted type. It
     * then picks the map factory and domain label for the domain type. If no domain is selected,
     * mapFactory and domain keep their previous values and the title reuses the old label.
     */
    public void setVisible(boolean visible)
    {
    	MgmtDomainIf 
    		oldMgmtDomain = mgmtDomain;
    	mgmtDomain = ClientController.getInstance().getSelectedDomain();
    	
    	if (visible == true)
    	{
    		// update start of select box as these could be dependent on domain
    		updateDeviceType(oldMgmtDomain, mgmtDomain);
    		updateFindList();

    		if (mgmtDomain != null)
        	{
        		if (mgmtDomain.isDataCenter())
        		{
        			domain = "DataCenter";
        			mapFactory = DataCenterMapFactory.getInstance();	
        		}
        		else if (mgmtDomain.isLAN())
        		{
        			domain = "LAN";
        			mapFactory = LanMapFactory.getInstance();
        		}
        		else if (mgmtDomain.isFabric())
        		{
        		    // A fabric domain is labelled by the fabric's toString, and that text also
        		    // becomes the fabric name in the ClientContext built after a Find.
        		    domain = mgmtDomain.getFabric().toString();
                    mapFactory = MapFactory.getInstance();
        		}
                else if (mgmtDomain.isSan())
                {
                    domain = "SAN";
                    mapFactory = MapFactory.getInstance();
                }
        		else
        		{
                    domain = mgmtDomain.getName();
                    mapFactory = MapFactory.getInstance();
        		}
        	}

    		setTitle("Find - " + domain);
    	}

        super.setVisible(visible);
    }

    /**
     * Collects the table row keys for one selected object: an EndPort adds its port WWN text, and
     * an Enclosure adds the port WWN text of each member, so an enclosure with three member ports
     * adds three strings. Any other type adds nothing, which is why switch names are added by the
     * caller directly.
     */
    private void addSelection(Object selection, ArrayList<String> selectionArrayList)
    {
        if (selection instanceof EndPort)
        {
            selectionArrayList.add(((EndPort)selection).getPortWwn().toString());

            return;
        }

        if (selection instanceof Enclosure)
        {
            Enclosure enclosure = (Enclosure)selection;
            ArrayList<EndPort> members = enclosure.getMembers();

            EndPort endport = null;

            for (int i = 0; i < members.size(); i++)
            {
                endport = members.get(i);
                selectionArrayList.add(endport.getPortWwn().toString());
            }
        }
    }

    /**
     * Used only for Data Center domains. It finds the fabric that owns the selected value and at
     * once switches the browser to that fabric's End Devices table. A DeviceAlias uses the first
     * end port carrying it; an Enclosure, looked up again by name in the SAN, uses its first
     * fabric key that resolves to a fabric; a Wwn is searched for across the fabrics. Other types,
     * or an exception while reading the fabric name, leave the browser unchanged.
     */
    private void setClientContext(Object selection, EndPort[] endPorts)
    {
        if (selection == null)
            return;

        ClientContext
            clientContext = null;

        if (selection instanceof DeviceAlias)
        {
            if (endPorts == null || endPorts.length == 0)
                return;

            for (int j = 0; j < endPorts.length; j++)
            {
                DeviceAlias endPortDeviceAlias = endPorts[j].getDeviceAlias();

                if (endPortDeviceAlias == null)
                    continue;

                if (endPortDeviceAlias.equals((DeviceAlias)selection))
                {
                    try
                    {
                        clientContext = new ClientContext();
                        clientContext.setFabricName(endPorts[j].getFabricPK().getName());
                        break;
                    } 
                    catch (Exception e)
                    {
                        return;
                    }
                }
            }
        }
        else if (selection instanceof Enclosure)
        {
            // The enclosure is fetched again by name so its fabric keys come from the SAN model
            // rather than from the object in the list.
            Enclosure enclosure = San.getInstance().findEnclosureByName(((Enclosure)selection).getName());

            if (enclosure == null)
                return;

            ArrayList fabricPKs = enclosure.getFabricPKs();
        
            if (fabricPKs == null)
                return;

            FabricPK
                fabricPK = null;
            Fabric
                fabric = null;

            for (int i = 0; i < fabricPKs.size(); i++)
            {
                fabricPK = (FabricPK)fabricPKs.get(i);

                if (fabricPK == null)
                    continue;

                fabric = San.getInstance().getFabric(fabricPK);
                
                if (fabric == null)
                    continue;

                clientContext = new ClientContext();
                clientContext.setFabricName(fabric.getFabricName());
                break;
            }
        }
        else if (selection instanceof Wwn)
        {
            EndPort endPort = ClientController.findFabricEndPortByWwn((Wwn)selection);

            if (endPort == null)
                return;

            try
            {
                clientContext = new ClientContext();
                clientContext.setFabricName(endPort.getFabricPK().getName());
            } 
            catch (Exception e)
            {
                return;
            }
        }

        if (clientContext != null)
        {
            clientContext.setPhysicalAttributeSelection("End Devices");

            // Same column index that actionPerformed uses for the end-device context, so both
            // paths address the same table column.
            clientContext.setTableColumnIndex(4);

            BrowserFrame.getInstance().setContextNow(clientContext);
        }
    } // setClientContext()

    /**
     * Handles Close and Find. Find is also reached from a double-click through doClick. It reads
     * the selected list values and rebuilds the nodes and links fields, then turns each value into
     * map nodes and table row keys according to its runtime type. In a non–Data Center domain with
     * nothing found, it shows an error and stops. Otherwise it records the fabrics involved, runs
     * SelectionAction on the nodes, and sends a ClientContext for the Switches or End Devices
     * table.
     */
    public void actionPerformed(ActionEvent ae)
    {
    	ArrayList<String>
		    selectionArrayList = new HashedArrayList();

        if (ae.getSource() instanceof JButton)
        {
            // Only the first letter is checked: 'C' is Close; Find and events from non-button
            // sources fall through to the search.
            char
                c = ((JButton)ae.getSource()).getText().charAt(0);

            if (c == 'C')
            {
                setVisible(false);
                return;
            }
        }

        EndPort
            selectedEndPort = null;

        // Find is enabled only while the list has a selection, so vals normally holds at least one
        // value; the Data Center branch below reads its first element.
        Object[]
        	vals = _filter.getSelectedValues();
        
        nodes = new HashedArrayList();
        links = new HashedArrayList();

        EndPort[]
        	eps = null;
        AbstractSwitch[]
            sws = null;
        
        eps = getAllEndPorts();
        
        // In a Data Center domain, the browser is pointed at the fabric of the first selected
        // value before the per-value matching runs.
        if (mgmtDomain.isDataCenter())
        {
        	setClientContext(vals[0], eps);	
        }
        
        // The LUN type does no per-value matching; it stops only when there are no end ports and
        // otherwise goes on with empty node lists.
        if (_findDeviceTypeIndex == LUN)
        {
            if (eps == null || eps.length == 0)
            {
                return;
            }
        }
        else
        {
            AbstractSwitch
                sw = null;

            sws = getAllSwitches();

            for (int i=0; i<vals.length; i++)
            {
                // A device alias matches the first end port whose alias is equal, and the inner
                // loop stops there. Its port WWN is added for the table even when that port has no
                // node on the map.
                if (vals[i] instanceof DeviceAlias)
                {
                    if (eps == null || eps.length == 0)
                    {
                        continue;
                    }
                    for (int j=0; j<eps.length; j++)
                    {
                        DeviceAlias
                            devAlias = eps[j].getDeviceAlias();

                        if (devAlias == null)
                        {
                            continue;
                        }
                        
                        if (devAlias.equals((DeviceAlias)vals[i]))
                        {
                            TopologyNode
                                n = mapFactory.getNode(eps[j]);
                            
                            if (n == null)
                            {
                            	addSelection(eps[j], selectionArrayList);	
                                break;
                            }

                            if (nodes.contains(n) == false)
                            {
                                nodes.add(n);
                            }

                            addSelection(eps[j], selectionArrayList);
                            break;
                        }
                    }                
                }
                else if (vals[i] instanceof Enclosure)
                {                
                    // add nodes for enclosure found
                    MapNode[]
                        n = mapFactory.getNodes((Enclosure)vals[i]);

                    if (n != null && n.length > 0)
                    {
                        for (int j=0; j<n.length; j++)
                        {
                            if (nodes.contains(n[j]) == false)
                            {
                                nodes.add(n[j]);
                                addSelection(n[j].getModel(), selectionArrayList);
                            }
                        } // for()
                    }
                    else
                    {
                    	addSelection((Enclosure)vals[i], selectionArrayList);
                    }
                }
                else if (vals[i] instanceof AbstractModelObject)
                {
                    TopologyNode
                        n = mapFactory.getNode((AbstractModelObject)vals[i]);

                    if (n == null)
                    {
                        continue;    // can happen
                    }

                    if (nodes.contains(n) == false)
                    {
                        nodes.add(n);
                        
                        addSelection(n.getModel(), selectionArrayList);
                    } 
                }
                else if (vals[i] instanceof Wwn)
                {
                    if (_findDeviceTypeIndex == SWITCH)
                    {
                        // The second argument is true only for find-type index 3, the VSAN WWN
                        // column, so the lookup knows which kind of WWN it was given. Switch rows
                        // are keyed by switch name.
                        sw = ClientController.findFabricSwitchByWwn((Wwn)vals[i], (_findTypeIndex == 3));
                        
                        if (sw != null)
                        {
                            TopologyNode
                                n = mapFactory.getNode(sw);

                            if (n == null)
                            {
                                continue;    // can happen
                            }

                            if (nodes.contains(n) == false)
                            {
                                nodes.add(n);
                                selectionArrayList.add(sw.getName());
                            }
                        }
                    }                    
                    else if (_findTypeIndex == 2)
                    {
                        // With find-type index 2, the value is compared with each end port's node
                        // WWN, and the first port that matches is used.
                        if (eps == null || eps.length == 0)
                        {
                            continue;
                        }

                        for (int j=0; j<eps.length; j++)
                        {                    
                            Wwn
                                w = eps[j].getNodeWwn();
                            
                            if (w == null)
                            {
                                continue;
                            }
                                
                            if (w.equals((Wwn)vals[i]) == true)
                            {
                                TopologyNode
                                    n = mapFactory.getNode(eps[j]);

                                if (n == null)
                                {
                                    break;    // can happen
                                }

                                if (nodes.contains(n) == false)
                                {
                                    nodes.add(n);
                                    addSelection(eps[j], selectionArrayList);
                                }

                                break;
                            }
                        }                
                    }
                    else
                    {
                        // search whole fabric
                        EndPort
                            ep = ClientController.findFabricEndPortByWwn((Wwn)vals[i]);
                        
                        if (ep == null)
                        {
                            continue;
                        }

                        TopologyNode
                            n = mapFactory.getNode(ep);

                        if (n != null)
                        {
                            nodes.add(n);
                            addSelection(ep, selectionArrayList);
                        }
                        else
                        {
                            addSelection(ep, selectionArrayList);
                        }
                    }
                }
                else if (_findDeviceTypeIndex == SWITCH)
                {
                    // IP address strings are resolved and matched per domain type, as in
                    // findSwitchesByIpAddresses; an address that cannot be resolved throws and is
                    // skipped after a trace log.
                    if (_findTypeIndex == 1)    // IP address
                    {
                        try
                        {
                            if (mgmtDomain.isDataCenter())
                            {
                                sw = DataCenter.getInstance().findSwitchByIpAddress(InetAddress.getByName((String)vals[i]));
                            }
                            else if (mgmtDomain.isLAN())
                            {
                                sw = Lan.getInstance().findSwitchByIpAddress(InetAddress.getByName((String)vals[i]));
                            }
                            else
                            {
                                sw = ClientController.findFabricSwitchByIpAddress(InetAddress.getByName((String)vals[i]));
                            }

                            if (sw != null)
                            {
                                TopologyNode
                                    n = mapFactory.getNode(sw);

                                if (n == null)
                                {
                                    continue;    // can happen
                                }

                                if (nodes.contains(n) == false)
                                {
                                    nodes.add(n);
                                    selectionArrayList.add(sw.getName());
                                }
                            }

                        }
                        catch (Exception e)
                        {
                        	_Logger.trace("logEmptyCatch", e);
                            // If the name can't be resolved, InetAddress.getByName() throws UnknownHostException and the entry is skipped.
                        } 

                        // The IP case is complete here, so the scan over all switches below is not
                        // run for it.
                        continue;
                     }
                    else if (sws != null)
                    {
                        if (sws == null || sws.length == 0)
                        {
                            continue;
                        }

                        String
                            s = null;
                        
                        // Every switch whose chosen attribute equals the value is selected, so
                        // picking a vendor selects all switches of that vendor. sw is cleared
                        // after each switch so one match does not carry into the next.
                        for (int j=0; j<sws.length; j++)
                        {                    
                            switch (_findTypeIndex)
                            {
                                // Same system-name-or-name fallback as getData, so a listed
                                // logical name always finds its switch.
                                case 0:    // system name
                                    s = sws[j].getSysName();
                                    
                                    if (s == null || s.length() == 0)
                                        s = sws[j].getName();
                                    
                                    if (s != null && s.equals((String)vals[i]))
                                    {
                                        sw = sws[j];
                                    }
                                    
                                    break;
                                case 4:    // vendor
                                    s = sws[j].getVendor();

                                    if (s != null && s.equals((String)vals[i]))
                                    {
                                        sw = sws[j];
                                    }
                                    break;
                                case 5:    // model
                                    s = sws[j].getModel();

                                    if (s != null && s.equals((String)vals[i]))
                                    {
                                        sw = sws[j];
                                    }
                                    break;
                                case 6:    // version
                                    s = sws[j].getVersion();

                                    if (s != null && s.equals((String)vals[i]))
                                    {
                                        sw = sws[j];
                                    }
                                    break;
                                case 7:    // location
                                    s = sws[j].getSysLocation();

                                    if (s != null && s.equals((String)vals[i]))
                                    {
                                        sw = sws[j];
                                    }
                                    break;
                             } // switch()

                            if (sw == null)
                                continue;
                            
                            TopologyNode
                                n = mapFactory.getNode(sw);

                            if (n != null && nodes.contains(n) == false)
                            {
                                nodes.add(n);
                                selectionArrayList.add(sw.getName());
                            }

                            sw = null;
                        } // for()
                    } // else if()
                } // else if()
                else 
                {
                	// Reached by values that none of the branches handle; they are logged and
                	// produce no selection.
                	_Logger.error("can't find : " + vals[i]);
                }
            } // for()
        }
        
        // Data Center domains skip this check because setClientContext has already directed the
        // table, even if nothing appears on the map.
        if(mgmtDomain.isDataCenter() == false && nodes.size() == 0 && links.size() == 0)
        {
        	Util.errorMessage(BrowserFrame.getInstance(), "Selection not found in map.");
            return;
        }

        // remember the fabrics touched by the selected nodes/links
        recordFabricsFromSelection(nodes, links);

        SelectionAction
        	sa = SelectionAction.getInstance();
        
        // Hands the collected nodes and empty links to the shared SelectionAction, which applies
        // them when executed.
        sa.setObjects(nodes, links);
        sa.execute();
        
        if (_findDeviceTypeIndex == SWITCH)
        {            
            ClientContext
                context = new ClientContext();

            // select the switches in the table of the current domain
            context.setFabricName(domain);
            // Switch rows are matched by the switch names gathered above, at column 0 of the
            // Switches table.
            context.setPhysicalAttributeSelection("Switches");
            context.setTableColumnIndex(0);
            context.setTableSelectionArrayList(selectionArrayList);
            
            BrowserFrame.getInstance().setContext(context);
        }
        else if (_findDeviceTypeIndex == END_DEVICE)
        {
            ClientContext
                context = new ClientContext();

            // the Data Center tab gets no fabric name
            if (mgmtDomain.isDataCenter() == false)
                context.setFabricName(domain);

            // End-device rows are matched by the port WWN strings that addSelection gathered, at
            // column 4.
            context.setPhysicalAttributeSelection("End Devices");
            context.setTableColumnIndex(4);
            context.setTableSelectionArrayList(selectionArrayList);

            BrowserFrame.getInstance().setContext(context);
        }
    } // actionPerformed()
    

    /**
     * Appends to the caller's list the EndPort model of every selected EdgeMapLink in the
     * currently selected map; other links, and edge links whose model is not an EndPort, are
     * ignored.
     */
    public static void getSelectedPorts(ArrayList selectedPorts) throws SnmpException
    {
        ArrayList
                coll = SmMap.getSelectedMap().getSelectedLinks();
        Iterator
                itr = coll.iterator();
        Object
                link;
        Object
                obNode;
        while (itr.hasNext())
        {
            link = itr.next();
            if (link instanceof EdgeMapLink)
            {
                obNode = ((EdgeMapLink) link).getModel();
                if (obNode instanceof EndPort)
                    selectedPorts.add(obNode);
            }
        }
    } // getSelectedPorts()

    /**
     * Labels for SelectMapDialog; its actionPerformed also treats a first letter of 'C' as Close.
     */
    static final String
        _SELECT_MAP_BUTTONS[] = { "Show in Selected Map", "Close" };
    
    /**
     * Modal list of the fabrics touched by the last selection. Choosing one opens that fabric's
     * tab, re-runs SelectionAction with the outer dialog's nodes and links, and then runs the
     * caller's callback. As an inner class it reads the outer instance's lists and status label.
     */
    class SelectMapDialog extends JDialog
        implements ActionListener,
                   ListSelectionListener
    {
        DefaultListModel
            listModel = null;
        
        JList
            mapList = new JList(listModel = new DefaultListModel());
        
        JButton
            showButton = null;

        Runnable
            selectionRunnable;
        
        SelectMapDialog(Dialog owner, String title, HashMap fabricsMap, Runnable selectionRunnable)
        {
            // Modal, so the owner dialog waits until this one closes.
            super(owner, title, true);

            JPanel
                panel = new JPanel();
            
            {
            int
                insets = (Filter._IsMetal ? 3 : 5);

            panel.setLayout(new BorderLayout(insets, insets));
            }
            this.selectionRunnable = selectionRunnable;
            
            JButton[] b = DialogUtil.buildButtons(_SELECT_MAP_BUTTONS, this);

            showButton = DialogUtil.getButton(_BUTTONS[0], b);

            DialogUtil.buildDialog(this, BrowserFrame.getInstance(), panel, b);

            JPanel
                    dmain = (JPanel) getContentPane().getComponent(0);

            // The list is filled, and its first row selected, before the selection listener is
            // registered, so that initial selection does not pass through valueChanged.
            setFabrics(fabricsMap);
            
            mapList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            mapList.addListSelectionListener(this);

            dmain.add(mapList, "Center");
            JPanel
                    main = new JPanel(new BorderLayout());

            main.add(dmain, "Center");
            main.add(_status, "South");
            getContentPane().add(main);
            setResizable(true);
            pack();
        }
        
        /**
         * Lists the map's keys, in HashMap iteration order, which is not sorted, and selects the
         * first row; with an empty or null map nothing is selected.
         */
        public void setFabrics(HashMap fabricsMap)
        {
            listModel.clear();
            
            if (fabricsMap == null)
                return;
            
            Iterator
                iterator = fabricsMap.keySet().iterator();
            Fabric
                fabric = null;

            while (iterator.hasNext())
            {
                fabric = (Fabric) iterator.next();
                listModel.addElement(fabric);
            }

            mapList.setSelectedIndex(0);
        }
        
        public Fabric getSelectedFabric()
        {
            return (Fabric) mapList.getSelectedValue();
        }
    
        public void setVisible(boolean visible)
        {
            // Re-centred over the owner every time it is shown or hidden.
            setLocationRelativeTo(getParent());

            super.setVisible(visible);
        }
        
        public void actionPerformed(ActionEvent ae)
        {
            if (ae.getSource() instanceof JButton)
            {
                char
                    c = ((JButton)ae.getSource()).getText().charAt(0);

                if (c == 'C')
                {
                    setVisible(false);
                    
                    return;
                }
            }
            
            // Opens the chosen fabric's tab before re-selecting, so the selection is applied with
            // that tab showing.
            BrowserFrame.getInstance().showFabricTab(getSelectedFabric());

            SelectionAction
                sa = SelectionAction.getInstance();

            sa.setObjects(nodes, links);
            sa.execute();

            // The callback runs after the selection, so it sees the nodes already selected.
            selectionRunnable.run();
        }

        public void valueChanged(ListSelectionEvent lse)
        {
            Object
                source = lse.getSource();

            if (source == null)
                return;
            
            if (!(source instanceof JList))
                return;

            JList
                list = (JList)source;
            
            if (showButton == null)
                return;
            
            // The show button follows the list: enabled only while a fabric is selected.
            if (list.isSelectionEmpty())
            {
                showButton.setEnabled(false);
            }
            else
            {
                showButton.setEnabled(true);
            }
        }
    }


    /**
     * Used as a set of fabrics, with each Fabric as both key and value; it is refilled from
     * scratch on every Find.
     */
    private HashMap<Fabric, Fabric>
        fabricsMap = new HashMap<Fabric, Fabric>();

    /**
     * Records the distinct fabrics behind the selected nodes and links, so three nodes spread over
     * two fabrics leave two entries. Every node entry must be a MapNode and every model an
     * AbstractModelObject, or the casts fail. Entries without a model or a fabric are skipped.
     */
    private void recordFabricsFromSelection(ArrayList nodes, ArrayList links)
    {
        fabricsMap.clear();
        
        MapNode
            mapNode = null;
        AbstractModelObject
            model = null;

        if (nodes != null)
        {
            for (int i = 0; i < nodes.size(); i++)
            {
                mapNode = (MapNode)nodes.get(i);

                if (mapNode == null)
                    continue;

                model = (AbstractModelObject)mapNode.getModel();

                if (model == null || model.getFabric() == null)
                    continue;

                fabricsMap.put(model.getFabric(), model.getFabric());
            }   
        }
        
        TopologyLink
            topologyLink = null;

        if (links != null)
        {
            for (int i = 0; i < links.size(); i++)
            {
                topologyLink = (TopologyLink)links.get(i);

                if (topologyLink == null)
                    continue;

                model = (AbstractModelObject)topologyLink.getModel();

                if (model == null || model.getFabric() == null)
                    continue;

                fabricsMap.put(model.getFabric(), model.getFabric());
            }   
        }
    } // recordFabricsFromSelection()
    
    public void keyTyped(KeyEvent ke)
    {
    }

    public void keyReleased(KeyEvent ke)
    {
    }

    /**
     * Escape hides the dialog in the same way as the Close button.
     */
    public void keyPressed(KeyEvent ke)
    {
        switch (ke.getKeyCode())
        {
            case KeyEvent.VK_ESCAPE:
                setVisible(false);
                break;
        }
    }

    /**
     * Walks up the container chain recursively and returns the first Frame found, or null if the
     * chain ends without one.
     */
    public static Frame getParentFrame(Container cont)
    {
        if (cont == null)
            return null;
        
        if (cont instanceof Frame)
            return (Frame)cont;
        
        Container
            parent = cont.getParent();

        if (parent == null)
            return null;

        return getParentFrame(parent);
    }


    /**
     * Static and shared: each constructor replaces it, and the static getData methods switch its
     * WWN handling to match the list being loaded.
     */
    private static Filter
            _filter = null;

    private ListCellRenderer _defaultListCellRenderer = null;
    
    /**
     * Draws each entry with a plain DefaultListCellRenderer, then replaces the text of a Wwn value
     * with the hex form of its raw value; every other value keeps its toString text.
     */
    class PWWNListCellRenderer implements ListCellRenderer
    {
        protected DefaultListCellRenderer
            defaultRenderer = new DefaultListCellRenderer();

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            JLabel
                renderer = null;
            
            renderer = (JLabel)defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            
            if (value == null)
            {
                return renderer;
            }
                       
            if (value instanceof Wwn)
            {
                renderer.setText(SnmpString.toHexString(((Wwn)value).getValue()));
            }

            return renderer;
        }
    } // PWWNListCellRenderer
    

    private JLabel
        _status = null;

    private JButton
    	_findButton = null;

    /**
     * Set by main, and read by the demo's combo-box listener to swap the list.
     */
    static SmFindDialog
    	fd = null;
    /**
     * Static and shared: written by setVisible and findSwitchesByIpAddresses, and read by every
     * lookup that depends on the domain.
     */
    private static MgmtDomainIf
		mgmtDomain = null;
    /**
     * Standalone demo: a two-entry combo box swaps the filter list between the lower-case and
     * upper-case words. It still needs BrowserFrame.getInstance for the owner window.
     */
    public static void main(String arg[])
    {
        String[]
                cs = { "Lower", "Upper" };
        final String[]
                lower = { "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten" };
        final String[]
                upper = { "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN" };

        ActionListener
                al = new ActionListener()
                {
                    public void actionPerformed(ActionEvent ae)
                    {
                        JComboBox
                                jc = (JComboBox) ae.getSource();

                        if (((String) jc.getSelectedItem()).equals("Lower"))
                            fd.setListData(lower);
                        else
                            fd.setListData(upper);
                    }
                };

        fd = new SmFindDialog(lower, cs, al);
        fd.setVisible(true);
    }

    private static SmFindDialog
    	_Instance = null;
    static JComboBox
	    _findDeviceTypeBox = null;
	static JComboBox
	    _findTypeBox = null;
    static int
		_findDeviceTypeIndex = 0;
    /**
     * Starts as null so the first device-type event always counts as a change and fills the
     * attribute box.
     */
    static String
	    _findDeviceTypeString = null;
    static int
        _findTypeIndex = 0;
	static String
	    _findTypeString = null;
	
	/**
	 * Find is enabled only while the filter list has a selection, which keeps actionPerformed from
	 * running with no selected values through the button.
	 */
	public void valueChanged(ListSelectionEvent lse)
    {
        Object
            source = lse.getSource();

        if (source == null)
            return;
        
        if (!(source instanceof JList))
            return;

        JList
            list = (JList)source;
        
        if (list.isSelectionEmpty())
        {
        	_findButton.setEnabled(false);
        }
        else
        {
        	_findButton.setEnabled(true);
        }
    }

	/**
	 * A double-click runs Find through doClick, so it follows exactly the same path as pressing
	 * the button.
	 */
	public void mouseClicked(MouseEvent me)
    {
        if (me.getClickCount() == 2)
            if (_findButton != null)
            	_findButton.doClick();
    }

    public void mouseEntered(MouseEvent me)
    {
    }

    public void mouseExited(MouseEvent me)
    {
    }

    public void mousePressed(MouseEvent me)
    {
    }

    public void mouseReleased(MouseEvent me)
    {
    }
} // class SmFindDialog
