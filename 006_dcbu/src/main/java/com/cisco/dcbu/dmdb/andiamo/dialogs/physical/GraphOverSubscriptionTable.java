/*
 * Shows a one-row graph that totals receive and transmit speeds across every polled interface. The
 * row is labelled by the first and last interface names. buildPollPDU requests sysUpTime followed
 * by each variable for each index, and updateGraphTable sums the answers pairwise into _lastValues
 * row 0. setShowValuesAs copies those totals into the row and, on its first call only, selects
 * them and queues a click of the line-chart button. Once setThreshold stores a threshold, the area
 * and pie buttons are hidden there and again on every selection change, and chart dialogs receive
 * that threshold.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.ChartDialog;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GraphOverSubscriptionTable extends GraphTable implements ActionListener, SnmpCallbackIf, ListSelectionListener
{

    /**
     * Handed to every chart dialog built by getChartDialog; while it is null the area and pie
     * buttons stay shown.
     */
    Object _threshold = null;
    /**
     * Becomes true after the first setShowValuesAs call, so the line chart is launched
     * automatically only once.
     */
    boolean _launchChart = false;
    
    /**
     * Constructor
     */
    public GraphOverSubscriptionTable(String [] vars)
    {
      super(vars) ;
    }

    /**
     * Build the dialog
     */
    protected void build()
        throws SnmpException
    {
      super.build();
      _showValuesCombo.setVisible(false);

      // Thin the Dialog
      _parent.setPreferredSize(new Dimension(450,80));
    }


    /**
     * Set the threshold
     */
    public void setThreshold(Object threshold)
    {
      this._threshold = threshold;
      
      // A button is hidden only if it exists, is enabled and a threshold has been set.
      JButton areaButton = getButton(1);
      if (areaButton != null && areaButton.isEnabled() && _threshold != null) {
        areaButton.setVisible(false);
      }
      
      JButton pieButton = getButton(3);
      if (pieButton != null && pieButton.isEnabled() && _threshold != null) {
        pieButton.setVisible(false);
      }
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.GraphTable#getChartDialog(com.cisco.dcbu.dm.DMDialog, int, com.cisco.dcbu.lib.jnm.SnmpKTable, int[], int[], java.lang.String, boolean)
     */
    protected ChartDialog getChartDialog(DMDialog parent, int type, SnmpKTable table, int[] selRows, int[] selCols, String title, boolean isSnapshot) throws Exception
    {
      // The inner class reads _threshold when the dialog is constructed, so a threshold set later
      // does not reach dialogs already open.
      return new MyChartDialog((JFrame) parent.getParent(), type, table, selRows, selCols, title, isSnapshot);
    } 
    
    class MyChartDialog extends ChartDialog {
      MyChartDialog(JFrame frame, int type, SnmpKTable table, int[] selRows, int[] selCols, String title, boolean isSnapshot) throws Exception {
        super(frame, type, table, selRows, selCols, title, isSnapshot, _threshold);
      }
    };
    
    /**
     * Build the data for the app
     */
    protected Array buildData()
    {
      // Create a simple data table
      Array data = new Array(1) ;
      // Column 0 holds the label and columns 1 onward take one value per polled variable from
      // _lastValues.
      Object [] row = new Object[_vars.length + 1] ;

      StringBuffer sb = new StringBuffer();
      // Names come from the first and last polled index, for example "fc1/1 - fc1/8"; with a
      // single object both halves are the same name.
      sb.append(Discover.getRoot().ifIndexToName(getMultipleIndex(0)[0]));
      sb.append(" - ");
      sb.append(Discover.getRoot().ifIndexToName(getMultipleIndex(getNumObjects()-1)[0]));
      
      row[0] = sb.toString();
      data.addElement(row) ;

      return data ;
    }
    
    /**
     * Build the OID request
     */
    protected VarBindList buildPollPDU ()
    {
      // sysUpTime comes first, then every variable for each index of each object. With two
      // variables and three interfaces, that gives 1 + 6 varbinds.
      VarBindList pollVbl = new VarBindList(_vars.length + 1) ;
      pollVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("sysUpTime").getOid(), 0))) ;
      int numIndexes = getNumObjects();

      for (int i = 0 ; i < getNumObjects() ; i++)
      {
        int [] index = getMultipleIndex(i) ;
        for (int k = 0 ; k < index.length ; k++)
        {
          for (int j = 0 ; j < _vars.length ; j++)
            pollVbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[j + 1].getOid(), index[k]))) ;
        }
      }
      return pollVbl ;
    }

    /**
     *  Update the graph
     */
    protected synchronized void updateGraphTable(SnmpPDU pdu, long interval)
    {
      // Sums the Rx and Tx speeds over all polled interfaces
      VarBindList vbl = pdu.getVariables() ;
      
      long totalRxSpeed = 0;
      long totalTxSpeed = 0;
      // Starting at 1 skips sysUpTime, and each following pair is read as Rx then Tx. For example,
      // interfaces at 10/20 and 30/40 give totals of 40 and 60.
      int i = 1 ;
      while (i < vbl.size()) { //skip first oid
        totalRxSpeed += vbl.longValue(i++) ;
        totalTxSpeed += vbl.longValue(i++) ;
      } 
       
      _lastValues[0][0] = totalRxSpeed;
      _lastValues[0][1] = totalTxSpeed;
    }
    
    /**
     * Set the showValueAs - override to use the *_Speed numbers
     */
    protected void setShowValuesAs(int showValue)
    {
      // Overriding use of the type to use *_speed for data values
      for (int j=0; j<_data.size(); j++){
        Object [] row = (Object[])(Object[]) _data.elementAt(j) ;
        // Each stored total goes into column i + 1, leaving the label in column 0 untouched.
        for (int i = 0 ; i < _lastValues[j].length ; i++){
          // Intially we display based on this
          row[i + 1] = _lastValues[j][i] ;
        }
      }
      
      // Launch the line chart only once
      if (!_launchChart) {
        
        JButton lineButton = getButton(0);
        if (lineButton != null && lineButton.isVisible())
        {
          //make sure the first row is selected
          _table.setRowSelectionInterval(0,0);
          // Columns 1 and 2 hold the Rx and Tx totals, so the chart plots both of them.
          _table.setColumnSelectionInterval(1,2);
        }

        lineButton = getButton(0);
        if (lineButton != null && lineButton.isVisible())
        {
          // invokeLater defers the click until the current event handling ends, and ChartWorker
          // checks visibility again when it runs.
          SwingUtilities.invokeLater(new ChartWorker(lineButton));
        }

        _launchChart = true;
      }
    }
 
    // Clicks the line chart button later on the event thread
    class ChartWorker implements Runnable
    {
      
      JButton _lineButton;
      
      public ChartWorker(JButton lineButton)
      {
        _lineButton = lineButton;
      }
 
      public void run()
      {
        if (_lineButton != null && _lineButton.isVisible())
        {
          _lineButton.doClick();
        }        
      }
    }
    
    public void valueChanged(ListSelectionEvent e)
    {
      // The threshold check is repeated after the parent's selection handling on every change.
      super.valueChanged(e);
      
      JButton areaButton = getButton(1);
      if (areaButton != null && areaButton.isEnabled() && _threshold != null) {
        areaButton.setVisible(false);
      }
      
      JButton pieButton = getButton(3);
      if (pieButton != null && pieButton.isEnabled() && _threshold != null) {
        pieButton.setVisible(false);
      }
    }
}
