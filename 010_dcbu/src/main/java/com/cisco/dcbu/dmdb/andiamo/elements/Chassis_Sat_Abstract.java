package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.CollapsibleIf;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

/**
 * Satellite chassis element whose collapsed state is kept in Chassis_Container, keyed by the
 * satellite switch id, so it persists across element instances.
 */
public abstract class Chassis_Sat_Abstract extends Chassis implements SatChassisIf, CollapsibleIf
{
   /**
    * When collapsed, only the expand/restore control is shown as a child.
    */
   Class[] _ChildrenWhenMinimized = new Class[]{CollapseRestoreControl.class};

   /**
    * One var, the software revision, which getStatusVar always appends last.
    */
   private static final int[][] STATUS_VAR =
   {
      MibNode.get("entPhysicalSoftwareRev").getOid(),
   };

   final Class[] _Children =
   {
      Fan.class, Power.class, SystemStatusLED.class, Card.class, CollapseRestoreControl.class
   };

   /**
    * -1 means not yet set by getStatusIndex.
    */
   protected int _satSwitchId = -1;
   protected int _satSwitchType = -1;
   protected Class _coreSwitchClass = null;
   private String _version;
   private int _id = -1;  // if it is -1, it is not displayed yet.

   /**
    * Written by getStatusVar and read by setStatus, so getStatusVar must run first in each poll.
    */
   protected int _verVarOffset;

   public Chassis_Sat_Abstract()
   {
      _CardType = new int[0];
   }

   public abstract String getExpandedBitmap();

   @Override
public int getSatSwitchId()
   {
      return _satSwitchId;
   }

   @Override
public int getSatSwitchType()
   {
      return _satSwitchType;
   }

   @Override
public void setSatSwitchId(int satSwitchId)
   {
      _satSwitchId = satSwitchId;
   }

   public void setSatSwitchType(int satSwitchType)
   {
      _satSwitchType = satSwitchType;
   }

   public Class getCoreSwitchClass()
   {
      return _coreSwitchClass;
   }

   public void setCoreSwitchClass(Class coreSwichClass)
   {
      _coreSwitchClass = coreSwichClass;
   }

   /* getSatIdOffset
    *    the offset of printed SatSwitchId from the origin of this sat switch*/
   @Override
public Point getSatIdOffset()
   {
      return new Point(40, 20);
   }

   /**
    * getVersionStringOffset()
    *    the software version string of a satellite
    *    is printed on the bottom-right of the graphic picture.
    * @return the offset of version string
    */
   public Point getVersionStringOffset()
   {
      Rectangle r = getRect();
      // 60 pixels in from the right edge, e.g. x=0, width=300 gives 240, or 230 when collapsed.
      int x = r.x + r.width - 60;
      if (isCollapsed())
         // leave space for SystemStatusLED
         x -= 10;
   
      int y = r.y + r.height - 10;
   
      return new Point(x, y);
   }

   /**
    * getTypeStringOffset()
    *    if this satellite is collapsed, its type string is printed
    *    right next to its id.
    * @return the offset of the type string
    */
   public Point getTypeStringOffset()
   {
      Point p = this.getSatIdOffset();
      // getSatIdOffset returns a new Point, so it can be shifted in place: (40,20) becomes
      // (80,20).
      p.x += 40;  // next to id
      return p;
   }
   
   @Override
public JPopupMenu getMenu()
   {
      return null;
   }

   /* getStatusIndex
    *   When deviceInfo is requested at Chassis_Container,
    *   the switch id, switch type and core switch class are set in this element.
    *   The last entry of the given index selects the switch.*/
   @Override
public int[] getStatusIndex(int[] index)
{
   // Index must be non-empty. Its last entry is 1-based into the container's switch arrays; 0 or
   // less leaves the id, type and core class unchanged.
   int idx = index[index.length - 1];
   
   if (idx > 0)
   {  // take the switch id and type recorded by the container
      setSatSwitchId(Chassis_Container._SwitchIds[idx - 1]);
      setSatSwitchType(Chassis_Container._SwitchTypes[idx - 1]);
      setCoreSwitchClass(((Chassis_Container)getParent()).getCoreSwitchClass());
   }

   // The chassis itself always uses status index {0}.
   return new int[]{0};
}

        // if it is minimized, this chassis does not need all Modules/Fans/Sups
        @Override
public boolean isCollapsed()
        {
           return Chassis_Container.isSatSwitchCollapsed(getSatSwitchId());
        }

        @Override
public void setCollapsed(boolean minimized)
        {
           Chassis_Container.setSatSwitchCollapsed(getSatSwitchId(), minimized);
        }

        @Override
public Class[] getChildren()
        {
           // Collapsed chassis skip fans, power, LED and cards.
           return isCollapsed()? _ChildrenWhenMinimized : _Children;
        }

   @Override
protected Class getUnSupportedCardClass(int slotNum)
   {
      return UnsupportedSatCard_Abstract.class;
   }

   // parse the supplied children to get the sub-element class
   @Override
public Class[] getChildSubclass(Class child) throws Exception
   {
      // Null means these children have no subclass to resolve.
      if (child == CollapseRestoreControl.class
          || child == SystemStatusLED.class)  // no subclass
         return null;
      else
         return super.getChildSubclass(child);
   }

   // need a special treat for CollapseRestoreControl
   @Override
public int[] getChildIndex(Class child, int index)
   {
      if (child == CollapseRestoreControl.class)
         return null;
      else
         return super.getChildIndex(child, index);
   }

   @Override
protected Class[] discoverCards() throws Exception
   {
      return discoverCards(getNumberOfSlot());
   }

   @Override
public int getCardOffset()
   {
      // The per-satellite offset moves FRU indexes into this satellite's range.
      return FRUConstants.getCardOffset() +
          FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
   }

   @Override
public int getPowerSupplyOffset()
   {
      // The base offset depends on whether the system version is at least 3.0(0).
      return FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)")) + FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
   }
   @Override
public int getFanOffset()
   {
      return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)")) + FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
   }

   // Instead of the suggested sub-index of the child object, this chassis
   // always returns the first card's index. getStatusVar/setStatus append
   // one snmp var for the software version and record its offset.
   @Override
public int[] getStatusVarIndex(int[] index)
   {
      // get the first card's index
      int[] cardIndex = {getCardOffset() + 1};
      return cardIndex;
   }

   @Override
public SnmpVarBind[] getStatusVar()
   {
      SnmpVarBind[] var = null;

      // When collapsed, only the version var is polled.
      if (!isCollapsed())
         var = super.getStatusVar();

      if (var == null)
         var = new SnmpVarBind[0];

      SnmpVarBind[] verVar = buildStatusVar(STATUS_VAR);
      // The version always sits last: 5 inherited vars give 6 entries, with the version at index
      // 5.
      SnmpVarBind[] vbs = new SnmpVarBind[var.length + 1];

      System.arraycopy(var, 0, vbs, 0, vbs.length - 1);
      System.arraycopy(verVar, 0, vbs, vbs.length - 1, 1);

      _verVarOffset = var.length;  // offset of version

      return vbs;
   }

   @Override
public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
         throws RediscoverException
   {
      // Must match the collapse check in getStatusVar so the offsets line up.
      if (!isCollapsed())
         super.setStatus(varBindList, offset, view);

      // The offset now points at the version var within this element's block.
      offset += _verVarOffset;
      String version = varBindList.get(offset).getVar().toString();


      // check if software version is changed or not.  If the new version and old version is the same, return.
      if (_version != null && _version.equals(version))
         return;

      // print software version string
      {
         Point p = getVersionStringOffset();

         if (_version != null && version.equals(_version))
            return;

         Graphics g = view.getOffscreenImage().getGraphics();
         g.setFont(Port._ModeFont);
         Rectangle r = getRect();

         if (_version != null)
         {  // erasing previous version string
            // Old text is erased by overdrawing it in the background gray.
            g.setColor(new Color (66, 66, 66));
            g.drawString(_version, p.x, p.y);
         }
         g.setColor(Color.black);
         g.drawString(version, r.x + r.width -50, r.y + r.height - 5);
         g.dispose();

         _version = version;
         // The id and type are redrawn only when the version string changes.
         printSatSwitchIdOnPhysicalView();

         if (isCollapsed())
            printSatSwitchTypeOnPhysicalView();
      }
   }

   public void printSatSwitchIdOnPhysicalView()
   {
      int id = getSatSwitchId();

      // Once an id has been printed, a different id is never drawn over it.
      if (_id != -1 && id != _id)
      {  // to avoid flipping up the display, current id is not printed
         return;
      }

      PhysicalView view = DeviceManager.getInstance().getView();
      Graphics g = view.getOffscreenImage().getGraphics();
      g.setFont(Port._ModeFont.deriveFont(Font.BOLD, 16.0F));
      Rectangle r = getRect();
      Point p = getSatIdOffset();
      // Expanded chassis shift the id: rect (100,200) prints at (140,220) collapsed and (105,270)
      // expanded.
      int xOffset = isCollapsed() ? 0 : -35;
      int yOffset = isCollapsed() ? 0 : 50;

      if (_id != -1)
      {  // erase previous id
         // Reached only when _id equals id, so the same text is grayed and then redrawn.
         g.setColor(new Color (66, 66, 66));
         g.drawString(String.valueOf(id), r.getLocation().x + p.x + xOffset, r.getLocation().y + p.y + yOffset);
      }

      // print current id
      g.setColor(Color.black);
      g.drawString(String.valueOf(id), r.getLocation().x + p.x + xOffset, r.getLocation().y + p.y + yOffset);
      g.dispose();

      // mark this id has been printed
      _id = id;
   }

   public void printSatSwitchTypeOnPhysicalView()
   {
      PhysicalView view = DeviceManager.getInstance().getView();
      Graphics g = view.getOffscreenImage().getGraphics();
      g.setFont(Port._ModeFont.deriveFont(Font.BOLD, 16.0F));
      g.setColor(Color.black);

      int chassisType = this.getSatSwitchType();
      String type = FRUConstants.getMDSModelName(chassisType);
      Point p = getTypeStringOffset();
      Rectangle r = getRect();

      // Unknown model types print nothing.
      if (type != null)
         g.drawString(type, r.getLocation().x + p.x, r.getLocation().y + p.y);

      g.dispose();
   }

   @Override
public String getBitmap()
        {
         // A 10-slot core switch gets its own collapsed bitmap.
         boolean is10Slot = (getCoreSwitchClass() == Chassis_10.class);
 
         return (isCollapsed() ?
                  (is10Slot? "chassis-sat-mini-10slot.gif" : "chassis-sat-mini.gif") :
                  getExpandedBitmap()
                );
        }

}
