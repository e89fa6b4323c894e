/*
 * A single shared popup dialog lets the user pick ports on a card-by-port grid of toggle buttons
 * and, when the list is shown, logical interfaces from a list. A caller configures it through
 * setters such as setSelected, setLogicalSelected, setSlotMembers and setTarget, then opens it
 * with displayDlg or showDlg. On OK, actionPerformed gathers every selected, enabled and visible
 * grid button into a PortSet bitmap and turns it into text. It then appends the chosen list
 * entries and hands the comma-joined string and the stored context to the target's
 * portSetEditorCB. When the dialog is not exclusive, a row title button toggles the whole card
 * row.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JToggleButton;

// PortSet aware   popup dialog
// components:
// PortEditorCardAttribute: define the Slot vs Type vs # of ports, etc
//--------------------------------------------------
public class PortSetEditor
     extends PortEditor
//--------------------------------------------------
{
      /**
       * When false, list entries pass through trimIfType before they are returned.
       */
      boolean _showIfPrefix;
      /**
       * Receives the OK result and must be set before OK is pressed; each caller sets it again
       * because the dialog is shared.
       */
      PortSetEditorIf _target;

      /**
       * Bitmap of ports to pre-select; when it is null, setCellSelected selects no grid button.
       */
      PortSet _cardPortSelected=null;
      /**
       * Logical interface indexes to pre-select, with physical port types already removed by
       * setLogicalSelected.
       */
      int[] _logicalIfSelected=null;
      /**
       * Created by the first getInstance call; later calls return this instance and ignore their
       * frame argument.
       */
      private static PortSetEditor _Instance = null;
      //--------------------------------------------------
      public static PortSetEditor getInstance(JFrame parent)
      //--------------------------------------------------
      {
            if (_Instance == null)
                  _Instance = new PortSetEditor(parent);
            return _Instance;
      }

      //--------------------------------------------------
      public PortSetEditor(JFrame parent)
      //--------------------------------------------------
      {
          super(parent);
          _showIfPrefix = true;
          _target = null;
      }

      //--------------------------------------------------
      public final void setTarget(PortSetEditorIf target)
      //--------------------------------------------------
      {
          _target = target;
      }

      //--------------------------------------------------
      public void setShowIfPrefix(boolean showIfPrefix) { _showIfPrefix = showIfPrefix; }
      //--------------------------------------------------

      //--------------------------------------------------
      public String getCardStr(int row)
      //--------------------------------------------------
      {
            String cardStr;
            // Uses the slot member's card label when it has one, otherwise the 1-based row number,
            // so row 0 without a label gives "1".
            return (cardStr=_slotMembers[row].getCardStr()) != null? cardStr: String.valueOf(row+1);
      }

    //--------------------------------------------------
    @Override
    public JComponent getRowTitle(int row)
    //--------------------------------------------------
    {
          // The label reads like "1/ ". The row index is stored as a client property so that
          // actionPerformed can tell which row was pressed.
          JButton rowTitle = new JButton(getCardStr(row)+"/ ");

          rowTitle.putClientProperty("row", row);
          rowTitle.setMargin(Util.getNoBorder());
          rowTitle.addActionListener(this);
          return rowTitle;
        }

      //--------------------------------------------------
      @Override
      public void setFilter(PortEditorFilter filter)
      //--------------------------------------------------
      {
            _filter = filter;
      }

      //--------------------------------------------------
      @Override
      public void setCellSelected(int r, int c)
      //--------------------------------------------------
      {
            // Cells without a button are skipped. A button ends up selected only if its bit is set
            // in _cardPortSelected and the button is enabled, so a disabled port is cleared even
            // when the set names it.
            if (_b[r][c] != null)
            {
                  boolean isSelected=false;
                  if (_cardPortSelected != null)
                        isSelected = PortSet.getBit(_cardPortSelected.getValue(), r, c);
                  boolean isEnabled=_b[r][c].isEnabled();
                  _b[r][c].setSelected(isEnabled && isSelected);
            }
      }

      //--------------------------------------------------
      @Override
      public void setCellSelected(int[] logicalInterfaces)
      //--------------------------------------------------
      {
      //   logicalInterfaces are the interfaces shown in the list
      // _logicalIfSelected is the user selected # of ifs

            if (_listPanel == null)
                  return;
            // The earlier list selection is cleared first, so a null or empty selection leaves
            // nothing selected.
            _listPanel.clearSelection();
            if ((_logicalIfSelected == null) || (_logicalIfSelected.length<=0))
                  return;

            // Each wanted ifIndex selects the first matching position in the shown list. For shown
            // {a, b, c} and wanted {c}, index 2 is selected; a wanted index that is not in the
            // list is ignored.
            for (int i=0;i<_logicalIfSelected.length;i++)
            {
                  for (int j=0;j<logicalInterfaces.length;j++) // loop from the beginning for every _logicalIfSelected[i]
                  {
                        int ifIndex = logicalInterfaces[j];
                        if(ifIndex == _logicalIfSelected[i])
                        {
                              _listPanel.setSelected(j);
                              break;
                        }
                  }
            }
      }

      //--------------------------------------------------
      public void setSelected(PortSet cardPortSelected)
      //--------------------------------------------------
      {
            _cardPortSelected = cardPortSelected;
      }

      //--------------------------------------------------
      public void setLogicalSelected(int[] ifSelected)
      //--------------------------------------------------
      {
            // A null array throws NullPointerException here, which the calls in PortSetCellEditor
            // and PortSetFieldPanel catch.
            ArrayList logicalIf = new ArrayList();

            // keep only interfaces whose type is not 1, 2, 31 or 26
            for (int i=0; i<ifSelected.length; i++)
            {
                  if ((IfIndexUtil.getType(ifSelected[i])!= IfIndexUtil.FC_TYPE)&&
                      (IfIndexUtil.getType(ifSelected[i])!= IfIndexUtil.ETH_TYPE)&&
                      (IfIndexUtil.getType(ifSelected[i])!= IfIndexUtil.SAT_ETH_TYPE)&&
                      (IfIndexUtil.getType(ifSelected[i])!= IfIndexUtil.NON_IPS_ETH_TYPE))
                  {
                        logicalIf.add(new Integer(ifSelected[i]));
                  }
            }
           
            // Copies the kept indexes into an int array in their original order.
            _logicalIfSelected = new int[logicalIf.size()];
            for (int i=0; i<logicalIf.size(); i++)
            {
                  _logicalIfSelected[i] = ((Integer)logicalIf.get(i)).intValue();
            }
      }

      //--------------------------------------------------
      boolean checkIfType(int r, int c)
      //--------------------------------------------------
      {
            boolean match=true;
            // With no interface-type filter every cell matches. Otherwise the port type from the
            // row's slot member must equal one of the filter types, and a row without a slot
            // member never matches.
            if (_filter._ifFilter != null)
            {
                  match=false;
                  for (int i=0;i< _filter._ifFilter.length; i++)
                  {
                        if ((_slotMembers[r] != null) && (_slotMembers[r]._ifTypes[c] == _filter._ifFilter[i]))
                        {
                              match = true;
                              break;
                        }
                  }
            }
            return match;
      }

      //--------------------------------------------------
      @Override
      public void actionPerformed(ActionEvent e)
      //--------------------------------------------------
      {

          String label = ((JButton)e.getSource()).getText();
          // Buttons are told apart by their text: _BtnLabel[0] is OK, _BtnLabel[1] closes, and any
          // other text is a row title button.
          if(label.equals(_BtnLabel[0])) // OK
          {
            // The bitmap covers the 15-row by 64-column grid walked below, and only buttons that
            // are selected, enabled and visible set a bit.
            byte[] byteValue = new byte[128];
            PortSet sel = new PortSet(byteValue);

            sel.setIfIndexIf(_ifIndexIf);
            for (int r=0;r<15; r++)
            {
                for (int c=0; c<64; c++)
                {
                      JToggleButton b;
                      if (((b=_b[r][c]) != null))
                      {
                            if (b.isSelected() && b.isEnabled() && b.isVisible())
                                  PortSet.setBit(byteValue, r, c);
                      }
                }
            }

            StringBuffer buf = new StringBuffer();

            // Port text comes first, and a null or empty result adds nothing, so with no ports
            // chosen the string starts with the first list entry.
            String ports=sel.toString(_slotMembers);
            if((ports != null) && (!ports.equals("")))
               buf.append(ports);

            // List choices count only while the list box is visible, and each one is joined with a
            // comma after any text already present.
            if (_box.isVisible())
            {
                  Object[] selected = _listPanel.getSelectedValues();
                  for (int i=0; i<selected.length; i++)
                  {
                       if (buf.length() > 0)
                          buf.append(',');
                       String selectedString = selected[i].toString();
                       String selectedS = selectedString.substring(0, selectedString.length());
                       String appendString = _showIfPrefix ? selectedS : trimIfType(selectedS);
                       buf.append(appendString);
                  }
            }

           // The result goes to the target together with the context the caller set, and then the
           // dialog hides.
           if (buf != null)
                 _target.portSetEditorCB(buf.toString(), _context);
           super.setVisible(false);
         } else if (label.equals(_BtnLabel[1]))  // CLOSE
         {
            super.setVisible(false);
         }
         else // card row button
         {
              // Row buttons do nothing in exclusive mode. Otherwise the row is set to the opposite
              // of column 0's state, so if port 1 is selected, every enabled and visible port in
              // that row is cleared.
              if (!_exclusive)
              {
                  int r=(Integer)((JComponent)e.getSource()).getClientProperty("row");
                  boolean selected = !_b[r][0].isSelected();
                  for (int  c=0; c<64; c++)
                  {
                      JToggleButton b;
                      if (((b=_b[r][c]) != null))
                        if (b.isEnabled() && b.isVisible())
                            b.setSelected(selected);
                  }
             }
         }
      }


      //--------------------------------------------------
      public void showDlg(JComponent c)
      //--------------------------------------------------
      {
            // Places the dialog at the top of the given component's right edge.
            setLocation(DialogUtil.getPointOnScreen(
                  new Point(c.getWidth(), 0), c, getSize()));
            setVisible(true);
            toFront();
      }

      //--------------------------------------------------
      public void displayDlg(JTable table, int row, int column)
      //--------------------------------------------------
      {
            Rectangle rect = table.getCellRect(row, column, false);
            // Packs before computing the position so that getSize reflects the laid-out dialog,
            // which then opens at the cell's top-left corner.
            pack();
            setLocation(DialogUtil.getPointOnScreen(
                  new Point(rect.x, rect.y), table, getSize()));
            setVisible(true);
            toFront();
      }

      //--------------------------------------------------
      public void hideDlg()
      //--------------------------------------------------
      {
        setVisible(false);
      }

      public JToggleButton getButton(int row, int col)
      {
            // Returns null where the grid has no button.
            return _b[row][col];
      }

}
