/*
 * Holds one JToggleButton per choice, labelled with the choice's toString. The buttons sit in one
 * row when there are at most gridWidth choices, and otherwise in a bordered grid gridWidth columns
 * wide. Callers read and set the buttons by index or label, and enabling, fonts and item listeners
 * are applied to every current button.
 */
package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Helper class for JToggleButton managements
 */
public class GroupButtonPanel extends JPanel
{
    public static final int GRID_WIDTH = 3;

    JToggleButton[] _components = null;

    public GroupButtonPanel(Object[] choices, int gridWidth)
    {
        // A negative row count lets GridLayout derive the rows from the columns: 7 choices with a
        // width of 3 give 3 rows.
        if (choices.length <= gridWidth)
        {
            setLayout( new BoxLayout(this, BoxLayout.X_AXIS) );
        }
        else
        {
            setBorder(BorderFactory.createEtchedBorder());
            setLayout( new GridLayout(-1, gridWidth) );
        }

        setChoices(choices);
    }

    public GroupButtonPanel(Object[] choices)
    {
        this(choices, GRID_WIDTH);
    }

    /**
     * A null argument removes the current buttons; an array adds new buttons after any already in
     * the panel and replaces the array that index lookups use.
     */
    public void setChoices(Object[] choices)
    {
        if (choices == null)
        {
            clearChoices();
            return;
        }

        _components = new JToggleButton[choices.length];

        for (int i = 0; i < choices.length; i++)
        {
            _components[i] = makeButton(choices[i].toString());
            this.add( _components[i] );
        }
    }

    public JToggleButton[] getButtons()
    {
        return _components;
    }

    public void clearChoices()
    {
        if (_components == null)
        {
            return;
        }

        for (int i = 0; i < _components.length; i++)
        {
            remove(_components[i]);
            _components[i] = null;
        }

        _components = null;
    }

    /**
     * Factory for each choice's button, called from the constructor through setChoices, so an
     * override runs before a subclass's own fields are initialised.
     */
    public JToggleButton makeButton(String label)
    {
        return new JToggleButton(label);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        if (_components != null)
        {
            for (int i = 0; i < _components.length; i++)
            {
                _components[i].setEnabled( enabled );
            }
        }
        super.setEnabled(enabled);
    }

    public final JToggleButton getButton(int index)
    {
        // Returns null when there are no buttons or the index is past the end.
        return _components != null && index < _components.length
                ? _components[index] : null;
    }

    /**
     * Exact, case-sensitive comparison with each button's label; returns the first match, or null.
     */
    public JToggleButton getButton(String label)
    {
        if (_components == null)
        {
            return null;
        }
        for (int i = 0; i < _components.length; i++)
        {
            if ( _components[i].getText().equals( label ) )
            {
                return _components[i];
            }
        }
        return null;
    }

    /**
     * Index of the first selected button, or -1 when none is selected or there are no buttons.
     */
    public int getSelected()
    {
        if (_components == null)
        {
            return -1;
        }

        for (int i = 0; i < _components.length; i++)
        {
            if ( _components[i].isSelected() )
            {
                return i;
            }
        }

        return -1;
    }

    public Object getSelectedValue()
    {
        if (_components == null)
        {
            return null;
        }

        for (int i = 0; i < _components.length; i++)
        {
            if ( _components[i].isSelected() )
            {
                return _components[i].getText();
            }
        }

        return null;
    }

    public final void setSelected(int index)
    {
        if (_components == null)
        {
            return;
        }
        // Indexes past the end are ignored.
        if ( index < _components.length )
        {
            _components[index].setSelected( true );
        }
    }

    public final void setSelected(final int index, final boolean bSelected)
    {
        if (_components == null)
        {
            return;
        }
        if ( index < _components.length )
        {
            _components[index].setSelected( bSelected );
        }
    }

    public void clearSelection()
    {
        if (_components == null)
        {
            return;
        }

        for (int i = 0; i < _components.length; i++)
        {
            _components[i].setSelected(false);
        }
    }

    public void selectAllSelection()
    {
        if (_components == null)
        {
            return;
        }

        for (int i = 0; i < _components.length; i++)
        {
            _components[i].setSelected(true);
        }
    }

    @Override
    public void setFont(Font font)
    {
        // The panel's own font is not set; the null check also covers calls made while the
        // superclass is still being constructed.
        if (_components != null)
        {
            for (int i = 0; i < _components.length; i++)
            {
                _components[i].setFont(font);
            }
        }
    }

    public void addChangeListener(ItemListener l)
    {
        if (_components == null)
        {
            return;
        }
        // Only buttons that exist now get the listener; buttons added later by setChoices do not.
        for (int i = 0; i < _components.length; i++)
        {
            _components[i].addItemListener( l );
        }
    }

    public boolean isChanged()
    {
        if (_components == null)
        {
            return false;
        }
        for (int i = 0; i < _components.length; i++)
        {
            // Compares by reference, so a button counts as changed only when it holds that very
            // Font object.
            if ( _components[i].getFont() == ChangedCellRenderer.getChangeFont() )
            {
                return true;
            }
        }
        return false;
    }
}
