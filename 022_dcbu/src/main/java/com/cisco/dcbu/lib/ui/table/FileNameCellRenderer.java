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

//*************************************************************************
/**
 * Cell renderer for cell with a border and a browse button.
 *
 */
public final class FileNameCellRenderer extends JPanel implements TableCellRenderer 
{
    ChangedCellRenderer _changedCellRenderer;
    JButton _button;

//*************************************************************************
    /**
     * Class constructor used by FileNameCellRenderer.
     */
    public FileNameCellRenderer() 
    {
        this.setLayout(new BorderLayout());
        
        _changedCellRenderer = new ChangedCellRenderer();
        add(_changedCellRenderer, BorderLayout.CENTER);
        
        // The button's preferred width is forced to 12 pixels. The EAST region of BorderLayout
        // uses that width, leaving the rest to the file name.
        _button = new JButton("...")
            {
                public Dimension getPreferredSize()
                {
                    Dimension dim = super.getPreferredSize();
                    dim.setSize(12, dim.getHeight());
                    return(dim);
                };
            };
        _button.setToolTipText( "Browse File...");
        add(_button, BorderLayout.EAST);
    }
    
//*************************************************************************
    /**
     * Gets the cell size.
     *
     * @return The gotten dimensions.
     */
    @Override
    public Dimension getSize()
    {
        return(getSize(null));
    }
    
//*************************************************************************
    /**
     * Gets the cell size, limited to a width of 150.
     *
     * @param d Sets size info in this dimensions.
     * @return The gotten dimensions.
     */
    @Override
    public Dimension getSize(Dimension d)
    {
        // The reported width is capped at 150 pixels. The height is kept.
        if(d == null)
            d = new Dimension();
        d = super.getSize(d);
        if(d.getWidth() > 150)
            d.setSize(150, d.getHeight());
        return(d);
    }

//*************************************************************************
    /**
     * Gets the preferred cell size.
     *
     * @return The gotten dimensions.
     */
    @Override
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        // Before the first layout the inner width is 0, so any width under 5 falls back to 40,
        // giving 40 + 12 = 52. Otherwise 4 pixels come off and 12 for the button go on: an inner
        // width of 80 gives 76 + 12 = 88. Anything over 150 is capped.
        int w = _changedCellRenderer.getWidth();
        if(w < 5)
            w = 40;
        else
            w -= 4;
        d.setSize(12 + w, d.getHeight());
        if(d.getWidth() > 150)
            d.setSize(150, d.getHeight());
        return(d);
    }

//*************************************************************************
    @Override
    public String getToolTipText(MouseEvent e)
    {
        // A tooltip shows only when the button is enabled and the pointer's x is at or right of
        // the inner renderer's edge, which is over the button. Otherwise null means no tooltip.
        return((_button.isEnabled() && e.getX() >= _changedCellRenderer.getWidth()) ? _button.getToolTipText() : null);
    }
    
//*************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return(_changedCellRenderer.toString());
    }

//*************************************************************************
    /**
     * Return the width of the file browse button.
     *
     * @return Return the width of the define file browse button.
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
        // The inner renderer handles the value, font and text colours. Here the button only tracks
        // the selection colours.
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
        // The focus border wins over the row-selection border. One panel instance serves every
        // cell, so the border must be set on every call.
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

        return this;

    }
}
