/*
 * Renders a table cell as a panel with a ChangedCellRenderer showing the value in the center and a
 * narrow "..." button on the east edge. On each render, the inner renderer sets its own colors,
 * font and value through setUIProperties, while this panel colors the button to match selection
 * and picks the panel border. Both getSize overloads and getPreferredSize cap the width at 150. A
 * tooltip appears only when the pointer is over the button area and the button is enabled.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer for cell with a border and a browse button.
 *
 */
public final class BrowseInfoCellRenderer extends JPanel implements TableCellRenderer {
    /**
     * Its current laid-out width marks where the button starts, which getPreferredSize and
     * getToolTipText rely on.
     */
    ChangedCellRenderer _changedCellRenderer;
    JButton _button;

    //*************************************************************************
    //
    //*************************************************************************
    public BrowseInfoCellRenderer() 
    {
        // BorderLayout lets the center component take the remaining width while the east button
        // keeps its preferred width.
        this.setLayout(new BorderLayout());

        _changedCellRenderer = new ChangedCellRenderer();
        add(_changedCellRenderer, BorderLayout.CENTER);
        
        _button = new JButton("...")
            {
                // Pins the button to 12 pixels wide but keeps the look and feel's height, so the
                // button strip has a fixed width.
                public Dimension getPreferredSize()
                {
                    Dimension dim = super.getPreferredSize();
                    dim.setSize(12, dim.getHeight());
                    return(dim);
                };
            };
        _button.setToolTipText("Browse...");
        add(_button, BorderLayout.EAST);
    }
    
//*************************************************************************
    @Override
    public Dimension getSize() {
        // Routes through getSize(Dimension) so the 150-pixel cap applies to both overloads.
        return(getSize(null));
    }
    
//*************************************************************************
    @Override
    public Dimension getSize(Dimension d) {
        if(d == null)
            d = new Dimension();
        d = super.getSize(d);
        // Caps only the width; for example a 200x18 panel reports 150x18.
        if(d.getWidth() > 150)
            d.setSize(150, d.getHeight());
        return(d);
    }

//*************************************************************************
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Before the first layout this width is 0, which takes the fallback branch below.
        int w = _changedCellRenderer.getWidth();
        // Example: w=0 gives 150+12=162, capped to 150; w=100 gives 96+12=108.
        if(w < 5)
            w = 150;
        else
            w -= 4;
        d.setSize(12 + w, d.getHeight());
        if(d.getWidth() > 150)
            d.setSize(150, d.getHeight());
        return(d);
    }

//*************************************************************************
    @Override
    public String getToolTipText(MouseEvent e) {
        // An x at or past the inner renderer's right edge is over the button; any other point
        // returns null, so no tooltip shows.
        return((_button.isEnabled() && e.getX() >= _changedCellRenderer.getWidth()) ? _button.getToolTipText() : null);
    }
    
//*************************************************************************
    @Override
    public String toString()
    {
        return(_changedCellRenderer.toString());
    }

//*************************************************************************
    /**
     * Return the width of the browse button.
     *
     * @return Return the width of the browse button.
     */
    public int getButtonWidth() {
        return(_button.getWidth());
    }

//*************************************************************************
    /**
     * Set the tool tip for the browse button.
     *
     * @param tooltip Tool tip. 
     */
    public void setButtonTooltip(String tooltip)
    {
        _button.setToolTipText(tooltip);
    }

//*************************************************************************
    /**
     * Set the browse button enabled or disabled.
     *
     * @param enable Enable or disable.
     */
    public void setButtonEnabled(boolean enable)
    {
        _button.setEnabled(enable);
    }

//*************************************************************************
    /**
     * Is the browse button enabled.
     *
     * @return TRUE if browse button is enabled.
     */
    public boolean isButtonEnabled()
    {
        return(_button.isEnabled());
    }

//*************************************************************************
    /**
     * TableCellRenderer implementation.
     *
     * @hide
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
        // The inner renderer handles colors, font and value; only the button and the panel border
        // are set here.
        _changedCellRenderer.setUIProperties(table, value, isSelected, hasFocus, row, column);
        if(isSelected)
        {
            _button.setForeground(table.getSelectionForeground());
            _button.setBackground(table.getSelectionBackground());
        }
        else
        {
            _button.setForeground(table.getForeground());
            _button.setBackground(table.getBackground());
        }
        // Focus takes precedence over row selection; otherwise a 1-pixel empty border keeps a
        // small inset.
        if (hasFocus) 
        {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        }
        else if(table.isRowSelected(row))
        {
            setBorder(BorderCellRenderer.getRowSelectBorder());
        }
        else
        {
            // Border when not selected and cell does not have the focus.
            setBorder(new EmptyBorder(1,1,1,1));
        }

        // The same panel is returned for every cell, so each call overwrites the previous cell's
        // state.
        return this;

    }
}
