package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.tool.event.EventDistributor;
import com.cisco.nm.esper.tool.event.ExtraMouseListener;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * MouseTool is an active tool that requires mouse events.  It implements
 * all mouse-based listeners and maintains a list of which mouse buttons are
 * down during what interval.
 */
public abstract class MouseTool
        extends StatusedTool
        implements MouseListener, MouseMotionListener, KeyListener,
                   AWTEventListener {

    /**
     * Bits from InputEvent's button masks for the buttons currently held. Set on press, cleared on
     * release.
     */
    private int bttnMask = 0;
    /**
     * The same Point is updated in place, so a reference obtained from getMousePosition() keeps
     * changing.
     */
    private Point mousePt = new Point();

    private ExtraMouseListener xtraListener;

    /**
     * Shared by every MouseTool instance. It is recreated once isAlive() reports false.
     */
    private static EventDistributor dist; ///< System-wide event distributor


    protected synchronized void activate(ToolEquipped equip) throws Exception {
        super.activate(equip);
        // AWT accepts the same listener twice, so activate/resume must pair with
        // suspend/terminate. Otherwise each event is delivered twice.
        equip.asContainer().addMouseListener(this);
        equip.asContainer().addMouseMotionListener(this);
        equip.asContainer().addKeyListener(this);
    }

    protected synchronized void resume() {
        super.resume();
        getOwner().asContainer().addMouseListener(this);
        getOwner().asContainer().addMouseMotionListener(this);
        getOwner().asContainer().addKeyListener(this);
    }

    protected synchronized void suspend() {
        // Listeners are removed in the reverse order of registration, before the superclass
        // changes state.
        getOwner().asContainer().removeKeyListener(this);
        getOwner().asContainer().removeMouseMotionListener(this);
        getOwner().asContainer().removeMouseListener(this);
        super.suspend();
    }

    protected synchronized void terminate() {
        // Relies on getOwner() still returning the equipment, so this must run before
        // super.terminate().
        getOwner().asContainer().removeKeyListener(this);
        getOwner().asContainer().removeMouseMotionListener(this);
        getOwner().asContainer().removeMouseListener(this);
        super.terminate();
    }


    /**
     * Returns the event distributor, creating a new one if none exists
     * or the previous one is no longer alive.
     *
     * @return the distributor
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public static EventDistributor getEventDistributor() {
        if (dist == null || !dist.isAlive())
            dist = new EventDistributor();
        return dist;
    }

    /**
     * Places an event in the tool queue.  Every message has a link back to
     * the tool so that the event gets delivered to the correct tool.
     *
     * @param e AWT event to be queued by the event distributor
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void enqueue(AWTEvent e) {
        // Events arriving while the tool is not activated are dropped. The distributor is handed
        // this tool along with the event.
        if (isActivated())
            getEventDistributor().deliver(e, this);
    }

    /**
     * Appends mouse event to the event distributor service.  This method should
     * not be changed.  Override onMouseClicked() instead.
     *
     * @param e MouseEvent to be queued by event distributor
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void mouseClicked(MouseEvent e) { enqueue(e); }

    /**
     * Appends mouse event to the event distributor service and updates
     * the internal button status flags, depending on which button has
     * been pressed.  This method should not be changed.  Override
     * onMousePressed() instead.
     *
     * @param e MouseEvent to be queued by event distributor
     */
    public void mousePressed(MouseEvent e) {
        // Exactly one bit is recorded per press: button 3 is tested first, then 2, otherwise
        // button 1. The button comes from getButton(), so held Alt or Meta keys do not change
        // which bit is recorded.
        if (e.getButton() == MouseEvent.BUTTON3)
            bttnMask |= InputEvent.BUTTON3_MASK;
        else if (e.getButton() == MouseEvent.BUTTON2)
            bttnMask |= InputEvent.BUTTON2_MASK;
        else
            bttnMask |= InputEvent.BUTTON1_MASK;
        enqueue(e);
    }

    /**
     * Appends mouse event to the event distributor service and updates
     * the internal button status flags, depending on which button has
     * been released.  This method should not be changed.  Override
     * onMouseReleased() instead.
     *
     * @param e MouseEvent to be queued by event distributor
     */
    public void mouseReleased(MouseEvent e) {
        // Clears the bit chosen by the same precedence as mousePressed.
        if (e.getButton() == MouseEvent.BUTTON3)
            bttnMask &= ~InputEvent.BUTTON3_MASK;
        else if (e.getButton() == MouseEvent.BUTTON2)
            bttnMask &= ~InputEvent.BUTTON2_MASK;
        else
            bttnMask &= ~InputEvent.BUTTON1_MASK;
        enqueue(e);
    }

    /**
     * Appends mouse event to the event distributor service.  This method
     * should not be changed.  Override onMouseEntered() instead.
     *
     * @param e MouseEvent to be queued by event distributor
     */
    public void mouseEntered(MouseEvent e) { enqueue(e); }

    /**
     * Appends mouse event to the event distributor service.  This method
     * should not be changed.  Override onMouseExited() instead.
     *
     * @param e MouseEvent to be queued by event distributor
     */
    public void mouseExited(MouseEvent e) { enqueue(e); }


    /**
     * Appends mouse event to the event distributor service.  This method
     * should not be changed.  Override onMouseDragged() instead.
     *
     * @param e MouseEvent to be queued by event distributor
     */
    public void mouseDragged(MouseEvent e) { enqueue(e); }

    /**
     * Appends mouse event to the event distributor service.  This method
     * should not be changed.  Override onMouseMoved() instead.
     *
     * @param e MouseEvent to be queued by event distributor
     */
    public void mouseMoved(MouseEvent e) { enqueue(e); }


    /**
     * Gets the last known mouse position.
     *
     * @return the last recorded mouse position
     */
    public Point getMousePosition() { return mousePt; }

    /**
     * Sets the current mouse position.
     *
     * @param pt the new mouse position
     */
    protected void setMousePosition(Point pt) { setMousePosition(pt.x, pt.y); }

    /**
     * Sets the current mouse position.
     *
     * @param x the new x-loc of mouse position
     * @param y the new y-loc of mouse position
     */
    protected void setMousePosition(int x, int y) { mousePt.setLocation(x, y); }


    /**
     * Query to determine the status of the primary mouse button.
     *
     * @return true if left mouse button is down
     */
    public boolean isLeftButtonDown() {
        return (bttnMask & InputEvent.BUTTON1_MASK) != 0;
    }

    /**
     * Query to determine the status of the secondary mouse button
     *
     * @return true if right mouse button is down
     */
    public boolean isRightButtonDown() {
        return (bttnMask & InputEvent.BUTTON3_MASK) != 0;
    }

    /**
     * Query to determine the status of the tertiary mouse button.
     *
     * @return true if middle mouse button is down
     */
    public boolean isMiddleButtonDown() {
        return (bttnMask & InputEvent.BUTTON2_MASK) != 0;
    }


    /**
     * Appends keyboard event to the event distributor service.
     * This method should not be changed.  Override onKeyTyped() instead.
     *
     * @param e KeyEvent to be queued by event distributor
     */
    public void keyTyped(KeyEvent e) { enqueue(e); }

    /**
     * Appends keyboard event to the event distributor service.
     * This method should not be changed.  Override onKeyPressed() instead.
     *
     * @param e KeyEvent to be queued by event distributor
     */
    public void keyPressed(KeyEvent e) { enqueue(e); }

    /**
     * Appends keyboard event to the event distributor service.
     * This method should not be changed.  Override onKeyReleased() instead.
     *
     * @param e KeyEvent to be queued by event distributor
     */
    public void keyReleased(KeyEvent e) { enqueue(e); }


    /**
     *  Catches events sent to the system queue.  This method will disseminate
     *  any mouse or keyboard events to any of the corresponding event methods.
     *
     *  @param e AWTEvent to be dispersed
     *
     */
    public void eventDispatched(AWTEvent e) {
        // Nothing is dispatched unless the tool is activated.
        if (isActivated()) {
            int id = e.getID();
            // Mouse ids from MOUSE_CLICKED (500) through MOUSE_DRAGGED (506)
            if (500 <= id && id <= 506) {

                MouseEvent evt = (MouseEvent)e;
                // The position is stored before any handler runs, so on* methods already see the
                // new location.
                setMousePosition(evt.getX(), evt.getY());
                switch (id) {
                    case MouseEvent.MOUSE_DRAGGED:
                        onMouseDragged(evt);
                        break;
                    case MouseEvent.MOUSE_MOVED:
                        onMouseMoved(evt);
                        break;
                    case MouseEvent.MOUSE_CLICKED:
                        onMouseClicked(evt);
                        break;
                    case MouseEvent.MOUSE_PRESSED:
                        // Multi-click and popup go to the extra listener first. If either consumes
                        // the event, onMousePressed is skipped. A press can trigger both calls.
                        if (evt.getClickCount() > 1 && getExtraMouseListener() != null)
                            getExtraMouseListener().onMultiClick(evt);
                        if (evt.isPopupTrigger() && getExtraMouseListener() != null)
                            getExtraMouseListener().onPopup(evt);
                        if (!evt.isConsumed())
                            onMousePressed(evt);
                        break;
                    case MouseEvent.MOUSE_RELEASED:
                        // The popup trigger is checked on press and on release because platforms
                        // differ in which of the two reports it.
                        if (evt.isPopupTrigger() && getExtraMouseListener() != null)
                            getExtraMouseListener().onPopup(evt);
                        if (!evt.isConsumed())
                            onMouseReleased(evt);
                        break;
                    case MouseEvent.MOUSE_ENTERED:
                        onMouseEntered(evt);
                        break;
                    case MouseEvent.MOUSE_EXITED:
                        onMouseExited(evt);
                        break;
                }

            } else if (KeyEvent.KEY_FIRST <= id && id <= KeyEvent.KEY_LAST) {
                KeyEvent evt = (KeyEvent)e;
                switch (id) {
                case KeyEvent.KEY_TYPED:
                    onKeyTyped(evt);
                    break;
                case KeyEvent.KEY_PRESSED:
                    onKeyPressed(evt);
                    break;
                case KeyEvent.KEY_RELEASED:
                    onKeyReleased(evt);
                    break;
                }
            } else {
                // Includes mouse ids outside 500..506, such as MOUSE_WHEEL (507).
                onOtherEvent(e);
            }
        }
    }


    /**
     * Placeholder method for mouse clicks.  onMouseClicked() will always
     * be executed by the event distributor .  Override with an implementation
     * for this listener method.
     *
     * @param e MouseEvent causing the callback
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onMouseClicked(MouseEvent e) { }

    /**
     * Placeholder method for mouse presses.  Note that onMousePressed() will
     * not be executed by the event distributor if the event was consumed by
     * the extra mouse listener.  Override with an implementation for this
     * listener method.
     *
     * @param e MouseEvent causing the callback
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onMousePressed(MouseEvent e) { }

    /**
     * Placeholder method for mouse releases.  onMouseReleased() will not be
     * executed by the event distributor if the event was consumed by the
     * extra mouse listener.  Override with an implementation for this
     * listener method.
     *
     * @param e MouseEvent causing the callback
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onMouseReleased(MouseEvent e) { }

    /**
     * Placeholder method for mouse enter events.  onMouseEntered() will always
     * be executed by the event distributor .  Override with an implementation
     * for this listener method.
     *
     * @param e MouseEvent causing the callback
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onMouseEntered(MouseEvent e) { }

    /**
     * Placeholder method for mouse exit events.  onMouseExited() will always
     * be executed by the event distributor .  Override with an implementation
     * for this listener method.
     *
     * @param e MouseEvent causing the callback
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onMouseExited(MouseEvent e) { }

    /**
     * Placeholder method for mouse dragged events.  Will be executed by 
     * event distributor whenever the mouse is dragged within the container.
     *
     * @param e MouseEvent causing the callback
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onMouseDragged(MouseEvent e) { }

    /**
     * Placeholder method for mouse move events.  Will be executed by event
     * distributor whenever the mouse is moved within the container.
     *
     * @param e of type MouseEvent
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onMouseMoved(MouseEvent e) { }

    /**
     * Placeholder method for keypresses.  Subclass should override with
     * special behaviors as necessary.
     *
     * @param e of type KeyEvent
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onKeyPressed(KeyEvent e) {}

    /**
     * General catchall for events that are neither mouse nor keyboard
     * events.  Subclass should override with special behaviors as necessary.
     *
     * @param e generic event dispatched by the event distributor
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onOtherEvent(AWTEvent e) { }

    /**
     * Placeholder method for key releases.  Subclass should override with
     * special behaviors as necessary.
     *
     * @param e of type KeyEvent
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onKeyReleased(KeyEvent e) { }

    /**
     * Placeholder method for key typed events.  Subclass should override with
     * special behaviors as necessary.
     *
     * @param e of type KeyEvent
     * @see com.cisco.nm.esper.tool.event.EventDistributor
     */
    public void onKeyTyped(KeyEvent e) { }


    /**
     * Returns the ExtraMouseListener associated with this tool
     *
     * @return the extra mouse listener, or null if none is set
     */
    public ExtraMouseListener getExtraMouseListener() {
        return xtraListener;
    }

    /**
     * Sets the ExtraMouseListener associated with this tool.
     *
     * @param listener the extra mouse listener
     */
    public void setExtraMouseListener(ExtraMouseListener listener) {
        xtraListener = listener;
    }


    /**
		Gets the tool tip text to be displayed at the current location on the
		canvas.  This method mirrors Component.getToolTipText.  Returns null
		if a tooltip is not to be displayed at a particular location.
	*/

	public String getToolTipText(MouseEvent e) { return null; }
}
