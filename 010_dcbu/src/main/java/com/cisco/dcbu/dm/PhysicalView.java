/*
 * Shows a device's physical layout as a Swing component: it paints a prebuilt offscreen image,
 * draws yellow boxes over selected elements and an XOR blue box over the element under the cursor
 * or reached by keyboard. Elements sit in draw order in _elements, and point lookups scan from the
 * end so later entries win. The selection rules keep every selected element of one class, recorded
 * in _selectionClass. Mouse, key and attribute-button events select elements and pass edit
 * requests to DialogListener. SNMP PDUs from the discovered peer update port link state or trigger
 * rediscovery, and createOffScreenImage must run before any updateImage call, since those draw
 * into its graphics.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.channel.Channel;
import com.cisco.dcbu.lib.util.channel.ChannelConsumer;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public final class PhysicalView
        extends JComponent
        implements ActionListener, ChannelConsumer {

    /**
     * When false, mouse motion without a drag no longer moves the tracked element, so tooltips
     * stay on whatever was last tracked.
     */
    static boolean _EnableTooltips = true;

    /**
     * Backing image holding the painted layout; null means nothing has been laid out yet, and
     * paint, select and createImage all reuse it.
     */
    Image _offscreen;
    /**
     * Preferred size, set by createOffScreenImage to one pixel more than requested in each
     * direction and zeroed by clear.
     */
    Dimension _size = new Dimension();
    /**
     * Current rubber-band rectangle; non-null from the first drag motion until the next
     * left-button release, which uses it to select enclosed elements.
     */
    Rectangle _lastR;
    /**
     * Anchor corner of the rubber band, captured at the first drag motion.
     */
    int _origX;
    int _origY;
    /**
     * Set on a left press over a non-control element and cleared on release; only while it is set
     * does motion draw the rubber band.
     */
    boolean _isMouseDown;
    /**
     * Every element in insertion order, which is also draw order; later entries are treated as
     * lying on top.
     */
    Array _elements = new Array(50);
    /**
     * Class shared by the current selection; selecting an element of another class first deselects
     * everything.
     */
    Class _selectionClass;
    Graphics _offscreenGraphics;
    /**
     * On-screen graphics cached by getGraphics; the class's own drawing uses super.getGraphics and
     * disposes it after each use.
     */
    Graphics _g;
    /**
     * Element under the cursor or reached by Tab; it gets the XOR blue box and is used for
     * tooltips and the Enter key.
     */
    PhysicalElement _trackedElement;
    public static final int LABEL_PORT_FICON = 0;
    public static final int LABEL_PORT_FC = 1;
    /**
     * Mutable global choice between the two port label constants above, defaulting to FC.
     */
    public static int _LabelPort = LABEL_PORT_FC;

    public PhysicalView() {
        
        // These masks make processMouseMotionEvent receive events even when no motion listener is
        // registered.
        enableEvents(AWTEvent.KEY_EVENT_MASK |
                AWTEvent.MOUSE_MOTION_EVENT_MASK |
                AWTEvent.MOUSE_EVENT_MASK);


        // The shared attribute button reaches actionPerformed, which opens the edit dialog for the
        // current selection.
        Controls._ViewAttrButton.addActionListener(this);
        // A non-null tooltip text registers the component with the tooltip manager, so
        // getToolTipText(MouseEvent) is asked on hover.
        setToolTipText("");
        
        // Focus is needed for the Tab and Enter handling below; mouse presses and releases request
        // it.
        setFocusable(true);
        addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    // move tracking to the next element along
                    PhysicalElement pe = _trackedElement;
                    // With nothing tracked yet, cycling starts from the first element, so the
                    // first Tab lands on index 1.
                    if (pe == null) pe = (PhysicalElement)_elements.elementAt(0);
                    int pos = _elements.find(pe);
                    // Wraps around both ways: with 5 elements, Shift+Tab from index 0 goes to 4
                    // and Tab from 4 goes to 0.
                    if (e.isShiftDown()) {
                        // go back
                        if (pos == 0) {
                            pos = _elements.size() - 1;
                        } else {
                            pos--;
                        }
                    } else {
                        // go forward
                        if (pos == _elements.size() - 1) {
                            pos = 0;
                        } else {
                            pos++;
                        }
                    }
                    pe = (PhysicalElement)_elements.elementAt(pos);
                    // selectElement only moves the XOR tracking box and leaves the yellow
                    // selection untouched.
                    if (pe != null) selectElement(pe);
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    PhysicalElement pe = _trackedElement;
                    if (pe != null) {
                        // Enter makes the tracked element the only selected element, then opens
                        // its edit dialog if it names one.
                        clearSelection();
                        select(pe, true);
                        String method = pe.getEditDialog();
                        if (method != null) {
                            dialogAction(method, pe);
                        }
                    }
                } else {
                    // Any other key falls to the adapter's empty default.
                    super.keyReleased(e);
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Both press and release are checked because platforms differ on which of the two
                // reports the popup trigger.
                checkMouseEvent(e);
                requestFocusInWindow();
            }
            public void mouseReleased(MouseEvent e) {
                checkMouseEvent(e);
                requestFocusInWindow();
            }
        });

    }

    public boolean isManagingFocus() {
        return true;
    }

    private void checkMouseEvent(MouseEvent e) {
        if (e.isPopupTrigger()) {
            PhysicalElement element = find(e.getX(), e.getY());
            if (element != null && element.getMenu() != null) {
                // Right-clicking an unselected element replaces the selection unless Ctrl is held,
                // in which case it is added, still subject to select's one-class rule.
                // Right-clicking an already selected element keeps the whole selection, so the
                // menu applies to all of it.
                if (!element.isSelected()
                        && (e.getModifiers() & InputEvent.CTRL_MASK) == 0) {
                    clearSelection();
                }

                if (!element.isSelected()) {
                    select(element, true);
                }

                // update the menu text
                JMenuItem mi = (JMenuItem)element.getMenu().getComponent(0);
                // The first menu item acts as a title: it shows the clicked element's text,
                // followed by ",..." when more than one element is selected.
                if (getNumSelected() > 1) {
                    mi.setText(element.toString() + ",...");
                } else {
                    mi.setText(element.toString());
                }

                // show the popup menu
                element.getMenu().show(this, e.getX(), e.getY());
            }
        } else if (e.getButton() == MouseEvent.BUTTON1) {

            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                
                PhysicalElement element = find(e.getX(), e.getY());

                if (element == null)
                    return;

                // Collapse/restore controls act on their parent at once and never become selected
                // or start a drag.
                if (element instanceof AbstractCollapseRestoreControl) {
                    ((AbstractCollapseRestoreControl)element).toggleParentState();
                    return;
                }

                // Set before the branch below, so a drag can follow any left press on an element,
                // including Ctrl and double clicks.
                _isMouseDown = true;
                if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
                    // Ctrl toggles just this element and leaves the others selected as long as
                    // their class matches.
                    select(element, !element.isSelected());
                } else if (e.getClickCount() == 2) {
                    String method = element.getEditDialog();
                    if (method != null) {
                        dialogAction(method, element);
                    }
                } else {
                    clearSelection();
                    select(element, true);
                }
            } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
                // A non-null rectangle means a drag took place. Every element is deselected, then
                // the selectable ones lying wholly inside the box are selected, but only those of
                // the class of the first such element met while scanning from the end.
                if (_lastR != null) {
                    _selectionClass = null;
                    for (int i=_elements.size()-1; i>=0; i--) {
                        PhysicalElement el = (PhysicalElement)_elements.elementAt(i);
                        el.setSelected(false);
                        if (!el.isSelectable())
                            continue;
                        // Both the top-left and the bottom-right corner must fall inside, so
                        // elements the box only partly covers are skipped.
                        if (_lastR.contains(el._rect.x, el._rect.y)
                            && _lastR.contains(el._rect.x+el._rect.width, el._rect.y+el._rect.height))
                        {
                            if (_selectionClass == null)
                                _selectionClass = el.getClass();
                            if (el.getClass() == _selectionClass) 
                                el.setSelected(true);
                        }
                    }
                    // Clearing the rectangle and repainting from the backing image also wipes the
                    // XOR rubber band off the screen.
                    _lastR = null;
                    repaint();
                }
                _isMouseDown = false;
            }
        }
    }


    /**
     * Resets the view for a new layout: drops the elements and backing image, releases its
     * graphics, forgets the tracked element, zeroes the preferred size and clears the shared
     * status object.
     */
    public void clear() {
        _elements.clear();
        _offscreen = null;
        if (_offscreenGraphics != null)
            _offscreenGraphics.dispose();
        _offscreenGraphics = null;
        if (_g != null)
            _g = null;
        _trackedElement = null;
        _size.height = _size.width = 0;
        PhysicalStatus.getInstance().clear();
    }

    public Dimension getPreferredSize() {
        return _size;
    }


    final void addElement(PhysicalElement e) {
        _elements.addElement(e);
    }


    public final Array getElements() {
        return _elements;
    }

    public final void setStatusMessage(String message) {
        DeviceManager.getInstance().setStatus(message);
    }


    /**
     * Allocates the backing image one pixel wider and taller than asked, so an outline drawn with
     * the full width and height, which drawRect extends one pixel past, stays inside it. For
     * example, 400x300 gives a 401x301 image and preferred size. The graphics returned here is
     * kept for the updateImage methods.
     */
    Graphics createOffScreenImage(int width, int height) {
        width++;
        height++;
        // This goes through the override below, which makes a new image only while _offscreen is
        // null, as clear leaves it; otherwise the old image comes back and the size is ignored.
        _offscreen = createImage(width, height);

        _size.width = width;
        _size.height = height;
        setSize(_size);
        _offscreenGraphics = _offscreen.getGraphics();
        return _offscreenGraphics;
    }


    /**
     * Once a backing image exists, every createImage call returns that same image whatever size is
     * requested.
     */
    public Image createImage(int width, int height) {
        if (_offscreen == null)
            return super.createImage(width, height);
        return _offscreen;
    }


    public void consume(Channel channel, Object evtObj) {

        SnmpPDU pdu = (SnmpPDU)evtObj;

        // PDUs from any address other than the discovered peer's are ignored.
        if (!pdu.getAddress().equals(Discover._Peer.getAddress())) {
            return;
        }

        // Variable 1 carries the trap OID; the component right after the trap prefix is the trap
        // type, so a prefix of length n gives value[n].
        SnmpOID trapOid = (SnmpOID)pdu.getVar(1);
        if (trapOid.startsWith(SnmpPDU.getTrapPrefix())) {
            int trapType = trapOid.getValue()[SnmpPDU.getTrapPrefix().length];

            // 3 = link down, 4 = link up
            if (trapType == 3
                    || trapType == 4) {
                
                // For link traps, variable 2 is an interface index matched against a port's first
                // index component; the port updates itself from the full variable list, then the
                // view repaints.
                PhysicalElement e = find(AbstractPort.class, ((SnmpInt)pdu.getVar(2)).getValue());
                if (e != null) {
                    ((AbstractPort) e).linkTrap(trapType==4, pdu.getVariables(), this);
                    repaint();
                }
                
            } else if (trapType == 2) {
                // rediscover whole chassis?
                PhysicalStatus.getInstance().rediscover(": rebooted (warmstart).");

                // reset the sequence number
                Discover.getPeer().resetNumSets();
                
            } else if (trapType == 1) {
                // rediscover whole chassis?
                PhysicalStatus.getInstance().rediscover(": booted (coldstart).");

                // reset the sequence number
                Discover.getPeer().resetNumSets();
                
            }
        }

        // Every PDU from the peer, trap or not, is also forwarded to the root listener once one
        // exists.
        if (Discover._root != null) {
            Discover._root.trapListener(Discover._Peer, pdu);
        }
        
    }


    /**
     * The mouse position is ignored: the text comes from the tracked element, which
     * processMouseMotionEvent keeps under the cursor.
     */
    public String getToolTipText(MouseEvent e) {
        if (_trackedElement != null) {
            return _trackedElement.getToolTipText();
        }
        return null;
    }


    /**
     * Drags a selection box while the mouse is down; otherwise tracks the
     * element under the cursor.
     */
    protected void processMouseMotionEvent(MouseEvent e) {

        // While Ctrl is held, motion with the button down is handled as plain tracking instead of
        // dragging.
        if (_isMouseDown && (e.getModifiers() & InputEvent.CTRL_MASK) == 0) {

            if (_lastR == null) {
                _origX = e.getX();
                _origY = e.getY();
                _lastR = new Rectangle(_origX, _origY, 1, 1);
            }

            // The rubber band is drawn in XOR straight on screen: redrawing the old rectangle
            // erases it, then the new one is drawn, so the backing image is never touched.
            Graphics g = super.getGraphics();

            g.setXORMode(Color.yellow);
            g.drawRect(_lastR.x, _lastR.y, _lastR.width, _lastR.height);

            // The rectangle is normalised so width and height stay non-negative; e.g. anchor
            // (100,50) and cursor (60,80) give x=60, y=50, width=40, height=30.
            int dx = e.getX() - _origX;
            int dy = e.getY() - _origY;

            _lastR.x = dx > 0 ? _origX : e.getX();
            _lastR.y = dy > 0 ? _origY : e.getY();
            _lastR.width = Math.abs(dx);
            _lastR.height = Math.abs(dy);

            g.drawRect(_lastR.x, _lastR.y, _lastR.width, _lastR.height);
            g.dispose();

        } else if (_EnableTooltips) {

            PhysicalElement pe = find(e.getX(), e.getY());

            // A change of element redraws the tracking box and the event is not passed on;
            // otherwise it goes to the normal motion handling.
            if (pe != _trackedElement) {

                selectElement(pe);

            } else {
                super.processMouseMotionEvent(e);
            }
        } else {
            super.processMouseMotionEvent(e);
        }
    }


    /**
     * Moves the XOR blue tracking box: drawing the old element's box again in XOR erases it, then
     * the new one is drawn. A null pe only erases, because drawSelectBox ignores null elements.
     */
    public void selectElement(PhysicalElement pe) {
        Graphics g = super.getGraphics();
        g.setXORMode(Color.blue);
        if (_trackedElement != null)
            drawSelectBox(g, _trackedElement);

        _trackedElement = pe;

        drawSelectBox(g, _trackedElement);
        g.dispose();
    }


    /**
     * Errors from the dialog are shown to the user rather than thrown; the stack trace is printed
     * only when SNMP tracing is on.
     */
    public void dialogAction(String method, PhysicalElement e) {
        try {
            DialogListener.getInstance().dialogAction(method, e);
        } catch(Exception ex) {
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace()) ex.printStackTrace();
        }
    }


    /**
     * With several elements, the dialog gets one single-value index per interface: the first index
     * component of each element, or of each of its instances when it stands for several. E.g. a
     * multi-instance element with {5},{6} plus a port {9} gives {{5},{6},{9}}. A single element is
     * passed as the object itself, and an empty array fails at sel[0] and ends in the error
     * message.
     */
    public void dialogAction(String method, PhysicalElement[] sel) {
        try {
            if (sel.length > 1) {
                ArrayList<Integer> ifIndeces = new ArrayList<>();
                for (int i=0; i<sel.length; i++) {
                    if (sel[i].isMultipleInstance()) {
                        int[][] index = sel[i].getMultipleInstancesIndeces();
                        for (int[] idx : index) {
                            ifIndeces.add(idx[0]);
                        }
                    } else {
                        ifIndeces.add(sel[i].getIndex()[0]);
                    }
                }
                int[][] indeces = new int[ifIndeces.size()][];
                for (int i=0; i<indeces.length; i++) {
                    indeces[i] = new int[] {ifIndeces.get(i)};
                }
                DialogListener.getInstance().dialogAction(method, indeces);
            } else {
                DialogListener.getInstance().dialogAction(method, sel[0]);
            }
        } catch(Exception ex) {
            Util.errorMessage(this, ex);
        }
    }


    public PhysicalElement find(int x, int y) {
        PhysicalElement e;
        // Scans from the end so the topmost match wins. Index 0 is never tested, and when nothing
        // else contains the point, the first element is returned whatever its bounds or
        // selectability.
        for (int i=_elements.size()-1; i>0; i--) {
            e = (PhysicalElement)_elements.elementAt(i);
            if (e._rect != null && e._rect.contains(x, y) && e.isSelectable())
                return e;
        }
        
        return (PhysicalElement)_elements.elementAt(0);
    }


    /**
     * Collects, in draw order, the elements of class c whose top-left corner lies inside the
     * bounds of any of elems; the break adds each element at most once.
     */
    public PhysicalElement[] findIn(PhysicalElement[] elems, Class c) {
        if (elems == null || elems.length == 0)
            return new PhysicalElement[0];

        ArrayList<PhysicalElement> elements = new ArrayList<PhysicalElement>();

        PhysicalElement e;
        int j;
        int max = _elements.size();

        for (int i=0; i<max; i++) {

            e = (PhysicalElement)_elements.elementAt(i);
            Rectangle eRect = e.getRect();

            if (c.isInstance(e)) {
                for (j=0; j<elems.length; j++) {
                    if (elems[j].getRect().contains(eRect.x, eRect.y)) {
                        elements.add(e);
                        break;
                    }
                }
            }
        }

        return elements.toArray(new PhysicalElement[0]);
    }


    public PhysicalElement[] find(Class c) {

        ArrayList<PhysicalElement> elements = new ArrayList<PhysicalElement>();
        PhysicalElement e;
        int max = _elements.size();
        
        for (int i=0; i<max; i++) {
            e = (PhysicalElement)_elements.elementAt(i);
            if (c.isInstance(e))
                elements.add(e);
        }
               
        return elements.toArray(new PhysicalElement[0]);
    }


    /**
     * Matches on the first index component only, scanning from the end so the last added element
     * wins; returns null when none match.
     */
    public PhysicalElement find(Class c, int index) {
        for (int i=_elements.size()-1; i>=0; i--) {
            PhysicalElement e = (PhysicalElement)_elements.elementAt(i);
            if (c.isInstance(e) && e.getIndex()[0] == index)
                return e;
        }
        return null;
    }


    /**
     * Same match as find(Class,int) but returns every hit, ordered from last added to first.
     */
    public PhysicalElement[] findAll(Class c, int index) {
        ArrayList<PhysicalElement> elements = new ArrayList<PhysicalElement>();
        PhysicalElement e;
        
        for (int i=_elements.size()-1; i>=0; i--) {
            e = (PhysicalElement)_elements.elementAt(i);
            if (c.isInstance(e) && e.getIndex()[0] == index)
                elements.add(e);
        }

        return elements.toArray(new PhysicalElement[0]);
    }


    /**
     * Compares the whole index array, for elements addressed by more than one component.
     */
    public PhysicalElement find(Class c, int[] index) {
        for (int i=_elements.size()-1; i>=0; i--) {
            PhysicalElement e = (PhysicalElement)_elements.elementAt(i);
            if (c.isInstance(e) && SnmpOID.equals(e.getIndex(), index))
                return e;
        }
        return null;
    }


    public void actionPerformed(ActionEvent ev) {
        PhysicalElement e = getFirstSelected();
        // Uses the first selected element's edit dialog for the whole selection, through the
        // multi-element dialogAction.
        if (e != null && e.getEditDialog() != null)
            dialogAction(e.getEditDialog(), getSelected());
    }


    public PhysicalElement[] getSelected() {
        return getSelected(null, false);
    }


  /**
   * Get the selected PhysicalElements; when enforce is set and c is given,
   * only those that are instances of c are filled in.
   *
   */
    public PhysicalElement[] getSelected(Class c, boolean enforce) {
        
        // The array is sized by the total selected count, so when enforce filters by c the
        // trailing slots stay null.
        PhysicalElement[] selected = new PhysicalElement[getNumSelected()];
        PhysicalElement e;
        int j = 0;
        int max = _elements.size();
        
        for (int i=0; i<max; i++) {
            e = (PhysicalElement)_elements.elementAt(i);
            if (e.isSelected()) {

                if (enforce && c != null) {
                    if (c.isInstance(e)) {
                        selected[j++] = e;
                    }
                } else {
                    selected[j++] = e;
                }

            }
        }

        return selected;
    }

    public PhysicalElement[] getSelected(Class c, String name) throws Exception {
        return getSelected(c, name, false);
    }

    public PhysicalElement[] getSelected(Class c, String name, boolean enforce) throws Exception {
        PhysicalElement[] sel = enforce ? getSelected(c, true) : getSelected();
        // Only the first element is type-checked, relying on the one-class selection rule. If it
        // fails, every c is selected (unless enforce is set) and the check repeats; a second
        // failure throws with a message naming what to select.
        if (sel.length == 0 || !c.isInstance(sel[0])) {
            if (!enforce)
                selectAll(c);
            sel = getSelected();
            if (sel.length == 0 || !c.isInstance(sel[0])) {
                throw new Exception("Please select " + name);
            }
        }
        return sel;
    }


  /**
   * Return the selection itself if it is already of the target class,
   * otherwise the distinct ancestors of the target class of each of the
   * selected elements.
   *
   */
  public PhysicalElement[] getAncestorOfSelected(Class targetClass) {
      PhysicalElement[] sel = getSelected();
      if (sel.length > 0 && targetClass.isInstance(sel[0])) {
          return sel;
      } else {
          Set<PhysicalElement> ancestors = new HashSet();
          // An empty selection is returned as is. The set removes duplicates when several selected
          // elements share an ancestor, and elements with none are dropped, so the order of the
          // result is unspecified.
          if (sel.length == 0) {
              return sel;
          } else {
              for (PhysicalElement elem : sel) {
                  PhysicalElement ancestor = PhysicalElement.getAncestorOfClass(targetClass, elem);
                  if (ancestor != null) {
                      ancestors.add(ancestor);
                  }
              }
          }
          PhysicalElement[] elems = ancestors.toArray(new PhysicalElement[ancestors.size()]);
          return elems;
      }
  }

    public PhysicalElement getFirstSelected() {
        
        int max = _elements.size();
        PhysicalElement e;
        
        for (int i=0; i<max; i++) {
            e = (PhysicalElement)_elements.elementAt(i);
            if (e.isSelected())
                return e;
        }

        return null;
    }


    /**
     * Counts every selected element, whatever its class.
     */
    int getNumSelected() {
        int nSelected = 0;
        for (int i=_elements.size()-1; i>=0; i--) {
            if (((PhysicalElement)_elements.elementAt(i)).isSelected())
                nSelected++;
        }
        return nSelected;
    }


    public void clearSelection() {
        _selectionClass = null;
        _trackedElement = null;
        // Deselects through select, so each element is redrawn or repainted individually, then the
        // attribute button is disabled.
        for (int i=_elements.size()-1; i>=0; i--)
            select((PhysicalElement)_elements.elementAt(i), false);
        Controls._ViewAttrButton.setEnabled(false);
    }


    public void selectAll(Class c) {
        _selectionClass = c;
        PhysicalElement e;
        for (int i=_elements.size()-1; i>=0; i--) {
            e = (PhysicalElement)_elements.elementAt(i);
            // Non-selectable elements keep their state; each selectable one ends up selected
            // exactly when it is a c, with a single repaint afterwards.
            if (e.isSelectable()) {
                e.setSelected(c.isInstance(e));
            }
        }
        repaint();
        Controls._ViewAttrButton.setEnabled(true);
    }

  /**
   * Variant that selects elements matching any type in the list of class objects.
   *
   */
    public void selectMultiAll(Class[] cList) {
        // The first class becomes the selection class, so a later select of an element of any
        // other class clears this mixed selection. Unlike selectAll, non-selectable elements are
        // set too.
        _selectionClass = cList[0];
        PhysicalElement e;
        for (int i=_elements.size()-1; i>=0; i--) {
            e = (PhysicalElement)_elements.elementAt(i);
            // assume non-selection
            boolean bSel = false;
            // try matching types until we have a match
            for (int nClass = 0; nClass < cList.length; nClass++) {
                Class c = cList[nClass];
                if (c.isInstance(e)) {
                    bSel = true;
                    break;
                }
            }
            e.setSelected(bSel);
        }
        repaint();
        Controls._ViewAttrButton.setEnabled(true);
    }


    JScrollPane getScrollPane() {
        // Assumes the view sits in a viewport inside a scroll pane; select relies on this.
        return (JScrollPane)getParent().getParent();
    }


    public void select(PhysicalElement e, boolean selected) {
        // Does nothing for non-selectable elements or when the state would not change.
        if (!e.isSelectable() || e.isSelected() == selected)
            return;

        Point p = getScrollPane().getViewport().getViewPosition();
        // Any scroll offset, or a class change that clears other selections, leads to a full
        // repaint instead of drawing just this element.
        boolean doPaint = (p.x > 0 || p.y > 0);
        
        if (selected) {
            if (_selectionClass != null && e.getClass() != _selectionClass) {
                PhysicalElement el;
                for (int i=_elements.size()-1; i>=0; i--) {
                    el = (PhysicalElement)_elements.elementAt(i);
                    el.setSelected(false);
                }
                doPaint = true;
            }
            _selectionClass = e.getClass();
            Controls._ViewAttrButton.setEnabled(true);
        }

        e.setSelected(selected);
        
        if (doPaint) {
            repaint();
        } else {
            Graphics g = super.getGraphics();
            if (selected) {
                drawSelectBox(g, e);
            } else {
                // The clip covers exactly the outer outline drawn by drawSelectBox, so copying the
                // backing image into it erases both yellow outlines.
                g.clipRect(e._rect.x-1, e._rect.y-1, e._rect.width+3, e._rect.height+3);
                g.drawImage(_offscreen, 0, 0, this);
            }
            g.dispose();
        }
    }

    /**
     * Draws two nested yellow outlines, the outer one a pixel larger on every side; does nothing
     * for a null graphics, element or bounds.
     */
    void drawSelectBox(Graphics g, PhysicalElement e) {
        if (g != null && e != null && e._rect != null) {
            g.setColor(Color.yellow);
            g.drawRect(e._rect.x-1, e._rect.y-1, e._rect.width+2, e._rect.height+2);
            g.drawRect(e._rect.x, e._rect.y, e._rect.width, e._rect.height);
        }
    }

    public final Graphics getGraphics() {
        // Caches the first on-screen graphics for outside callers and returns the same object
        // every time afterwards.
        if (_g == null) 
            _g = super.getGraphics();
        return _g;
    }

    public final Image getOffscreenImage() { return _offscreen; }

    /**
     * Fills the image's area with color before drawing, so transparent parts show that color
     * rather than the old content; the previous drawing color is restored afterwards.
     */
    public final void updateImage(Image image, int x, int y, Color color) {
        Color c = _offscreenGraphics.getColor();
        _offscreenGraphics.setColor(color);
        _offscreenGraphics.fillRect(x, y, image.getWidth(this), image.getHeight(this));
        _offscreenGraphics.drawImage(image, x, y, color, this);
        _offscreenGraphics.setColor(c);
    }

    public final void updateImage(Image image, Rectangle r, Color color) {
        Color c = _offscreenGraphics.getColor();
        _offscreenGraphics.setColor(color);
        _offscreenGraphics.fillRect(r.x, r.y, image.getWidth(this), image.getHeight(this));
        _offscreenGraphics.drawImage(image, r.x, r.y, color, this);
        _offscreenGraphics.setColor(c);
    }

    /**
     * Draws without clearing first, so transparent parts of the image let earlier content show
     * through.
     */
    public final void updateImage(Image image, int x, int y) {
        _offscreenGraphics.drawImage(image, x, y, this);
    }


    public final void updateImage(Image image, Rectangle r) {
        _offscreenGraphics.drawImage(image, r.x, r.y, this);
    }


    public void paint(Graphics g) {

        // Nothing is drawn until a backing image exists. The image is copied first, then the
        // yellow boxes, and XOR mode is set last so it affects only the tracking box.
        if (_offscreen != null) {

            g.drawImage(_offscreen, 0, 0, this);

            int max = _elements.size();

            for (int i=0; i<max; i++) {
                PhysicalElement e = (PhysicalElement)_elements.elementAt(i);
                if (e.isSelected())
                    drawSelectBox(g, e);
            }

            // print tracking box
            if (_trackedElement != null) {
                g.setXORMode(Color.blue);
                drawSelectBox(g, _trackedElement);
            }
        }
    }
}
