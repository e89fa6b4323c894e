package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * A panel that displays multiple tables of choices 
 * and allows user to specify Add or Remove for
 * each of the rows of the top table (avlTable)
 */
public class TableAddRemovePanel extends AddRemovePanel {

    //Data models
    protected String[] _headers = new String[]{};
	
	// extended table which sets up table data 
	protected SnmpKTable _eTable;
	protected SnmpKTable _resultTable;

	//ScrollPanes
	protected JScrollPane _eTablePane;
	protected JScrollPane _resultTablePane;

	// amount subtracted from the preferred table width
	int _widthOffset = 0;
    // rows shown in the top table; if set to 0 the calculated
    // preferred height is used
	int _visibleRows = 0;

    /*
    Constructor with no detail text
     */
	public TableAddRemovePanel()
	{
		this("");
	}

	public TableAddRemovePanel(String availableDetailText)	{
	    super(availableDetailText);
       
        // get headers from implementing class
        setHeaders();

		// initialise the model for table and empty data
		KTableModel eModel = new KTableModel();
		eModel.setHeaders(_headers);

		_eTable = new SnmpKTable(eModel);
		_eTable.getTableHeader().addMouseListener(new HeaderListener());
		_eTable.setSortable(true);
		_eTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		_eTable.setDefaultRenderer(Object.class, new BorderCellRenderer());
		_eTable.setDefaultRenderer(Long.class, new BorderCellRenderer());
		_eTable.addPopupMenu();
		_eTable.setCellSelectionEnabled(true);
		eModel.setData(new Array());
		_eTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		_eTablePane = new JScrollPane(_eTable);

		KTableModel eModel2 = new KTableModel();
		eModel2.setHeaders(_headers);
		eModel2.setData(new Array());
		_resultTable = new SnmpKTable(eModel2);
		_resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		_resultTable.getTableHeader().addMouseListener(new HeaderListener());
		_resultTable.setSortable(true);
		_resultTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		_resultTable.setDefaultRenderer(Object.class, new BorderCellRenderer());
		_resultTable.setDefaultRenderer(Long.class, new BorderCellRenderer());
		_resultTable.addPopupMenu();
		_resultTable.setCellSelectionEnabled(true);

		_resultTablePane = new JScrollPane(_resultTable);
		
	}

// This modifies the Available Table model data
    protected Array updateData()
	{
		return new Array();
	}

    /** 
     *  If Add button is selected move data from top table
     *  to the bottom table
     */
    public void addAction()
	{
		int[] selRows = _eTable.getSelectedRows();
		if (null != selRows)
		{
			KTableModel avlMd = (KTableModel) _eTable.getModel();
			Array avlData = avlMd.getData();                      
			KTableModel selMd = (KTableModel) _resultTable.getModel();
			Array selData = selMd.getData();
			Array elmToRm = new Array();
			if (selData == null)
			{
				selData = new Array();
				selMd.setData(selData);
			}

            int MAXRW = selRows.length;
			for (int rw = 0; rw < MAXRW; rw++)
			{
				selData.addElement(avlData.elementAt(selRows[rw]));
				elmToRm.addElement(avlData.elementAt(selRows[rw]));
			}
			// remove the moved rows from the available data
			int MAXRW1 = elmToRm.size();
			for (int rw = 0; rw < MAXRW1; rw++)
			{ 
				avlData.removeElement(elmToRm.elementAt(rw));
			}
			setTableSize();
			
			selMd.fireTableDataChanged();
			avlMd.fireTableDataChanged();

		}

	}

    /**
     *      If Remove button is selected moves data from bottom table
     *      to the top table
     */
    public void removeAction()
	{
		int[] selRows = _resultTable.getSelectedRows();
		if (null != selRows)
		{
			KTableModel avlMd = (KTableModel) _eTable.getModel();
			Array avlData = avlMd.getData();
			KTableModel selMd = (KTableModel) _resultTable.getModel();
			Array selData = selMd.getData();
			Array elmToRm = new Array();
			int MAXRW = selRows.length;
			for (int rw = 0; rw < MAXRW; rw++)
			{
				avlData.addElement(selData.elementAt(selRows[rw]));
				elmToRm.addElement(selData.elementAt(selRows[rw]));
			}
			avlMd.fireTableDataChanged();
			int MAXRW1 = elmToRm.size();
			for (int rw = 0; rw < MAXRW1; rw++)
			{
				selData.removeElement(elmToRm.elementAt(rw));
			}
			selMd.fireTableDataChanged();
		}
	}

	/**
	 * Returns the selected members of the bottom table
	 */
	public Array getSelectedMembers()
	{                                                            
		Array arDat = new Array();

		Array id = ((KTableModel) (_resultTable.getModel())).getData();
		if (null != id)
		{
			for (int iz = 0; iz < id.size(); iz++)
			{
				arDat.addElement(id.elementAt(iz));
			}
		}
		return arDat;
	}

	/**
	 * Returns the remaining available members of the top table
	 */
	public Array getAvailableMembers()
	{                                                            
		Array arDat = new Array();
		Array id = ((KTableModel) (_eTable.getModel())).getData();
		if (null != id)
		{
			for (int iz = 0; iz < id.size(); iz++)
			{
				arDat.addElement(id.elementAt(iz));
			}
		}
		return arDat;
	}

	/**
	 * Set the data in the top table
	 */
	public void setAvlModelData(Array data)
	{
		((KTableModel) _eTable.getModel()).setData(data);
		((KTableModel) _eTable.getModel()).fireTableDataChanged();
	}

	/**
	 * Set data in the bottom table
	 */
	public void setResModelData(Array data)
	{
		((KTableModel) _resultTable.getModel()).setData(data);
		((KTableModel) _resultTable.getModel()).fireTableDataChanged();
	}

    /**
     * Sets the headers based on the table headers, specific implementation
     * so add this to implementors
     */
    public void setHeaders()
	{
		
	}
    
	/**
	 * Set the top table headers
	 */
	public void setAvailableTableHeaders(String[] headers)
	{
		((KTableModel) _eTable.getModel()).setHeaders(headers);
		((KTableModel) _eTable.getModel()).fireTableStructureChanged();
	}
	
	/**
	 * Set the bottom table headers
	 */
	public void setResTableHeaders(String[] headers)
	{
		((KTableModel) _resultTable.getModel()).setHeaders(headers);
		((KTableModel) _resultTable.getModel()).fireTableStructureChanged();
	}

	/**
	 *  repopulates top table with updateData  and removes all data from bottom
	 *  table
	 */
	public void refresh()
	{
	
		KTableModel selMd = (KTableModel) _resultTable.getModel();
		Array selData = selMd.getData();

		selData.clear();
		selMd.fireTableDataChanged();
		KTableModel avlMd = (KTableModel) _eTable.getModel();

		avlMd.setData(updateData());
		avlMd.fireTableDataChanged();
	}

	/**
	 * Create the content panel with the default mode, or a placeholder
	 * when there is no data
	 */
	public void buildPanel()
	{
		if (_eTable.getRowCount() == 0)
		{
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = DialogUtil.getInsets();
			gbc.gridwidth = 1;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weighty = 1;
	 		gbc.weightx = 1;
	 		// 1st row
		  	gbc.gridx = 0;
	  		gbc.gridy = 0;
	  		add(new JLabel("No data available", SwingConstants.CENTER), gbc);
	  		// 2nd row
	  		gbc.gridy = 1;
			add(new DialogSeparator(), gbc);
		}
		else
		{	
	  		buildPanel(2);
		}
	}

	
	/**
	 *  Create the content panel, uses specified mode
	 */
	public void buildPanel(int mode)
	{
		setTableSize();
		buildPanel(mode, _eTablePane, _resultTablePane);
	}
	
	/**
	 *  Sets Table pref size
	 */
	public void setTableSize()
    {
    	// set width of table
        Dimension dm = _eTable.calcPreferredSize();
        dm.width = (dm.width > 500 ? 500 : dm.width);

        // set height
        int rws = (_visibleRows <= 4 ? 4 : _visibleRows);
        int htSrc = _visibleRows <= 0 ? dm.height : _eTable.getRowHeight() * rws;

        Dimension dmSrc = new Dimension(dm.width - _widthOffset, htSrc);
        _eTablePane.setPreferredSize(dmSrc);

 		_resultTable.calcPreferredSize();

        Dimension dmDst = new Dimension(dmSrc.width,  _resultTable.getRowHeight() * (rws - 1));
        _resultTablePane.setPreferredSize(new Dimension(dmDst));
    }
	/**
	 *  Sets the number of rows shown in the top table (at least 4).
	 *  By default visible rows is 0 meaning the top table keeps its
	 *  calculated preferred height.
	 */
	public void setVisibleRows(int rows)
	{
		_visibleRows = rows;       
	}
	
	/**
	 * Sets an amount subtracted from the preferred width of the tables.
	 */
	public void setWidthOffset(int offset)
	{
		_widthOffset = offset;        
	}
	
}
