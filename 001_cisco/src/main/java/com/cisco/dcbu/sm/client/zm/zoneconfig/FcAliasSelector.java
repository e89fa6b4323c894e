/*
 * Shows a modal table of zone aliases for one VSAN and returns the ones the user selects. The
 * constructor loads the given member list into an FcAliasTableModel. Its addRow turns each alias
 * and its member ports into a display row that also keeps the ZoneAlias object in column 3. On OK
 * the selected rows are mapped back through getDragObject into a ZoneAlias array, which callers
 * read with getSelectedAliases after the dialog closes.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;
import com.cisco.dcbu.sm.client.zm.common.ZoneDragTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class FcAliasSelector extends JDialog implements ActionListener
{
   private Vsan _vsan;
   private FcAliasTableModel _eModel;
   private ZoneDragTable _eTable;

   /**
    * Entries are Object[] pairs of a ZoneAlias and an ArrayList of its SmZoneMember ports, as
    * addRow reads them.
    */
   private ArrayList _memberList;
   /**
    * Stays null until OK is pressed with at least one row selected, so Cancel or closing the
    * window leaves getSelectedAliases returning null.
    */
   private ZoneAlias[] _selectedAliases;

   public FcAliasSelector( JDialog parent, Vsan vsan, ArrayList memberList)
   {
      super( parent );

      _vsan = vsan;
      _memberList = memberList;

      _eModel = new FcAliasTableModel( false );
      _eModel.updateData(_memberList);

      _eTable = new ZoneDragTable( _eModel, null /* cmdBtnPnl */ );
      _eTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      JScrollPane eTablePane = new JScrollPane( _eTable );

      _eTable.calcPreferredSize();
      // The scroll pane gets the table's preferred height and is 20 pixels wider than the table's
      // preferred width.
      eTablePane.setPreferredSize(new Dimension(_eTable.getPreferredSize().width+20,
                                                _eTable.getPreferredSize().height));

      setLocationRelativeTo( parent );

      JPanel pnl = new JPanel(new BorderLayout());
      pnl.add(eTablePane, BorderLayout.CENTER);

      DialogUtil.buildDialog( this, parent, pnl);

      // After buildDialog the height is clamped to 150..600 pixels; for example, a 900-pixel list
      // becomes 600 and scrolls, and a one-row list grows to 150.
      if (getHeight() > 600)
      {
         setSize(getWidth(), 600);
      }
      if (getHeight() < 150)
      {
         setSize(getWidth(), 150);
      }

      setResizable( true );
      setDefaultCloseOperation( DISPOSE_ON_CLOSE );

      setTitle("Select Aliases in " + _vsan.getName() + " - " + _vsan.getPath('/'));

      setModal( true );
   }
   public void actionPerformed(java.awt.event.ActionEvent e)
   {
      int[] selRows;

      // 'O' and 'C' match the first letters of OK and Cancel; any other command returns without
      // closing.
      char cmd = e.getActionCommand().charAt( 0 );

      switch ( cmd )
      {
         case 'O':
            selRows = _eTable.getSelectedRows();

            // With nothing selected the error is shown and the dialog stays open for another try.
            if (selRows == null || selRows.length == 0)
            {
               Util.errorMessage(this, "Please select a row");
               return;
            }
            _selectedAliases = new ZoneAlias[selRows.length];
            for (int k=0; k < selRows.length; k++)
            {
               // Selected row indices go straight to the model's getDragObject, which returns the
               // ZoneAlias held in column 3 of that row.
               _selectedAliases[k] = (ZoneAlias)_eModel.getDragObject(selRows[k]);
            }

            break;

         case 'C':
            break;

         default:
            return;
      }

      dispose();
   }
   public ZoneAlias[] getSelectedAliases()
   {
      return _selectedAliases;
   }
   /**
    * Number of rows in the model, one per entry of the member list.
    */
   int getAvailableAliases()
   {
      return _eModel.getRowCount();
   }
   class FcAliasTableModel extends AliasTableModel
   {
      FcAliasTableModel(boolean editable)
      {
         super(editable);
      }
      protected void addRow( Array responseData, Object listNode) {

         ZoneAlias zmem = (ZoneAlias)((Object[])listNode)[0];
         // The row is LABELS.length+4 wide: column 0 holds the alias text, column 1 the readable
         // member list, column 3 the alias object, and column 2 stays null.
         Object[] row = new Object[LABELS.length+4];

         row[0] = zmem.toString();

         ArrayList ports = (ArrayList)((Object[])listNode)[1];

         // An alias with a null or empty port list gets no column 1 value.
         if (ports != null && ports.size() > 0)
         {
            ArrayList modPorts = new ArrayList((ports).size() );
            for (int i = 0; i < ports.size(); i++)
            {
                SmZoneMember zmemP = (SmZoneMember)ports.get(i);

                String lunInfo = "";
                // The LUN suffix is added only for a non-empty LUN id, as ", LUN " followed by the
                // number formatted by MibVariableFormat.
                if(null != zmemP.getMemLunId() && zmemP.getMemLunId().length > 0)
                    lunInfo = ", LUN " + MibVariableFormat.ciscoExtScsiIntrDiscLunNumber(new SnmpString(zmemP.getMemLunId()));

                // Show WWN and FCID members in readable form
                switch (zmemP.getMemFormat())
               {
                  // Formats 1 and 11 are shown as the WWN dictionary alias of the member id and
                  // formats 3 and 12 as a hex FC address, each with the LUN suffix; any other
                  // format adds the SmZoneMember object itself.
                  case 1:
                  case 11:
                     modPorts.add(WwnDictionary.getWwnAlias(zmemP.getMemId()) + lunInfo);
                     break;

                  case 3:
                  case 12:
                         modPorts.add(SnmpFcAddressId.toHexString(zmemP.getMemId()) + lunInfo);
                     break;

                  default:
                     modPorts.add(zmemP);
                     break;
               }
            }
            row[1] = modPorts;
         }
         // Column 3 keeps the ZoneAlias for getDragObject and the OK handler.
         row[3] = zmem;
         responseData.addElement(row);
      }
      public Object getDragObject(int row)
      {
         return ((Object[])getData().elementAt(row))[3];
      }
   }
}
