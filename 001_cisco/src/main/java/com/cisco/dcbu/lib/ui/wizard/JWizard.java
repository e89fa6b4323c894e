package com.cisco.dcbu.lib.ui.wizard;

import com.cisco.dcbu.lib.ui.Util;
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
 * Base class of a wizard.  Contains the code to switch
 * and keep track of WizardPanels.
 */

public class JWizard extends JDialog 
{
	protected JPanel        _pane; // Card Panel
	CardLayout              _layout;
	/**
	 * Cards are kept in the order they were added to _pane, so an index into _cards also counts
	 * CardLayout steps.
	 */
	protected Array         _cards = new Array(); // collection of panels (Object[]{String, WizardPanel})    	
	/**
	 * Zero-based position of the shown card in _cards. getCurrentCardIndex and the index arguments
	 * of getPanelComponentAt and removePanelAt are one-based.
	 */
	protected int           _currentCardIndex;
	protected WizardNavigator _nav;
	protected HashMap       _model = new HashMap();	
	JLabel   _status;
	JPanel   _main;
	JPanel   _north = null;	
	
	/**
	 * The navigator and panels are disposed before the fields are nulled, because disposeAllPanels
	 * still needs _pane and _cards. A second call gets past the null checks, since _nav and _cards
	 * are already null.
	 */
	public void dispose()
	{
		if(_nav != null) _nav.dispose();
		_nav = null;
		
        _model = null;
        
        disposeAllPanels();

        if (_cards != null)
        {
        	_cards.clear();
        }
         
        _cards = null;	
        _layout = null;
        _pane = null;
        _main = null;
        _north = null;
                
		super.dispose();
	}
	
	/** Dispose (remove from card panel, ready for GC) all WizardPanels
	 */
	private synchronized void disposeAllPanels()
	{
		// Removes from the end so the remaining indices stay valid. Each panel is taken out of the
		// card panel before its own dispose runs.
		while (_cards != null && _cards.size() > 0)
        {
        	Object[] o = (Object[]) _cards.elementAt(_cards.size() - 1);
	        WizardPanel wPanel = (WizardPanel)o[1];
	        _pane.remove(wPanel); 
			_cards.removeElementAt(_cards.size() - 1);
	        wPanel.dispose();
        }		
	}

	public JWizard(
	Frame parent)
	{
		super(parent);
        
        _main = new JPanel(new BorderLayout());

		// Create card pane   

  		_main.add(_pane = new JPanel(_layout = new CardLayout()), BorderLayout.CENTER );				        

		JPanel southPanel = new JPanel(new BorderLayout());

		_nav = new WizardNavigator(this);
		southPanel.add(BorderLayout.CENTER, _nav);

		_status = new JLabel(" ");
		_status.setFont((Font)UIManager.getDefaults().get("Table.font"));

		// Set the setBorder to null, because the default border of 
		// a JLable is too wide. This calm down the layout!
        _status.setBorder(null);		
        
		southPanel.add(BorderLayout.SOUTH, _status);
		_main.add(southPanel, BorderLayout.SOUTH);

		getContentPane().add(_main);

        setLocationRelativeTo(parent);

        setResizable(true);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);		
	}

	public void setBusy(boolean busy)
	{
		Util.setBusy(busy, getRootPane());
	}


	/**
	 * The object that the wizard's panels share. A wizard that keeps one overrides this.
	 */
	public Object getContext()
	{
		return null;
	}


	public void setStatus(String status)
	{
		_status.setText(status);
	}


	public WizardNavigator getNavigator()
	{
		return _nav;
	}
        
	// add panel to the card
	public void addPanel(
	String cardName,
	Component panel)
	{
		_pane.add(cardName, panel);

		_cards.addElement(new Object[] { cardName, panel });
	}

	/**
	 * index is one-based: 1 is the first card.
	 */
	public Object[] getPanelComponentAt(
	int index)
	{
		Object[] o = (Object[]) _cards.elementAt(index - 1);
		
		return o;
	}

	public void removePanelAt(
	int index)
	{
		// Only valid for cards that are WizardPanels, because otherwise the cast throws
		// ClassCastException.
		Object[] o = (Object[]) _cards.elementAt(index - 1);
        WizardPanel wPanel = (WizardPanel)o[1];      		
        _pane.remove(wPanel);
		_cards.removeElementAt(index - 1);
	}

	public void removeAllPanelAfterCurrent()
	{
		// One-based position current + 2 is the card right after the current one. Example: with 5
		// cards and current 1, position 3 is removed three times, which leaves 2 cards.
		while(_currentCardIndex + 1 < getPanelCount())
  		{
	  		removePanelAt(_currentCardIndex + 2);
   		}
	}

	public int getPanelCount()
	{
        return (_cards != null) ? _cards.size() : 0;        
	}

	/** Get the current WizardPanel
	 */
	public WizardPanel getCurrent()
	{
        if(_cards == null)  return null;

		Object[] o = null;
		if (_currentCardIndex > -1)
		{
			o = (Object[]) _cards.elementAt(_currentCardIndex);										
		}
		
		if (o != null && o.length > 0)
		{
			return (WizardPanel)o[1];
		}

		return null;
	}
    
	/** Get the WizardPanel at index position
	 *  @return -- null if index out of range
	 */
	public WizardPanel get(int index)
	{
		if (index < 0 || index >= _cards.size())
		{
		   return null;   
		}
		
		Object[] o = (Object[]) _cards.elementAt(index);
		
		return (WizardPanel)o[1];
	}

	public WizardPanel getNext()
	{
		// Returns null on the last card. getPrevious returns null on the first card.
		if (_currentCardIndex == _cards.size() - 1)
			return null;

		Object[] o = (Object[]) _cards.elementAt(_currentCardIndex + 1);

		return (WizardPanel)o[1];		
	}

	public WizardPanel getPrevious()
	{
		if (_currentCardIndex == 0)
			return null;

		Object[] o = (Object[]) _cards.elementAt(_currentCardIndex - 1);

		return (WizardPanel)o[1];		
	}
	
	public void first()
	{
		_layout.first(_pane);
		_currentCardIndex = 0;

		updateNavBtn();
		updateTitleDescArea();
	}

	public void next()
	{
		// The layout and _currentCardIndex move together and must stay in step. Moving past either
		// end changes the index while the layout does not move.
		_layout.next(_pane);
		_currentCardIndex++;

		updateNavBtn();
		updateTitleDescArea();
		
		// Make only the current pane visible when switching the pane

		setVisiblePane(getCurrent());
	}

	public void previous()
	{
		_layout.previous(_pane);
		_currentCardIndex--;

		updateNavBtn();
		updateTitleDescArea();
	}

	public void last()
	{
		_layout.last(_pane);
		_currentCardIndex = _cards.size() - 1;

		updateNavBtn();
		updateTitleDescArea();		
	}
	
	public void show(
	String cardName)
	{
		// CardLayout ignores an unknown name, and the loop then leaves the index unchanged. The
		// first card with a matching name sets the index.
		_layout.show(_pane, cardName);

		for (int i = 0; i < _cards.size(); i++)
		{		
			Object[] o = (Object[]) _cards.elementAt(i);			
			if (o[0].equals(cardName))
			{
				_currentCardIndex = i;
				break;
			}
		}

		updateNavBtn();
		updateTitleDescArea();
	}	

	/** Refresh the title description area, so that the user will see 
	 *  something for each card that is displayed.
	 */
	public void updateTitleDescArea()
	{
		WizardPanel current = getCurrent();
		if(current != null)
		{			
			// The previous description panel is removed first, so NORTH only ever holds the
			// current card's panel.
			if (_north != null)
				_main.remove(_north);
				
			_north = current.getNorthDescPanel();
						
			_main.add(_north, BorderLayout.NORTH);					
		}

		repaint();
	}

	/** Refresh the navigation buttons, so that the buttons can be enabled
	 *  or disabled depending on whether the current wizard panel is the
	 *  first or last wizard contained in the wizard container.
	 */
	
	public void updateNavBtn()
	{
		// Back is enabled past the first card, and the second flag is true only on the last card.
		_nav.setButtonAttr(_currentCardIndex > 0, _currentCardIndex == _cards.size() - 1);
	}

	public void setModelValue(
	String name,
	Object value)
	{  	    
		// Values shared between wizard panels. This map is null after dispose.
		_model.put(name, value);
	}

	public Object getModelValue(
	String name)
	{   
        return _model.get(name);
	}     
	
    // Show only the given pane and hide all other panes of the card panel

    public void setVisiblePane(WizardPanel pnl)
    {
	    for (int i = 0; i < _pane.getComponentCount(); i++)
        {
            Component cmp = _pane.getComponent(i);
	        // Compares by identity. A null argument hides every card.
	        cmp.setVisible(cmp == (Component)pnl);
        }	
    } 
    
    /** Retrieves current card index, note this index starts at 1,
     *  not 0!
     */
    public int getCurrentCardIndex()
    {
        return _currentCardIndex + 1;
    }
        
}
