/*
 * Base Swing panel for installer wizard pages. The constructor puts a banner on the leading edge
 * or the top, a separator beside it, and a center area that holds an optional brief above whatever
 * component is passed to setContent. Static helpers build banners whose logo is found on the
 * classpath or file system, labeled separators, and two-column label/field forms. Activated
 * hyperlinks open file URLs in Explorer on Windows and other URLs through ExternalTools, logging
 * failures. A validity flag reports whether the page's data is acceptable, and refresh sets it to
 * true.
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.FMInstaller;
import com.cisco.dcbu.install.Util;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.jnm.ExternalTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * An abstract class for the UI panels in
 * wizard.
 *
 */
@SuppressWarnings("serial")
public abstract class WizardPanel extends JPanel implements HyperlinkListener {
   static final int HORIZONTAL = 0;
   static final int VERTICAL = 1;

   /**
    * Compared only against VERTICAL, so any other value, HORIZONTAL included, gives the top-banner
    * layout.
    */
   protected int orientation;
   protected WizardBanner banner;
   protected GridBagConstraints gbc;
   protected JPanel separatorPanel;
   protected JPanel center;
   protected JTextArea explain;

   /**
    * Starts false, so isDataValid reports false until setDataValid or refresh is called.
    */
   private boolean validData = false;

   /**
    * Constructor for the wizard panel banner
    *
    * @param banner the banner for the panel.
    * @param orientation the banner image orientation.
    */
   public WizardPanel(WizardBanner banner, int orientation, boolean createBrief) {
      this.banner = banner;
      this.orientation = orientation;

      separatorPanel = new JPanel();
      separatorPanel.setLayout(new BorderLayout());

      center = new JPanel();
      center.setLayout(new BorderLayout());

      setLayout(new BorderLayout());
      banner.setBorder(BorderFactory.createEmptyBorder());
      add(banner);
      setBorder(BorderFactory.createEmptyBorder());
      // Adding the same banner again moves it out of the default center slot, so this placement
      // wins: BEFORE_LINE_BEGINS for VERTICAL, PAGE_START otherwise.
      add(banner, (orientation == VERTICAL) ? BorderLayout.BEFORE_LINE_BEGINS : BorderLayout.PAGE_START);

      JSeparator separator = new JSeparator((orientation == VERTICAL ? JSeparator.VERTICAL : JSeparator.HORIZONTAL));
      separatorPanel.add(separator, (orientation == VERTICAL ? BorderLayout.WEST : BorderLayout.NORTH));

      center.setBorder(BorderFactory.createEmptyBorder());
      separatorPanel.add(center, BorderLayout.CENTER);
      separatorPanel.setBorder(BorderFactory.createEmptyBorder());
      add(separatorPanel, BorderLayout.CENTER);

      // add the brief area by default
      explain = new JTextArea("");
      // The text area is created either way, so setBrief never meets null. When createBrief is
      // false it is simply never added to the panel.
      if (createBrief) {
         explain.setWrapStyleWord(true);
         explain.setLineWrap(true);
         explain.setOpaque(false);
         explain.setEditable(false);
         // Uses the look-and-feel's table font so the brief matches table text.
         explain.setFont((Font)UIManager.getDefaults().get("Table.font"));
         explain.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

         center.add(explain, BorderLayout.NORTH);
      }
   }

   // Optional brief for this panel
   public void setBrief(String brief) {
      // If the brief area was not added in the constructor, the text is stored but not shown.
      explain.setText(brief);
   }

   public void setContent(JComponent content) {
      content.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
      center.add(content, BorderLayout.CENTER);
      // Re-lays out the panel so content added after the page is shown gets sized and displayed.
      validate();
   }

   @Override
   public String getName() {
      // The wizard name follows the banner title whenever a banner exists.
      if (banner == null)
         return super.getName();
      else
         return banner.getTitle();
   }

   // static helper methods
   static URL loadImage(String name) {
      // Tries the classpath first. If nothing is found, it falls back to a path relative to the
      // working directory, e.g. "next.gif" becomes file:icons/next.gif. On failure the result may
      // be null.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      URL image = loader.getResource(name);

      if (image == null) {
         try {
            image = new URL( "file", null, "icons" + File.separator + name);
         } catch (MalformedURLException ex) {
            ex.printStackTrace();
         }
      }

      return image;
   }

   public static WizardBanner createBanner(String title, String describe, boolean enableDesc) {
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      // Search order is logo.gif on the classpath, then configuration/logo.gif on disk if that
      // file exists, then icons/logo.gif on the classpath.
      URL logo = loader.getResource("logo.gif");
      if (logo == null) {
         try {
            logo = new URL( "file", null, "configuration/logo.gif");
            if (!new File(logo.getPath()).exists()) {
              logo =  loader.getResource("icons/logo.gif");
            }
         } catch (MalformedURLException ex) {
            ex.printStackTrace();
         }
      }
      return new WizardBanner(title, describe, new ImageIcon(logo), enableDesc);
   }

   public static WizardBanner createBanner(String title, String describe) {
      return createBanner(title, describe, false);
   }

   public static WizardBanner createBanner(String title, String describe, ImageIcon icon) {
      return new WizardBanner(title, describe, icon);
   }

   public static JComponent createLabeledSeparator(String label) {
      JPanel labeledSep = new JPanel();
      labeledSep.setLayout(new BorderLayout());
      JLabel lbl = new JLabel(label);
      labeledSep.add(lbl, BorderLayout.WEST);
      JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
      labeledSep.add(separator, BorderLayout.CENTER);
      separator.setPreferredSize(new Dimension(labeledSep.getWidth(), labeledSep.getHeight()));
      return labeledSep;
   }

   /**
    * Each left[i] pairs with right[i] in one row. For two rows, left[0] goes to cell (0,0),
    * right[0] to (1,0), and left[1] to (0,1).
    */
   public static JPanel createForm(JComponent left[], JComponent right[]) throws Exception {
      // An empty left array is rejected before the length check, so two empty arrays still throw.
      if (left.length == 0) {
         throw new Exception("Invalid length: No form to create.");
      } else if (left.length != right.length) {
         throw new Exception("Unequal length: Unable to create form.");
      }

      JPanel form = new JPanel();

      form.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();

      // for the labels and textboxes.
      gbc.insets = new Insets(2, 10, 2, 10);
      gbc.gridwidth = 1;
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weighty = 0;
      // Zero weights keep the form at its preferred size. BOTH only fills each cell.
      gbc.weightx = 0;
      gbc.ipady = 0;
      gbc.fill = GridBagConstraints.BOTH;

      for (int i = 0; i < left.length; i++) {
         gbc.anchor = GridBagConstraints.EAST;
         // Right-aligning label text puts it flush against its field.
         if (left[i] instanceof JLabel) {
           ((JLabel)left[i]).setHorizontalAlignment(SwingConstants.RIGHT);
         }
         form.add(left[i], gbc);
         gbc.gridx++;
         gbc.anchor = GridBagConstraints.WEST;
         form.add(right[i], gbc);
         gbc.gridy++;
         // gridx goes back to 0 after each row, so columns stay 0 and 1.
         gbc.gridx--;
      }

      return form;
   }

   @Override
   public void hyperlinkUpdate(HyperlinkEvent event) {
     // Only clicks are handled. Entered and exited events are ignored.
     if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
       try
      {
           String protocol = event.getURL().getProtocol();
           if("file".equals(protocol)) {
               // File links do nothing on other platforms.
               if(SysInfo.ONWINDOWS) {
                  Util.exec("explorer.exe " + event.getURL().toString());
               }
           } else {
               ExternalTools.openURL(event.getURL().toString());
           }
      }catch (Exception e)  {
        // Failures from exec or openURL are only logged by message, so the wizard keeps running.
        FMInstaller.logger.error(e.getMessage());
      }
     }
   }

   /**
    * Marks whether the data entered by the user is valid.
    */
   public void setDataValid(boolean valid) {
       validData = valid;
   }

   public boolean isDataValid() {
      return validData;
   }

   public void refresh() {
      // Resets the page to valid. Subclasses that re-check their fields can override this.
      setDataValid(true);
   }
}
