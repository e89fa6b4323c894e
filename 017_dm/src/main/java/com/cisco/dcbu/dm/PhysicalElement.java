package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.TitleMenuItem;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Base class for all Physical View elements
 */
public class PhysicalElement
{
    /**
     * Each menu entry is {label, action command}; actionPerformed treats the command as the name
     * of a public method to invoke, so renaming configAction breaks this menu item.
     */
    protected static final String[] _ConfigMenu  = { "Configure...", "configAction" };
    /**
     * The command "monitorAction" must keep matching the name of the monitorAction method below.
     */
    protected static final String[] _MonitorMenu = { "Monitor...", "monitorAction" };
    
    // all valid element attributes:
    protected PhysicalElement     _parent;                     // parent-child relationship
    protected Image               _image;                      // image built from bitmap
    protected Rectangle           _rect;                       // image location within view
    /**
     * Set by PhysicalStatus.createPollVbl. Slot 0 of the poll list holds sysUpTime, so real
     * offsets start at 1, and 0 means the element is not polled.
     */
    protected int                 _statusVarBindListOffset;    // offset of first status var binding
    protected int[]               _index;                      // GBIC[3] is (3)
                                                               // PhysicalFcPort is (slot, 1..3)
    protected PhysicalView        _view;                       // back pointer to view
    protected boolean             _selected;                   // true if element selected by user

    public PhysicalElement()
    {
    }
    
    public final PhysicalElement getParent()
    {
        return _parent;
    }
    
    public final Image getImage()
    {
        return _image;
    }
    
    public final void setImage(Image image)
    {
        this._image = image;
    }
    
    public final void setSelected(boolean selected)
    {
        this._selected = selected;
    }
    
    public final boolean isSelected()
    {
        return _selected;
    }
    
    public final Rectangle getRect()
    {
        return _rect;
    }
    
    /**
     * Return the SNMP index rooted at this element.
     *     Slot  SlotIndex=(1,2,3...) 
     *     Port  PortIndex=(1,2,3,...)
     */
    public final int[] getIndex()
    {
        return _index;
    }
    
    public final void setIndex(int[] index)
    {
        this._index = index;
    }
    
    /**
     * True when this element stands for several SNMP instances (e.g. breakout ports).
     */
    public boolean isMultipleInstance()
    {
        return false;
    }
    
    /**
     * The SNMP indexes of the instances this element stands for: its own index by default.
     */
    public int[][] getMultipleInstancesIndeces()
    {
        return new int[][] { getIndex() };
    }
    
    public final PhysicalView getView()
    {
        return _view;
    }
    
    final void setView(PhysicalView view)
    {
        this._view = view;
    }
    
    public String getBitmap()
    {
        return null;
    }
    
    /**
     * Returns a list for each valid child of this element
     * from (SwitchChassis)->(fcslot port) to (fcport)->(sfp)
     */
    public Class[] getChildren()
    {
        return null;
    }
    
    /**
     * Returns a matrix of starting [x,y] image location for each child of a given class.
     * Returns null if the child's image is positioned at [0,0] i.e. parent's start location.
     * 
     * @param child   to find
     * @return array of possible (x,y) child intervals
     */
    public int[][] getChildPos(Class child)
    {
        return null;
    }
    
    /**
     * Returns the index of the child matching the given class
     * int[0] is FcSlot[slotIndex]
     * int[1] is FcPort[absolutePortIndex]
     * 
     * @param child to match
     * @param which index within this class
     * @return its array of indeces
     */
    public int[] getChildIndex(Class child, int which)
    {
        return null;
    }
    
    /**
     * Return an array of all child classes of the given class.
     * It is an element of getChildren(). We just want all child class of this class.
     * Optionally return null to indicate there is no child class of this.
     */
    public Class[] getChildSubclass(Class parent) throws Exception
    {
        return null;
    }
    
    /**
     * Return array of SnmpVarBind for this element's status variable.
     * Optionally return an empty array or null indicating no status is required.
     */
    public SnmpVarBind[] getStatusVar()
    {
        return null;
    }
    
    /**
     * Builds one varbind per OID, in the order of oids, each suffixed with
     * getStatusVarIndex(_index). setStatus must read its values from the poll list in this same
     * order, starting at its offset.
     */
    public SnmpVarBind[] buildStatusVar(int[][] oids)
    {
        SnmpVarBind[] vb = new SnmpVarBind[oids.length];
        for (int i = 0; i < vb.length; i++) {
            vb[i] = new SnmpVarBind(new SnmpOID( oids[i], getStatusVarIndex(_index) ));
        }
        return vb;
    }
    
    public SnmpVarBind[] buildStatusVar(int[][] oids, int[] index)
    {
        SnmpVarBind[] vb = new SnmpVarBind[oids.length];
        for (int i = 0; i < vb.length; i++) {
            vb[i] = new SnmpVarBind(new SnmpOID( oids[i], index ));
        }
        return vb;
    }
    
    /**
     * Subclasses override this to poll under a different instance suffix than the element's own
     * index.
     */
    public int[] getStatusVarIndex(int[] index)
    {
        return index;
    }
    
    public int[] getStatusIndex(int[] index)
    {
        return index;
    }
    
    /**
     * Specifies a tooltip string for a particular PhysicalElement subclass.
     */
    public String getToolTipText()
    {
        return null;
    }
    
    /**
     * Sets this element's image from the given status variables, starting at offset.
     */
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) 
    throws RediscoverException
    {
    }
    
    /**
     * Disable (gray out) this element
     */
    public void disable()
    {
        // Requires _view to be set; this grays the element's area of the view image.
        _view.updateImage( _image, _rect, Color.lightGray );
    }
    
    /**
     * Return whether this element may be selected.
     */
    public boolean isSelectable()
    {
        return true;
    }
    
    public JPopupMenu getMenu()
    {
        return null;
    }
    
    /**
     * Construct the right-click menu appropriate for this element.
     */
    public JPopupMenu buildMenu(ActionListener actionListener)
    {
        // initialize with the menuitems from this element.
        // i denotes the number of menuitems
        String[][] menuItems = new String[2][2];
        // menuItems has only two rows, for Configure and Monitor. Rows that are never filled keep
        // a null label, and addMenuItems skips them.
        int i = 0;
        if (getEditDialog() != null) {
            menuItems[i++] = _ConfigMenu;
        }
        if (getGraphDialog() != null) {
            menuItems[i++] = _MonitorMenu;
        }
        
        JPopupMenu menu = new JPopupMenu();
        // The title item is always entry 0, so a menu with no dialogs still has one entry.
        menu.add( new TitleMenuItem() );
        
        if (i != 0) {
            addMenuItems(menu, menuItems, actionListener);
        }
        
        return menu;
    }
    
    public void addMenuItems(JPopupMenu menu, String[][] menuItems, ActionListener actionListener)
    {
        addMenuItems(menu, menuItems, actionListener ,-1);
    }
    
    /**
     * A null label skips the row, and a label starting with '-' adds a separator. Every other
     * label must be non-empty, because charAt(0) is called on it.
     */
    public void addMenuItems(JPopupMenu menu, String[][] menuItems, ActionListener actionListener, int posStart)
    {
        for (int i = 0; i < menuItems.length; i++) {
            if (menuItems[i][0] == null) {
                continue;
            }
            if (menuItems[i][0].charAt(0) == '-') {
                menu.addSeparator();
                continue;
            }
            JMenuItem mi = new JMenuItem(menuItems[i][0]);
            mi.addActionListener(actionListener);
            mi.setActionCommand(menuItems[i][1]);
            // insert the menu item at certain index. Otherwise just add it.
            if (posStart != -1) {
                menu.add(mi, posStart + i);
            } else {
                menu.add(mi);
            }
        }
    }
    
    /**
     * Handle menu invocation by calling the method named by the action command.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Only a public method with the signature name(PhysicalElement[]) on this element's
        // runtime class is found. The method runs on this element, not on the selected ones.
        String mName = e.getActionCommand(); // is method name from the menu item
        PhysicalElement[] selected = getView().getSelected();
        // Nothing is invoked without a selection, so the actions may assume selected[0] exists.
        if ( selected.length == 0 ) {
            return;
        }
        
        try {
            Class[]  types = { selected.getClass() };
            Method   m = this.getClass().getMethod(mName, types);
            Object[] args = { selected };
            m.invoke(this, args);
        }
        catch (InvocationTargetException ex) {
            // Reports the exception thrown inside the invoked method, prefixed with the method
            // name, rather than the reflection wrapper.
            Exception realEx = (Exception) ex.getTargetException();
            if (realEx == null) {
                realEx = ex;
            }
            Util.errorMessage(getView(), mName + ": " + realEx.toString());
        }
        catch (Exception ex) {
            Util.errorMessage(getView(), ex);
        }
    }
    
    /**
     * Pop up the edit dialog for this element.
     */
    public void configAction(PhysicalElement[] selected)
    {
        // Every selected element gets the first element's dialog, so a mixed selection is edited
        // with one dialog class.
        getView().dialogAction(selected[0].getEditDialog(), selected);
    }
    
    /**
     * Pop up the graph dialog for this element.
     */
    public void monitorAction(PhysicalElement[] selected)
    {
        // As in configAction, the first selected element decides the graph dialog for all of them.
        getView().dialogAction(selected[0].getGraphDialog(), selected);
    }
    
    /**
     * Get the nearest ancestor of the given element that is an instance of the given class
     * 
     * @param ancestorClass
     *                the class of the desired parent element
     * @param elem
     *                the current element
     * @return the specified parent of the current element, or null
     */
    public static PhysicalElement getAncestorOfClass(Class<?> ancestorClass, PhysicalElement elem)
    {
        if (elem == null || ancestorClass == null) {
            return null;
        }
        
        // The search starts at the parent, so elem itself is never returned, even when it matches.
        // The result is null when no ancestor matches.
        PhysicalElement parent = elem.getParent();
        while (parent != null && !ancestorClass.isInstance(parent)) {
            parent = parent.getParent();
        }
        
        return parent;
    }
    
    /**
     * Set the given MIB variable on all selected elements in one request.
     * 
     * @param selected
     *                PhysicalElement[] selected element
     * @param mibVar
     *                as String
     * @param value
     *                as SnmpVar
     */
    public void applyAll(PhysicalElement[] selected, String mibVar, SnmpVar value, boolean isIgnoreSetCount) {
        // Sends one SET that carries one varbind per selected element, all with the same value,
        // and shows no prompt.
        int[][] index = new int[selected.length][];
        for (int i = 0; i < selected.length; i++) {
            index[i] = selected[i].getIndex();
        }
        
        applyAllInOne(null, mibVar, value, index, isIgnoreSetCount);
    }
    
    public void applyAll(PhysicalElement[] selected, String mibVar, SnmpVar value) 
    {
        int[][] index = new int[selected.length][];
        for (int i = 0; i < selected.length; i++) {
            index[i] = selected[i].getIndex();
        }
        
        applyAllInOne(null, mibVar, value, index, false);
    }
    
    /**
     * Apply the current element to the specific mibVar
     * @param prompt JOptionPane prompt to see if operation should really be
     * carried out. If prompt is null then no prompt is displayed.
     * @param mibVar MIB name to be set.
     * @param val New value of mibVar.
     * @param index Of mibVar.
     * @param isIgnoreSetCount to indicate whether to ignoreSetCount
     */
    public static void apply(String prompt, String mibVar, SnmpVar val, int index, boolean isIgnoreSetCount)
    {
        // Wraps a scalar index as a one-element OID suffix.
        apply(prompt,mibVar,val,new int[] {index}, isIgnoreSetCount);
    }
    
    /**
     * Apply the current element to the specific mibVar
     * @param prompt JOptionPane prompt to see if operation should really be
     * carried out. If prompt is null then no prompt is displayed.
     * @param mibVar MIB name to be set.
     * @param val New value of mibVar.
     * @param index Of mibVar.
     * @param isIgnoreSetCount to indicate whether to ignoreSetCount
     */
    public static void apply(String prompt, String mibVar, SnmpVar val, int[] index, boolean isIgnoreSetCount)
    {
        PhysicalView productView = DeviceManager.getInstance().getView();
        
        // The view's window must be a JFrame; its title becomes the prompt's title.
        JFrame parent = (JFrame) SwingUtilities.windowForComponent(productView);
        // Any answer other than Yes, including closing the dialog, sends nothing.
        if (prompt != null
            && JOptionPane.showConfirmDialog(parent, prompt, parent.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        
        try {
            // SNMP SET request PDU
            SnmpPDU pdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList(1) );
            // The flag is only ever turned on here, never cleared.
            if(isIgnoreSetCount){
                pdu.setIgnoreSetCount(true);
            }
            pdu.addVar( new SnmpOID( MibNode.get(mibVar).getOid(), index ), val );
            // The returned instance is discarded; the call runs only before getPeer() is used.
            Discover.getInstance();
            Discover.getPeer().set(pdu);
        }
        catch (SnmpException ex) {
            // Only SnmpException is reported to the user; any other exception propagates to the
            // caller.
            Util.errorMessage(parent, ex.getMessage());
        }
    }
    
    /**
     * Apply the current element to the specific mibVar
     * @param prompt JOptionPane prompt to see if operation should really be
     * carried out. If prompt is null then no prompt is displayed.
     * @param mibVar MIB name to be set.
     * @param val New value of mibVar.
     * @param index Of mibVar.
     * @param isIgnoreSetCount to indicate whether to ignoreSetCount
     */
    public static void applyAllInOne(String prompt, String mibVar, SnmpVar val, int[][] index, boolean isIgnoreSetCount)
    {
        PhysicalView productView = DeviceManager.getInstance().getView();
        
        JFrame parent =  (JFrame) SwingUtilities.windowForComponent(productView);
        if (prompt != null
            && JOptionPane.showConfirmDialog(parent, prompt, parent.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        
        try {
            // SNMP SET request PDU
            SnmpPDU pdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList(1) );
            if(isIgnoreSetCount){
                pdu.setIgnoreSetCount(true);
            }
            // An empty index array sends a SET with no varbinds. Every varbind shares the same val
            // object.
            for (int i = 0; i < index.length; i++) {
                pdu.addVar( new SnmpOID( MibNode.get(mibVar).getOid(), index[i] ), val );
            }
            Discover.getInstance();
            Discover.getPeer().set(pdu);
        }
        catch (SnmpException ex) {
            Util.errorMessage(parent, ex.getMessage());
        }
    }
    
    /**
     * Return the name of the edit dialog class for this element.
     * If null, no Configure menuitem appears for this kind of element.
     */
    public String getEditDialog()
    {
        return null;
    }
    
    /**
     * Return the name of the graph dialog class for this element.
     * If null, no Monitor menuitem appears for this kind of element.
     */
    public String getGraphDialog()
    {
        return null;
    }
    
    /**
     * Returns the size of this component in pixels.
     * 
     * @return a Dimension object indicating this component's size
     */
    public Dimension getSize()
    {
        // This provides a dummy size.
        return new Dimension(0, 0);
    }
    
    /**
     * Return the HTML formatted Tooltip string for the element.
     * @return Tooltip string.
     */
    public String getHTMLToolTipText()
    {
        StringBuffer sb = new StringBuffer( 32 );
        sb.append( "<html>" );
        sb.append( getHTMLNameAndStatus() );
        sb.append( "</html>" );
        return sb.toString();
    }
    
    /**
     * Returns the HTML formatted name and status string for this tooltip.  The name string is the
     * value returned by {@link #getNameForTooltip} in bold.  The status string is color
     * coded green or red according to the value returned by {@link #isUpStatus}.
     * The status string is the value returned by {@link #getStatusForTooltip}.
     * @return the HTML formatted name and status string for this tooltip
     */
    public final String getHTMLNameAndStatus()
    {
        StringBuffer sb = new StringBuffer( 32 );
        sb.append( "<b>" );
        sb.append( getNameForTooltip() );
        // Four non-breaking spaces, because HTML would collapse ordinary spaces into one.
        sb.append( "</b>.&nbsp;&nbsp;&nbsp;&nbsp;" ); // Place a 4-space separator between name and status.
                        
        sb.append( "<b>" );
        sb.append( "Status : " );
        sb.append( "</b>" );
        
        // The status text is green only when the subclass reports "up", and red otherwise,
        // including the default.
        if ( isUpStatus() == true ) {
            sb.append( "<font color=green><b>" ).append( getStatusForTooltip() ).append( "</b></font>" );
        } else {
            sb.append( "<font color=red><b>" ).append( getStatusForTooltip() ).append( "</b></font>" );
        }
        
        return sb.toString();
    }
    
    /**
     * Return the string used for the name in the display tooltip.  By default, returns the value
     * provided by the call to <code>toString</code>.  Subclasses should override to provide more
     * specialized name string information.
     * @return Name string for the tooltip. 
     */
    protected String getNameForTooltip()
    {
        return toString();
    }
    
    /**
     * Return a boolean value indicating if the status of this item as provided by
     * {@link #getStatusForTooltip} indicates an "up" or "on" state.  By default this method
     * returns <code>false</code> indicating that this item is in the "down" or "off"
     * status.  Subclasses that indicate an "up" or "on" status in the
     * implementation of <code>getStatusForTooltip</code> must override this method accordingly.
     * @return <code>true</code> if the status of this item is "up" or "on"; false, otherwise.
     */
    protected boolean isUpStatus()
    {
        return false;
    }
    
    /**
     * Return the string used for the status in the display tooltip.  By default, returns the
     * String literal "n/a" but subclasses may override to provide a more specialized status string.
     * @return "n/a"
     */
    protected String getStatusForTooltip()
    {
        return "n/a";
    }
}
