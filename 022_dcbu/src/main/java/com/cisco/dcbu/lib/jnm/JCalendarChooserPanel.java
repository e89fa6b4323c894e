/*
 * Text-field panel with a "..." button that opens a shared calendar dialog, plus spinners for
 * hour, minute and second. Pressing the button creates the dialog once, points its title and
 * callback at this panel and shows it. The picked date comes back through JCalendarCB, which
 * stores it and writes it into the field as month/day/year. Date and time are kept apart: the
 * spinners are read through getTime, getHour, getMin and getSec, and only setDateWithTime copies a
 * date's time into them.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Helpers for JCalendar
 */
public class JCalendarChooserPanel  extends FieldPanel  implements JCalendarCallbackIf, ActionListener
{
	/**
	 * Static, so every panel shares one dialog. Because actionPerformed resets the dialog's title
	 * and callback before each showing, the date goes to whichever panel opened it last.
	 */
	public static JCalendarChooser _calendarChooser;
	protected JButton _button;
	JSpinner _hour;
	JSpinner _minute;
	JSpinner _second;
	String _title;
	JLabel _hmsLabel;

	/**
	 * Stays null until a date is picked, initialized, set or validated. Moving the spinners never
	 * updates it.
	 */
	Date _calendar = null;

	public JCalendarChooserPanel(int width, String title)
	{
		super(width);
		_title = title;
		_button = new JButton("...");
		_button.setMargin(Util.getNoBorder());
		_button.addActionListener(this);
		addGap();
		add(_button);
		addGap();
		addGap();
		addGap();
		_hmsLabel =     new JLabel(" hh:mm:ss: ");
		add(_hmsLabel);
		_hour =         new JSpinner(new SpinnerNumberModel(0,0,23,1));
		_minute =       new JSpinner(new SpinnerNumberModel(0,0,59,1));
		_second =       new JSpinner(new SpinnerNumberModel(0,0,59,1));
		_hour.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		_minute.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		_second.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		add(_hour);
		add(_minute);
		add(_second);
	}
	
	public
	void dismiss()
	{
		if (_calendarChooser != null) 
			_calendarChooser.setVisible(false);	
	}
	public
	void JCalendarCB( Date calendar )
	{
		_calendar = calendar;
		getField().setText(DateToString(calendar));
	}
	
	public String getTime() {
		StringBuffer sb = new StringBuffer();
		// Values are not zero-padded, so nine hours, five minutes and zero seconds reads "9:5:0".
		sb.append(((Integer)((SpinnerNumberModel)_hour.getModel()).getNumber()).intValue());
		sb.append(':');
		sb.append(((Integer)((SpinnerNumberModel)_minute.getModel()).getNumber()).intValue());
		sb.append(':');
		sb.append(((Integer)((SpinnerNumberModel)_second.getModel()).getNumber()).intValue());
		return sb.toString();
	}
	public int getHour() {
		return ((Integer)((SpinnerNumberModel)_hour.getModel()).getNumber()).intValue();
	}
	public int getMin() {
		return ((Integer)((SpinnerNumberModel)_minute.getModel()).getNumber()).intValue();
	}
	public int getSec() {
		return ((Integer)((SpinnerNumberModel)_second.getModel()).getNumber()).intValue();
	}
	
	public
	Date getSelectedDate()
	{
		return _calendar;
	}
	
	protected String DateToString( Date calendar )
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime( calendar );
		
		StringBuffer sb = new StringBuffer();
		
		// Calendar.MONTH counts from 0, so a month index of 2 is shown as 3.
		sb.append( cal.get( Calendar.MONTH ) + 1 );
		sb.append('/');
		sb.append( cal.get( Calendar.DAY_OF_MONTH ) );
		sb.append('/');
		sb.append( cal.get( Calendar.YEAR ) );
		
		return sb.toString();
	}
	
	public
	void actionPerformed( ActionEvent e )
	{
		if (_calendarChooser == null) {
			_calendarChooser = new JCalendarChooser( Util.getFrameAncestor(this) );
		}
		
		_calendarChooser.setTitle(_title);
		_calendarChooser.setCBIf( this );
		_calendarChooser.showDialog( (JComponent) e.getSource() );
	}

  public void initializeDate( String formatStr )
  {
      _calendar = new Date();
      String dateStr = new SimpleDateFormat( formatStr ).format( _calendar );
      setText( dateStr );
  }

  public void setDateWithTime( String formatStr, Date date )
  {
  	  _calendar = date;
      String dateStr = new SimpleDateFormat( formatStr ).format( _calendar );
      setText( dateStr );
      
      Calendar cal = Calendar.getInstance();
  	  cal.setTime( date );
  	  int hour = cal.get(Calendar.HOUR_OF_DAY);
  	  int minute = cal.get(Calendar.MINUTE);
  	  int second = cal.get(Calendar.SECOND);
  	  // The spinners take the 24-hour value, which matches the 0 to 23 range of the hour model.
  	  _hour.getModel().setValue(hour);
  	  _minute.getModel().setValue(minute);
  	  _second.getModel().setValue(second);
  }

  public void getValidDate( String formatStr ) throws Exception
  {
      String dateStr = getText();

      if( ( dateStr == null ) || ( dateStr.length() == 0 ) )
      {
          throw new Exception("Please choose a date!");
      }

      Date date = null;

      try
      {
          // With a ParsePosition, parse returns null instead of throwing on unparsable text, so
          // the null check below is what reports a bad format. Any text left over after a valid
          // date is ignored.
          date = new SimpleDateFormat( formatStr ).parse( dateStr, new ParsePosition( 0 ) );
      }
      catch( Exception ex )
      {
          throw new Exception("Unable to validate date, date format invalid!");
      }

      if( date == null )
      {
          throw new Exception("Please input date in the format of " + formatStr);
      }

      _calendar = date;
  }
  
  public JSpinner getSecondSpinner()
  {
    return _second;
  }
  
  public JLabel getHmsLabel()
  {
    return _hmsLabel;
  }
}
