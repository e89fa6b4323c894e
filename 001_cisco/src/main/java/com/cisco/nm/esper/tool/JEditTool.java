package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.command.SetTextCommand;
import com.cisco.nm.esper.lib.FontRepository;
import com.cisco.nm.esper.model.BaseObject;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * JEditTool is used to edit the label of a BaseObject in a diagram.  It
 * brings up a text edit field on top of the object and allows the text
 * to be edited.  A mouse press commits the text; aborting the tool
 * discards it.
 */
public class JEditTool extends GestureTool {
    private BaseObject object;
    private String text;
    private JTextArea area;
    private Font font = new Font("serif", Font.PLAIN, 11);

    public JEditTool() {
    }

    /**
     * A press anywhere while the editor is up ends the edit. It compares with the object's current
     * text so that an unchanged label dispatches no command.
     */
    public void onMousePressed(MouseEvent mouse) {
        text = area.getText();
        if (!text.equals(object.getText()))   // Did user make a change?
            getGraphComponent().getCommandDispatcher().
                dispatch(new SetTextCommand(object, text));
        // Runs before deactivate. It clears area and object, so neither may be read after this
        // line.
        cleanup();
        deactivate();
    }

    /**
     * Only records the target and its original text. The editor itself is created in activate,
     * once the view transform is known.
     */
    public void initialize(Object obj, int scrx, int scry) {
        object = (BaseObject)obj;
        text = object.getText();
    }

    protected void activate(ToolEquipped equipped) throws Exception {
        super.activate(equipped);
        Container cont = (Container)equipped;
        Font scaled = FontRepository.INSTANCE.getScaleFont(font,
                       getTransform().getScaleX());
        // Editing is refused when the font, scaled to the view, would be null or under 8 points.
        // The user gets a beep instead of an unreadable box.
        if (scaled != null && scaled.getSize() >= 8) {
            area = newTextEditor(text);
            area.setFont(scaled);
            cont.add(area);
            Rectangle bounds = object.getPainter().getBounds(object,
                               getTransform(), null);
            // Growing the bounds puts the 1-pixel border outside the label: 40x12 at (10,5)
            // becomes 42x14 at (9,4).
            bounds.grow(1, 1);
            area.setBounds(bounds);
            // The monitor registers itself on the document, so no reference is kept here. The
            // initial bounds become the minimum size.
            new TextAreaMonitor(area, bounds.getSize());
            area.requestFocus();
        } else {
            cont.getToolkit().beep();
            deactivate();
        }
    }

    /**
     * Leaves the object's text untouched, so the edit is discarded.
     */
    public synchronized void abort() {
        cleanup();
        deactivate();
    }

    public String getText() {
        return text;
    }

    protected JTextArea newTextEditor(String text) {
        JTextArea area = new JTextArea();
        area.setBorder(BorderFactory.createLineBorder(Color.black));
        area.setText(text);
        // Selecting everything lets the first keystroke replace the whole label.
        area.selectAll();
        area.setAutoscrolls(true);
        return area;
    }

    protected void cleanup() {
        Container cont = getGraphComponent().asContainer();
        // The guard makes repeated calls harmless, for example abort after a press. The object is
        // cleared only while an editor exists.
        if (area != null) {
            cont.remove(area);
            area = null;
            object = null;
            cont.repaint();
            cont.setCursor(getDefaultCursor());
        }
    }


    /**
     * No need to know exactly what happened (insertion or removal), or
     * what text was changed.  We just want the edit box to follow its
     * preferred size, but never shrink below its initial size.
     */
    private static class TextAreaMonitor implements DocumentListener {
        private Dimension minSize;
        private JTextArea area;

        public TextAreaMonitor(JTextArea area, Dimension minSize) {
            this.area = area;
            this.minSize = minSize;
            this.area.getDocument().addDocumentListener(this);
        }

        public void insertUpdate(DocumentEvent e) { resize(); }
        public void removeUpdate(DocumentEvent e) { resize(); }
        public void changedUpdate(DocumentEvent e) { }

        /**
         * Each dimension is clamped independently. With a minimum of 42x14 and a preferred size of
         * 30x28, the result is 42x28.
         */
        private void resize() {
            Dimension pref = area.getPreferredSize();
            pref.width = Math.max(minSize.width, pref.width);
            pref.height = Math.max(minSize.height, pref.height);
            area.setSize(pref);
        }
    }
}
