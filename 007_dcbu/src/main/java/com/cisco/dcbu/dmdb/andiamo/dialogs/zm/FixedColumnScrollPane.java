package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.ui.table.KTable;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Scroll pane whose row header holds a fixed table. It stays in place while the flexible table
 * scrolls horizontally, and the two scroll vertically together.
 */
public class FixedColumnScrollPane extends JScrollPane
{
      JViewport fixedTableViewPort = new JViewport();

      public FixedColumnScrollPane (KTable fixedTable, KTable flexibleTable)
      {
          super(flexibleTable);
          fixedTableViewPort.setView(fixedTable);
          setFixedViewPortPreferredSize(fixedTable);
      } // end of constructor FixedColumnScrollPane(KTable, KTable)


      /**
       * Sizes the row header viewport to the preferred size of the
       * fixed table, installs it as row header and puts the fixed
       * table's header into the upper left corner.
       */
       void setFixedViewPortPreferredSize (KTable fixedTable)
       {
           // The row header gets the fixed table's current preferred width. Call this again if its
           // columns change.
           fixedTableViewPort.setPreferredSize(fixedTable.getPreferredSize());
           setRowHeaderView(fixedTableViewPort);
           // header of the fixed table goes into the upper left corner
           setCorner(UPPER_LEFT_CORNER, fixedTable.getTableHeader());
       } // end of setFixedViewPortPreferredSize(KTable)
}// end of FixedColumnScrollPane class
