package com.cisco.nm.lib.winkit;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

public class ScreenUtil 
{
    private ScreenUtil()
    {
        // cannot instantiate a ScreenUtil
    }
    
    /**
     * Returns the Frame object of the parent of the given component.
     * If the component has no parent, and the component is not itself
     * a Frame, the this method returns null.
     * 
     * @param comp  Component whose Frame parent is being sought
     * @return  Frame parent, or null if no Frame parent is found.
     *          If the component is itself a Frame, then it is returned
     */
    public static Frame getParentFrame(Component comp)
    {
        // comp must not be null. The instanceof test fails and the following getParent call throws
        // NullPointerException, unlike getParentWindow, which returns null.
        if (comp instanceof Frame)
            return (Frame) comp;
        
        // Scan to the root window for the parent component
        Component parent = comp.getParent();
        while (parent != null && ! (parent instanceof Frame))
            parent = parent.getParent();
        
        return (Frame) parent;
    }

    /**
     * Returns the Window object of the parent of the given component.
     * If the component has no parent, and the component is not itself
     * a Window, the this method returns null.
     * 
     * @param comp  Component whose Window parent is being sought
     * @return  Window parent, or null if no Window parent is found.
     *          If the component is itself a Window, then it is returned
     */
    public static Window getParentWindow(Component comp)
    {
        // Scan to the root window for the parent component
        while (comp != null && ! (comp instanceof Window))
            comp = comp.getParent();
        
        // A null comp, or a chain with no Window in it, ends the loop at null, so null is
        // returned.
        return (Window) comp;
    }

    /**
     * Sets the Window's location relative to a given component.  The location
     * will be relative to the nearest parent Component which is a Window or Applet
     * (or <code>c</code> itself if it is one); if no such parent exists the Window
     * will be centered on the screen.  If the relative component is not showing 
     * the Window will also be centered as above.
     * @param win  the window to relocate
     * @param c    the component to relocate the window relative to
     */
    public static void setLocationRelativeTo(Window win, Component c)
    {
        // host stays null when c is null or has no Window or Applet ancestor, which sends the
        // window to centerOnScreen.
        Container host = null;
        if (c != null)
        {
            if (c instanceof Window || c instanceof Applet)
                host = (Container)c;
            else
            {
                // walk up to the nearest Window/Applet parent
                Container parent = c.getParent();
                while (parent != null)
                {
                    if (parent instanceof Window || parent instanceof Applet)
                    {
                        host = parent;
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        }
        
        // if one of the list below fails the window will be centered on the screen
        if ((c != null && c.isShowing()) && host != null && host.isShowing())
        {
            // Both c and host must be showing to reach here. getLocationOnScreen below throws when
            // c is not showing.
            Dimension cSize = c.getSize();
            Point loc;
            // A Window's getLocation is in screen coordinates, so summing offsets from c up to and
            // including host gives c's screen position. An Applet's location is relative to its
            // own container, so its screen position is asked for directly.
            if (! (host instanceof Applet))
            {
                // walk up to the host adding up offsets
                loc = new Point(0, 0);
                Component comp = c;
                while (comp != null)
                {
                    Point p = comp.getLocation();
                    loc.x += p.x;
                    loc.y += p.y;
                    // Stop only after host's own location has been added.
                    if (comp == host)
                        break;
                    comp = comp.getParent();
                }
            }
            else
                loc = c.getLocationOnScreen();
            
            // calculate center location
            Rectangle bounds = win.getBounds();
            // Centers win over c. >> 1 floors, so negative or odd differences round down. With c
            // at (200,150) sized 100x40 and win sized 300x200: x = 200 + (-200 >> 1) = 100, y =
            // 150 + (-160 >> 1) = 70.
            int x = loc.x + ((cSize.width  - bounds.width) >> 1);
            int y = loc.y + ((cSize.height - bounds.height) >> 1);
            
            Dimension ssize = win.getToolkit().getScreenSize();
            // If the window would run off the bottom, pin it to the bottom edge and put it beside
            // c on the side with more room: right of c when c starts in the left half, left of c
            // otherwise.
            if (y + bounds.height > ssize.height)
            {
                // runs off the bottom: move up and place beside the component
                y = ssize.height - bounds.height;
                x = loc.x < (ssize.width >> 1) ? loc.x + cSize.width :
                                                 loc.x - bounds.width;
            }
            
            // The right clamp runs before the left clamp, so a window wider than the screen ends
            // at x = 0 with its left edge visible. y is likewise floored at 0 last.
            if (x + bounds.width > ssize.width)
                x = ssize.width - bounds.width;
            if (x < 0)
                x = 0;
            if (y < 0)
                y = 0;
            
            win.setLocation(x, y);
        }
        else
        {
            centerOnScreen(win);
        }
    }

    /**
     * Centers the Window on the screen.
     * @param win  the window to center on the screen
     */
    public static void centerOnScreen(Window win)
    {
        if (win != null)
        {
            // Uses the window's current size, so win should be sized before this call. There is no
            // clamping here: a window larger than the screen gets negative coordinates.
            Dimension ssize = win.getToolkit().getScreenSize();
            Dimension wsize = win.getSize();
        
            // A 1024x768 screen and a 400x300 window give (312, 234). Division truncates toward
            // zero, unlike the >> 1 used in setLocationRelativeTo.
            int x = (ssize.width - wsize.width) / 2;
            int y = (ssize.height - wsize.height) / 2;
        
            win.setLocation(x, y);
        }
    }

}
