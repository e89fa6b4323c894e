package com.cisco.dcbu.install.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Simple panel with a title, an optional description and an image.
 * 
 * This will be the optional banner component that appears on the top of the panels.
 *
 */
class WizardBanner extends JPanel {
   JLabel title;
   JTextArea describe;
   ImageIcon image;
   /**
    * False unless the four-argument constructor is given true.
    */
   boolean enableHeaderDesc ; //show the header description.
   
   
   /**
    * creates a banner with title, description, and a background
    * 
    * @param title
    * @param describe description displayed below the title
    * @param image
    * @param enableHeaderDesc 
    */
   public WizardBanner(String title, String describe, ImageIcon image, boolean enableHeaderDesc) {
      this.title= new JLabel(title);
      this.describe= new JTextArea(describe);
      this.image= image;
      this.enableHeaderDesc = enableHeaderDesc;
      buildContent();
   }
   
   /**
    * creates a banner with title, description, and a background;
    * the description is not shown in the header
    * 
    * @param title
    * @param describe description displayed below the title
    * @param image
    */
   public WizardBanner(String title, String describe, ImageIcon image) {
      this(title, describe,image, false);      
   }
   
   /**
    * Simply creates a banner with an image 
    * 
    * @param title
    * @param image
    */
   public WizardBanner(String title, ImageIcon image) {      
      // describe stays null and buildContent is not called, so only the image is added, and the
      // title is not shown.
      this.title= new JLabel(title);
      this.image= image;
      JLabel bg= new JLabel(this.image);
      bg.setBorder(   BorderFactory.createEmptyBorder()  );  
      add(bg);
   }
   
   /**
    * Get title of the wizard banner
    * 
    * @return
    */
   public String getTitle() {
	   return title.getText();
   }

   /**
    * Build the main panel content
    */
   private void buildContent() {
	   JPanel left = new JPanel();
	   left.setLayout(new GridBagLayout());
	   
	   // set default background theme 
       Color bg = UIManager.getColor ("Panel.background");
       // Null or any non-black background turns the banner white.
       if ((bg == null)
           || !bg.equals(Color.BLACK)) {
    	   left.setBackground (Color.WHITE);
    	   setBackground (Color.WHITE);       
       }
       
	   // set title style.
       Font font = (Font) UIManager.getDefaults().getFont("Table.font");
	   // Same font as the description, in bold.
	   title.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
	   
	   // set description style.
	   describe.setEditable(false);
	   describe.setLineWrap(true);
	   describe.setWrapStyleWord(true);
	   describe.setOpaque(false);
	   describe.setFont((Font) UIManager.getDefaults().get("Table.font"));
	   
	   // set image style.
	   JLabel icon = new JLabel(image);
      
      // layout the banner on the left.
      setLayout( new GridBagLayout() );
      GridBagConstraints gbc= new GridBagConstraints();
      gbc.weightx= 1f;
      gbc.weighty= 1f;
      gbc.insets= new Insets(0,0,0,0);
      gbc.fill= GridBagConstraints.HORIZONTAL;
      gbc.anchor= GridBagConstraints.WEST;
      left.add(title, gbc);
      gbc.gridy= 1;
      // The description row is indented 30 px and only added when enableHeaderDesc is true.
      gbc.insets= new Insets(0,30,0,0);
      if(this.enableHeaderDesc)
    	  left.add(describe, gbc);
      setLayout( new GridBagLayout() );
      
      // insets still hold the 30 px indent from the description row, so the left panel is added
      // with it as well.
      gbc.gridx=0;
      gbc.gridy=0;
      add(left, gbc);
      
      // add logo.
      gbc.gridx= 1;
      gbc.insets = new Insets(0,0,0,0);
      gbc.fill= GridBagConstraints.NONE;
      gbc.anchor= GridBagConstraints.EAST;
      add(icon,gbc);
   }
}
