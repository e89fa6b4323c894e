/*
 * Holds one script run against a target: login credentials, the script file and its text, a TFTP
 * server, the run output and a status code. toString turns the code into a label through MESSAGE,
 * or returns the free text given to setOtherStatus when the code is OTHER.
 */
package com.cisco.dcbu.lib.ui.script;

import com.cisco.dcbu.lib.util.TFTP;

import java.io.File;

public class Script 
{
	private String _userName = null;
	private String _password = null;
	private File _scriptFile = null;
	private String _target = null;
	private int _status = 0;
	private String _strStatus = "";
	private String _script = "";
	private String _result = null;
	private TFTP _tftp = null;


	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	public static final int INPROGRESS = 2;
	public static final int WARNING = 3;
	public static final int OTHER = 99;
	/**
	 * Entries 0 to 3 line up with SUCCESS, ERROR, INPROGRESS and WARNING; OTHER has no entry and
	 * is labelled from _strStatus instead.
	 */
	public static final String [] MESSAGE = {"Success", "Error", "In Progress", "Check Output"};

	public Script(String user, String pass, String file, String target, int status) 
	{
		_userName = user;
		_password = pass;
		// Only the file name of this path is used in the device commands that ScriptHandler
		// builds.
		_scriptFile = new File(file);
		_target = target;
		_status = status;
	}

	public String getUserName() 
	{
		return _userName;
	}

	public String getPassword() 
	{
		return _password;
	}

	public String getScript()
	{
		return _script;
	}
	
	public File getScriptFile() 
	{
		return _scriptFile;
	}

	public String getTarget() 
	{
		return _target;
	}

	public int getStatus() 
	{
		return _status;
	}
	
	public String getResult()
	{
		return _result;
	}
	
	public TFTP getTFTPServer()
	{
		return _tftp;
	}
	
	public void setTFTPServer(TFTP tftp)
	{
		_tftp = tftp;
	}
	
	public void setStatus(int status)
	{
		_status = status;
	}

	public void setScript(String script)
	{
		_script = script;
	}

	public void setOtherStatus(String msg)
	{
		_strStatus = msg;
		_status = OTHER;
	}

	public void setResult(String result)
	{
		_result = result;
	}

	@Override
	public String toString()
	{
		return (_status != OTHER) ? MESSAGE[_status] : _strStatus;
	}
}
