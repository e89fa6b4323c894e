/*
 * Runs a script on a device over a CLI session taken from Vsh. The device fetches the script file
 * from this host over TFTP on TFTPServer.PORT. It then either runs the file with run-script and
 * deletes it, or, when the copy flag is set, copies the file straight into running-config. apply
 * marks the script INPROGRESS, then grades the returned output as SUCCESS, ERROR or WARNING. The
 * grade depends on error markers and on whether any output appears between echoed script lines.
 */
package com.cisco.dcbu.lib.ui.script;

import com.cisco.dcbu.lib.jnm.IfVshStatus;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Copies a script to the switch over TFTP and either runs it (then deletes it) or copies it into the running configuration.
 */
public class ScriptHandler
{
	private String _userdir = null;
	private boolean _useSSH = false;
	private Window _parent = null;
	private IfVshStatus _statusListener = null;
	private boolean _copyFlag = false;

	public final static String NEW_LINE = "\n";
	public final static String EMPTY_STRING = "";
	
	public ScriptHandler(Window frame, String userDir)
	{
		this(frame, userDir, false);
	}

	public ScriptHandler(Window frame, String userDir, boolean useSSH)
	{
		_userdir = userDir;
		_useSSH = useSSH;
		_parent = frame;
	}

	public void setStatusListener(IfVshStatus listener)
	{
		_statusListener = listener;
	}
	
	public void setCopyFlag(boolean flag)
	{
		_copyFlag = flag;
	}
	
	public void apply(Script script)
	{
		try
		{
			script.setStatus(Script.INPROGRESS);

			// The copy path returns the raw copy reply, while configure returns the run-script
			// output, so grading compares the script lines against different text depending on the
			// flag.
			String result = (_copyFlag) ? this.copyConfig(script) : this.configure(script);
			// The grade uses the text stored on the Script, not the file; an empty text makes
			// resultInLine report a match.
			int status = getExecStatus(script.getScript(), result);
			script.setStatus(status);
			script.setResult(result);
		} catch (Exception ex)
		{
			script.setStatus(Script.ERROR);
			script.setResult(ex.getMessage());
			DefaultLogger._ExLogger.warn( ex.getMessage(), ex);
		}
	}

	private String copyConfig(Script script) throws Exception
	{
		String output = null;
		Vsh vsh = null;
		try
		{			
			// Local address the device can reach this host on
			String copyFrom =NetUtil.detectSourceAddress(script.getTarget()).getHostAddress();
			JFrame frame = (JFrame) JOptionPane.getFrameForComponent(_parent);
			vsh = Vsh.get(frame, script.getTarget(), _useSSH, _statusListener);
			if (vsh == null)
			{
				throw new Exception("CLI connection cancelled");
			}
			
			vsh.setTcpTimeout(60000);

			// Copy the configuration over to the device.
			boolean copied = false;
			
			String command1 = "copy tftp://" + copyFrom + ":" + TFTPServer.PORT + "/" + script.getScriptFile().getName() + " " + "running-config";
			vsh.send(command1 + NEW_LINE);
			if (SnmpSession.isTrace())
			{
				System.out.println("Script :" + script.getScriptFile() + NEW_LINE);
				System.out.println("Command :" + command1 + NEW_LINE);
			}
			vsh.readPrompt();

			String reply1 = vsh.getReply();
			System.out.println("Result :" + reply1);
			// Failure is judged only by the case-sensitive substring fail in the reply; any other
			// reply counts as copied.
			if (reply1.indexOf("fail") != -1)
			{
				output = reply1;
				copied = false;
				System.out.println("Could not copy from " + copyFrom);
			} else
				copied = true;

			if (!copied)
			{
				throw new Exception("TFTP Copy failed");
			}		
			
			output = reply1;		
		} catch (Exception ex)
		{
			if (SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn( ex.getMessage(), ex);
			// Rethrowing lets apply mark the script ERROR, and the finally block still hands the
			// session back through Vsh.put.
			throw ex;
		}
		finally
		{
			if (vsh != null)
			{
				Vsh.put(vsh);
			}
		}
		
		return output;
		
	}
	
	public String save(String doc)
	{
		return save(doc, "cliscript");
	}

	public String save(String doc, String name)
	{
		// With no user directory, the file goes to the user's home directory. An existing file of
		// that name is overwritten, and a write failure is only logged while the path is still
		// returned.
		name = ((_userdir == null) ? System.getProperty("user.home") : _userdir) + File.separatorChar + name;
		try
		{
			BufferedWriter out = new BufferedWriter(new FileWriter(name));
			out.write(doc);
			out.close();
		} catch (Exception ex)
		{
			DefaultLogger._ExLogger.warn( ex.getMessage(), ex);
		}

		return name;
	}

	private String configure(Script script) throws Exception
	{
		String output = null;
		Vsh vsh = null;

		try
		{
			// Detect if device can copyFrom back to a specified VPN
			String vpnAdd = NetUtil.detectVPN(script.getTarget());

			// A non-empty VPN address found for the target wins; otherwise the TFTP helper's local
			// address is where the device copies from.
			String copyFrom = ((vpnAdd != null) && (vpnAdd.length() > 0)) ? vpnAdd : TFTP.getLocalAddress().getHostAddress();

			String command2 = "run-script " + script.getScriptFile().getName();
			String command3 = "delete " + script.getScriptFile().getName();
			

			JFrame frame = (JFrame) JOptionPane.getFrameForComponent(_parent);
			vsh = Vsh.get(frame, script.getTarget(), script.getUserName(), script.getPassword(), _useSSH, _statusListener);
			if (vsh == null)
			{
				throw new Exception("CLI connection cancelled");
			}
			
			vsh.setTcpTimeout(60000);

			// Copy the configuration over to the device.
			boolean copied = false;


			// The file lands in device storage under its own name, so the run-script and delete
			// commands below can refer to it by that name.
			String command1 = "copy tftp://" + copyFrom + ":" + TFTPServer.PORT + "/" + script.getScriptFile().getName() + " " + script.getScriptFile().getName();
			vsh.send(command1 + "\n");
			if (SnmpSession.isTrace())
				System.out.println("COMMAND 1:" + command1 + NEW_LINE);
			vsh.readPrompt();

			String reply1 = vsh.getReply();
			if (SnmpSession.isTrace())
				System.out.println("RESULT 1:" + reply1);
			if (reply1.indexOf("fail") != -1)
			{
				output = reply1;
				copied = false;
				System.out.println("Could not copy from " + copyFrom);
			} else
				copied = true;

			if (!copied)
			{
				throw new Exception("TFTP Copy failed");
			}

			// Commands go strictly in the order copy, run, delete, and each send is paired with
			// readPrompt and getReply before the next one, so every reply belongs to its own
			// command.
			vsh.send(command2 + NEW_LINE);
			if (SnmpSession.isTrace()) System.out.println("COMMAND 2:" + command2 + NEW_LINE);
			vsh.readPrompt();

			String reply2 = vsh.getReply();
			if (SnmpSession.isTrace()) System.out.println("RESULT 2:" + reply2);
			{
				// Only the run-script reply becomes the output, minus its first and last lines;
				// the delete reply is only traced.
				output = stripHeaderFooter(reply2.trim());

				vsh.send(command3 + NEW_LINE);
				if (SnmpSession.isTrace()) System.out.println("COMMAND 3:" + command3 + NEW_LINE);
				vsh.readPrompt();
				String reply3 = vsh.getReply();
				if (SnmpSession.isTrace())
					System.out.println("RESULT 3:" + reply3);
			}

		} catch (Exception ex)
		{
			DefaultLogger._ExLogger.warn( ex.getMessage(), ex);
			throw ex;
		} finally
		{
			if (vsh != null)
			{
				Vsh.put(vsh);
			}
		}
		
		
		return output;
	}
	
	final String PARSE_ERROR = "cmd parse error";
	final String EXEC_ERROR = "cmd exec error"; 
	final String FAIL = "fail";
	final String ENTRY_EXISTS = "An entry with the same IP address exists already";
	
	/**
	 * Checks in order: null or blank output is ERROR, then cmd parse error or cmd exec error
	 * anywhere in the output is ERROR, then stray output between script lines is WARNING; anything
	 * else is SUCCESS.
	 */
	private int getExecStatus(String source, String output)
	{
		int result = Script.SUCCESS;
		
		// Empty output counts as an error
		if ((output == null) || (output.trim().equals("")))
		{
			result = Script.ERROR;
		}
		else
		{
			if (output.indexOf(PARSE_ERROR) != -1)		
			{
				result = Script.ERROR;
			}
			else
				if (output.indexOf(EXEC_ERROR) != -1)
				{
					result = Script.ERROR;
				}
				else
					if (!resultInLine(source,output))
					{
						result = Script.WARNING;
					}
		}	
		return result;
	}

	/**
	 * Drops source lines that are blank or contain exit in any case, and result lines containing
	 * `exit. Each kept source line and the one after it are then looked up in the result; any
	 * non-blank text between them is a mismatch.
	 */
	public boolean resultInLine(String script, String result)
	{
		boolean match = true;

		//If script is null or result is null assume success
		if ((script == null) || (result == null))
			return match;
		
		//Tokenize source and result
		String [] individualSourceTokens = script.split("\n");
		ArrayList sourceTokens = new ArrayList();
		
		String [] individualResultTokens = result.split("\n");
		ArrayList resultTokens = new ArrayList();
		
		//Copy source array, skipping empty and exit lines
		for (int idx=0; idx<individualSourceTokens.length; idx++)
		{
			if ((individualSourceTokens[idx].trim().equals("")) || (individualSourceTokens[idx].toLowerCase().indexOf("exit") != -1))
				continue;
			
			sourceTokens.add(new String(individualSourceTokens[idx]));
		}
		
		//Copy result array, skipping `exit lines
		for (int idx=0; idx<individualResultTokens.length; idx++)
		{
			if ((individualResultTokens[idx].toLowerCase().indexOf("`exit") != -1))
				continue;
			resultTokens.add(individualResultTokens[idx]);
		}
		
		
		// Any output found between consecutive source lines means a mismatch
		int max = sourceTokens.size();
		// Example: script lines a and b with result lines a, oops, b; the pair (a, b) finds a at 0
		// and b at 2 and returns oops, so the method returns false.
		for (int idx=0; idx<max; idx++)
		{
			String token1 = (String) sourceTokens.get(idx);
			String token2 = (idx < (max-1)) ? (String) sourceTokens.get(idx+1) : null;
			String str = getResultFor(token1, token2, resultTokens);
			if ((str != null) && (!str.trim().equals("")))
			{
				match = false;
				break;
			}
		}

		
		return match;
	}
	
	/**
	 * Finds the first result line containing token1 and the first containing token2, using the
	 * list end when token2 is null or not found. It joins the lines strictly between them without
	 * separators, then removes those lines and token1's line so later lookups start past them.
	 * Returns null when token1 is not found.
	 */
	public String getResultFor(String token1, String token2, ArrayList  resultTokens)
	{
		String str = null;
		if ((token1 == null) || (resultTokens == null))
			return str;

		int index2 = -1;
		int index1 = -1;
		
		for (int idx=0; idx<resultTokens.size(); idx++)
		{
			String token = (String) resultTokens.get(idx);
			
			if (token.indexOf(token1.trim()) != -1)
			{
				index1 = idx;
				break;
			}
		}
			
		if (index1 == -1)
			return str;

		if (token2 != null)
		{
			for (int idx=0; idx<resultTokens.size(); idx++)
			{
				String token = (String) resultTokens.get(idx);
			
				if (token.indexOf(token2.trim()) != -1)
				{
					index2 = idx;
					break;
				}
			}
		}
		else
		{
			index2 = resultTokens.size();
		}

		if (index2 == -1)
			index2 = resultTokens.size();
		
		String result = "";
		// Nothing is collected when token2's line directly follows token1's or token1's line is
		// last; the empty string then counts as no stray output.
		if ((index1+1 != index2) && ((index1+1) < resultTokens.size()) && (index2 <= resultTokens.size()))
		{
			for (int idx=index1+1; idx<index2; idx++)
			{
				result += resultTokens.get(idx);
			}	
			
			//Remove portion of results from list
			for (int idx=index2-1; idx>index1; idx--)
			{
				resultTokens.remove(idx);
			}					
		}
		
		resultTokens.remove(index1);

		str = result;

		return str;
	}

	// Strips the first line, the last line and blank lines from the output
	public static String stripHeaderFooter(String doc)
	{
		if (doc == null)
		{
			return doc;
		}

		// StringTokenizer skips empty tokens, so totalTokens counts only non-empty lines. Lines
		// hdr, A, blank, B, ftr give A and B, each followed by a newline, and one-line input gives
		// the empty string.
		StringTokenizer st = new StringTokenizer(doc, NEW_LINE);
		String newDoc = EMPTY_STRING;
		int totalTokens = st.countTokens();
		int token = 0;

		while (st.hasMoreTokens())
		{
			String str = st.nextToken();

			if (token == 0 || token == (totalTokens - 1) || str.trim().equals(EMPTY_STRING))
			{
				// Skipped line
			} else
			{
				newDoc += str + NEW_LINE;
			}
			++token;
		}

		return newDoc;
	}
}
