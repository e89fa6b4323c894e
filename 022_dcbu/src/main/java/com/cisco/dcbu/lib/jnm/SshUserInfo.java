package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

public class SshUserInfo implements UserInfo, UIKeyboardInteractive {
  public String _passwd;
  
  public SshUserInfo(String passwd) {
    // Password is also used for keyboard-interactive prompting
    _passwd = passwd;
  }

  
  private void trace(String msg) {
      if (SnmpSession.isTrace()) {
        System.out.println(msg);
      }
  }

  //
  // Implements UserInfo and UIKeyboardInteractive
  //
  /**
   * Ssh
   * @return passwd to use for ssh transfer.
   */
  public String getPassword() {
    return _passwd;
  }

  /**
   * Ssh
   * @return null, no passphrase is used.
   */
  public String getPassphrase() {
      trace("SshLogin : getPassphrase <> ");
      return null;
  }

  /**
   * Answers a yes or no prompt.
   *
   * @param mesg Prompt message.
   * @return Always true.
   */
  public boolean promptYesNo(String mesg) {
      trace("SshLogin : promptYesNo <> " + mesg);
      return true;
  }

  /**
   * Prompt for the passphrase to use with a key file.
   *
   * @param mesg This string is just a description for the prompt, e.g. "Enter
   * Passphrase"
   * @return Always true.
   */
  public boolean promptPassphrase(String mesg) {
      trace("SshLogin : promptPassphrase <> " + mesg);
      return true;
  }

  /**
   * Prompt for a password to use with ssh.
   *
   * @param mesg This string is just a description for the prompt, e.g. "Enter
   * Password"
   * @return Always true.
   */
  public boolean promptPassword(String mesg) {
      trace("SshLogin : promptPassword <> " + mesg);
      return true;
  }

  /**
   * Traces a non-error message.
   *
   * @param mesg Messaage to display.
   */
  public void showMessage(String mesg) {
      trace("SshLogin : showMessage <> " + mesg);
  }

  //Code to support keyboard-interactive authentication
  public String[] promptKeyboardInteractive(String destination, String name,
                                            String instruction,
                                            String[] prompt, boolean[] echo) {
    //this is very fragile - we just check the length of the array and
    //that the echo is false
    //We don't care about the prompt text
    //we return null if we are doing anything more than one line
    if(prompt.length == 1 && echo[0] == false && _passwd != null) {
      // Send the password on the single hidden prompt
      String[] response = new String[1];
      response[0] = _passwd;
      return response;
    }
    trace("promptKeyboardInteractive : returning null");
    return null;
  }
}
