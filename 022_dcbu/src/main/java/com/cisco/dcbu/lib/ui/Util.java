/*
 * Gathers static helpers for a Swing client: turning exceptions into short display text, showing
 * error, warning and info dialogs, picking files, and building menus, menu items and icon buttons.
 * Several static fields hold state shared by every caller: the last directory chosen in a file
 * dialog, a cache of icons by resource path, and single mouse and focus listener instances that
 * are attached to every button built here. Menu helpers read an '&' in the label as the mnemonic
 * marker. Some menu helpers ask the current perspective view whether a "menu" entry is visible
 * before building or showing it. Icon helpers all go through loadIcon, so repeated lookups of a
 * path reuse one ImageIcon.
 */
package com.cisco.dcbu.lib.ui;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 *
 * Utility routines for GUI comps
 *
 */
public final class Util {
    /**
     * Last directory the user chose in any getFileName dialog; it seeds the next dialog unless a
     * directory is passed in.
     */
    static String _Directory;
    /**
     * Created on first use by a button factory, then shared by every button built here.
     */
    static ButtonMouseListener _ButtonMouseListener;
    static ButtonFocusListener _ButtonFocusListener;
    /**
     * Cache from resource path to loaded ImageIcon, filled by loadIcon and never emptied; only
     * successful loads are stored, so a failed path is tried again on each call.
     */
    static HashMap _Icons = new HashMap();
    static Logger _Logger = Logger.getLogger(Util.class);
    /**
     * createMenu(label, key, type) checks perspective visibility only when type equals this value.
     */
    public static String PERSPECTIVE_FILTERABLE_TYPE = "FM";
    public static String STATIC_TYPE="DM";
    public static final Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * Do-nothing adapters that setBusy adds to and later removes from the glass pane; removal
     * works because the same instances are used both times.
     */
    public static final MouseAdapter EMPTY_MOUSE_ADAPTER = new MouseAdapter(){};
    public static final KeyAdapter EMPTY_KEY_ADAPTER = new KeyAdapter() {};
    
    /**
     * Returns the shared zero Insets also used as every icon button's margin, so callers must not
     * change its fields.
     */
    public static Insets getNoBorder() {
        return _NoBorder;
    }
    
    final static Insets _NoBorder = new Insets(0,0,0,0);
    
    /** no ctor for util */
    private Util() {
    }
    
    /**
     * Same as getErrorMessage(ex, true), so long single-line messages come back wrapped.
     */
    public static String getErrorMessage(Exception ex)  {
        return getErrorMessage(ex, true);
    }
    
    /**
     * Shortens an exception's toString for display: it unwraps a RemoteException's cause, drops
     * the package, removes the word Exception, and may wrap long text. For example,
     * "java.io.IOException: disk full" loses "java.io." and then becomes "IO: disk full". A null
     * exception yields "".
     */
    public static String getErrorMessage(Exception ex, boolean wrapText)  {
        if (ex == null) {
            return "";
        }
        
        // Only RemoteException is unwrapped, and only one level, so the text shown is that of the
        // cause that was sent back.
        if (ex instanceof RemoteException) {
            if (ex.getCause() != null)
                ex = (Exception) ex.getCause();
        }
        
        String msg = ex.toString();
        
        // The package prefix is taken only from the class name before the first colon; with no
        // colon, as for an exception with no message, the full class name stays.
        int colon = msg.indexOf(':');
        
        if (colon != -1) {
            int dot = msg.substring(0,colon).lastIndexOf('.');
            if (dot != -1) {
                msg = msg.substring(dot+1);
            }
        }
        
        
        /*
         * Strip off Exception or Remote Exception
         * from the beginning of the message for display
         */
        
        int exPos = msg.indexOf("Exception");
        
        // At position 0 the 11 skipped characters are "Exception" plus ": ", so "Exception:
        // timeout" becomes "timeout".
        if (exPos == 0) {
            msg = msg.substring(11);
        } else if (exPos > 0) {
            // "RemoteException: no route" has exPos 6 and "Remote" before it, so skipping exPos+11
            // = 17 characters leaves "no route".
            if(msg.substring(0,exPos).equals("Remote")) {
                msg = msg.substring(exPos+11);
            } else {
                // Any other prefix keeps its text and only the first "Exception" is removed, as in
                // "IOException: x" to "IO: x".
                msg = msg.replaceFirst("Exception","");
            }
        }
        
        /*
         * If the message is longer than 120 characters then wrap the message
         * so we don't generate very large error dialogs
         */
        int msgLength = msg.length();
        
        // Messages that already hold a newline are left alone, on the assumption that they are
        // already laid out.
        if (wrapText && msgLength > 120) {
            int breakIndex = msg.indexOf("\n");
            
            if (breakIndex == -1) {
                // Each line runs from startIndex to the first space at or after startIndex+120, so
                // lines are at least 120 characters, not at most. For 300 characters with spaces
                // at 125 and 250, the lines are 0–125, 126–250 and 251–300.
                StringBuilder wrappedString = new StringBuilder();
                int startIndex = 0;
                boolean done = false;
                
                while (done == false) {
                    /*
                     * If the is only one line left then we append
                     * the string and we're done
                     */
                    if ((msgLength - startIndex) <= 120) {
                        wrappedString.append(msg.substring(startIndex,msgLength));
                        done = true;
                    } else {
                        int endIndex = startIndex + 120;
                        int whiteSpaceAfter120 = msg.indexOf(" ",endIndex);
                        
                        // With no later space the rest of the text becomes one line, and
                        // startIndex reaches msgLength, so the next pass appends an empty tail and
                        // stops.
                        if (whiteSpaceAfter120 == -1) {
                            whiteSpaceAfter120 = msgLength;
                        }
                        wrappedString.append(msg.substring(startIndex,whiteSpaceAfter120)).append("\n");
                        // The +1 drops the space used as the break; Math.min keeps startIndex
                        // inside the string.
                        startIndex = Math.min(whiteSpaceAfter120 + 1, msgLength);
                    }
                }
                msg = wrappedString.toString();
            }
        }
        return msg;
    }
    
    /**
     * Logs the exception with its stack trace at info level, then shows the short text without
     * logging it again.
     */
    public static void errorMessageInfoLevel(final Component parentComponent, final Exception ex) {
        _Logger.info("", ex);
        errorMessage(parentComponent, getErrorMessage(ex),false );
    }
    
    
    /**
     * show a message dialog. Log the text too
     */
    public static void errorMessage(final Component parent, final String title, final String logMsg, final Component display) {
        // The beep sounds before any other check, so it always happens.
        java.awt.Toolkit.getDefaultToolkit().beep();
        
        if ( logMsg != null) {
            _Logger.error(logMsg);
        }
        
        // The title argument is used only when the root of parent is not a JFrame or JDialog;
        // otherwise that window's title replaces it.
        Window w = (Window) SwingUtilities.getRoot(parent);
        String title_ = title;
        
        if (w != null) {
            if (w instanceof JFrame) {
                String s = ((JFrame)w).getTitle();
                
                title_ = s;
            } else if (w instanceof JDialog) {
                String s = ((JDialog) w).getTitle();
                title_ = s;
            }
        }
        
        final String titleFinal = title_;
        
        // The dialog is queued on the event thread, so this returns before the user sees or closes
        // it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog
                        (parent,display,titleFinal,JOptionPane.ERROR_MESSAGE);
            }
        });
    }
    
    /**
     * Logs at error level with the stack trace, then passes log=false so the short text is not
     * logged a second time.
     */
    public static void errorMessage(final Component parentComponent, final Exception ex) {
        _Logger.error("", ex);
        errorMessage(parentComponent, getErrorMessage(ex), false);
    }
    
    /**
     * show a message dialog. Log the text too
     */
    public static void errorMessage(final Component parent, final String msg) {
        // Logs the message and shows it later on the event thread.
        errorMessage(parent, msg, true);
    }
    
    /**
     * show a message dialog. Log the text too
     */
    public static void errorMessage(final Component parent, final String msg, final String title) {
        // Goes to the overload with an explicit title and log=true, which does not read the title
        // from the root window.
        errorMessage(parent, msg, title, true);
    }
    
    /**
     * show a message dialog.
     */
    public static void errorMessage(final Component parent, final String msg, final boolean log) {
        // Defaults invokeLater to true, so the dialog is shown on the event thread after this
        // returns.
        errorMessage(parent, msg, log, true);
    }
    
    /**
     * show a message dialog.
     * @param msg message to show to user
     * @param log should message be added to our log file
     * @param invokeLater is a separate thread ?
     */
    public static void errorMessage(final Component parent, final String msg,
            final boolean log,
            final boolean invokeLater) {
        // The beep comes before the null check, so a null message still beeps but shows nothing.
        java.awt.Toolkit.getDefaultToolkit().beep();
        
        if (msg == null) {
            return;
        }
        
        if (log) {
            _Logger.error(msg);
        }
        
        String title = null;
        // The dialog title is "ERROR " plus the title of the JFrame or JDialog at the root of
        // parent.
        Window w = (Window) SwingUtilities.getRoot(parent);
        
        if (w != null) {
            if (w instanceof JFrame) {
                String s = ((JFrame)w).getTitle();
                title = s;
            } else if (w instanceof JDialog) {
                String s = ((JDialog) w).getTitle();
                title = s;
            }
            
        }
        
        final String titleFinal = title;
        
        // Without invokeLater the dialog shows at once on the calling thread and blocks it, and
        // the "WARNING:" marker is not treated specially.
        if ( !invokeLater) {
            JOptionPane.showMessageDialog
                    (parent,msg,"ERROR " + titleFinal,JOptionPane.ERROR_MESSAGE);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Text with "WARNING:" shows only what follows the marker, as a warning with
                    // no "ERROR " prefix; "Saved WARNING: disk low" shows " disk low".
                    int warningIndex = msg.indexOf("WARNING:");
                    if (warningIndex == -1) {
                        JOptionPane.showMessageDialog
                                (parent,msg,"ERROR " + titleFinal,JOptionPane.ERROR_MESSAGE);
                    } else {
                        JOptionPane.showMessageDialog
                                (parent,msg.substring(warningIndex + "WARNING:".length()),
                                titleFinal,JOptionPane.WARNING_MESSAGE);
                    }
                }
            });
        }
    }
    
    /**
     * show a message dialog.
     * @param msg message to show to user
     * @param titleFinal title of the dialog
     * @param log should message be added to our log file
     */
    public static void errorMessage(final Component parent, final String msg,
            final String titleFinal,
            final boolean log) {
        // Unlike the overload that takes invokeLater, the caller supplies the title and the dialog
        // is always queued on the event thread.
        java.awt.Toolkit.getDefaultToolkit().beep();
        
        if (msg == null) {
            return;
        }
        
        if (log) {
            _Logger.error(msg);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Same "WARNING:" split as the other overload: the text after the marker is shown
                // as a warning titled with titleFinal alone.
                int warningIndex = msg.indexOf("WARNING:");
                if (warningIndex == -1) {
                    JOptionPane.showMessageDialog
                            (parent,msg,"ERROR " + titleFinal,JOptionPane.ERROR_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog
                            (parent,msg.substring(warningIndex + "WARNING:".length()),
                            titleFinal,JOptionPane.WARNING_MESSAGE);
                }
            }
        });
    }
    
    /**
     * show a message dialog.
     * @param msg text for user
     * @param log should log it too
     */
    public static void infoMessage(final Component parent, final String msg, final boolean log) {
        // Works like errorMessage: beep, optional log, title from the root JFrame or JDialog, then
        // an information dialog queued on the event thread with an "INFO " prefix.
        java.awt.Toolkit.getDefaultToolkit().beep();
        
        if (msg == null) {
            return;
        }
        
        if (log) {
            // Logged messages go to the logger's error level.
            _Logger.error(msg);
        }
        
        String title = null;
        Window w = (Window) SwingUtilities.getRoot(parent);
        
        if (w != null) {
            if (w instanceof JFrame) {
                String s = ((JFrame)w).getTitle();
                title = s;
            } else if (w instanceof JDialog) {
                String s = ((JDialog) w).getTitle();
                title = s;
            }
        }
        
        final String titleFinal = title;
        SwingUtilities.invokeLater(new Runnable() {
            
            public void run() {
                JOptionPane.showMessageDialog
                        (parent,msg,"INFO " + titleFinal,JOptionPane.INFORMATION_MESSAGE);
            }
        });
        
    }
    
    
    /**
     * The search starts at c's parent, so c itself is never returned even when it is a JFrame; the
     * nearest JFrame above it wins, and null means none.
     */
    public static JFrame getFrameAncestor(Component c) {
        Container p = c.getParent();
        
        while (p != null) {
            if (p instanceof JFrame) {
                return (JFrame) p;
            }
            p = p.getParent();
        }
        return null;
    }
    
    /**
     * Same walk as getFrameAncestor, stopping at the first JDialog above c.
     */
    public static JDialog getDialogAncestor(Component c) {
        Container p = c.getParent();
        while (p != null) {
            if (p instanceof JDialog) {
                return (JDialog) p;
            }
            p = p.getParent();
        }
        return null;
    }
    
    /**
     * Shows the dialog with the parent's title, no preset file name, and returns the full path.
     */
    public static String getFileName(JFrame parent, String pattern,
            int type) {
        return getFileName(parent, null, pattern, type, true);
    }
    
    public static String getFileName(JFrame parent, String pattern,
            int type, boolean fullPath) {
        return getFileName(parent, null, pattern, type, fullPath);
    }
    
    /**
     * the type is the FileDialog type, e.g. FileDialog.SAVE or file..load.
     */
    public static String getFileName(JFrame parent, String fileName, String pattern, int type, boolean fullPath) {
        FileDialog f = new FileDialog(parent, parent.getTitle(),type);
        
        if (pattern != null && pattern.length() > 0) {
            f.setFilenameFilter(new PatternFileFilter(pattern));
            // The pattern is both the file name filter and the initial text in the name field.
            f.setFile(pattern);
        }
        
        if (fileName != null && fileName.length() > 0) {
            // A given fileName overrides the pattern as the name shown first, while the filter
            // stays.
            f.setFile(fileName);
        }
        
        if (_Directory != null) {
            f.setDirectory(_Directory);
        }
        
        // The FileDialog is modal, so this blocks until the user picks or cancels, and getFile is
        // null after a cancel.
        f.setVisible(true);
        String fName = f.getFile();
        
        if (fName != null) {
            _Directory = f.getDirectory();
            if (fullPath) {
                // The full path is the dialog's directory string joined directly to the file name,
                // with nothing added between them.
                return f.getDirectory() + fName;
            } else {
                return fName;
            }
        }
        return null;
    }
    
    public static String getFileName(JFrame parent, String pattern,
            int type, String directory, boolean fullPath) {
        // Uses the parent frame's title as the dialog title.
        return getFileName(parent, parent.getTitle(), pattern, type, directory, fullPath);
    }
    
    
    public static String getFileName(JFrame parent, String title, String pattern,
            int type, String directory, boolean fullPath) {
        FileDialog f = new FileDialog(parent, title,type);
        
        if (pattern != null && pattern.length() > 0) {
            f.setFilenameFilter(new PatternFileFilter(pattern));
            f.setFile(pattern);
        }
        
        // An explicit directory wins over the remembered _Directory, and the choice made still
        // updates _Directory.
        if (directory != null) {
            f.setDirectory(directory);
        } else if (_Directory != null) {
            f.setDirectory(_Directory);
        }
        
        //the call blocks until user done
        f.setVisible(true);
        String fName = f.getFile();
        
        if (fName != null) {
            _Directory = f.getDirectory();
            if (fullPath) {
                return f.getDirectory() + fName;
            } else {
                return fName;
            }
        }
        
        return null;
    }
    
    /**
     * The last '&' in the label marks the mnemonic and is removed from the text: "&File" shows
     * "File" with mnemonic 'F', and "Save &As" shows "Save As" with 'A'. With no '&', mnemonic+1
     * is 0, so the first character becomes the mnemonic. The label must not be empty.
     */
    public static JMenu createMenu(String label) {
        int mnemonic = label.lastIndexOf('&');
        JMenu menu;
        
        if (mnemonic == -1) {
            menu = new JideMenu(label);
        } else {
            menu = new JideMenu(removeMnemonic(label, mnemonic));
        }
        menu.setMnemonic(label.charAt(mnemonic+1));
        
        return menu;
    }


    /**
     * We will do the check for The Menu which is not having the key for some
     * feature based on the Menu type 
     * @return the menu, or null if it is filtered out of the current perspective
     */
    public static JMenu createMenu(String label, String xmlfilterKey, String type) {
        PerspectiveIf view;
        
        // Types other than PERSPECTIVE_FILTERABLE_TYPE, such as STATIC_TYPE, skip the visibility
        // check and always get a menu.
        if (PERSPECTIVE_FILTERABLE_TYPE.equals(type)) {
            view = PerspectiveManager.getInstance().getView();
            if (view == null || !(view.isVisible("menu", xmlfilterKey))){
                return null;
            }
        }

        int mnemonic = label.lastIndexOf('&');
        JMenu menu;
        
        if (mnemonic == -1) {
            menu = new JideMenu(label);
        } else {
            menu = new JideMenu(removeMnemonic(label, mnemonic));
        }
        menu.setMnemonic(label.charAt(mnemonic+1));
        return menu;
    }
    
    
    /**
     * Unlike createMenu, a label with no '&' gets no mnemonic at all.
     */
    public static JCheckBoxMenuItem createCheckBoxMenuItem(String label,
            String action,
            ActionListener actionListener) {
        int mnemonic = label.lastIndexOf('&');
        JCheckBoxMenuItem mi;
        
        if (mnemonic == -1) {
            mi = new JCheckBoxMenuItem(label);
        } else {
            mi = new JCheckBoxMenuItem(removeMnemonic(label, mnemonic));
            mi.setMnemonic(label.charAt(mnemonic+1));
        }
        
        
        mi.setActionCommand(action);
        mi.addActionListener(actionListener);
        
        
        return mi;
    }
    public static JMenuItem createMenuItem(String label,
            String action,
            ActionListener actionListener) {
        
        int mnemonic = label.lastIndexOf('&');
        JMenuItem mi;
        
        if (mnemonic == -1) {
            // The two-argument JMenuItem constructor sets the mnemonic, so with no '&' the label's
            // first character is used.
            mi = new JMenuItem(label, label.charAt(0));
        } else {
            mi = new JMenuItem(removeMnemonic(label, mnemonic),label.charAt(mnemonic+1));
        }
        
        mi.setActionCommand(action);
        mi.addActionListener(actionListener);
        
        
        return mi;
    }
    
    /**
     * Same as createMenuItem, but the item may be hidden and disabled, not left out, by
     * perspective visibility of xmlFilterKey. actionListener must not be null, because its class
     * name is read.
     */
    public static JMenuItem createMenuItem(String label,
            String action,
            String xmlFilterKey,
            ActionListener actionListener) {
        
        int mnemonic = label.lastIndexOf('&');
        JMenuItem mi;
        
        if (mnemonic == -1) {
            mi = new JMenuItem(label, label.charAt(0));
        } else {
            mi = new JMenuItem(removeMnemonic(label, mnemonic),label.charAt(mnemonic+1));
        }
        
        mi.setActionCommand(action);
        mi.addActionListener(actionListener);
        
        
        // Check for the JMENuItem to be viewable
        String className = actionListener.getClass().getName();
        // The visibility check applies only when the listener's class name starts with one of
        // these three prefixes; items with other listeners are always shown.
        if (className.startsWith("com.cisco.dcbu.sm.client.gui.UIControl") ||
                className.startsWith("com.cisco.dcbu.sm.client.map") ||
                className.startsWith("com.cisco.dcbu.sm.client.logicaltree.VsanTree")) {
            PerspectiveIf view;
            
            view = PerspectiveManager.getInstance().getView();
            if (view == null || !(view.isVisible("menu", xmlFilterKey))) {
                mi.setVisible(false);
                mi.setEnabled(false);
            }
        }
        
        return mi;
    }
    
    /**
     * menuName is the name of the top level menu. the menuItemName is
     * the start of the text of the menu item.
     */
    public static void enableMenuItem(JMenuBar menuBar, String menuName, String menuItemName,
            boolean enable) {
        int count = menuBar.getComponentCount();
        
        for (int i = 0; i < count; i++) {
            JMenu menu = menuBar.getMenu(i);
            if (menu.getText().equals(menuName)) {
                int submenuCount = menu.getMenuComponentCount();
                for (int j = 0; j < submenuCount; j++) {
                    JMenuItem item = menu.getItem(j);
                    //might return null for a separator
                    if (item == null) {
                        continue;
                    }
                    String text = item.getText();
                    if (text.startsWith(menuItemName)) {
                        item.setEnabled(enable);
                    }
                }
            }
        }
    }
    
    /**
     * Returns name without the character at index mnemonic: ("Save &As", 5) gives "Save As". The
     * branch for 0 gives the same result as the general case.
     */
    public static String removeMnemonic(String name, int mnemonic) {
        if (mnemonic == 0) {
            return name.substring(1);
        }
        return name.substring(0,mnemonic) + name.substring(mnemonic+1);
    }
    
    //the path to the icon file
    //the text to display when no image available
    public static JideButton createJideButton(String path, String tooltip,
            String action, ActionListener actionListener) {
        // With no icon path the tooltip text becomes the button label; otherwise the icon from
        // loadIcon is used, which may be null.
        JideButton b;
        if (path == null || "".equals(path)) {
            b = new JideButton(tooltip);
        } else {
            b = new JideButton(loadIcon(path));
        }
        setIconButtonAttr(b, tooltip, action,actionListener);
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
        // The 2-pixel empty border replaces the margin that setIconButtonAttr set to zero, so JIDE
        // buttons keep a little padding that plain buttons do not get.
        b.setBorder(new EmptyBorder(2, 2, 2, 2));
        // The listeners are created lazily once and then shared by all buttons, JIDE and plain.
        if (_ButtonMouseListener == null) {
            _ButtonMouseListener = new ButtonMouseListener();
        }
        b.addMouseListener(_ButtonMouseListener);
        
        if (_ButtonFocusListener == null) {
            _ButtonFocusListener = new ButtonFocusListener();
        }
        
        b.addFocusListener(_ButtonFocusListener);
        return b;
    }
    
    //the path to the icon file
    //the text to display when no image available
    public static JButton createButton(String path, String tooltip,
            String action, ActionListener actionListener) {
        JButton b;
        if (path == null || "".equals(path)) {
            b = new JButton(tooltip);
        } else {
            b = new JButton(loadIcon(path));
        }
        setIconButtonAttr(b, tooltip, action,actionListener);
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
        if (_ButtonMouseListener == null) {
            _ButtonMouseListener = new ButtonMouseListener();
        }
        b.addMouseListener(_ButtonMouseListener);
        
        if (_ButtonFocusListener == null) {
            _ButtonFocusListener = new ButtonFocusListener();
        }
        
        b.addFocusListener(_ButtonFocusListener);
        return b;
    }
    
    //the path to the icon file when button selected
    public static JButton createRolloverButton(String path, String inActivePath,
            String tooltip, String action,
            ActionListener actionListener) {
        // The normal icon comes from inActivePath and the rollover icon from path. Unlike
        // createButton, no focus listener is added and the content area stays filled.
        JButton b = new JButton(loadIcon(inActivePath));
        setIconButtonAttr(b, tooltip,action, actionListener);
        b.setRolloverIcon(loadIcon(path));
        b.setBorderPainted(false);
        if (_ButtonMouseListener == null) {
            _ButtonMouseListener = new ButtonMouseListener();
        }
        b.addMouseListener(_ButtonMouseListener);
        return  b;
    }
    
    //the path to the icon file
    public static JToggleButton createToggleButton(String path,
            String tooltip, String action,
            ActionListener actionListener) {
        // Only the shared attributes are set; no border, mouse or focus changes are made.
        JToggleButton b = new JToggleButton(loadIcon(path));
        setIconButtonAttr(b, tooltip, action,actionListener);
        return b;
    }
    
    /**
     * The listener and action command are attached only when action is not null, so a null action
     * makes a button that fires nothing here.
     */
    static void setIconButtonAttr(AbstractButton b, String tooltip,
            String action,
            ActionListener actionListener) {
        b.setToolTipText(tooltip);
        b.setMargin(_NoBorder);
        if (action != null) {
            b.addActionListener(actionListener);
            b.setActionCommand(action);
        }
    }
    
    /**
     * Scales the cached icon to height with the same aspect ratio: a 32×16 icon at height 8 gets
     * width 16. A height of 0 or the icon's own height returns the unscaled image.
     */
    public static Image getIconImage(String path, int height) {
        //we get called a lot, have a cache
        ImageIcon icon = loadIcon(path);
        if (icon == null) {
            return null;
        }
        //an exact fit would be faster, if the quality is ok
        
        if (height != 0 && height != icon.getIconHeight()) {
            //shrinking might need improvement to be good
            int width = (int) (icon.getIconWidth() * (float) height / icon.getIconHeight());
            // Scaled instances load lazily, so a MediaTracker waits up to 30 seconds for this one
            // to finish before returning.
            Image scaledImage = icon.getImage().getScaledInstance(width, height,Image.SCALE_DEFAULT);
            
            if (scaledImage != null) {
                MediaTracker tracker = new MediaTracker(new java.awt.Panel());
                tracker.addImage(scaledImage,0);
                try {
                    tracker.waitForID(0,30000);
                } catch (InterruptedException exception) {
                    System.err.println(path + " getIconImage: " +exception);
                }
                
                int stat = tracker.statusID(0,false);
                // A timeout or interruption is only printed; the scaled image, perhaps not fully
                // loaded, is still returned.
                if ((stat & MediaTracker.COMPLETE) == 0) {
                    System.err.println(path + " getIconImage: failed to load in 30 seconds");
                }
                
                tracker.removeImage(scaledImage,0);
                return scaledImage;
            }
        }
        return icon.getImage();
    }
    
    public static Image getIconImage(String path) {
        ImageIcon icon = loadIcon(path);
        if (icon != null) {
            return icon.getImage();
        }
        return null;
    }
    
    
    /**
     * Builds a grayed copy with GrayFilter each time, without caching it; null if the icon cannot
     * be loaded.
     */
    public static Image getDisabledIconImage(String path) {
        ImageIcon icon = loadIcon(path);
        Image image = null;
        Image dImage = null;
        
        if (icon != null) {
            image = icon.getImage();
        }
        
        if(image != null) {
            dImage = GrayFilter.createDisabledImage(image);
        }
        
        return dImage;
    }
    
    
    /**
     * Like getIconImage(path, height) but returns a new ImageIcon around the scaled image at once,
     * without waiting for it to load; scaled icons are not cached.
     */
    public static ImageIcon getImageIcon(String path, int height) {
        //we get called a lot, have a cache
        ImageIcon icon = loadIcon(path);
        if (icon == null) {
            return null;
        }
        
        //an exact fit should be faster
        if (height != 0 && height != icon.getIconHeight()) {
            int width = (int) (icon.getIconWidth() * (float) height / icon.getIconHeight());
            return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_DEFAULT));
        }
        
        return icon;
    }
    
    public static ImageIcon loadIcon(String path) {
        ImageIcon icon = (ImageIcon) _Icons.get(path);
        if (icon != null) {
            return icon;
        }
        
        try {
            // The leading "/" makes path relative to the classpath root. A missing resource gives
            // a null URL, the ImageIcon constructor fails on it, and the exception is caught and
            // printed so null is returned.
            URL url = Util.class.getResource("/" + path);
            icon = new ImageIcon(url);
            
            if (icon == null) {
                return null;
            }
            _Icons.put(path, icon);
            
            return icon;
        } catch (Exception ex) {
            System.err.println(path + " loadIcon: " + ex);
        }
        return null;
    }
    
    /**
     * Returns the lowercase text after the last dot of the file's name, or null.
     */
    public static String getFileExtension(File f) {
        if(f == null) {
            return null;
        }
        
        String s = f.getName();
        
        return getFileExtension(s);
    }
    
    public static String getFileExtension(String f) {
        if(f == null) {
            return null;
        }
        
        String ext = null;
        
        int i = f.lastIndexOf('.');
        
        // i > 0 rejects names that only start with a dot, such as ".profile", and the upper bound
        // rejects a trailing dot, as in "notes."; "Report.TXT" gives "txt" and "a.tar.gz" gives
        // "gz".
        if (i > 0 &&  i < f.length() - 1) {
            ext = f.substring(i+1).toLowerCase();
        };
        
        return ext;
    }
    
    /**
     * read lines looking "name=value" and put into given map.
     * ignore comment lines starting with '#'.
     */
    public static void load(HashMap map, String fName)
    throws IOException {
        
        // fName is looked up as a resource relative to this class's package unless it starts with
        // "/"; if it is missing, an IOException carrying the name is thrown.
        InputStream is = (Util.class).getResourceAsStream(fName);
        if (is == null) {
            throw new IOException(fName);
        }
        // The reader uses the platform default charset and is closed in the finally block even
        // when parsing fails.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        
        try {
            // put each property from stream into the hashmap
            load(map,br);
        } catch(IOException ex) {
            throw ex;
        } finally {
            // close the input
            br.close();
        }
    }
    
    /**
     *  Read properties from input stream & fill hashmap
     */
    public static void load(HashMap map, BufferedReader br)
    throws IOException {
        // Splits each line at its first '=' without trimming, so "a = b" stores key "a " and value
        // " b". A later line with the same key replaces the earlier one. The reader is read to its
        // end but not closed here.
        String line = null;
        
        while((line = br.readLine()) != null) {
            // ignore comment lines
            if (line.length() == 0 || line.charAt(0) == '#') {
                // Empty lines and lines whose first character is '#' are skipped; a '#' after
                // leading spaces does not count as a comment.
                continue;
            }
            
            int equals = line.indexOf('=');
            
            if (equals == -1) { // no value
                continue;
            }
            
            // parse into key and value, add to map
            
            map.put(line.substring(0,equals).intern(),
                    line.substring(equals+1).intern());
        }
    }
    
    /**
     * Returns the parent's title up to and including its first '-': "Manager - Fabric" gives
     * "Manager -". A null parent or a title with no dash gives "".
     */
    public static String getModParentTitle(final Frame parent) {
        if (null != parent) {
            int dashInd = parent.getTitle().indexOf('-');
            if (-1 != dashInd) {
                String title = parent.getTitle().substring(0, dashInd+1);
                return title;
            }
        }
        
        return "";
    }
    
    /**
     * Runs the per-menu separator cleanup on each top-level menu of the bar.
     */
    public static void updateSeparatorVisibility(JMenuBar menubar) {
        if (menubar != null) {
            int count = menubar.getComponentCount();
            for (int index = 0; index < count; index++) {
                updateSeparatorVisibility(menubar.getMenu(index));
            }
        }
    }
    
    /**
     * Shows a separator only when the last visible item before it is not a separator. This hides
     * leading and repeated separators and can show again ones hidden earlier. For [Sep, A, Sep,
     * Sep, B, Sep] it leaves A, one separator and B, because the final separator is hidden after
     * the loop.
     */
    public static void updateSeparatorVisibility(JMenu menu) {
        if (menu != null) {
            int count = menu.getMenuComponentCount();
            Component prevVisibleComp = null;
            for (int index = 0; index < count; index++) {
                Component thisComponent = menu.getMenuComponent(index);
                if (thisComponent instanceof JSeparator) {
                    thisComponent.setVisible(prevVisibleComp != null && !(prevVisibleComp instanceof JSeparator));
                } else if (thisComponent instanceof JMenu && thisComponent.isVisible()) {
                    updateSeparatorVisibility((JMenu)thisComponent);
                }
                
                // Visibility is read after the separator's own update, so a separator just hidden
                // does not count as the previous visible item.
                if (thisComponent.isVisible()) {
                    prevVisibleComp = thisComponent;
                }
            }
            
            if (prevVisibleComp instanceof JSeparator) {
                prevVisibleComp.setVisible(false);
            }
        }
    }


    /**
     * Shows an hour glass and blocks input on the glass pane while busy
     * @param busy
     * @param comp
     */
    public static void setBusy(boolean busy, JComponent comp) {
        // The top-level ancestor must be a RootPaneContainer such as a JFrame or JDialog; the cast
        // fails otherwise.
        RootPaneContainer rpc = (RootPaneContainer) comp.getTopLevelAncestor();
        rpc.getGlassPane().setCursor(Cursor.getPredefinedCursor(busy? Cursor.WAIT_CURSOR: Cursor.DEFAULT_CURSOR));
        if (busy) {
            // A glass pane with a mouse listener receives mouse events while visible, so clicks
            // stop there instead of reaching the components below.
            rpc.getGlassPane().addMouseListener(EMPTY_MOUSE_ADAPTER);
            rpc.getGlassPane().addKeyListener(EMPTY_KEY_ADAPTER);
        } else {
            rpc.getGlassPane().removeMouseListener(EMPTY_MOUSE_ADAPTER);
            rpc.getGlassPane().removeKeyListener(EMPTY_KEY_ADAPTER);
        }
        // Visibility is set last, after the cursor and listeners are ready for the new state.
        rpc.getGlassPane().setVisible(busy);
    }
}
