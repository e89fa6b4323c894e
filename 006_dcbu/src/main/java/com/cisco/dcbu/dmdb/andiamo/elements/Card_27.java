/*
 * Shows a card's software revision on a physical view by polling the entPhysicalSoftwareRev value,
 * placed after the parent card's status variables when per-module port status is supported.
 * getStatusVar builds the request and records how many parent variables come before the revision.
 * setStatus must then get a reply with that same layout, skip those entries, and redraw the
 * version text on the offscreen image only when it changes.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public final class Card_27 extends Card_22 {

      /**
       * Holds one OID, so the revision is always the last variable in the request.
       */
      private static final int[][] STATUS_VAR = { (int[])( MibNode.get("entPhysicalSoftwareRev") ).getOid() };
      
      public SnmpVarBind[] getStatusVar() {
          if (Card._isSupportPortStatusPerModuleFeature == true) {
              SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
              SnmpVarBind[] cardVars = super.getStatusVar();

              // Parent variables come first and the revision last: 3 card variables plus 1 gives 4
              // entries, with the revision at index 3 and _numCardVars set to 3.
              SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
              System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
              System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
              this._numCardVars = cardVars.length;
              return vb;
          }
          return buildStatusVar( STATUS_VAR );
      }
      
      public int[] getStatusVarIndex( final int[] index ) {
          // Only the first index component is used for the revision lookup.
          int[] cardIndex = {index[0]};
          return cardIndex;
       }

      private String _version;
      /**
       * Stays 0 when the feature is off, so setStatus reads the revision right at offset.
       */
      int _numCardVars;

      public void setStatus( final VarBindList varBindList, int offset, final PhysicalView view )
         throws RediscoverException {
         if (Card._isSupportPortStatusPerModuleFeature == true) {
             super.setStatus(varBindList, offset, view);
         }
         offset += _numCardVars;

         final String version = varBindList.get( offset ).getVar().toString();
         // When this returns true, the method stops without drawing or recording the version.
         if ( Discover.setSysVersionFrmSup(version)) return;
         
         // An unchanged version needs no redraw.
         if( ( _version != null ) && ( version.equals( _version ) ) ) return;

         final Rectangle r = getRect();
         Graphics g;

         // erase the previously drawn version by redrawing it in the background color
         if( _version != null ) {
            g = view.getOffscreenImage().getGraphics();
            g.setFont( Port._ModeFont );
            g.setColor( DmSystem._bg );
            // Uses the same spot as the new text, 50 pixels left of the right edge and 15 down, so
            // the old string is fully covered.
            g.drawString( _version, r.x + r.width - 50, r.y + 15 );
            g.dispose();
         }

         g = view.getOffscreenImage().getGraphics();
         g.setFont(Port._ModeFont);
         g.setColor(Color.white); 
         g.drawString( version, r.x + r.width - 50, r.y + 15 );
         g.dispose();

         // Kept so the next change can erase this text.
         _version = version;
      }
      
      public String getToolTipText() {
         if( _toolTipText == null ) {
         
        	 // Built only on the first call, so the status it holds is the one at that time.
        	 _toolTipText = FRUConstants.getCardTypeName( 27 ) + ". Status: " + getStatus();
         }
         return _toolTipText;
      }

}
