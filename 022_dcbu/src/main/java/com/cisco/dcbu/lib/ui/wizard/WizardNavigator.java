/*
 * A button bar for JWizard: it builds Back, Next, Cancel and Help buttons under a separator, lets
 * the wizard switch the Next button between Next and Finish as the current card changes, and
 * passes each press to the wizard's current WizardPanel. JWizard calls setButtonAttr from
 * updateNavBtn after each flip, and actionPerformed picks the panel method by the first letter of
 * the button's action command.
 */
package com.cisco.dcbu.lib.ui.wizard;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class WizardNavigator extends JPanel implements ActionListener {
	
    /**
     * The BTN_ constants index this array, and a button's action command defaults to its text, so
     * the first letters B, N, C and H are what actionPerformed switches on.
     */
    static final String[] _ButtonLabels = { "Back", "Next", "Cancel", "Help" };
    /**
     * Only the first two buttons get icons, so index 0 must stay Back and index 1 Next.
     */
    static final String[] _ButtonIcons = { "icons/WestArrow.gif", "icons/EastArrow.gif" };
    
    JButton[] _buttons;
    JWizard _wizard;
    
    static final int 
    	BTN_BACK        = 0,
    	BTN_NEXT_FINISH = 1,
    	BTN_CANCEL      = 2,
    	BTN_HELP        = 3; 

    /**
     * Breaks the two-way link between this bar and its wizard.
     */
    public void dispose() { 
        _wizard._nav = null;
        _wizard = null;
    }
    
    public WizardNavigator(JWizard wizard) {
        _wizard = wizard;
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new DialogSeparator());

        // navigation buttons
        JPanel nav = new JPanel();
        nav.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 3));

        _buttons = new JButton[_ButtonLabels.length];
        for(int i = 0; i < _buttons.length; i++) {
            _buttons[i] = new JButton(_ButtonLabels[i]);
            _buttons[i].addActionListener(this);
            nav.add(_buttons[i]);
        }
        
        // arrow icons for the Back and Next buttons
        for(int i = 0; i < _ButtonIcons.length; i++) 
        	_buttons[i].setIcon(Util.loadIcon(_ButtonIcons[i]));

        _buttons[BTN_NEXT_FINISH].setHorizontalTextPosition(AbstractButton.LEFT); 
        getHelp().setVisible(false);
        add(nav);
    }
    
    
    /**
     * The first letter of the current text tells which mode the button is in, so it is relabelled
     * only on a change: on the last card with text "Next", ch is 'N' and setFinishButton runs; a
     * finish text starting with 'F' is left as it is.
     */
    public void setButtonAttr(boolean notFirst, boolean isLast) {
        _buttons[BTN_BACK].setVisible(notFirst);
        
        char ch = _buttons[BTN_NEXT_FINISH].getText().charAt(0);
        
        if (isLast && ch != 'F')
            setFinishButton("Finish");
        else if (!isLast && ch != 'N')
            setNextButton("Next");
    }
    

    public void setFinishButton(String text) {
        _buttons[BTN_NEXT_FINISH].setText(text);
        // The command stays "Finish" whatever text is shown, so actionPerformed still dispatches
        // on 'F'.
        _buttons[BTN_NEXT_FINISH].setActionCommand("Finish");
        _buttons[BTN_NEXT_FINISH].setMnemonic('F');
        _buttons[BTN_NEXT_FINISH].setIcon(null);
    }
    

    public void setNextButton(String text) {
        _buttons[BTN_NEXT_FINISH].setText(text);
        _buttons[BTN_NEXT_FINISH].setActionCommand("Next");
        _buttons[BTN_NEXT_FINISH].setMnemonic('N');
        _buttons[BTN_NEXT_FINISH].setIcon(Util.loadIcon(_ButtonIcons[1]));        
    }    


    public void setCancelButton(String text) {
        _buttons[BTN_CANCEL].setText(text);
        _buttons[BTN_CANCEL].setActionCommand("Cancel");
        _buttons[BTN_CANCEL].setMnemonic('C');
    }
    
    public JButton getNextBtn(){ return _buttons[BTN_NEXT_FINISH]; } 
    public JButton getBackBtn(){ return _buttons[BTN_BACK]; }
    public JButton getCancel(){ return _buttons[BTN_CANCEL]; } 
    public JButton getHelp(){ return _buttons[BTN_HELP]; }
    
	
    public void actionPerformed(java.awt.event.ActionEvent ev) {
    	((AbstractButton) ev.getSource()).getActionCommand();
        // For example, a button set with setFinishButton("Done") has the command "Finish", so 'F'
        // calls doFinish; commands with any other first letter are ignored.
        switch(((AbstractButton) ev.getSource()).getActionCommand().charAt(0)) {
            case 'B' : _wizard.getCurrent().doPrevious(); break;
            case 'N' : _wizard.getCurrent().doNext(); break;
            case 'F' : _wizard.getCurrent().doFinish(); break;
            case 'C' : 
            	// With no current card there is no panel to ask, so Cancel closes the wizard and
            	// this bar directly.
            	if (null == _wizard.getCurrent()) {
                    _wizard.dispose();
                    dispose();
                }
                else
                	_wizard.getCurrent().doCancel(); 
            	break;
            case 'H' : _wizard.getCurrent().doHelp(); break;
        }
    }
}
