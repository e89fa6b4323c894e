package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Class represents the Welcome page. This is
 * implemented with the menu options.
 * 
 */
public class WelcomePanel extends WizardPanel {
	/** Panel Name */
	public static final String NAME = "Welcome";

	/** Notes */
	private JLabel notesLbl = new JLabel();
	
	/**
	 * Initialize with two radio buttons 
	 * 1) Express	- Provide a text for complete FM standalone
	 * 2) Custom	-
	 */
	private JRadioButton[] menuBtns = new JRadioButton[] {
			new JRadioButton("Express (FM Standalone with Default Options)"),
			new JRadioButton("Custom")
	};

	/**
	 * Constructor
	 */
	public WelcomePanel() {
		super(createBanner(NAME, "Cisco Management Software Setup"),
				SwingConstants.CENTER, false);

		// Hide the banner, since the welcome screen has all the information it
		// needs and it looks
		// better without the title.
		banner.setVisible(false);

		setContent();
	}

	/**
	 * Builds the welcome page content
	 */
	public void setContent() {
		JLabel welcomeLbl = new JLabel(
				"<html>Welcome to Cisco Management Software Setup Wizard</html>");
		// Bold variant of the table font, so the heading matches the size of the text below it.
		Font font = (Font) UIManager.getDefaults().getFont("Table.font");
		welcomeLbl.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
		welcomeLbl.setHorizontalAlignment(JLabel.LEFT);

		JTextArea textArea = new JTextArea("This wizard will guide you through the installation of the Cisco Management Software.\n\nCisco recommends that you close Fabric Manager and Device Manager before continuing.");
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setOpaque(false);
		textArea.setFont((Font) UIManager.getDefaults().get("Table.font"));
		
		welcomeLbl.setBorder(BorderFactory.createEmptyBorder(33, 33, 0, 15));
		textArea.setBorder(BorderFactory.createEmptyBorder(10, 33, 15, 15));
		notesLbl.setBorder(BorderFactory.createEmptyBorder(33, 33, 5, 15));
		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BorderLayout());
		textPanel.add(welcomeLbl, BorderLayout.NORTH);
		textPanel.add(textArea, BorderLayout.CENTER);
		textPanel.add(notesLbl, BorderLayout.SOUTH);
		
		Color bg = UIManager.getColor ("Panel.background");		

		// group the radio buttons so only one can be selected at a time.
		ButtonGroup grp = new ButtonGroup();
		// Four rows for two buttons: every cell gets equal height, leaving two empty rows under
		// the buttons.
		JPanel btnPanel = new JPanel(new GridLayout(4, 1));
		btnPanel.setBorder(BorderFactory.createEmptyBorder(15, 33, 5, 15));
		for (int i = 0; i < menuBtns.length; i++) {
			grp.add(menuBtns[i]);
			btnPanel.add(menuBtns[i]);
			
			// use a white button background unless the panel background is black.
			if ((bg != null) && !bg.equals(Color.BLACK))
				menuBtns[i].setBackground(Color.WHITE);
			
		}

		// Express is the default choice.
		menuBtns[0].setSelected(true);

		JPanel right = new JPanel(new BorderLayout());
		right.add(textPanel);
		right.add(btnPanel, BorderLayout.SOUTH);
		
		// A null background leaves the default colors here, whereas WizardBanner turns white on
		// null.
		if ((bg != null)
			&& !bg.equals(Color.BLACK)) {
			btnPanel.setBackground (Color.WHITE);
			textPanel.setBackground(Color.WHITE);
		}
		
		// the main content
		JPanel content = new JPanel(new BorderLayout());

		ImageIcon image= new ImageIcon(loadImage("FMWelcome193x346.png"));
		content.add(new JLabel(image), BorderLayout.LINE_START);
		content.add(right, BorderLayout.CENTER);
		// center is inherited; the content goes in its middle region.
		center.add(content, BorderLayout.CENTER);
		
		// Buttons start hidden, so isExpress returns false until setMenuVisible(true) is called.
		this.setMenuVisible(false);
	}

	/**
	 * Sets notes about the state.
	 * 
	 * @param notes
	 */
	public void setNotes(String notes) {
		// The label renders HTML, so newlines become <br>. Notes are inserted unescaped, so
		// characters like < are read as markup. Null notes throw.
		notesLbl.setText("<html><body><b>Notes:  </b>" + notes.replace("\n", "<br>") + "</body></html>");
	}
	
	public String getNotes() {
		// Returns the HTML-wrapped text, not the string passed to setNotes.
		return notesLbl.getText();
	}
	
	/**
	 * 
	 * @return true if the express option is selected and visible
	 */
	public boolean isExpress() {
		// A hidden but selected Express button does not count.
		if (menuBtns[0].isSelected())
			return menuBtns[0].isVisible();
		
		return false;
	}
	
	/**
	 * 
	 * @param visible
	 */
	public void setMenuVisible(boolean visible) {
		for (JRadioButton btn:menuBtns)
			btn.setVisible(visible);
	}
	
}
