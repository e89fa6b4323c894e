/*
 * Base for card elements that lays out port positions on a grid of x and y coordinates, caches its
 * popup menu and tooltip, and takes its status text and name from the card type a subclass
 * reports.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.FCCard;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public abstract class OregonFCCard extends FCCard {

   protected static int[][] buildPortPos(int[] pX_pos, int[] pY_pos, int pX_offset, int pY_offset,
                                         boolean pIsNamingOrderVertical) {
      prepareArray(pX_pos, pX_offset);
      prepareArray(pY_pos, pY_offset);
      return buildPortPos(pX_pos, pY_pos, pIsNamingOrderVertical);
   }

   // negative positions are filled in from the previous position plus the offset
   private static void prepareArray(int[] pPos, int pOffset) {
      // A negative first value becomes the offset itself, e.g. {-1,-1,-1} with offset 10 becomes
      // {10,20,30}; the caller's array is changed in place.
      if (pPos[0] < 0) pPos[0] = pOffset;
      for (int i = 1; i < pPos.length; i++) {
         if (pPos[i] < 0) pPos[i] = pPos[i - 1] + pOffset;
      }
   }

   /**
    * Builds every x/y pair; vertical naming numbers ports down each column, horizontal naming
    * across each row. With 2 x and 3 y values, port 1 is (x0,y1) when vertical and (x1,y0) when
    * horizontal.
    */
   private static int[][] buildPortPos(int[] pX_pos, int[] pY_pos, boolean pIsNamingOrderVertical) {
      int size = pX_pos.length * pY_pos.length;
      int[][] port_pos = new int[size][2];
      int i = 0;

      for (int x = 0; x < pX_pos.length; x++) {
         for (int y = 0; y < pY_pos.length; y++) {
            if (pIsNamingOrderVertical) {
               i = y + pY_pos.length * x;
            } else {
               i = x + pX_pos.length * y;
            }
            port_pos[i] = new int[] { pX_pos[x], pY_pos[y] };
         }
      }

      return port_pos;
   }


   @Override
   public JPopupMenu getMenu() {
      if (_Menu == null) {
         _Menu = buildMenu(this);
      }

      return _Menu;
   }


   public String getToolTipText() {
      if (_toolTipText == null) {
         _toolTipText = getHTMLToolTipText();
      }
      return _toolTipText;
   }

   public abstract int getCardType();

   /**
    * Compares the status text with ok, ignoring case.
    */
   protected boolean isUpStatus() {
      return getStatus().equalsIgnoreCase("ok");
   }

   protected String getStatusForTooltip() {
      return getStatus();
   }

   @Override
   public String toString() {
      return FRUConstants.getCardTypeName(getCardType());
   }
}
