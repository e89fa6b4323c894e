/*
 * Implements press-and-hold stepping for a numeric FieldPanel. A mouse press on an arrow button
 * starts a timer, and each tick adds or subtracts one within the field's minimum and maximum. On
 * release the timer stops and a key release is replayed to the field's key listeners so they
 * validate the new text. The handler holds on to the field only between press and release.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

final class ArrowButtonHandler extends MouseAdapter implements ActionListener {
    final Timer _autoRepeatTimer;
    final boolean _isUp;
    FieldPanel _field;

    ArrowButtonHandler(boolean isUp) {
        _isUp = isUp;
        // The first step comes 300 ms after the press and then repeats every 60 ms while the
        // button is held; each tick calls actionPerformed.
        _autoRepeatTimer = new Timer(60, this);
        _autoRepeatTimer.setInitialDelay(300);
    }

    public void actionPerformed(ActionEvent e) {
        if (_field == null) {
            return;
        }

        // get current value from the field, increment/decrement it and reset the panel's field.

        if (_field._field.getText().length() == 0) {
            // An empty field is set to the minimum instead of being stepped.
            _field._field.setText(Integer.toString(_field._min)); //set field to minimum value
        } else {
            try {
                int n = FieldPanel.getNumber(_field._field.getText());

                // Stepping stops at the bounds: with min 1 and max 10, "9" going up becomes "10",
                // while "10" going up stays "10" and beeps. Text that getNumber cannot parse also
                // beeps.
                if (_isUp && n < _field._max) {
                    _field._field.setText(Integer.toString(n + 1));
                } else if (!_isUp && n > _field._min) {
                    _field._field.setText(Integer.toString(n - 1));
                } else {
                    Toolkit.getDefaultToolkit().beep();
                }
            } catch (NumberFormatException ex) {
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getComponent().isEnabled()) {
            _autoRepeatTimer.start();
            // Expects the button to sit two levels inside the FieldPanel; if it does not, _field
            // is left unchanged, and ticks do nothing while it is null.
            Component c = ((Component)e.getSource()).getParent().getParent();
            if (c instanceof FieldPanel) {
                _field = (FieldPanel)c;
            }
        }
    }

    public void mouseReleased(MouseEvent e) {
        _autoRepeatTimer.stop();

        // no field was picked up on press (e.g. non-left button)
        if (_field == null) {
            return;
        }

        // force a key stroke for validation
        KeyListener[] kl = _field._field.getKeyListeners();
        if (kl != null) {
            // A synthetic event whose source is the text field and whose key char is 'x'; only
            // keyReleased is called on each listener.
            KeyEvent ke = new KeyEvent(_field._field, 0, 0, 0, 0, 'x');

            for (int i = 0; i < kl.length; i++) {
                kl[i].keyReleased(ke);
            }
        }

        // Cleared so that ticks from a later press on another component cannot change this field.
        _field = null;
    }
}
