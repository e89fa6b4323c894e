package com.cisco.dcbu.lib.ui.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A dialog that shows panels one at a time in a CardLayout. The order of _cards must match the
 * order cards were added to _pane, because the layout and _currentCardIndex move separately.
 */
public class JWizard extends JDialog {

    protected JPanel _pane;

    CardLayout _layout;

    /**
     * Positions in _cards are zero-based. getPanelComponentAt, removePanelAt and
     * getCurrentCardIndex use one-based positions.
     */
    protected Array _cards = new Array(); // each element is Object[] {card name, panel}

    protected int _currentCardIndex;

    protected WizardNavigator _nav;

    protected HashMap _model = new HashMap();

    JLabel _status;

    /**
     * After dispose, getCurrent returns null, and Cancel then closes the wizard directly.
     */
    public void dispose() {
        _nav = null;
        _model = null;
        if (null != _cards)
            _cards.clear();

        _cards = null;
        _pane = null;
        super.dispose();
    }

    public JWizard(Frame parent) {
        super(parent);

        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(DialogUtil._Margin);
        
        main.add(_pane = new JPanel(_layout = new CardLayout()), BorderLayout.CENTER);
        
        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add(BorderLayout.CENTER, _nav = new WizardNavigator(this));
        
        _status = new JLabel(" ");
        _status.setFont((Font) UIManager.getDefaults().get("Table.font"));
        _status.setBorder(null);
        southPanel.add(BorderLayout.SOUTH, _status);
        
        main.add(southPanel, BorderLayout.SOUTH);
        
        getContentPane().add(main);
        setLocationRelativeTo(parent);
        setResizable(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    public void setStatus(String status) {
        _status.setText(status);
    }

    public WizardNavigator getNavigator() {
        return _nav;
    }

    public void addPanel(String cardName, Component panel) {
        _pane.add(cardName, panel);
        _cards.addElement(new Object[] { cardName, panel });
    }

    public Object[] getPanelComponentAt(int index) {
        // index is one-based: 1 is the first card.
        Object[] card = (Object[]) _cards.elementAt(index - 1);
        return card;
    }

    public void removePanelAt(int index) {
        Object[] card = (Object[]) _cards.elementAt(index - 1);
        // The cast requires a WizardPanel, although addPanel accepts any Component.
        _pane.remove((WizardPanel) card[1]);
        _cards.removeElementAt(index - 1);
    }

    public void removeAllPanelAfterCurrent() {
        // Removes the cards after the current one. Example: with 4 cards and current index 1,
        // positions 3 and 4 are removed, leaving 2 cards.
        while ((_currentCardIndex + 1) < getPanelCount()) {
            removePanelAt(_currentCardIndex + 2);
        }
    }

    public int getPanelCount() {
        return _cards.size();
    }

    /**
     * Returns the currently visible card.
     * 
     * @return the visible card (a WizardPanel), or null if there is no card visible.
     */
    public WizardPanel getCurrent() {
        if (null == _cards)
            return null;

        Object[] card = (Object[]) _cards.elementAt(_currentCardIndex);
        if (null != card && card.length > 0)
            return (WizardPanel) card[1];
        else
            return null;
    }
    

    /**
     * Returns the card that comes after the currently visible card.
     * 
     * @return the card that comes after the currently visible card (a WizardPanel), or null if there is no
     *         card following the currently displayed one.
     */
    public WizardPanel getNext() {
        if (_currentCardIndex == (_cards.size() - 1))
            return null;

        Object[] card = (Object[]) _cards.elementAt(_currentCardIndex + 1);
        return (WizardPanel) card[1];
    }


    /**
     * Returns the card that comes right before the currently visible card.
     * 
     * @return the card that comes right before the currently visible card (a WizardPanel), or null if there
     *         is no card preceding the currently displayed one.
     */
    public WizardPanel getPrevious() {
        if (_currentCardIndex == 0)
            return null;
            
        Object[] card = (Object[]) _cards.elementAt(_currentCardIndex - 1);
        return (WizardPanel) card[1];
    }

    /**
     * Flips to the first card of the container.
     */
    public void first() {
        _layout.first(_pane);
        _currentCardIndex = 0;
        updateNavBtn();
    }

    /**
     * Flips to the next card of the container. If the currently visible card is the last one, this method flips to the first card
     * in the layout.
     */
    public void next() {
        _layout.next(_pane);
        // CardLayout wraps from the last card to the first, but the index keeps counting. The two
        // agree only while next is called before the last card.
        _currentCardIndex++;
        updateNavBtn();
        // Only next hides the other panes; previous, first, last and show rely on CardLayout
        // alone.
        setVisiblePane(getCurrent());
    }

    /**
     * Flips to the previous card of the container. If the currently visible card is the first one, this method flips to the last
     * card in the layout.
     */
    public void previous() {
        _layout.previous(_pane);
        _currentCardIndex--;
        updateNavBtn();
    }

    /**
     * Flips to the last card of the container.
     */
    public void last() {
        _layout.last(_pane);
        _currentCardIndex = _cards.size() - 1;
        updateNavBtn();
    }

    /**
     * 
     * Flips to the card with the given name.
     * 
     * @param cardName
     *                 the name of the card to flip to
     */
    public void show(String cardName) {
        _layout.show(_pane, cardName);

        for (int i = 0; i < _cards.size(); i++) {
            Object[] card = (Object[]) _cards.elementAt(i);
            // An unknown name leaves the index unchanged, and CardLayout ignores it as well.
            if (card[0].equals(cardName)) {
                _currentCardIndex = i;
                break;
            }
        }

        updateNavBtn();
    }

    public void updateNavBtn() {
        // Back is shown from the second card on, and Next turns into Finish on the last card. A
        // one-card wizard starts with Finish and no Back.
        _nav.setButtonAttr(_currentCardIndex > 0, _currentCardIndex == (_cards.size() - 1));
    }
    

    public void setModelValue(String name, Object value) {
        _model.put(name, value);
    }
    

    public Object getModelValue(String name) {
        return _model.get(name);
    }

    // make only the given pane visible
    public void setVisiblePane(WizardPanel pnl) {
        for(int i=0; i<_pane.getComponentCount();i++) {
            Component cmp = _pane.getComponent(i);
            cmp.setVisible(cmp == pnl);
        }
    }
	
	public int getCurrentCardIndex()
	{
		// One-based, matching getPanelComponentAt and removePanelAt.
		return _currentCardIndex + 1;
	}
}
