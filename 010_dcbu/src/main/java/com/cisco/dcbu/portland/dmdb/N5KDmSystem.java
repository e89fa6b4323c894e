/*
 * Base device-manager system for this switch family. It supplies the dialog class and warns after
 * discovery when the switch runs software older than 4.0(1a). After each poll it relinks FCoE
 * data, and it offers static menu actions. Most port actions go through selectPorts, which gathers
 * ports with getElementsOfType, marks those matching a filter, repaints the physical view and
 * opens a named dialog on the marked ports. The drawing helpers paint into the view's offscreen
 * image using the _fg and _bg colours, and subclasses supply getRoot.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.FCoEPostPollUpdater;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.EthernetPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.portland.dmdb.dialogs.N5KDialogs;
import com.cisco.dcbu.portland.dmdb.elements.Chassis_N5K;
import com.cisco.dcbu.portland.dmdb.elements.Chassis_N5K_Container;
import com.cisco.dcbu.portland.dmdb.elements.Chassis_Sat;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;

public abstract class N5KDmSystem extends DmSystem
{
  /**
   * Filter keys for selectPorts: MONITOR and ENABLED both pick ports whose _status is 1 but open
   * different dialogs.
   */
  public static final String MONITOR_FILTER = "MONITOR";
  
  public static final String ENABLED_FILTER = "ENABLED";
  
  /**
   * ALL picks FC ports that have a connector, or every Ethernet port.
   */
  public static final String ALL_FILTER = "ALL";
    
  @Override
	public Class getDialogClass()
  {
    return N5KDialogs.class;
  }
  
  @Override
  public void endDiscovery(boolean isRediscover) throws SnmpException
  {
    // The base discovery finishes first; the version warning is only shown and does not stop
    // discovery.
    super.endDiscovery(isRediscover);
    if(!Discover.isSysVersionGreaterThanEqual("4.0(1a)"))
    {        
      Util.errorMessage(DeviceManager.getInstance(), "The switch software version running on this switch is no longer supported. \nPlease upgrade to version 4.0(1a) or later.");
    }
  }

  /**
   * After each poll, hand the Ethernet ports their vfcs and veths, as OregonDmSystem does.
   */
  @Override
  public void postPoll() throws SnmpException
  {
    super.postPoll();
    // Runs after the base poll on every poll cycle, so the Ethernet port links are rebuilt each
    // time.
    FCoEPostPollUpdater.getInstance().update(this);
  }
  
  /**
   * popup the Threshold manager
   */
  static public void thresholdManager(javax.swing.JFrame parent, SnmpPeer peer)
  {
    // Any threshold manager already held is disposed and cleared before the base method is called
    // with the new parent and peer.
    if (_ThresholdManager != null) {
      _ThresholdManager.dispose();
      _ThresholdManager = null;
    }
    DmSystem.thresholdManager(parent, peer);
  }
  
  @Override  
  public boolean closeDevice()
  {
    super.closeDevice();
    // Shared chassis-container state is closed after the base close, and the method reports false
    // in every case.
    Chassis_N5K_Container.closeDevice();
    return false;
  }
  
  /**
   * Pop up a window representing a card editor for the currently
   * selected card.
   */
  static public void editCards(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    PhysicalView view = DeviceManager.getInstance().getView();
    // getElementsOfType already shows "No cards found." when nothing matches, so the early return
    // needs no message.
    PhysicalElement[] elems = getElementsOfType(Card.class, "cards");
    if(elems.length==0)return;
    view.clearSelection();
    // Every card found is selected, not only one, and the "Module" dialog opens on that whole
    // array.
    for(int i = 0; i< elems.length;i++){
    	elems[i].setSelected(true);
    }
    view.repaint();
    DeviceManager.getInstance().getView().dialogAction("Module", elems);
  }
  
  /**
   * Launch physical view Ethernet ports.
   *  
   * @param parent
   * @param peer
   * @throws Exception
   */
  static public void editEthPort(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {    
    // Passing false switches to Ethernet ports; enabled ones (_status 1) open
    // "Ethernet_Interfaces_and_iSCSI".
    selectPorts(ENABLED_FILTER, "Enabled Ethernet", false);
  }
  
  /**
   * Launch physical view configure enabled FC ports.
   * 
   * @param parent
   * @param peer
   * @throws Exception
   */
  static public void editEnabledPorts(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    selectPorts(ENABLED_FILTER, "Enabled FC");
  }
  
  /**
   * Launch Physical View FC ports.
   * 
   * @param parent
   * @param peer
   * @throws Exception
   */
  static public void editPorts(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    selectPorts(ALL_FILTER, "FC");
  }
  
  /**
   * pop up a window representing a card editor for the currently selected Fx ports
   */
  
  static public void editFPorts(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    // "F" picks ports with _isFPort and opens "Fx_Interfaces"; an empty result reports "No Fx
    // Ports".
    selectPorts("F", "Fx");
  }
  
  /**
   * pop up a window representing a card editor for the currently selected EPorts
   */
  
  static public void editEPorts(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    // "E" picks ports flagged as either E or TE and opens "xE_Interfaces".
    selectPorts("E", "xE");
  }

  static public void graphEthPorts(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    // Picks Ethernet ports with _status 1 and opens "Ethernet_Interface_Monitor".
    selectPorts(MONITOR_FILTER, "Ethernet", false);
  }

  static public void graphFCPorts(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    selectPorts(MONITOR_FILTER, "FC");
  }
  
  static public void graphVEthPorts(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
	  
    FCoEPostPollUpdater fcoeInst = FCoEPostPollUpdater.getInstance();                   								
    // Only veth indices whose status is 1 are kept, each wrapped as a one-element int[] because
    // the dialog takes an int[][] of indices; for example {5→1, 6→2} yields [[5]].
    Map<Integer, Integer> vsifPortStatusMap = fcoeInst.getVEthIndexStatusMap();         			
    ArrayList<int[]> vfcIndex = new ArrayList<int[]>();                                 					
    int vfc = 0, status = 0;                                                                    			
    if((vsifPortStatusMap == null)||(vsifPortStatusMap.isEmpty())){                			
      ////////////////// do nothing    					
    }else{                                                              					
      for(Iterator<Integer> keys = vsifPortStatusMap.keySet().iterator();keys.hasNext();){    
        vfc = keys.next().intValue();   
        status = vsifPortStatusMap.get(vfc).intValue();             					
        if(status == 1){    								
          vfcIndex.add(new int[]{vfc});    								
        }    								
      }    									
    }    
    if ((vfcIndex == null)||(vfcIndex.isEmpty())){
      // The monitor dialog is opened only when at least one veth is up.
      Util.errorMessage(DeviceManager.getInstance(), "No VEth port available in 'UP' state.");
    }
    else{
      	  DialogListener.getInstance().dialogAction("Virtual_Ethernet_Interface_Monitor", vfcIndex.toArray(new int[vfcIndex.size()][]));
        }

  }
  
  /**
   * Pop up a window representing a card editor for selected ports.
   */
  static void selectPorts(String filterType, String name) throws Exception
  {
    // Defaults to FC ports.
    selectPorts(filterType, name, true);
  }

  /**
   * Pop up a window representing a card editor for selected ports.
   */
  static void selectPorts(String filterType, String name, boolean getFCPorts) throws Exception
  {
    PhysicalView view = DeviceManager.getInstance().getView();
    
    // true gathers FC Port elements, false gathers EthernetPort elements.
    PhysicalElement[] elements = getFCPorts ? 
        getElementsOfType(Port.class, "FC Ports") : getElementsOfType(EthernetPort.class, "Ethernet Ports");
    // The selection is cleared before the empty check, so an empty result still leaves nothing
    // selected.
    view.clearSelection();
    if(elements.length == 0)
    {
      return;
    }
    boolean isUp = false;
    String dialogName = "";
    
    for(PhysicalElement e : elements)
    {
      // Each port is first deselected and reselected only on a filter match, so earlier selections
      // never reach the dialog.
      e.setSelected(false);
      if(getFCPorts)
      {
        Port port = (Port) e;
        
        // Each filter maps to exactly one dialog name, so overwriting dialogName on every match
        // still leaves one value; "TFNP" is also accepted here.
        if(filterType.equals(ALL_FILTER) && port.hasConnector())
        {
          dialogName = "FC_Interfaces";
          e.setSelected(true);
        }
        else if(filterType.equals(MONITOR_FILTER) && port._status == 1)
        {
          dialogName = "FC_Interface_Monitor";
          e.setSelected(true);
        }
        else if(filterType.equals(ENABLED_FILTER) && port._status == 1)
        {
          dialogName = "FC_Interfaces";
          e.setSelected(true);
        }
        else if(filterType.equals("E") && (port._isEPort || port._isTEPort))
        {
          dialogName = "xE_Interfaces";
          e.setSelected(true);
        }
        else if(filterType.equals("F") && port._isFPort)
        {
          dialogName = "Fx_Interfaces";
          e.setSelected(true);
        }
        else if (filterType.equals("TFNP") && port._isTFNPPort)
        {
          dialogName = "xTFNP_Interfaces";
          e.setSelected(true);
        }
      }
      else
      {
        EthernetPort ethPort = (EthernetPort) e;
        
        if(filterType.equals(MONITOR_FILTER) && ethPort._status == 1)
        {
          dialogName = "Ethernet_Interface_Monitor";
          e.setSelected(true);
        }
        else if(filterType.equals(ENABLED_FILTER) && ethPort._status == 1)
        {
          dialogName = "Ethernet_Interfaces_and_iSCSI";
          e.setSelected(true);
        }
        else if(filterType.equals(ALL_FILTER))
        {
          dialogName = "Ethernet_Interfaces_and_iSCSI";
          e.setSelected(true);
        }
      }
      // isUp becomes true once any port matched.
      if(e.isSelected())
      {
        isUp = true;
      }
    }
    view.repaint();
    
    if(!isUp)
    {
      // Builds messages such as "No Fx Ports"; no dialog is opened.
      Util.errorMessage(DeviceManager.getInstance(), "No "+name+" Ports");
      return;
    }
    
    // The view's current selection of the port type is passed, so only the matched ports reach the
    // dialog.
    view.dialogAction(dialogName, getFCPorts ? 
        view.getSelected(Port.class, "FC Ports") : view.getSelected(EthernetPort.class, "Ethernet Ports"));
  }
  
  /**
   * Starts from the current selection if its first element is a chassis or card, otherwise from
   * the selected chassis or core switch chassis. When that first element is not already of the
   * wanted class, it searches inside for elements of that class. An empty result shows "No <name>
   * found." and is still returned, and callers stop on length 0.
   */
  private static PhysicalElement[] getElementsOfType(Class elementClass, String name)
  {
  	PhysicalView view = DeviceManager.getInstance().getView();
    PhysicalElement[] elems = view.getSelected();
    if(elems.length==0 || !(elems[0] instanceof Chassis_N5K || elems[0] instanceof Card))
    {
      elems = getSelectedChassisOrCoreSwitchChassis();
    }
    // A selection already of the wanted class, such as selected cards, is used as it is.
    if(!elementClass.isInstance(elems[0]))
    {
    	elems = view.findIn(elems, elementClass);
    }
    if(elems.length == 0)
    {
    	  Util.errorMessage(DeviceManager.getInstance(), "No " + name + " found.");
    }
    return elems;
  }
  
  static public void quickConfig(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    DialogListener.getInstance().dialogAction("VFC_Quick_Configuration_Tool");
  }
  
  static public void fcoeConfig(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    OregonDmSystem.fcoeConfig(parent, peer);
  }

  static public void editFCVSifs(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    OregonDmSystem.editFCVSifs(parent, peer);
  }

  /*
   * Launch Ethernet Virtual Interface editor 
   */  
  static public void editEthVSifs(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
	  // Opens the editor with the single index {0}.
	  DialogListener.getInstance().dialogAction("Virtual_Ethernet_Interfaces", new int[][]{{0}});
  }
  
  static public void diagBootupLevel(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    // The trailing newline ends the CLI command that VshDump runs.
    String[] cmds = new String[]{"show diagnostic bootup level\n"};
    try{
      new VshDump(DeviceManager.getInstance(), "Bootup Level", cmds, peer).setVisible(true);
    }catch(IOException ex){Util.errorMessage(DeviceManager.getInstance(), ex);}
  }
  
  static public void diagResult(javax.swing.JFrame parent, SnmpPeer peer) throws Exception
  {
    StringBuffer diagStr = new StringBuffer("show diagnostic result ");
    // Uses the first selected chassis; for a fex chassis with id 101 the command becomes "show
    // diagnostic result fex 101 \n", otherwise "show diagnostic result module all \n".
    PhysicalElement chassis = getSelectedChassisOrCoreSwitchChassis()[0];
    // Nothing is shown unless the sysObjectID identifies an N5K.
    if(DmId.isN5K(Discover.getSysObjectID())){
       if (chassis instanceof Chassis_Sat) {   
           int fexId = ((Chassis_Sat) chassis).getSatSwitchId();
           diagStr.append("fex ").append(fexId);
       }            	
       else{
           diagStr.append("module all");
       }
       String[] cmds = new String[]{diagStr.append(" \n").toString()};
             
       try{
           new VshDump(DeviceManager.getInstance(), "Diagnostics Result", cmds, peer).setVisible(true);
       }catch(IOException ex){Util.errorMessage(DeviceManager.getInstance(), ex);}

    }
  }
  
  /**
   * print out the fex id on the physical view
   */
  public static void printSatSwitchIdOnPhysicalView(Chassis_Sat chassis)
  {
    PhysicalView view = DeviceManager.getInstance().getView();
    Graphics g = view.getOffscreenImage().getGraphics();
    // Text is bold 16-point, derived from the port mode font, and placed at the chassis origin
    // plus its offset; a rect at (100,40) with offset (10,20) draws at (110,60).
    g.setFont(Port._ModeFont.deriveFont(Font.BOLD, 16f));
    g.setColor(_fg);
    int id = chassis.getSatSwitchId();
    Point p = chassis.getSatIdOffset();
    Rectangle r = chassis.getRect();
    // An id of 0 or less is not drawn.
    if(id > 0)
    {
      g.drawString(String.valueOf(id), r.getLocation().x + p.x, r.getLocation().y + p.y);
    }
    // The Graphics taken from the offscreen image is released after each drawing.
    g.dispose();
  }
  
  /**
   * print out the type of the Sat switch on the physical view
   */
  public static void printSatSwitchTypeOnPhysicalView(Chassis_Sat chassis)
  {
    PhysicalView view = DeviceManager.getInstance().getView();
    Graphics g = view.getOffscreenImage().getGraphics();
    g.setFont(Port._ModeFont.deriveFont(Font.BOLD, 16f));
    g.setColor(_fg);
    int chassisType = chassis.getSatSwitchType();
    String type = FRUConstants.getMDSModelName(chassisType);
    Point p = chassis.getTypeStringOffset();
    Rectangle r = chassis.getRect();
    // No text is drawn when FRUConstants returns no model name for the type.
    if(type != null)
    {
      g.drawString(type, r.getLocation().x + p.x, r.getLocation().y + p.y);
    }
    g.dispose();
  }
  
  /**
   * print out the version string on the physical view, erasing the old one first.
   */
  public static final void printVersionString(PhysicalView view, String version, String oldVersion, int xPos, int yPos)
  {
    // An unchanged version is not redrawn.
    if((oldVersion != null) && (oldVersion.equals(version)))
    {
      return;
    }    
    // A true result from Discover.setSysVersionFrmSup also ends the call without drawing.
    if(Discover.setSysVersionFrmSup(version))
    {
      return;
    }    
    Graphics g = view.getOffscreenImage().getGraphics();
    g.setFont(Port._ModeFont);
    if(oldVersion != null)
    {
      // Redrawing the old text in the background colour at the same spot erases it before the new
      // text goes on in the foreground colour.
      g.setColor(_bg);
      g.drawString(oldVersion, xPos, yPos);
    }
    g.setColor(_fg);
    g.drawString(version, xPos, yPos);
    g.dispose();
  }
  
  @Override
  public Object[] getLegends()
  {
    Object[] legends = {
      "X   - Link Failure",
      "E   - ISL",
      "TE - Multi-VSAN ISL",
      "F   - Host/Storage",
      "SD - Span Destination",
      "CH - Channel",
      "CU - Control Unit",
      "NP - Proxy N-Port (NPV Mode)",
      "TNP - Trunking NP port (NPV Mode)",
      "TF - Trunking F-Port",
      "-",
      "e    - vEth present"
    };
    return legends;
  }
  
}
