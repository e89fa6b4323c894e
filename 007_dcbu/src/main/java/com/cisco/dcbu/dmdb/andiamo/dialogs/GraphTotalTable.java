/*
 * Graph table with the FICON port naming of its parent that draws _num columns, starting at
 * _offset, with one shared bold, right-aligned renderer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;

import javax.swing.JLabel;

/**
    Graph table that renders _num columns starting at _offset in bold,
    right aligned
*/
public class GraphTotalTable extends GraphFiconRendererTable
{
	int _offset;
	int _num;

	public GraphTotalTable(String[] vars, int offset, int num)
	{
		super(vars);

		_offset = offset;
		_num = num;
	}

	protected SnmpKTable createTable(SnmpTableModel model)
	{
		SnmpKTable t = super.createTable(model);

		BoldRenderer renderer = new BoldRenderer();
		renderer.setHorizontalAlignment(JLabel.RIGHT);

		// With offset 2 and num 3, columns 2, 3 and 4 get the renderer; the range must lie within
		// the column count.
		for (int i = 0; i < _num; i++)
			t.getColumnModel().getColumn(_offset + i).setCellRenderer(renderer);

		return t;
	}
}
