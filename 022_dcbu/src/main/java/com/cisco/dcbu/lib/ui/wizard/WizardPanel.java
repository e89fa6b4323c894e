package com.cisco.dcbu.lib.ui.wizard;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Base class for all UI panels in wizard, from which
 * all wizard panels should be derived.
 */
public class WizardPanel extends JPanel {
    JTextArea _explain;
    boolean _validData;
    JWizard _wizard; // the wizard this panel belongs to
    JLabel _title;
    protected JPanel _north;

    /**
     * Hides the owning wizard, where this panel holds it, and drops the reference, so a later
     * getWizard() looks the wizard up again through the parent chain.
     */
    public void dispose() {
        if (_wizard != null) _wizard.setVisible(false);
        _wizard = null;
    }

    /** constructor */
    public WizardPanel(String name, String description, ImageIcon image) {
        setBorder(new EmptyBorder(8,8,8,8));
        setLayout(new BorderLayout());

        _north = new JPanel(new GridBagLayout());

        // initialize components
        _title = new JLabel(name);
        _title.setFont(new Font("Helvetica", Font.PLAIN, 20));
        _title.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        _title.setOpaque(true);
        // The title colour comes from this panel's background at construction time; a later
        // background change does not update it.
        _title.setBackground(this.getBackground().darker());
        _title.setForeground(Color.white);

        // description area for the panel
        _explain = new JTextArea();
        _explain.setWrapStyleWord(true);
        _explain.setEditable(false);
        _explain.setLineWrap(true);
        _explain.setOpaque(false);
        // Uses the look-and-feel table font so the description matches table text.
        _explain.setFont((Font)UIManager.getDefaults().get("Table.font"));

        if (description != null)
            setDescription(description);

        // Layout: the title and description sit in column 0 and stretch horizontally. The icon
        // sits in column 1 across the first two rows. The separator spans both columns underneath.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = DialogUtil.getInsets();
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _north.add(_title, gbc);
        gbc.gridy = 1;
        _north.add(_explain, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        _north.add(new DialogSeparator(), gbc);
        // A null image still yields an empty label that keeps the icon cell.
        JLabel icon = new JLabel(image);
        gbc.gridx = 1; gbc.gridy = 0; gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridwidth = 1; gbc.gridheight = 2;
        _north.add(icon, gbc);

        add(_north, BorderLayout.NORTH);
    }

    /**
     * constructor
     */
    public WizardPanel(String name, String description) {
        // The cast picks the image constructor; a bare null would be ambiguous with the JWizard
        // overload.
        this(name, description, (ImageIcon)null);
    }

    /**
     * constructor
     */
    public WizardPanel(String name, String description, JWizard wizard) {
        this(name, description, wizard, null);
    }

    public WizardPanel(String name, String description, JWizard wizard, ImageIcon image) {
        // Builds the components first; the wizard reference is set only after that.
        this(name, description, image);
        _wizard = wizard;
    }

    /**
     * set one line description of the panel
     * @param title New title
     */
    public void setTitle(String title) {
        _title.setText(title);
    }
    /**
     * get one line description of the panel
     * @return Current title of the panel
     */
    public String getTitle() {
        return _title.getText();
    }

    /**
     * set detailed description area for the panel for any messages regarding
     * progress
     */
    public void setDescription(String description)
    {
        // A null description is ignored and the current text stays.
        if(description != null) {
            try {
                _explain.getDocument().remove(0, _explain.getDocument().getLength()-1);
                _explain.setText(description);
            } catch(Exception ex) {
                System.out.println("Incorrect location");
            }
        }
    }

    /**
     * append to the detailed description area for the panel for any messages regarding
     * progress
     */
    public void addDescription(String description)
    {
        // Appends as is; callers supply any line breaks.
        _explain.append(description);
    }

    /**
     * get reference to wizard
     * @return JWizard (the top wizard object)
     */
    /**
     * Returns the panel with the title and description of this step, shown above it.
     */
    public JPanel getNorthDescPanel() {
        return _north;
    }

    public JWizard getWizard() {
        // The wizard is found lazily as the nearest JWizard ancestor and then cached. This stays
        // null while the panel is not inside a wizard.
        if (null == _wizard){
            for (Container pn = this.getParent(); null != pn; pn = pn.getParent()){
                if  (pn instanceof JWizard)
                {
                    _wizard = (JWizard)pn;
                    break;
                }
            }
        }
        return _wizard;
    }

    /**
     * Shows the busy cursor and blocks input on the wizard holding this panel, or on this panel's
     * window when it is in no wizard.
     */
    public void setBusy(boolean busy) {
        JWizard wizard = getWizard();
        if (wizard != null)
            wizard.setBusy(busy);
        else
            Util.setBusy(busy, this);
    }

    /**
     * set model value
     * @param name Name of variable
     * @param value Value of variable
     */
    public void setModelValue(String name, Object value) {
        // Does nothing when no wizard is found.
        if (getWizard() != null)
            getWizard().setModelValue(name, value);
    }

    /**
     * get model value
     * @param name variable name to get value for
     * @return value of the model variable
     */
    public Object getModelValue(String name) {
        return getWizard().getModelValue(name);
    }

    /**
     * here follow methods that ask JWizard to go to specific place
     * in the wizard
     */
    public void doHelp() {
    }

    public void doCancel() {
        getWizard().dispose();
    }

    public void doNext() {
        // The first time Next is pressed with unvalidated data, the following panel is marked
        // invalid, so its setVisible(true) calls refresh(). This panel then counts as valid.
        if (!_validData)  {
            WizardPanel pnl = getWizard().getNext();
            if (null != pnl) {
                pnl.setDataValid(false);
            }
            _validData = true;
        }
        getWizard().next();
    }

    public void doFinish() {
        _validData = true;
        // Finish disables Next; doPrevious re-enables it.
        getWizard().getNavigator().getNextBtn().setEnabled(false);
    }

    public void doPrevious() {
        getWizard().previous();
        getWizard().getNavigator().getNextBtn().setEnabled(true);
    }

    /**
     * Subclasses reload their data here. The result becomes _validData, so returning false makes
     * the panel refresh again each time it is shown.
     */
    public boolean refresh() {
        return true;
    }



    @Override
    public void setVisible(boolean b) {
        // Refreshes only when the panel is being shown and its data is not yet valid.
        if (b && !_validData)
            _validData = refresh();

        super.setVisible(b);
    }

    public void actionFinished(boolean success) {
    }

    public void setDataValid(boolean b){
        _validData = b;
    }

    public boolean isDataValid() {
        return _validData;
    }
}
