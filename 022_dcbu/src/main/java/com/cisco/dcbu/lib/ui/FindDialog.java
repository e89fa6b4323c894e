/*
 * Lets the user search either a JTree or a KTable for a text, choosing to start from the current
 * selection or from the start, with ignore-case and exact-match options. Next, Previous and Cancel
 * are told apart by the first letter of their labels. Tree searches run in breadth-first order
 * from the root, skip nodes up to and including the selected one, and select and scroll to the
 * first match, or beep when there is none. After a tree hit the dialog switches itself to From
 * Selection, so the next Next continues past the hit. Table searches are handed to KTable.find,
 * with the selection cleared first only when a from-start search uses new text.
 */
package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.ui.table.KTable;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Find dialog for a tree or a KTable.
 */
public final class FindDialog extends JDialog implements ItemListener, ActionListener, KeyListener
{
    /**
     * Positions of the option boxes in _Options; FROM is the position of "Start" in _FromOptions
     * and PREVIOUS that of "Previous" in _Buttons.
     */
    static final int IGNORECASE = 0;
    static final int EXACTMATCH = 1;
    static final int BYROW      = 2;

    static final int FROM = 1;

    static final int PREVIOUS = 1;

    /**
     * _value is indexed in step with _Labels; the null third label leaves the option row without a
     * caption.
     */
    static final String[] _Labels       = { "Find:", "From:", null };
    static final String[] _FromOptions  = { "Selection", "Start" };
    static final String[] _Options      = { "Ignore Case", "Exact Match", "By Row" };
    static final String[] _Buttons      = { "Next", "Previous", "Cancel" };


    JComponent[] _value;
    JButton[]    _b;
    JTree        _tree;
    KTable       _table;
    /**
     * Text of the last search run From Start, compared to decide whether the table selection is
     * cleared.
     */
    String       _prev_Start_Candidate = "";

    public FindDialog( JDialog parent, JTree tree, KTable table )
    {
        super(parent);

        _tree  = tree;
        _table = table;

        _value = new JComponent[ _Labels.length ];
        _value[0]       = new JTextField();
        _value[1]       = new RadioButtonPanel( _FromOptions );

        ((RadioButtonPanel)_value[1]).setSelected(0);

        CheckBoxPanel options = new CheckBoxPanel( _Options );
        options.setSelected(0);
        // By Row stays hidden here; itemStateChanged only changes whether it is enabled.
        options.getButton(BYROW).setVisible(false);
        _value[2] = options;

        _b = DialogUtil.buildButtons( _Buttons, this );

        // Previous is hidden when searching a tree, since the tree search only moves forward.
        if ( _table == null )
           _b[1].setVisible(false);

        DialogUtil.buildDialog( this, parent, DialogUtil.buildPanel( DialogUtil.buildLabels( _Labels ), _value ), _b );

        DialogUtil.addKeyListener( getContentPane(), (KeyListener)this );
    }

    public FindDialog( JFrame parent, JTree tree, KTable table )
    {
        super(parent);

        _tree  = tree;
        _table = table;

        // Builds the same components and layout as the JDialog-parent constructor.
        _value = new JComponent[ _Labels.length ];
        _value[0]       = new JTextField();
        _value[1]       = new RadioButtonPanel( _FromOptions );

        ((RadioButtonPanel)_value[1]).setSelected(0);

        CheckBoxPanel options = new CheckBoxPanel( _Options );
        options.setSelected(0);
        options.getButton(BYROW).setVisible(false);
        _value[2] = options;

        _b = DialogUtil.buildButtons( _Buttons, this );

        if ( _table == null )
           _b[1].setVisible(false);

        DialogUtil.buildDialog( this, parent, DialogUtil.buildPanel( DialogUtil.buildLabels( _Labels ), _value ), _b );

        DialogUtil.addKeyListener( getContentPane(), (KeyListener)this );
    }

    public void itemStateChanged( ItemEvent e )
    {
        if ( isVisible() == false )
            return;

        // Takes the third character of the toggled label: 'a', as in "Start", enables By Row and
        // Previous, while any other character, such as 'l' from "Selection", disables them.
        char ch = ((JToggleButton)(e.getSource())).getText().charAt(2);

        ((CheckBoxPanel)_value[2]).getButton( BYROW ).setEnabled( ch == 'a' );
        _b[1].setEnabled(                               ch == 'a' );
    }

    public void actionPerformed( ActionEvent e )
    {
        char ch = ((JButton)e.getSource()).getText().charAt(0);

        if ( ch == 'N' )
            find(true);
        else if ( ch == 'P' )
            find(false);
        else if ( ch == 'C' )
            super.setVisible(false);
    }

    void find(boolean next)
    {
        String      candidate = ((JTextField)_value[0]).getText();
        CheckBoxPanel options   = (CheckBoxPanel)_value[2];
        boolean     ignoreCase =  options.getButton(IGNORECASE).isSelected();
        boolean     exactMatch =  options.getButton(EXACTMATCH).isSelected();
        boolean     byRow      =  options.getButton(BYROW).isSelected();
        boolean     fromStart  =  ((RadioButtonPanel)_value[1]).getSelected() == FROM;
        // Searching from the selection forgets the last from-start text, so a later from-start
        // search always clears the table selection.
        if ( !fromStart )
            _prev_Start_Candidate = "";
        boolean     inTable    =   _table != null;

        // Only the search text is lowered here; each node label is lowered separately below, so
        // both sides compare in lower case.
        if ( ignoreCase )
            candidate = candidate.toLowerCase();

        if ( !inTable )
        {
            boolean found = false;
            DefaultMutableTreeNode  selNode = null;

            // With no selection, From Selection searches from the root, just as From Start does.
            if ( !fromStart )
            {
                TreePath selPath = _tree.getSelectionPath();
                if ( selPath != null )
                    selNode = (DefaultMutableTreeNode)selPath.getLastPathComponent();
            }

            for ( Enumeration e = ((DefaultMutableTreeNode)_tree.getModel().getRoot()).breadthFirstEnumeration();
                  e.hasMoreElements(); )
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();

                // Skips nodes until the selected node is reached, then skips that node too, so the
                // search resumes just after it.
                if ( selNode != null )
                {
                    if ( node == selNode )
                        selNode = null;

                    continue;
                }

                String match = node.toString();
                if ( ignoreCase )
                    match = match.toLowerCase();

                // Exact match needs the whole label to equal the text; otherwise any occurrence
                // inside the label is enough.
                if ((exactMatch && match.equals( candidate ) ) ||
                    (!exactMatch && match.indexOf( candidate, 0 ) >= 0 ))
                {
                    TreePath path = new TreePath( node.getPath() );
                    _tree.setSelectionPath( path );
                    _tree.scrollPathToVisible( path );
                    found = true;
                    // continue from the selection on the next search
                    ((RadioButtonPanel)_value[1]).setSelected(0);
                    break;
                }
            }

            // There is no wraparound: when the selected node is the last one in breadth-first
            // order, nothing is found and the toolkit beeps.
            if ( !found )
                Toolkit.getDefaultToolkit().beep();
        }
        else
        {
            if ( fromStart )
            {
                // Repeating a from-start search with the same text leaves the current table
                // selection in place.
                if ( !_prev_Start_Candidate.equals(candidate) )
                    _table.clearSelection();
            }
            _table.find(next, candidate, ignoreCase, exactMatch, byRow);
        }

        if ( fromStart )
            _prev_Start_Candidate = candidate;
    }

    public void keyTyped(KeyEvent e) {}
    public void keyReleased(KeyEvent e) {}

    public void keyPressed(KeyEvent e)
    {
        // Escape hides the dialog in the same way as Cancel.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            setVisible(false);
    }
    }
}
