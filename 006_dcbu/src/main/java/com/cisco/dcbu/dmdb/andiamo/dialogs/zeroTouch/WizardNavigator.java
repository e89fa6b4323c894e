/*
 * Builds the button bar at the foot of the wizard and routes its clicks to the wizard's current
 * page. The bar is a separator above a right-aligned row holding Back, Next, Cancel and Help, and
 * Help is hidden once built. The first character of a button's action command picks which page
 * method runs. setButtonAttr switches the middle button between its Next and Finish forms as the
 * page changes. dispose breaks the link between the navigator and the wizard in both directions.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *	Create feature navigator panel and control.
 */
public class WizardNavigator extends JPanel implements ActionListener {
	static final String[] _ButtonLabels = {
		"Back", "Next", "Cancel", "Help"
	};
	/**
	 * Icons are assigned by index, so the west arrow goes to Back and the east arrow to Next;
	 * setNextButton reloads entry 1 when it restores the Next form.
	 */
	static final String[] _ButtonIcons = {"icons/WestArrow.gif", "icons/EastArrow.gif"};
	JButton[] _buttons;
	JWizardFrame _wizard;

	/**
	 * These indexes must follow the order of _ButtonLabels, because the constructor builds
	 * _buttons from that array.
	 */
	static final int BTN_BACK = 0;
	static final int BTN_NEXT_FINISH = 1;
	static final int BTN_CANCEL = 2;
	static final int BTN_HELP = 3;

	public void dispose() {
		_wizard._nav = null;
		_wizard = null;
	}
	
	public WizardNavigator(JWizardFrame wizard) {
		super();
		_wizard = wizard;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new DialogSeparator());

		JPanel nav = new JPanel();
		nav.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 3));

		_buttons = new JButton[_ButtonLabels.length];
		for (int i=0; i < _buttons.length; i++) {
			_buttons[i] = new JButton(_ButtonLabels[i]);
			_buttons[i].addActionListener(this);
			nav.add(_buttons[i]);
		}

		for (int i=0; i < _ButtonIcons.length; i++) {
			_buttons[i].setIcon(Util.loadIcon(_ButtonIcons[i]));
		}
		// Places the text left of the icon so the east arrow trails the word Next.
		_buttons[BTN_NEXT_FINISH].setHorizontalTextPosition(SwingConstants.LEFT);
		//To discard the Help button from the Wizard Frame
		getHelp().setVisible(false);
		add(nav);  
	}

	/**
	 * The first letter of the current text shows which form the button is in, so it is only reset
	 * when the form must change. For example, on the last page with text "Next", ch is 'N', so the
	 * button becomes "Finish" with no icon.
	 */
	public void setButtonAttr(boolean notFirst, boolean isLast) {
		_buttons[BTN_BACK].setVisible(notFirst);
		char ch = _buttons[BTN_NEXT_FINISH].getText().charAt(0);
		if (isLast && ch != 'F') {
			setFinishButton("Finish");
		} else if (!isLast && ch != 'N') {
			setNextButton("Next");
		}
	}
	public void setFinishButton(String s) {
		_buttons[BTN_NEXT_FINISH].setText(s);
		_buttons[BTN_NEXT_FINISH].setActionCommand("Finish");
		_buttons[BTN_NEXT_FINISH].setMnemonic('F');
		_buttons[BTN_NEXT_FINISH].setIcon(null);
	}

	public void setNextButton(String s) {
		_buttons[BTN_NEXT_FINISH].setText(s);
		_buttons[BTN_NEXT_FINISH].setActionCommand("Next");
		_buttons[BTN_NEXT_FINISH].setMnemonic('N');
		_buttons[BTN_NEXT_FINISH].setIcon(Util.loadIcon(_ButtonIcons[1]));
	}

	public void setCancelButton(String s) {
		_buttons[BTN_CANCEL].setText(s);
		_buttons[BTN_CANCEL].setActionCommand("Cancel");
		_buttons[BTN_CANCEL].setMnemonic('C');
	}

	public JButton getNextBtn() {  
		return _buttons[BTN_NEXT_FINISH];
	}
	public JButton getBackBtn() {
		return _buttons[BTN_BACK];
	}
	public JButton getCancel() {
		return _buttons[BTN_CANCEL];
	}
	public JButton getHelp() {
		return _buttons[BTN_HELP];
	}

	public void actionPerformed(ActionEvent ev) {
		String cmd = ((AbstractButton)ev.getSource()).getActionCommand();
		
		// Until a set*Button call sets an action command, a JButton reports its text, so "Back"
		// yields 'B' and "Help" yields 'H'.
		switch (((AbstractButton)ev.getSource()).getActionCommand().charAt(0)) {
		case 'B':
			_wizard.getCurrent().doPrevious();
			break;
		case 'N': 
			_wizard.getCurrent().doNext();
			break;
		case 'F': 
			_wizard.getCurrent().doFinish();
			break;
		case 'C': 
			// With no current page there is nothing to hand the cancel to, so the wizard and this
			// navigator are disposed directly.
			if(_wizard.getCurrent() == null) {
				_wizard.dispose();
				dispose();
			}
			else  
				_wizard.getCurrent().doCancel();
			break;
		case 'H': 
			_wizard.getCurrent().doHelp();
			break;
		}
	}
}
