/*
 * Drives a CLI session on one switch through a Vsh connection and returns command output as text.
 * The constructor opens the session from the SnmpPeer's address and, for SNMPv3 peers, its user
 * name and auth password. All executeCLICommand overloads end in one method that sends the line,
 * optionally answers y, reads until a prompt, and strips the echoed command and the trailing
 * prompt. The PromptError variants turn output that mentions error or invalid into an
 * SnmpException; reconnect, cleanup and closeVsh manage the session.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.io.IOException;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * This class is the interface from the GUI to the underlying VSH.
 */

public class CliCommandHandler
{
  /**
   * Log4j logger named CLI; commands and their output are logged to it at debug level.
   */
  static Logger _Logger;

  static
  {
      _Logger = Logger.getLogger("CLI");
  }
  /**
   * Required references.
   */
  protected Vsh _vsh;
  protected SnmpPeer _peer;
  protected JFrame _frame;

  /**
   * Constructor, creates our Vsh instance.
   */
  public CliCommandHandler( JFrame frame, SnmpPeer peer, boolean useSsh )
    throws IOException, SnmpException
  {
    _frame = frame;
    _peer = peer;

    setVshCon(useSsh);
  }

  /**
   * Builds an unconnected handler with every reference null; setTimeOut, setTcpTimeOut and
   * closeVsh then do nothing.
   */
  protected CliCommandHandler()
  {
      _vsh = null;
      _peer = null;
      _frame = null;
  }

  /**
   * Set the timeout value
   */
  public void setTimeOut(int timeout)
  {
      if ( _vsh != null )
      {
          // The timeout goes through a static Vsh method, so it is set on Vsh as a whole rather
          // than on this session's instance.
          Vsh.setTimeout(timeout);
      }
  }

  /**
   * Set the TCP timeout value
   */
  public void setTcpTimeOut(int tcpTimeout)
  {
      if ( _vsh != null )
      {
          _vsh.setTcpTimeout(tcpTimeout);
      }
  }

  /**
   * Init the CLI session.
   */
  protected void setVshCon(boolean useSsh) throws IOException, SnmpException
  {
    // SNMPv3 peers reuse their SNMP user name and trimmed auth password as CLI credentials; other
    // peers pass null for both.
    if(_peer.isV3())
        _vsh = Vsh.get(_frame, _peer.getAddress().getHostAddress(), _peer.getUserName(), _peer.getAuthPassword().trim(), useSsh, null);
    else
        _vsh = Vsh.get(_frame, _peer.getAddress().getHostAddress(), null, null, useSsh, null);
    // A null session from Vsh.get is reported as an SnmpException naming the peer.
    if(_vsh != null)
    {
      Vsh.put(_vsh);

      setTcpTimeOut( 0 );
      setTimeOut( 0 );
    }
    else
    {
        throw new SnmpException("Unable to connect switch "+_peer+".");
    }

  }

  /**
   * Reconnect the CLI session.
   */
  public void reconnect(boolean useSsh)
      throws IOException, SnmpException
  {
      try
      {
        // Any error from closing the old session is ignored, so a new session is always attempted.
        _vsh.disconnect();
      }
      catch(Throwable t)
      {

      }

      setVshCon(useSsh);
  }

  // Execute a return data CLI command

  public String executeCLICommand(String command,String newPrompt, boolean needConfirm)
    throws SnmpException
  {
      // A single prompt is wrapped in an array; null stays null, which selects the plain prompt
      // read.
      return executeCLICommand(command, newPrompt!=null ? new String [] {newPrompt}: null, needConfirm);
  }

  public String executeCLICommand(String command,String[] newPrompts, boolean needConfirm)
    throws SnmpException
  {
    return executeCLICommand( command, newPrompts, needConfirm, true);
  }

  /**
   * Execute a file/VSH command.
   * If needConfirm is true, pass in a "y" after waiting 200 ms.
   * @return String
   */
  public String executeCLICommand(String command,String[] newPrompts, boolean needConfirm, boolean isPromptChange)
    throws SnmpException
  {
      // Defaults hideCommand to false, so the command text appears in the debug log.
      return executeCLICommand(command, newPrompts, needConfirm, isPromptChange, false);
  }

  // hideCommand is for not showing password for security reasons.
  public String executeCLICommand(String command,String[] newPrompts, boolean needConfirm, boolean isPromptChange, boolean hideCommand)
    throws SnmpException
  {

    try
    {
      // With hideCommand set, only the peer and the prompt are logged.
      _Logger.debug(_peer+ " Prompt:"+ _vsh.getPrompt()+
                        ( hideCommand ? "" : (": CLI Cmd:"+command)) );
      _Logger.getAllAppenders();

      _vsh.send(command +"\n");

      if(needConfirm)
      {
        try
        {
          Thread.sleep(200);
        }
        catch(Exception ex){}

        _vsh.send("y\n");
      }
      String output = null;
      // When prompts are given, output is read until one of them appears; otherwise Vsh reads up
      // to its known prompt.
      if ( newPrompts != null && newPrompts.length > 0)
      {
          StringBuffer bufOut = new StringBuffer();
          _vsh.expect(newPrompts,bufOut);
          if ( isPromptChange)
          {
              // After a prompt-changing command, learn records the new prompt, which
              // extractOutput, isInConfigMode and the prompt getters then use.
              _vsh.learn();
              _Logger.debug(_peer+ " Prompt After Learning:"+ _vsh.getPrompt());
          }

          return extractOutput(bufOut.toString(),command);
      }
      else
      {
          String originalOutput =  _vsh.readPromptCheckingPromptText();
          output = extractOutput(originalOutput,command);

          _Logger.debug(_peer+ ": CLI Output:"+ output);
          return output;
      }
    }
    catch(IOException ex)
    {
      // IO failures are rethrown as SnmpException with the same message, so callers handle a
      // single exception type.
      throw new SnmpException(ex.getMessage());
    }
   }

   public String executeCLICommandPromptError(String command, String[] prompts, boolean needConfirm, boolean isPromptChange)
    throws SnmpException
   {
        String returnValue = executeCLICommand(command, prompts, needConfirm, isPromptChange);
        if ( returnValue != null && returnValue.length() > 0)
        {
            // Both checks ignore case; for example, output containing "Invalid command" throws
            // with the trimmed output as the message.
            if ( returnValue.toUpperCase().indexOf("ERROR") != -1 ||
                 returnValue.toLowerCase().indexOf("invalid") != -1 )
            {
                throw new SnmpException(returnValue.trim());
            }
        }

        return returnValue;
   }

   public String executeCLICommandPromptError(String command, String newPrompts, boolean needConfirm, boolean isPromptChange)
    throws SnmpException
   {
       return executeCLICommandPromptError(command, newPrompts!=null ? new String [] {newPrompts}: null, needConfirm, isPromptChange);
   }

   public String executeCLICommandPromptError(String command, String[] prompts, boolean needConfirm)
    throws SnmpException
   {
        String returnValue = executeCLICommand(command, prompts, needConfirm);
        if ( returnValue != null && returnValue.length() > 0)
        {
            if ( returnValue.toUpperCase().indexOf("ERROR") != -1 ||
                 returnValue.toLowerCase().indexOf("invalid") != -1 )
            {
                throw new SnmpException(returnValue.trim());
            }
        }

        return returnValue;
   }

   public String executeCLICommandPromptError(String command, String newPrompts, boolean needConfirm)
    throws SnmpException
   {
       return executeCLICommandPromptError(command, newPrompts!=null ? new String [] {newPrompts}: null, needConfirm);
   }

   /**
    * Runs a command whose output reports whether the switch took it, as
    * executeCLICommandPromptError does.
    */
   public String executeCLICommandCheckEOLStatus(String command, String newPrompts, boolean needConfirm)
    throws SnmpException
   {
       return executeCLICommandPromptError(command, newPrompts, needConfirm);
   }

   private String extractOutput( String buf, String command )
   {
       // Output starts after the echoed command: if the command appears, command.length()+1
       // characters are skipped, covering the command and one following character.
       int cmdIndex = buf.trim().indexOf(command.trim());
       // Output ends at the last occurrence of the current prompt, so the trailing prompt is
       // dropped; without a prompt the rest of the buffer is kept.
       int promptIndex = buf.lastIndexOf(_vsh.getPrompt());
       if ( promptIndex != -1)
       {
           return buf.substring(cmdIndex != -1 ? command.length()+1 : 0, promptIndex).trim();
       }
       else
       {
           return buf.substring(cmdIndex != -1 ? command.length()+1 : 0).trim();
       }
   }

   public boolean isInConfigMode()
   {
       // Config mode is inferred from the prompt containing the text config.
       return _vsh.getPrompt().indexOf("config") != -1;
   }

  /**
   * Cleanup references.
   */
  public void cleanup()
  {
    _vsh = null;
  }

  public void closeVsh()
  {
    if (_vsh != null)
      _vsh.closeVsh();
  }

  public String getCurrentPrompt()
  {
      return _vsh.getPrompt();
  }

  // Get a prompt without parenthesis. This can get called when it is in config mode.

  public String getStartPrompt()
  {
      // For example, switch(config)# becomes switch#.
      int index = _vsh.getPrompt().indexOf("(");
      if (index != -1)
      {
         return _vsh.getPrompt().substring(0, index) + "#";
      }
      else
      {
          return _vsh.getPrompt();
      }
  }

  /**
   * Returns the prompt up to the first delimitor, or the whole prompt if delimitor is null or
   * absent; for example, sw1(config)# with ( gives sw1.
   */
  public static String getPromptLessDelimitor(String prompt, String delimitor )
  {
    if (delimitor != null)
    {
        int ii = prompt.indexOf(delimitor);
        if ( ii != -1)
        {
            return prompt.substring(0,ii);
        }

    }

    return prompt;
  }

}
