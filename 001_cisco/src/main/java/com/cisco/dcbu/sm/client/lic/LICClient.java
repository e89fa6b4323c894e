/*
 * Singleton client that, when the class loads, starts an HTTP REST component on a port chosen by
 * PortConfigurator.scanPort from 8183. The component routes /dcnm to a ConnectionHandler and also
 * hosts an EntryApplication. The client exposes that handler's server, token, ports and launch
 * methods. It also holds login credentials and two instance flags under its own lock, forwards
 * events to one registered RestEventNotifier, builds popup menus and scales icons. Restlets
 * elsewhere feed it the remote port and token; main runs a small Swing demo window.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.lic.menu.FMMenuRegistry;
import com.cisco.dcbu.sm.client.lic.rep.Context;
import com.cisco.dcbu.sm.client.lic.rep.MDSContext;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.restlet.Component;
import org.restlet.data.Protocol;

public class LICClient implements UIContextHelper {

  static final boolean USE_FM = true;

  /**
   * Set in the constructor; the delegating getters and setters below read and write its fields
   * directly, so they rely on the constructor having created it.
   */
  private ConnectionHandler handler = null;

  private RestEventNotifier notifier = null;
  private volatile boolean instance = false;
  private volatile boolean dcnmInstance = false;
  
  

  private String user;
  private String password;
  private String dcnmPort = "8123";
  /**
   * Created eagerly at class load, so the REST component starts the first time LICClient is
   * touched and getInstance never returns null.
   */
  private static LICClient self = new LICClient();
  public static LICClient getInstance() {
    return self;
  } 
  
  
  /**
   * Starts the Launch-In-Context REST component on a free port.
   */
  private LICClient() {
    int port = PortConfigurator.scanPort(8183);
    if (USE_FM) { 
      Component component = new Component();
      component.getServers().add(Protocol.HTTP, port);
      handler = new ConnectionHandler(port);
      // The same port serves the handler under /dcnm and an EntryApplication attached with no path
      // pattern.
      component.getDefaultHost().attach("/dcnm", handler);
      component.getDefaultHost().attach(new EntryApplication());
      // A start failure is only logged, so the singleton still exists with its handler but may
      // have no listening server.
      try {
        component.start();
        if (component.isStarted())
           Logger.debug("Launch-In-Context component startd on port " + port);
      } catch (Exception ex) {
        Logger.warn("Unable to start Launch-In-Context component: " + ex.getMessage());
      }
    }
  }

  /**
   * Adds an item whose action command "fm" goes to the ConnectionHandler, then a separator, then
   * the registry's topology-view submenu with this client as context helper.
   */
  public void createMenuItem(JPopupMenu popup) {
    if (USE_FM) {
      JMenuItem item;
      popup.add(item = new JMenuItem("Open in DCNM-SAN..."));
      item.setActionCommand("fm");
      item.setHorizontalTextPosition(SwingConstants.RIGHT);
      item.addActionListener(handler);
      popup.addSeparator();
      popup.add(FMMenuRegistry.getInstance().getMenu(this, "topologyview", "mds"));
    }
  }

  public Context getSelectedContext() {
    MDSContext ctx = null;

    try {
      ctx = new MDSContext("172.23.150.54", "admin", "password", "MD5", true, null);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return ctx;
  }

  /**
   * Looks the name up as a resource at the classpath root; any exception while loading is logged
   * and yields null.
   */
  public static ImageIcon loadIcon(String name) {
    ImageIcon img = null;
    try {
        URL imgUrl = LICClient.class.getResource("/" + name);
        img = new ImageIcon(imgUrl);
        if (img != null)
           return img;
        else 
           return null;
    }
    catch (Exception ex) {
        Logger.error(name + " loadIcon: " + ex);
        return null;
    }
 }

 /**
  * Scales the icon to defHeight while keeping its proportions; a defHeight of 0 or equal to the
  * icon's own height returns it unscaled.
  */
 public static ImageIcon getImageIcon(String name, int defHeight)
 {
     ImageIcon img = loadIcon(name);
     if (img == null)   return null;
     if (defHeight != 0 && defHeight != img.getIconHeight()) {
         // Example: a 40x20 icon with defHeight 30 gets width (int)(40*30/20f) = 60, so the result
         // is 60x30.
         int w = (int)((float)img.getIconWidth()*defHeight/img.getIconHeight());
         ImageIcon icon = new ImageIcon(img.getImage().getScaledInstance(w, defHeight, Image.SCALE_DEFAULT));
         return icon;
     } else
        return img;
 }

 class MousePopupListener extends MouseAdapter {
    // Show popup when the right mouse button (or platform-specific
    // trigger button) is pressed.  Note that some platforms call
    // mousePressed(), and some call mouseReleased().  For this
    // to work across platforms, you must support both mousePressed()
    // and mouseReleased().
    public void mousePressed(MouseEvent e) {
        checkPopup(e);
    }

    public void mouseClicked(MouseEvent e) {
        checkPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        checkPopup(e);
    }

    private void checkPopup(MouseEvent e) {
        if (e.isPopupTrigger())
            popup.show(null, e.getX(), e.getY());
    }
  }

  private JPopupMenu popup;

  /**
   * These accessors read the handler's fields directly, so they return whatever the REST restlets
   * last stored through the setters below.
   */
  public String getRemote() {
    return handler.getRemote();
  }

  public String getServer() {
    return handler.server;
  }

  public String getToken() {
    return handler.token;
  }

  public int getRestPort() {
    return handler.myPort;
  }

  public String issueTmpToken() {
    return handler.issueTmpToken();
  }

  public Process startFM() {
    return handler.webStartFM();
  }

  public Process startDCNM() {
    return handler.webStartDCNM();
  }

  /**
   * The notifier is replaced, not added to, so only the last one set receives events;
   * notifierEvent does nothing while none is set.
   */
  public synchronized void setEventNotifier(RestEventNotifier inNotifier){
    notifier = inNotifier;
  }
  
  public synchronized void notifierEvent() {
      if (notifier != null) {
        notifier.notifyEvent();
      }
  }

  public synchronized void setInstanceId() {
    instance = true;
  }

  public synchronized boolean hasInstance(){
    return instance;
  }
  
  public synchronized void resetInstance(){
    instance = false;
  }

  public synchronized void setDcnmInstanceId() {
    dcnmInstance = true;
  }

  public synchronized boolean hasDcnmInstance(){
    return dcnmInstance;
  }
  
  public synchronized void resetDcnmInstance(){
    dcnmInstance = false;
  }

  /**
   * NotifyFMClientRestlet.getPassPhrase reads both credentials to build the login passphrase; an
   * unset value appears there as the text null.
   */
  public synchronized void setUser(String newUser) {
    user = newUser;
  }

  protected synchronized String getUser() {
    return user;
  }

  public synchronized void setPassword(String newPassword) {
    password = newPassword;
  }

  protected synchronized String getPassword() {
    return password;
  }

  public void setServer(String server) {
    handler.server = server;
  }

  public void setToken(String token) {
    handler.token = token;
  }

  public void setRemotePort ( String port ) {
    handler.remotePort = Integer.parseInt(port);
  }

  public void setDCNMWebPort(int dcnmPort) {
    handler.dcnmWebPort = dcnmPort;
  }

  /**
   * Demo entry point: it uses the Windows look and feel when the OS name starts with Windows, sets
   * demo credentials, and then shows a 300x300 frame whose MDS label pops up the topology menu.
   */
  public static void main(String... args) throws Exception {
    try {
      if (System.getProperty("os.name").startsWith("Windows")) {
        UIManager.setLookAndFeel(new WindowsLookAndFeel());
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    final JFrame parent = new JFrame();
    parent.setTitle("Launch In Context Demo");
    final JPopupMenu popup = new JPopupMenu();

    JPanel main = new JPanel(new BorderLayout());

    JLabel mdsIcon = new JLabel("MDS", LICClient.getImageIcon("GenericSwitch.gif", 30), SwingConstants.CENTER);
    mdsIcon.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        checkPopup(e);
      }

      public void mouseClicked(MouseEvent e) {
        checkPopup(e);
      }

      public void mouseReleased(MouseEvent e) {
        checkPopup(e);
      }

      private void checkPopup(MouseEvent e) {
        if (e.isPopupTrigger())
           popup.show(parent, e.getX(), e.getY());
      }
    });

    main.add(mdsIcon);

    parent.getContentPane().setLayout(new BorderLayout());
    parent.getContentPane().add(main);
    LICClient.getInstance().setUser("admin");
    LICClient.getInstance().setPassword("password");
    
    popup.add(FMMenuRegistry.getInstance().getMenu(LICClient.getInstance(), "topologyview", "mds"));
    parent.pack();

    parent.setSize(300, 300);
    parent.setVisible(true);
    // Closing the frame exits the JVM, which also ends the REST component that the singleton
    // started.
    parent.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
  }
}
