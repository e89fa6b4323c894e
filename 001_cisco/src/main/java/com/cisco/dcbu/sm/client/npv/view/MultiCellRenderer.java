/*
 * Renders cells of a table whose model is a BulkActionTableModel, choosing a component by value
 * type first and column second. Arrays go to the table's renderer for their class, SwitchBase
 * values become labels, and Strings become wrapping text areas that can grow the row. In the
 * STATUS column a list of SwitchActionTracker is summed up as one coloured label. In column 3 a
 * nested one-column KTable lists each tracker's message, and the row height is scaled by the
 * number of trackers. Rendering changes the table's row heights and stores the latest nested table
 * in innerTable.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.sm.client.npv.controller.SwitchActionTracker;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class MultiCellRenderer extends DefaultTableCellRenderer
	{
	/**
	 * Captured from the table on the first render of column 3.
	 */
	private int							minHeight	= -1;

	/**
	 * The nested table built on the latest render of column 3; each such render replaces it.
	 */
	KTable innerTable;

	public KTable getInnerTable()
		{
		return innerTable;
		}

	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column)
		{
		// Empty label returned when no branch below applies.
		JComponent retComp = new JLabel();

		// If the object is an array, then use the default renderer for all arrays,
		// even if we did not specifically register a renderer for the column.
		if (value.getClass().isArray())
			{
			// value must be non-null, since getClass is called on it before any other check.
			return table.getDefaultRenderer(value.getClass()).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		
		// The cast throws ClassCastException for any other model, even for cells that never use
		// it.
		BulkActionTableModel model = (BulkActionTableModel) table.getModel();

		if (value instanceof SwitchBase )
			{
			retComp = new JLabel(value.toString());
			}
		else if ( value instanceof String )
			{
			retComp = new JTextArea(value.toString());
			retComp.setBackground(table.getBackground());
			retComp.setForeground(table.getForeground());
			retComp.setFont(table.getFont());

			((JTextArea) retComp).setLineWrap(true);
			((JTextArea) retComp).setWrapStyleWord(true);
			// This preferred height decides whether the row must grow.
			Dimension pref = retComp.getPreferredSize();
			// Compares against this row's own height, so the row grows only while it is shorter
			// than the text, then stays 20 pixels beyond it.
			if(table.getRowHeight(row) < pref.height)
				{
					// With a preferred height of 48 and a row of 16, the row becomes 68; later
					// renders see 68 ≥ 48 and leave it alone.
					table.setRowHeight(row, pref.height+20); // fudge factor
				}
			}
		// If the column is the status column, then we display the status text coloured for Success or Failure.
		else if (column == BulkActionTableModel.Column.STATUS.ordinal())
			{
			retComp = new JLabel("");
			// A JLabel is transparent by default, so it must be opaque for the status colour to
			// show.
			retComp.setOpaque(true);
			// Unchecked cast: in this column the value must be a List of SwitchActionTracker.
			List<SwitchActionTracker> trackers = (List<SwitchActionTracker>) value;
			String errMessage = new String();
			// Fixed text used for the in-progress, unknown and mixed cases; those trackers' own
			// messages are not shown.
			String progMessage = new String("Started");
			
			String succMessage = new String();
			String unknMessage = new String();
			String message = new String();

			boolean inProgress = false,
					success = false,
					error = false,
					unknown = false;
			int cnt = 0;
			int defCnt = 0;
			// For each kind of status the last tracker's message wins; cnt counts successes and
			// defCnt counts statuses that match no branch.
			for ( SwitchActionTracker tracker: trackers )
				{
				if (tracker.getStatus() == SwitchActionTracker.INPROGRESS || tracker.getStatus() == SwitchActionTracker.STARTED)
					{
					inProgress = true;
					}
				else if (tracker.getStatus() == SwitchActionTracker.SUCCESS)
					{
					success = true;
					succMessage = tracker.getShortMessage();
					cnt++;
					}
				else if (tracker.getStatus() == SwitchActionTracker.FAILED || tracker.getStatus() == SwitchActionTracker.ERROR || tracker.getStatus() == SwitchActionTracker.WARNING)
					{
					error = true;
					errMessage = tracker.getShortMessage();
					}
				else if (tracker.getStatus() == SwitchActionTracker.UNKNOW)
					{
					unknown = true;
					unknMessage = tracker.getShortMessage();
					}
				else
				{
				defCnt++;
				message = tracker.getShortMessage();
				}
				}
			// Any error gives pink; otherwise in-progress or unknown gives yellow; all successes
			// give green; all unmatched statuses give the table background; any other mix gives
			// yellow. Two successes and one unmatched: cnt 2 and defCnt 1 are both below 3, so the
			// label is yellow. An empty list: defCnt 0 equals size 0, so the label is empty on the
			// table background.
			if ( error )
				{
				((JLabel)retComp).setText(errMessage);
				retComp.setBackground(Color.pink);
                }
			else if (inProgress || unknown)
				{
				((JLabel)retComp).setText(progMessage);
				retComp.setBackground(Color.yellow);
                }
			else if ( (success && cnt == trackers.size()) )
				{
				((JLabel)retComp).setText(succMessage);
				retComp.setBackground(new Color(128,255,128) );
                }
			else if ( defCnt == trackers.size() )
				{
				((JLabel)retComp).setText(message);
				retComp.setBackground(table.getBackground());
			}
			else 	
				{
				((JLabel)retComp).setText(progMessage);
				retComp.setBackground(Color.yellow);
                }
			
			boolean debug = false;
			if (debug)
				{
				System.out.println("row: " + row);
				System.out.println("error: " + errMessage);
				System.out.println("inProgress: " + progMessage);
				System.out.println("unknown: " + unknMessage);
				
				System.out.println("success: " + succMessage);
				System.out.println("def: " + message);
				
				
				System.out.println("tracker size = " + trackers.size() + " cnt = " + cnt + " defCnt = " + defCnt);
				}
			}
		else if (column == 3) // special column
			{
			// figure out the required height and change the row height accordingly
			List<SwitchActionTracker> trackers = (List<SwitchActionTracker>) value;

			// The table's default row height is captured once and then used as the unit, so later
			// per-row heights don't change it.
			if (minHeight == -1)
				{
				minHeight = table.getRowHeight();
				}

			// A unit of 16 with three trackers gives 48; an empty list still gets 16 through
			// max(1, ...).
			int height = Math.max(1, trackers.size()) * minHeight;
			if (table.getRowHeight(row) != height)
				{
				table.setRowHeight(row, height);
				}

			// The nested model reads the trackers list directly, one row per tracker.
			innerTable = new KTable(new AbstractTableModel()
				{
					@Override
					public int getColumnCount()
						{
						return 1;
						}

					@Override
					public int getRowCount()
						{
						// One row per tracker, so every tracker's message is shown.
						return trackers.size();
						}

					@Override
					public Object getValueAt(int rowIndex, int columnIndex)
						{
						SwitchActionTracker tracker = trackers.get(rowIndex);
						
						// INPROGRESS, FAILED, ERROR, WARNING and UNKNOW get "..." appended;
						// SUCCESS and any other status show the plain message.
						if (tracker.getStatus() == SwitchActionTracker.INPROGRESS)
							{
							return tracker.getShortMessage() + "...";
							}

						else if (tracker.getStatus() == SwitchActionTracker.SUCCESS)
							{
							return tracker.getShortMessage();
							}
						else if (tracker.getStatus() == SwitchActionTracker.FAILED || tracker.getStatus() == SwitchActionTracker.ERROR || tracker.getStatus() == SwitchActionTracker.WARNING )
							{
							return tracker.getShortMessage() + "...";
							}
						else if (tracker.getStatus() == SwitchActionTracker.UNKNOW )
							{
							return tracker.getShortMessage() + "...";
							}

						return tracker.getShortMessage();
						}

					@Override
					public boolean isCellEditable(int row, int col)
						{
						return true;
						}

				});
			innerTable.setAutoResizeMode(KTable.AUTO_RESIZE_ALL_COLUMNS);
			
			innerTable.setShowHorizontalLines(false);	


			
			// Only the first tracker sets the colour of the whole nested table: a first success
			// with a later failure is green.
			SwitchActionTracker tracker = trackers.isEmpty() ? null : trackers.get(0);
			
			if (tracker == null)
				{
				innerTable.setBackground(table.getBackground());
				}
			else if (tracker.getStatus() == SwitchActionTracker.INPROGRESS)
				{
				innerTable.setBackground(Color.yellow );
				}
			else if (tracker.getStatus() == SwitchActionTracker.SUCCESS)
				{
				innerTable.setBackground(new Color(128,255,128) );
				}
			else if (tracker.getStatus() == SwitchActionTracker.FAILED || tracker.getStatus() == SwitchActionTracker.ERROR || tracker.getStatus() == SwitchActionTracker.WARNING )
				{
				innerTable.setBackground(Color.pink );
				}
			else if (tracker.getStatus() == SwitchActionTracker.UNKNOW )
				{
				innerTable.setBackground(table.getBackground() );
				}
			else
			{
			innerTable.setBackground(table.getBackground());
			}
			
			TextAreaRenderer portStrRenderer = new TextAreaRenderer();
			innerTable.setDefaultRenderer(String.class, portStrRenderer);
			
			ActionTrackerRenderer trackerRenderer = new ActionTrackerRenderer();
			innerTable.setDefaultRenderer(SwitchActionTracker.class, trackerRenderer);

			innerTable.setRowSelectionAllowed(true);

			// GridBag with fill BOTH and weights of 1 lets the nested table fill the whole cell.
			retComp = new JPanel();
			retComp.setLayout(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weighty = 1.0;
			gbc.weightx = 1.0;
			retComp.add(innerTable, gbc);
			}

		// Every call builds a new component; none is reused between cells.
		return retComp;
		}
	}
