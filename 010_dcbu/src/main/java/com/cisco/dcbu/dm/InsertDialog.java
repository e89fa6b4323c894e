package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Used to edit table entries. Can edit an existing entry, or add a new entry.
 */
public class InsertDialog extends JDialog implements KeyListener {
	InsertForm _form;
	JLabel _status; // used to inform user about actions
	EditTable _table;

	/**
	 * Create the dialog holding the insert form for the given table.
	 */
	public InsertDialog(JFrame parent, EditTable table, Class insertFormClass,
			Object[] insertFormParameters) throws Exception {
		super(parent);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// create the updating form and set its index. Be sure form knows
		// protocol table prefixes.
		_form = buildForm(table, insertFormClass, insertFormParameters);
		_table = table;
		_form.setIndex(table.getIndex());
		_form._prefixes = table._prefixes;
		_form.build();

		// Panel to hold the form and table panel.
		JPanel main = new JPanel(new BorderLayout());
		main.setBorder(DialogUtil._Margin);
		main.add("Center", _form._container);

		JPanel bottom = new JPanel(new BorderLayout());
		_status = new JLabel(" "); // need to make room for text
		bottom.add(_status, "South");

		// Button panel above the status line.
		bottom.add(_form._buttonPanel, "North");
		main.add("South", bottom);

		getContentPane().add(main);
		pack();
		getRootPane().setDefaultButton((JButton) _form.getButton('C'));
		DialogUtil.addKeyListener(getContentPane(), this);

		setResizable(DM._IsWindows); // resizable only on Windows
	}

	/**
	 * Creates an instance of the form. The form is either a default InsertForm,
	 * or a custom insertion form whose constructor takes the dialog, the table
	 * and the given parameters.
	 * 
	 * @param table -
	 *            the table being edited
	 * @param c -
	 *            the class to use for the insert form
	 * @param parameters -
	 *            the parameters to pass to the specifically-built class
	 */
	InsertForm buildForm(EditTable table, Class c, Object[] parameters)
			throws Exception {

		// Default form class: build the InsertForm directly.
		if (c == InsertForm.class) {
			return new InsertForm(this, table);
		} else {

			// Build a list of parameters and classes. The first two items are
			// always the instance of the dialog and of the active table.
			int numParams = (parameters == null ? 0 : parameters.length);
			Class types[] = new Class[2 + numParams];
			types[0] = getClass();
			types[1] = EditTable.class;
			Object params[] = new Object[2 + numParams];
			params[0] = this;
			params[1] = table;
			for (int i = 0; i < numParams; i++) {
				types[i + 2] = Object.class;
				params[i + 2] = parameters[i];
			}

			Constructor con = c.getConstructor(types);
			return (InsertForm) con.newInstance(params);
		}
	}

	public InsertForm getForm() {
		return _form;
	}

	/**
	 * Disposes the form, clears the table's reference to this dialog and
	 * requests garbage collection via the EDT.
	 */
	public void dispose() {
		_form.dispose();
		super.dispose();
		_table._insertDialog = null;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				System.gc();
			}
		});
	}

	// KeyListener methods
	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			setVisible(false);
	}
}
