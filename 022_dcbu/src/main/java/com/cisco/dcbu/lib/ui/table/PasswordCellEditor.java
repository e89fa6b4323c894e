/*
 * Hands out one lazily created cell editor backed by a single static password field, so every
 * table using it shares the same field, border and font.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

/**
	This class represents one instance of a DefaultCellEditor that is initialized with a JPasswordField.
**/
public class PasswordCellEditor extends DefaultCellEditor
{
	public static PasswordCellEditor getEditor()
	{
		// Same instance as getInstance.
		return getInstance();
	}

	public static PasswordCellEditor getInstance()
	{
		if (_Instance==null)
		{
			// Drops the Ctrl+C binding from the shared field's input map once, before the single
			// editor is created.
			_PasswordField.getInputMap().remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
			_Instance = new PasswordCellEditor();
		}
		return _Instance;
	}

	private PasswordCellEditor()
	{
		super(_PasswordField);

		_PasswordField.setBorder(BorderFactory.createLineBorder(Color.black));
		_PasswordField.setFont(ChangedCellRenderer.getChangeFont());
	}

	private static JPasswordField _PasswordField = new JPasswordField();
	private static PasswordCellEditor _Instance = null;

}
