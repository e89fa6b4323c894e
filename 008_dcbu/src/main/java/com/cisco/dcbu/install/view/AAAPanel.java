/*
 * Builds a wizard page where the user picks one of four authentication modes (Local, RADIUS,
 * TACACS, or the switch mode labelled by SWITCH) and enters up to three servers and secrets for
 * it. Each of the three rows holds one CardLayout panel for the server and one for the secret, and
 * each stacks a RADIUS, a TACACS and a SWITCH variant, so changing the mode flips every row to the
 * matching card instead of rebuilding widgets. Mode changes arrive either from radio clicks
 * through actionPerformed or from code through setMode, and both switch cards and enable states.
 * The getters read whichever protocol's fields match getMode().
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.model.AAA;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Wizard panel for choosing the authentication mode and entering the servers
 * and secrets used for remote authentication.
 */
public class AAAPanel extends WizardPanel implements ActionListener {
  public static final String NAME = "Authentication Options";
  public static final String LOCAL = "Local";
  public static final String RADIUS = "RADIUS";
  public static final String TACACS = "TACACS";
  /**
   * The radio button text doubles as the mode string, so getMode() returns this value when the
   * fourth button is selected.
   */
  public static final String SWITCH = "MDS";
  /**
   * Shares the method list with the AAA model; the combo boxes below store entries from it, and
   * their indexes map back to positions in this array.
   */
  public static final String[] methods = AAA.methods;

  /**
   * Index 0, 1 and 2 of every per-row array in this class mean the primary, secondary and tertiary
   * server, and getSecret and getServer rely on that order.
   */
  private JButton[] tacVerifyBtns =
    new JButton[] {
      new JButton("Verify..."),
      new JButton("Verify..."),
      new JButton("Verify...")
    };
  private JButton[] radVerifyBtns =
    new JButton[] {
      new JButton("Verify..."),
      new JButton("Verify..."),
      new JButton("Verify...")
    };
  private JButton[] switchVerifyBtns =
    new JButton[] {
      new JButton("Verify..."),
      new JButton("Verify..."),
      new JButton("Verify...")
    };
  private ButtonGroup modeGrp = new ButtonGroup();
  /**
   * Order matters: buildContent adds these to the group and the panel by index, and setMode
   * selects them by index 1, 2 and 3 for RADIUS, TACACS and SWITCH.
   */
  private JRadioButton[] radioBtns =
    new JRadioButton[] {
      new JRadioButton(LOCAL),
      new JRadioButton(RADIUS),
      new JRadioButton(TACACS),
      new JRadioButton(SWITCH)
    };
  private int cardIdx = 0;
  private JPanel radiusCard = null;
  private JPanel tacacsCard = null;
  private JPanel switchCard = null;

  /**
   * Each card panel stacks three server fields keyed by RADIUS, TACACS and SWITCH; the CardLayout
   * at the same index in serverLayouts flips between them.
   */
  private JPanel[] serverCards =
    new JPanel[] { new JPanel(), new JPanel(), new JPanel()};
  /**
   * Each holds three secret rows (password field plus Verify button) in the same RADIUS, TACACS,
   * SWITCH order as the server cards, flipped by secretLayouts at the same index.
   */
  private JPanel[] secretCards =
    new JPanel[] { new JPanel(), new JPanel(), new JPanel()};
  private CardLayout[] serverLayouts =
    new CardLayout[] { new CardLayout(), new CardLayout(), new CardLayout()};
  private CardLayout[] secretLayouts =
    new CardLayout[] { new CardLayout(), new CardLayout(), new CardLayout()};

  private JTextField[] radServers =
    new JTextField[] {
      new JTextField("", 40),
      new JTextField("", 40),
      new JTextField("", 40)
    };
  private JPasswordField[] radSecrets =
    new JPasswordField[] {
      new JPasswordField("", 29),
      new JPasswordField("", 29),
      new JPasswordField("", 29)
    };
  /**
   * Defaults are the standard RADIUS authentication port 1812 and, below, accounting port 1813.
   */
  private JTextField[] authPorts =
    new JTextField[] {
      new JTextField("1812", 5),
      new JTextField("1812", 5),
      new JTextField("1812", 5)
    };
  private JTextField[] acctPorts =
    new JTextField[] {
      new JTextField("1813", 5),
      new JTextField("1813", 5),
      new JTextField("1813", 5)
    };

  /**
   * Offers only methods[1] and methods[3], so combo index 0 means methods[1] and index 1 means
   * methods[3]; the RADIUS get and set methods depend on this mapping.
   */
  JComboBox radiusMethodCb =
    new JComboBox(new String[] { methods[1], methods[3] });

  private JTextField[] tacServers =
    new JTextField[] {
      new JTextField("", 40),
      new JTextField("", 40),
      new JTextField("", 40)
    };
  private JPasswordField[] tacSecrets =
    new JPasswordField[] {
      new JPasswordField("", 29),
      new JPasswordField("", 29),
      new JPasswordField("", 29)
    };
  /**
   * Defaults to the standard TACACS port 49.
   */
  private JTextField[] tacPorts =
    new JTextField[] {
      new JTextField("49", 5),
      new JTextField("49", 5),
      new JTextField("49", 5)
    };
  
  private JTextField[] switchServers =
    new JTextField[] {
      new JTextField("", 40),
      new JTextField("", 40),
      new JTextField("", 40)
    };
  private JPasswordField[] switchSecrets =
    new JPasswordField[] {
      new JPasswordField("", 29),
      new JPasswordField("", 29),
      new JPasswordField("", 29)
    };
 
  /**
   * Lists every entry of methods in order, so combo index i stands for methods[i].
   */
  JComboBox tacacsMethodCb = new JComboBox(AAAPanel.methods);

  /**
   * The panel listens to its own radio buttons, so each mode click goes through actionPerformed.
   */
  public AAAPanel() {
    super(createBanner(NAME, "Select an authentication mode"), 0, true);

    for (JRadioButton btn : radioBtns)
      btn.addActionListener(this);
    // Selecting a button this way fires no action event, so the initial Local state comes from the
    // disabling below rather than from actionPerformed.
    radioBtns[0].setSelected(true);
    
    // RADIUS and TACACS fields start disabled to match Local; the switch fields are not disabled
    // here, but they sit behind the RADIUS card, which a CardLayout shows first.
    for (int i=0; i<radServers.length; i++) {
      radServers[i].setEnabled(false);
      radSecrets[i].setEnabled(false);
      tacServers[i].setEnabled(false);
      tacSecrets[i].setEnabled(false);
    }
    // Fixes each Verify button at 85 pixels wide while keeping its natural height, so the buttons
    // line up across rows and modes.
    int BTNSIZE=85;
    for (JButton btn : tacVerifyBtns)
    {
      btn.setEnabled(false);
      btn.setPreferredSize(new Dimension(BTNSIZE,
          (int)btn.getPreferredSize().getHeight()));
    }

    for (JButton btn : radVerifyBtns) {
      btn.setEnabled(false);
      btn.setPreferredSize(new Dimension(BTNSIZE,
          (int)btn.getPreferredSize().getHeight()));
    }
    
    for (JButton btn : switchVerifyBtns) {
      btn.setEnabled(false);
      btn.setPreferredSize(new Dimension(BTNSIZE,
          (int)btn.getPreferredSize().getHeight()));
    }

    // Forces a width of 10 while keeping the current height.
    tacacsMethodCb.setSize(10, tacacsMethodCb.getSize().height);
    radiusMethodCb.setSize(10, radiusMethodCb.getSize().height);

    setBrief(
      "Please choose an authentication mode.  Select MDS to use the switch as an authentication "
        + "proxy.  " +
        "Use Verify to test non-local logins.");
    buildContent();
  }

  /**
   * Builds the radio row, the three secret rows per protocol and the card stacks, then hands a
   * label/component form to setContent; this must run after the constructor has created all
   * fields.
   */
  public void buildContent() {
    // Build radio buttons panel
    JPanel radioPanel = new JPanel();
    // One row with four columns holds the four mode buttons; adding them to modeGrp makes them
    // mutually exclusive.
    radioPanel.setLayout(new GridLayout(1, 4));
    modeGrp.add(radioBtns[0]);
    modeGrp.add(radioBtns[1]);
    modeGrp.add(radioBtns[2]);
    modeGrp.add(radioBtns[3]);
    radioPanel.add(radioBtns[0]);
    radioPanel.add(radioBtns[1]);
    radioPanel.add(radioBtns[2]);
    radioPanel.add(radioBtns[3]);

    try {
      // A plain JPanel does not pass setEnabled on to its children, so this override lets
      // setSecretEnabled disable or enable a secret field and its Verify button together.
      class SecPanel extends JPanel {
        public void setEnabled(boolean b) {
          for (Component comp : this.getComponents()) 
            comp.setEnabled(b);
        }
      }

      // Install Secret panel storage
      SecPanel[] tacSecPanels = 
        new SecPanel[] { new SecPanel(), new SecPanel(), new SecPanel() };

      // Build tacacs server/secret panels
      for (int i=0; i<tacSecPanels.length; i++) {
        // Each row lays out the secret field, a 5-pixel gap and the Verify button from left to
        // right.
        tacSecPanels[i].setLayout(
          new BoxLayout(tacSecPanels[i], BoxLayout.LINE_AXIS));
        tacSecPanels[i].add(tacSecrets[i]);
        tacSecPanels[i].add(Box.createRigidArea(new Dimension(5,5)));
        tacSecPanels[i].add(tacVerifyBtns[i]);
      }

      // Install Secret panel storage
      SecPanel[] radSecPanels = 
        new SecPanel[] { new SecPanel(), new SecPanel(), new SecPanel() };

      // Build radius server/secret panels
      for (int i=0; i<radSecPanels.length; i++) {
        radSecPanels[i].setLayout(
          new BoxLayout(radSecPanels[i], BoxLayout.LINE_AXIS));
        radSecPanels[i].add(radSecrets[i]);
        radSecPanels[i].add(Box.createRigidArea(new Dimension(5,5)));
        radSecPanels[i].add(radVerifyBtns[i]);
      }
      
      // Build MDS secret panels
      SecPanel[] swSecPanels = 
        new SecPanel[] { new SecPanel(), new SecPanel(), new SecPanel() };

      // Build mds server/secret panels
      for (int i=0; i<swSecPanels.length; i++) {
        swSecPanels[i].setLayout(
          new BoxLayout(swSecPanels[i], BoxLayout.LINE_AXIS));
        swSecPanels[i].add(switchSecrets[i]);
        swSecPanels[i].add(Box.createRigidArea(new Dimension(5,5)));
        swSecPanels[i].add(switchVerifyBtns[i]);
      }

      // Build server cards
      for (int i=0; i<serverCards.length; i++) {
        // Card names are the mode constants, and the order of adding matters: first() shows
        // RADIUS, last() shows SWITCH, and last() followed by previous() shows TACACS.
        serverCards[i].setLayout(serverLayouts[i]);
        serverCards[i].add(radServers[i], RADIUS);
        serverCards[i].add(tacServers[i], TACACS);
        serverCards[i].add(switchServers[i], SWITCH);
      }

      // Build key cards
      for (int i=0; i<serverCards.length; i++) {
        // secretCards has the same length as serverCards, so one bound covers both; the secret
        // cards keep the same RADIUS, TACACS, SWITCH order as the server cards.
        secretCards[i].setLayout(secretLayouts[i]);
        secretCards[i].add(radSecPanels[i], RADIUS);
        secretCards[i].add(tacSecPanels[i], TACACS);
        secretCards[i].add(swSecPanels[i], SWITCH);
      }

      // Build layout of top portion of panel.
      JPanel bottom = new JPanel();
      bottom.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;

      // Labels
      JLabel[] bottomLbls =
        new JLabel[] {
          new JLabel("Mode:"),
          new JLabel("Primary Auth Address:"),
          new JLabel("Primary Auth Secret:"),
          new JLabel("Secondary Auth Address:"),
          new JLabel("Secondary Auth Secret:"),
          new JLabel("Tertiary Auth Address:"),
          new JLabel("Tertiary Auth Secret:")
        };

      // Components
      JComponent[] bottomComps =
        new JComponent[] {
          radioPanel,
          serverCards[0],
          secretCards[0],
          serverCards[1],
          secretCards[1],
          serverCards[2],
          secretCards[2]
        };

      // Create label/value entry form
      bottom.add(createForm(bottomLbls, bottomComps));

      JPanel center = new JPanel();
      center.setLayout(new GridBagLayout());
      
      // Of the repeated settings only the final values apply: the form is placed at gridx 0, gridy
      // 1 with no fill and no extra vertical padding.
      gbc.gridx = 0; gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.fill = GridBagConstraints.NONE;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.ipady = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridy++;
      center.add(bottom, gbc);
      setContent(center);
    } catch (Exception ex) {
      // Any failure while building is only printed, and setContent is then skipped if the failure
      // came before it.
      ex.printStackTrace();
    }
  }

  /**
   * Builds the same row as SecPanel does, with a cascading setEnabled, for a given secret field
   * and button.
   */
  private JPanel createSecretPanel(JPasswordField secret, JButton btn) {
    JPanel retPanel = new JPanel() {
      public void setEnabled(boolean b) {
        for (Component comp : this.getComponents()) {
          comp.setEnabled(b);
        }
      }
    };
    retPanel.setLayout(new BoxLayout(retPanel, BoxLayout.LINE_AXIS));
    retPanel.add(secret);
    retPanel.add(Box.createRigidArea(new Dimension(5,5)));
    retPanel.add(btn);
    return retPanel;
  }
  
  /**
   * Adds the listener to all nine Verify buttons; the listener can pass the source button's
   * hashCode to getServer or getSecret to learn which row was clicked.
   */
  public void addVerifyListener(ActionListener listener) {
    for (JButton btn : radVerifyBtns)
      btn.addActionListener(listener);
    for (JButton btn : tacVerifyBtns)
      btn.addActionListener(listener);
    for (JButton btn : switchVerifyBtns)
      btn.addActionListener(listener);
  }

  /**
   * Toggles only the Verify buttons, leaving the server and secret fields as they are.
   */
  public void setVerifyEnabled(boolean b) {
    for (JButton btn : radVerifyBtns)
      btn.setEnabled(b);
    for (JButton btn : tacVerifyBtns)
      btn.setEnabled(b);
    for (JButton btn : switchVerifyBtns)
      btn.setEnabled(b);
  }
  
  /**
   * The RADIUS setters ignore null and keep the current text.
   */
  public void setRadiusPrimaryServer(String serverName) {
    if (serverName != null) radServers[0].setText(serverName);
  }
  
  public void setRadiusSecondaryServer(String serverName) {
    if (serverName != null) radServers[1].setText(serverName);
  }
  
  public void setRadiusTertiaryServer(String serverName) {
    if (serverName != null) radServers[2].setText(serverName);
  }
  
  /**
   * Unlike the RADIUS setters, the TACACS and switch setters pass the value straight to setText,
   * null included.
   */
  public void setTacacsPrimaryServer(String serverName) {
    tacServers[0].setText(serverName);
  }
  
  public void setTacacsSecondaryServer(String serverName) {
    tacServers[1].setText(serverName);
  }
  
  public void setTacacsTertiaryServer(String serverName) {
    tacServers[2].setText(serverName);
  }
  
  public void setSwitchPrimaryIP(String serverName) {
    switchServers[0].setText(serverName);
  }
  
  public void setSwitchSecondaryIP(String serverName) {
    switchServers[1].setText(serverName);
  }
  
  public void setSwitchTertiaryIP(String serverName) {
    switchServers[2].setText(serverName);
  }

  /**
   * All server getters trim surrounding whitespace, so a field holding only spaces yields an empty
   * string.
   */
  public String getRadiusPrimaryServer() {
    return radServers[0].getText().trim();
  }
  
  public String getRadiusSecondaryServer() {
    return radServers[1].getText().trim();
  }
  
  public String getRadiusTertiaryServer() {
    return radServers[2].getText().trim();
  }

  public String getTacacsPrimaryServer() {
    return tacServers[0].getText().trim();
  }
  
  public String getTacacsSecondaryServer() {
    return tacServers[1].getText().trim();
  }
  
  public String getTacacsTertiaryServer() {
    return tacServers[2].getText().trim();
  }

  public String getSwitchPrimaryIP() {
    return switchServers[0].getText().trim();
  }
  
  public String getSwitchSecondaryIP() {
    return switchServers[1].getText().trim();
  }
  
  public String getSwitchTertiaryIP() {
    return switchServers[2].getText().trim();
  }

  /**
   * Returns the primary server of the current mode; in Local mode it returns null.
   */
  public String getURL() {
    String mode = getMode();
    if (mode.equals(RADIUS))
      return getRadiusPrimaryServer();
    if (mode.equals(TACACS))
      return getTacacsPrimaryServer();
    if (mode.equals(SWITCH))
      return getSwitchPrimaryIP();
    return null;
  }

  /**
   * Null is ignored here, as with the RADIUS server setters.
   */
  public void setRadiusPrimarySecret(String secretKey) {
    if (secretKey != null) radSecrets[0].setText(secretKey);
  }
  
  public void setRadiusSecondarySecret(String secretKey) {
    if (secretKey != null) radSecrets[1].setText(secretKey);
  }
  
  public void setRadiusTertiarySecret(String secretKey) {
    if (secretKey != null) radSecrets[2].setText(secretKey);
  }
  
  /**
   * Passes the value to setText unchecked, null included.
   */
  public void setTacacsPrimarySecret(String secreteKey) {
    tacSecrets[0].setText(secreteKey);
  }
  
  public void setTacacsSecondarySecret(String secreteKey) {
    tacSecrets[1].setText(secreteKey);
  }
  
  public void setTacacsTertiarySecret(String secreteKey) {
    tacSecrets[2].setText(secreteKey);
  }
  
  /**
   * Copies the password characters into a String and trims them, so leading or trailing spaces in
   * a secret are dropped.
   */
  public String getRadiusPrimarySecret() {
    return new String(radSecrets[0].getPassword()).trim();
  }
  
  public String getRadiusSecondarySecret() {
    return new String(radSecrets[1].getPassword()).trim();
  }
  
  public String getRadiusTertiarySecret() {
    return new String(radSecrets[2].getPassword()).trim();
  }
  
  public String getTacacsPrimarySecret() {
    return new String(tacSecrets[0].getPassword()).trim();
  }
  
  public String getTacacsSecondarySecret() {
    return new String(tacSecrets[1].getPassword()).trim();
  }
  
  public String getTacacsTertiarySecret() {
    return new String(tacSecrets[2].getPassword()).trim();
  }

  /**
   * Finds the row by comparing the given value with the hash codes of the current mode's Verify
   * buttons; in SWITCH or Local mode it returns an empty string.
   */
  public String getSecret(int hashcode) {
    String mode = getMode();
    if (mode.equals(RADIUS)) {
      if (hashcode == radVerifyBtns[0].hashCode())
        return getRadiusPrimarySecret();
      if (hashcode == radVerifyBtns[1].hashCode())
        return getRadiusSecondarySecret();
      // Any value that matches neither the primary nor the secondary button lands here, so an
      // unknown code yields the tertiary secret.
      return getRadiusTertiarySecret();
    }
    if (mode.equals(TACACS)) {
      if (hashcode == tacVerifyBtns[0].hashCode())
        return getTacacsPrimarySecret();
      if (hashcode == tacVerifyBtns[1].hashCode())
        return getTacacsSecondarySecret();
      return getTacacsTertiarySecret();
    }
    return "";
  }

  /**
   * Same lookup as getSecret, but SWITCH mode is handled too; for example, a code equal to
   * switchVerifyBtns[1].hashCode() in SWITCH mode returns getSwitchSecondaryIP(). Unmatched codes
   * fall through to the tertiary server, and Local mode returns an empty string.
   */
  public String getServer(int hashcode) {
    String mode = getMode();
    if (mode.equals(RADIUS)) {
      if (hashcode == radVerifyBtns[0].hashCode())
        return getRadiusPrimaryServer();
      if (hashcode == radVerifyBtns[1].hashCode())
        return getRadiusSecondaryServer();
      return getRadiusTertiaryServer();
    }
    if (mode.equals(TACACS)) {
      if (hashcode == tacVerifyBtns[0].hashCode())
        return getTacacsPrimaryServer();
      if (hashcode == tacVerifyBtns[1].hashCode())
        return getTacacsSecondaryServer();
      return getTacacsTertiaryServer();
    }
    if (mode.equals(SWITCH)) {
      if (hashcode == switchVerifyBtns[0].hashCode())
        return getSwitchPrimaryIP();
      if (hashcode == switchVerifyBtns[1].hashCode())
        return getSwitchSecondaryIP();
      return getSwitchTertiaryIP();
    }
    return "";
  }
  
  /**
   * Port setters write the number as decimal text, so 1812 becomes "1812".
   */
  public void setAuthPrimaryPort(int port) {
    String portStr = Integer.toString(port);
    authPorts[0].setText(portStr);
  }
  
  public void setAuthSecondaryPort(int port) {
    String portStr = Integer.toString(port);
    authPorts[1].setText(portStr);
  }
  
  public void setAuthTertiaryPort(int port) {
    String portStr = Integer.toString(port);
    authPorts[2].setText(portStr);
  }
  
  /**
   * Parses the field text without trimming; empty or non-numeric text such as " 1812" makes the
   * Integer constructor throw NumberFormatException.
   */
  public int getAuthPrimaryPort() {
    String portStr = authPorts[0].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }

  public int getAuthSecondaryPort() {
    String portStr = authPorts[1].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }

  public int getAuthTertiaryPort() {
    String portStr = authPorts[2].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }
  
  public void setAcctPrimaryPort(int port) {
    String portStr = Integer.toString(port);
    acctPorts[0].setText(portStr);
  }
  
  public void setAcctSecondaryPort(int port) {
    String portStr = Integer.toString(port);
    acctPorts[1].setText(portStr);
  }
  
  public void setAcctTertiaryPort(int port) {
    String portStr = Integer.toString(port);
    acctPorts[2].setText(portStr);
  }
  
  /**
   * Same parsing rule as the auth ports: the text must be a plain decimal integer or the call
   * throws.
   */
  public int getAcctPrimaryPort() {
    String portStr = acctPorts[0].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }

  public int getAcctSecondaryPort() {
    String portStr = acctPorts[1].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }

  public int getAcctTertiaryPort() {
    String portStr = acctPorts[2].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }
  
  /**
   * Maps the selected entry by its first letter: 'C' gives methods[1], 'P' gives methods[3], any
   * other letter gives null. The combo box holds only those two entries.
   */
  public String getRadiusAuthMethod() {
    String method = (String) radiusMethodCb.getSelectedItem();
    switch (method.charAt(0)) {
      case 'C': return methods[1];
      case 'P': return methods[3];
      default: return null;
    }
  }
  
  /**
   * A case-insensitive match with methods[1] selects index 0; any other value, null included,
   * selects index 1, which is methods[3].
   */
  public void setRadiusAuthMethod(String method) {
    if (methods[1].equalsIgnoreCase(method)) {
      radiusMethodCb.setSelectedIndex(0);
    } else {
      radiusMethodCb.setSelectedIndex(1);
    }
  }
  
  /**
   * Maps the first letter of the selected entry: 'A', 'C', 'M' and 'P' give methods[0] to
   * methods[3], any other letter gives null.
   */
  public String getTacacsAuthMethod() {
    String method = (String) tacacsMethodCb.getSelectedItem();
    switch (method.charAt(0)) {
      case 'A': return methods[0];
      case 'C': return methods[1];
      case 'M': return methods[2];
      case 'P': return methods[3];
      default: return null;
    }
  }
  
  /**
   * The loop stops before the last entry, so the last method is chosen both when it matches and
   * when nothing matches. For example, with four methods, an unknown name selects index 3.
   */
  public void setTacacsAuthMethod(String method) {
    for (int i=0; i<methods.length-1; i++) {
      if (methods[i].equalsIgnoreCase(method)) {
        tacacsMethodCb.setSelectedIndex(i); return;
      }
    }
    tacacsMethodCb.setSelectedIndex(methods.length-1);
  }

  /**
   * Only RADIUS and TACACS have a method chooser; Local and SWITCH return null.
   */
  public String getMethod() {
    String mode = getMode();
    if (mode.equals(RADIUS))
      return getRadiusAuthMethod();
    if (mode.equals(TACACS))
      return getTacacsAuthMethod();
    return null;
  }

  public void setTacacPrimaryPort(int port) {
    String portStr = Integer.toString(port);
    tacPorts[0].setText(portStr);
  }
  
  /**
   * Reads TACACS ports with the same untrimmed Integer parsing as the other port getters, so bad
   * text throws NumberFormatException.
   */
  public int getTacacPrimaryPort() {
    String portStr = tacPorts[0].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }

  public int getTacacSecondaryPort() {
    String portStr = tacPorts[1].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }

  public int getTacacTertiaryPort() {
    String portStr = tacPorts[2].getText();
    Integer itgr = new Integer(portStr);
    return itgr.intValue();
  }

  /**
   * Returns the trimmed text of the selected radio button, which equals one of the four mode
   * constants, or LOCAL when no button in the group is selected.
   */
  public String getMode() {
    String mode;
    for (JRadioButton btn : radioBtns) {
      ButtonModel model = btn.getModel();

      if (modeGrp.isSelected(model)) {
        mode = btn.getText().trim();
        return mode;
      }
    }
    return LOCAL;
  }

  /**
   * Repeats the work of actionPerformed for changes made in code, because selecting through the
   * group model fires no action event; any unrecognised value, null included, falls to Local.
   */
  public void setMode(String mode) {
    if (RADIUS.equalsIgnoreCase(mode)) {
      for (int i=0; i<serverLayouts.length; i++) {
        serverLayouts[i].first(serverCards[i]);
        secretLayouts[i].first(secretCards[i]);
      }
      // setSecretEnabled(true) cascades through every secret row, so this also turns on all Verify
      // buttons.
      modeGrp.setSelected(radioBtns[1].getModel(), true);
      setServerEnabled(true);
      setSecretEnabled(true);
    } else if (TACACS.equalsIgnoreCase(mode)) {
      // TACACS is the middle card, reached by jumping to the last card and stepping back one.
      for (int i=0; i<serverLayouts.length; i++) {
        serverLayouts[i].last(serverCards[i]);
        serverLayouts[i].previous(serverCards[i]);
        secretLayouts[i].last(secretCards[i]);
        secretLayouts[i].previous(secretCards[i]);
      }
      modeGrp.setSelected(radioBtns[2].getModel(), true);
      setServerEnabled(true);
      setSecretEnabled(true);
    } else if (SWITCH.equalsIgnoreCase(mode)) {
      // The switch fields are the last card; secrets are then disabled, which also disables the
      // Verify buttons inside the rows, so the loop below turns the switch ones back on.
      for (int i=0; i<serverLayouts.length; i++) {
        serverLayouts[i].last(serverCards[i]);
        secretLayouts[i].last(secretCards[i]);
      }
      modeGrp.setSelected(radioBtns[3].getModel(), true);
      setServerEnabled(true);
      setSecretEnabled(false);
      for (JButton switchVerifyBtn : switchVerifyBtns)
        switchVerifyBtn.setEnabled(true);
    } else {
      // Local leaves the cards where they are and only disables them, so hidden fields keep their
      // text.
      modeGrp.setSelected(radioBtns[0].getModel(), true);
      setServerEnabled(false);
      setSecretEnabled(false);
    }
  }

  /**
   * Enables or disables everything on the page, including the radio buttons, so the wizard can
   * lock the whole panel at once.
   */
  public void setEnabled(boolean b) {
    for (JPanel serverCard : serverCards) {
      Component[] server = serverCard.getComponents();
      for (int i = 0; i < server.length; i++)
        server[i].setEnabled(b);
    }

    setVerifyEnabled(b);

    for (Component btn : radioBtns)
      btn.setEnabled(b);

    for (int j=0; j<secretCards.length; j++) {
      Component[] secret = secretCards[j].getComponents();
      for (int i = 0; i < secret.length; i++) {
        secret[i].setEnabled(b);
      }
      // Enabling the secret rows also turns on the switch password fields, so in SWITCH mode they
      // are turned off again here while their Verify buttons stay enabled.
      if (SWITCH.equalsIgnoreCase(getMode())) {
        switchSecrets[j].setEnabled(false);
      }
    }

    revalidate();
  }
  
  /**
   * Each component here is a secret row panel, whose setEnabled also reaches its Verify button, so
   * this call changes the Verify buttons too.
   */
  public void setSecretEnabled(boolean b) {
    for (JPanel secretCard : secretCards) {
      Component[] secret = secretCard.getComponents();
      for (int i = 0; i < secret.length; i++)
        secret[i].setEnabled(b);
    }
  }
  
  /**
   * Changes all three server fields of every row, including those on hidden cards.
   */
  public void setServerEnabled(boolean b) {
    for (JPanel serverCard : serverCards) {
      Component[] server = serverCard.getComponents();
      for (int i = 0; i < server.length; i++)
        server[i].setEnabled(b);
    }
  }

  /**
   * Only the radio buttons are registered with this listener, so the cast is valid as long as
   * nothing else is added as a source.
   */
  public void actionPerformed(ActionEvent event) {
    JRadioButton btn = (JRadioButton) event.getSource();
    String name = btn.getText();
    // The mode is chosen by the first letter of the button text: L, M, R or T. Any other letter
    // leaves both flags true and the cards unchanged.
    char c = name.charAt(0);
    boolean enabledServer = true;
    boolean enabledSecret = true;
    switch (c) {
        case 'L' :
          enabledServer = false;
          enabledSecret = false;
          break;
      // 'M' is the first letter of the SWITCH label; it shows the last card, the switch fields.
      case 'M' :
        for (int i=0; i<serverCards.length; i++) {
          serverLayouts[i].last(serverCards[i]);
          secretLayouts[i].last(secretCards[i]);
        }
        // With secrets disabled, setSecretEnabled also disables the switch Verify buttons inside
        // the rows, so they are turned back on after that call.
        enabledSecret = false;
        break;
      case 'R' :
        for (int i=0; i<serverCards.length; i++) {
          serverLayouts[i].first(serverCards[i]);
          secretLayouts[i].first(secretCards[i]);
        }
        break;
      case 'T' :
        // TACACS is reached as the card before the last one, matching the RADIUS, TACACS, SWITCH
        // order of adding.
        for (int i=0; i<serverCards.length; i++) {
          serverLayouts[i].last(serverCards[i]);
          serverLayouts[i].previous(serverCards[i]);
          secretLayouts[i].last(secretCards[i]);
          secretLayouts[i].previous(secretCards[i]);
        }
        break;
    }

    // These run before setSecretEnabled, which can override them: the rows it enables or disables
    // contain the same Verify buttons.
    for (JButton tacVerifyBtn : tacVerifyBtns)
      tacVerifyBtn.setEnabled(enabledServer);
    for (JButton radVerifyBtn : radVerifyBtns)
      radVerifyBtn.setEnabled(enabledServer);
    // In RADIUS and TACACS mode this enables the secret rows of all three protocols, hidden switch
    // rows included.
    setServerEnabled(enabledServer);
    setSecretEnabled(enabledSecret);
    
    // Runs last so the switch Verify buttons end up enabled after setSecretEnabled(false) disabled
    // them; the secret cards are then revalidated to lay out again.
    if (c=='M') {
    	for (JButton switchVerifyBtn : switchVerifyBtns)
    		switchVerifyBtn.setEnabled(true);
    	for (JPanel secretCard : secretCards)
    		secretCard.revalidate();
    }
  }
}
