/*
 * Models a console port that polls one SNMP status value at scalar index 0. It paints its image in
 * a fixed colour rather than by status, because it reports itself as unselectable. Every instance
 * shares a single popup menu.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JPopupMenu;

/**
 * A <code>ConsolePort</code> represents Andiamo console port. 
 */
public class ConsolePort extends AbstractPort
{

   final static private int[][] STATUS_VAR =
   {
     MibNode.get("cseSysConsolePortStatus").getOid(),
   };
   
   public static JPopupMenu _Menu;
   
   /**
    * The n7k image is used only when the parent is a Card_40000001 whose own parent is not a
    * Chassis_9_N7K.
    */
   @Override
   public String getBitmap() { return (getParent() instanceof Card_40000001
      && !(getParent().getParent() instanceof Chassis_9_N7K)) ? "console_n7k.gif" : "console.gif"; }
   
   @Override
   public String getEditDialog() { return null; }

   @Override
   public String getGraphDialog() { return null; }
   
   @Override
   public SnmpVarBind[] getStatusVar() { return buildStatusVar(STATUS_VAR);}

   @Override
   protected void setStatus(int oper, PhysicalView view)
   {
      // isSelectable returns false here, so unless a subclass overrides it, the image is always
      // repainted with _Colors[4].
      if (isSelectable())
         super.setStatus(oper, view);
      else
         view.updateImage(_image, _rect.x, _rect.y, _Colors[4]);
   }
   
   @Override
   public JPopupMenu getMenu()
   {
      // The menu is static, so it is built once from whichever instance asks first and then reused
      // by all.
      if (_Menu == null)
         _Menu = super.buildMenu(this);
      
      return _Menu;
   }
   
   @Override
   public int[] getStatusIndex(int[] index)
   {
      // Ignores the suggested index and always addresses scalar instance 0.
      return new int[] { 0 };
   }

   @Override
   public boolean isSelectable() { return false; }   
   
   @Override
   public String getToolTipText() { return toString(); }
   
   @Override
   public String toString() { return "Console Port"; }

}
