package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the active zone set in italic (bold italic when modified).
 * Behaves as a JLabel as usual.
 *
 */
public final class ZonesetTableCellRenderer extends DefaultTableCellRenderer {

   private ZoneAction _zonedata;

   ZonesetTableCellRenderer(ZoneAction zonedata){
      _zonedata = zonedata;
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

      // Super runs first so the text and colours are set before the font is adjusted.
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row ,column);

      // To fix the italic property without needing to reset it again and again.
      setFont(null); 

      if(value instanceof ZoneSet ){
         ZoneSet zs = (ZoneSet)value;
		 // The active zone set is matched by name. When it is null, or the value is not a zone
		 // set, the cell keeps a non-italic font.
		 if(_zonedata.getActiveZoneSet() != null && 
				 _zonedata.getActiveZoneSet().getZoneName().equals(zs.getZoneName())) {
				   setFont(ZoneSet.isModifiedActive(_zonedata.getActiveZoneSet(), zs) ? DialogSeparator.getItalicBoldFont():
					                                            ChangedCellRenderer.getItalicFont());
		  } 
		  else  
			 setFont(ChangedCellRenderer.getNormalFont());
      }

      // Top alignment is reapplied on every call because this renderer instance is shared by all
      // cells.
      setVerticalAlignment(SwingConstants.TOP);

      return this;
   }
}
