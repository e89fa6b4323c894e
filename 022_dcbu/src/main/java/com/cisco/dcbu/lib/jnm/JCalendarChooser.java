/*
 * Dialog showing a JCalendar above OK and Cancel buttons. The owner registers a callback with
 * setCBIf, then calls showDialog to size, place and show it. Pressing OK passes the calendar's
 * date to that callback. Either button hides the dialog, so the same instance can be shown again.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class JCalendarChooser extends JDialog implements ActionListener
  {
    /**
     * These labels do more than display text: actionPerformed tells the buttons apart by first
     * letter, so 'O' must stay unique to OK.
     */
    static final String _BtnLabel[] = { "OK", "Cancel" };
    JCalendar _panel;
    JCalendarCallbackIf _calendarCallbackIf;


  public JCalendarChooser( JFrame parent )
      {
        super( parent );

        JPanel main = new JPanel( new BorderLayout() );
        main.setBorder( DialogUtil._Margin );

        _panel = new JCalendar();
        JButton b;

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT, 6, 3 ) );

        for( int i = 0; i < _BtnLabel.length; i++ )
          {
            b = new JButton( _BtnLabel[i] );
            b.addActionListener( this );
            buttons.add( b );
          }

        main.add( "North", _panel );
        main.add( "South", buttons );
        getContentPane().add( main );
        pack();
      }

    public final
    void setCBIf( JCalendarCallbackIf calendarCallbackIf ) { _calendarCallbackIf = calendarCallbackIf; }


  public
  void showDialog( JComponent c ) 
      {
        // Pop up next to the right edge of the given component
      pack();
      setLocation(DialogUtil.getPointOnScreen(new Point(c.getWidth(), 0), c, this.getSize()));
      setVisible( true );
      toFront();
      }


  public void actionPerformed( ActionEvent e )
      {
      // Buttons are told apart by the first letter of their label; only OK reports the date
    char ch = ((JButton) e.getSource()).getText().charAt(0);

    if ((ch == 'O') && _calendarCallbackIf != null)
      {
      _calendarCallbackIf.JCalendarCB( _panel.getDate() );
      }
    // This runs for both buttons, after any callback, so Cancel only hides the dialog.
    super.setVisible( false );
    }

  }
