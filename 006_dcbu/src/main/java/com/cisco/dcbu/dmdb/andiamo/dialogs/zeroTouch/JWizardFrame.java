/*
 * Hosts the wizard steps as cards in a CardLayout and keeps a parallel list of name/panel pairs so
 * it can track the current step by index. Each navigation method moves the layout, updates
 * _currentCardIndex, refreshes the navigator buttons, and swaps the current panel's description
 * header into the NORTH area. Panels share data through a name-to-value map. Cards must be added
 * through addPanel so the list order matches the layout order, which every index-based method
 * assumes.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class JWizardFrame extends JFrame implements KeyListener {
	protected JPanel _pane;
	CardLayout _layout;
	/**
	 * Each entry is an Object[] of {cardName, panel}, kept in the order the cards were added.
	 */
	protected Array _cards = new Array();
	/**
	 * Zero-based, whereas getCurrentCardIndex and the panel-at methods work with one-based
	 * indexes.
	 */
	protected int _currentCardIndex;
	protected WizardNavigator _nav;
	protected HashMap _model = new HashMap();
	JLabel _status;
	JPanel _main;
	JPanel _north = null;

	/**
	 * After dispose, getCurrent returns null because _cards is null, but the other card methods
	 * would fail.
	 */
	public void dispose() {
		_nav = null;
		_model = null;
		if (_cards != null) {
			_cards.clear();
		}
		_cards = null;
		_pane = null;
		super.dispose();
	}

	public JWizardFrame(Frame parent, String title) {
		super(DeviceManager._AppName + " - Open");

		_main = new JPanel(new BorderLayout());

		_main.add(_pane = new JPanel(_layout = new CardLayout()), BorderLayout.CENTER);

		JPanel p2 = new JPanel(new BorderLayout());

		_nav = new WizardNavigator(this);
		p2.add(BorderLayout.CENTER, _nav);

		_status = new JLabel(" ");
		_status.setFont((Font) UIManager.getDefaults().get("Table.font"));
		_status.setBorder(null);
		p2.add(BorderLayout.SOUTH, _status);

		_main.add(p2, BorderLayout.SOUTH);
		getContentPane().add(_main);

		setLocationRelativeTo(parent);
		setResizable(true);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		DialogUtil.addKeyListener(getContentPane(), this);
		// Pressing Enter in the frame activates the navigator's first button.
		getRootPane().setDefaultButton(_nav._buttons[0]);

		// Closing the window runs closeAction, which ends the whole JVM, not only this frame.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeAction();
			}
		});

		setIconImage(Util.loadIcon("icons/LogoIcon.gif").getImage());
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

	/**
	 * The index is one-based, so 1 returns the first {name, panel} pair.
	 */
	public Object[] getPanelComponentAt(int index) {
		return (Object[]) _cards.elementAt(index - 1);
	}

	public void removePanelAt(int index) {
		Object[] o = (Object[]) _cards.elementAt(index - 1);

		WizardPanel WPanel = (WizardPanel) o[1];
		_pane.remove(WPanel);
		_cards.removeElementAt(index - 1);
	}

	/**
	 * Removes every card after the current one. With the current index at 0 and 3 cards, it
	 * removes one-based 2 twice, leaving 1 card.
	 */
	public void removeAllPanelAfterCurrent() {
		while (_currentCardIndex + 1 < getPanelCount()) {
			removePanelAt(_currentCardIndex + 2);
		}
	}

	public int getPanelCount() {
		return _cards.size();
	}

	public WizardPanel getCurrent() {
		if (_cards == null) {
			return null;
		}

		Object[] o = (Object[]) _cards.elementAt(_currentCardIndex);
		if (o != null && o.length > 0) {
			return (WizardPanel) o[1];
		}
		return null;
	}

	public WizardPanel getNext() {
		// Returns null on the last card; getPrevious returns null on the first.
		if (_currentCardIndex == _cards.size() - 1) {
			return null;
		}
		Object[] o = (Object[]) _cards.elementAt(_currentCardIndex + 1);
		return (WizardPanel) o[1];
	}

	public WizardPanel getPrevious() {
		if (_currentCardIndex == 0) {
			return null;
		}
		Object[] o = (Object[]) _cards.elementAt(_currentCardIndex - 1);
		return (WizardPanel) o[1];
	}

	public void first() {
		_layout.first(_pane);
		_currentCardIndex = 0;
		updateNavBtn();
		updateTitleDescArea();
	}

	/**
	 * Callers must make sure a next card exists, because the index is incremented without
	 * checking.
	 */
	public void next() {
		_layout.next(_pane);
		_currentCardIndex++;
		updateNavBtn();
		updateTitleDescArea();
		// Only next() also forces the visibility of every card so that just the current panel is
		// shown.
		setVisiblePane(getCurrent());
	}

	public void previous() {
		_layout.previous(_pane);
		_currentCardIndex--;
		updateNavBtn();
		updateTitleDescArea();
	}

	public void last() {
		_layout.last(_pane);
		_currentCardIndex = _cards.size() - 1;
		updateNavBtn();
		updateTitleDescArea();
	}

	/**
	 * If no card has this name, CardLayout ignores it and the index stays unchanged.
	 */
	public void show(String cardName) {
		_layout.show(_pane, cardName);
		for (int i = 0; i < _cards.size(); i++) {
			Object[] o = (Object[]) _cards.elementAt(i);
			if (o[0].equals(cardName)) {
				_currentCardIndex = i;
				break;
			}
		}
		updateNavBtn();
		updateTitleDescArea();
	}

	public void updateTitleDescArea() {
		WizardPanel current = getCurrent();
		if (current != null) {
			if(_north != null) {
				// The previous header is removed first so the NORTH area never holds two
				// description panels.
				_main.remove(_north);
			}
			_north = current.getNorthDescPanel();
			_main.add(_north, BorderLayout.NORTH);
			_main.revalidate();
		}
		try {
			repaint();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void updateNavBtn() {
		// Passes whether a previous card exists and whether the current card is the last one.
		_nav.setButtonAttr(_currentCardIndex > 0, _currentCardIndex == _cards.size() - 1);
	}

	public void setModelValue(String name, Object value) {
		_model.put(name, value);
	}

	/**
	 * Returns null for a name that was never set.
	 */
	public Object getModelValue(String name) {
		return _model.get(name);
	}

	public void setVisiblePane(WizardPanel pnl) {
		for (int i = 0; i < _pane.getComponentCount(); i++) {
			Component cmp = _pane.getComponent(i);
			cmp.setVisible(cmp == pnl);
		}
	}

	public int getCurrentCardIndex()
	{
		// 1-based index
		return _currentCardIndex + 1 ;
	}

	public void setNavigator(WizardNavigator nav)
	{
		_nav = nav ;
	}

	void closeAction() {
		// Exits the process with status 0.
		System.exit(0);
	}

	/* (Non Java Doc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/* (Non Java Doc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/** Handle Esc key
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent) */
	public void keyPressed(KeyEvent e) {
		// Escape only hides the frame; it does not dispose it or call closeAction.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			setVisible(false);
		}
	}

	/**
	 * @see java.awt.Component#setVisible(boolean) */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	public Component getComponent() {
		return this;
	}

	/**
	 * @see java.awt.Component#isVisible() */
	public boolean isVisible() {
		return super.isVisible();
	}
}
