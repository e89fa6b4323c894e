/*
 * Delivers configuration and copy-run-to-start commands to network devices over a CLI session,
 * then splits the raw terminal transcript into one response per command. invokeConfigCommand opens
 * a session and sets its timeout. It then passes the commands to one of two senders.
 * configGroupSend sends them all at once and carves the single reply with extractConfigOutput and
 * removeConfigCmdOutputFromReply. configSendVerifyEach sends one command at a time and can stop
 * early. copyRunToStart runs one save command and marks failure by prefixing the reply, using
 * hasErrorResponseAfterPrompts. Each session these methods open is disconnected in a finally block
 * through releaseCliConnection.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery.util;

import com.cisco.dcbu.dcm.connector.ConnectorException;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.jnm.VshLanSwitch;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryJobController;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommand;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommandsList;
import com.cisco.dcbu.sm.server.web.lan.connector.CliMode;
import com.cisco.dcbu.sm.server.web.lan.connector.CliResponse;
import com.cisco.dcbu.sm.server.web.lan.connector.ResponseVerifier;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigDeliveryCliConnector {

	private ConfigDeliveryCliConnector(){}
	
	private static ConfigDeliveryCliConnector INSTANCE = null;
	/**
	 * Creates the single instance lazily on the first call; later calls return the same object.
	 */
	public static ConfigDeliveryCliConnector getInstance(){
		if( INSTANCE == null){
			INSTANCE = new ConfigDeliveryCliConnector();
		}
		return INSTANCE;
	}
/**
 * Session handle used only by the main methods below; they disconnect it in their finally blocks
 * if it is set.
 */
static Vsh vsh = null;
	private static final Log log = LogFactory.getLog(ConfigDeliveryCliConnector.class);


	/**
	 * Trims the text after the last comma, so "abc," prints "abc".
	 */
	public static void main(String[] args){
		try{
			String tagStr = "abc,";
			int idx =tagStr.lastIndexOf(',');
			tagStr = tagStr.substring(0,idx);
			System.out.println(tagStr);
		}catch(Exception ex){
			return;
		}finally{
			if(vsh!=null){
				getInstance().releaseCliConnection(vsh);
			}
		}

	}

	/**
	 * Prints what extractConfigOutput and removeConfigCmdOutputFromReply produce for a sample
	 * transcript and command.
	 */
	public static void main1(String[] args){
		String command = null;
		String reply = null;
		String ipAddr = "172.22.31.112";
		String username = "admin";
		String password = "<password>";
		try{
			String op1 = " \nN5K-112(config)#  fex 1750 \n   ^ \n % Invalid number, range is (100:199) at '^' marker. \n N5K-112(config)# ";
			String cmd1 = "fex 1750";
			String op = "";
			String cmd = "";
			String op2 = "Enter configuration commands, one per line.  End with CNTL/Z. \nN5K-112(config)#  fex 175 \n N5K-112(config-fex)# ";
			String cmd2 = "fex 175";
			String op3 = "Enter configuration commands, one per line.  End with CNTL/Z. \nN5K-112(config)#  no fex 120 \nN5K-112(config)#  no fex 135 \n N5K-112(config)#  fex 150 \nN5K-112(config-fex)#  fex 1750 \n  ^ \n% Invalid command at '^' marker. \n N5K-112(config-fex)# \n ";
			String cmd3 = "fex 1750";
			op = op3;
			cmd = cmd3;
	        System.out.println("cmd is   "+cmd + "\n");
			System.out.println("op is \n"+getInstance().extractConfigOutput(op,cmd) +"\n");
			System.out.println("after removing cmd , op is  \n"+getInstance().removeConfigCmdOutputFromReply(op, cmd));

		}catch(Exception e){
			e.printStackTrace();
			return;
		}finally{
			if(vsh!=null){
				vsh.disconnect();
				vsh=null;
			}
		}

	}
	/**
	 * invokes config commands on lan-switch or ucs
	 * 
	 * @param userId
	 * @param password
	 * @param enablePwd
	 * @param ipAddress
	 * @param cliMode
	 * @param cliCommands
	 * @param responseVerifier
	 * @param verifyEachCommandDeliveryNext
	 * @param logName
	 * @param isUCS
	 * @param timeoutInSeconds (in seconds)
	 * @return
	 * @throws Exception
	 */
	public CliResponse[] invokeConfigCommand(String userId, String password, String enablePwd, String ipAddress,
			CliMode cliMode, CliCommandsList cliCommands, ResponseVerifier responseVerifier, boolean verifyEachCommandDeliveryNext,
			String logName, boolean isUCS, int timeoutInSeconds) throws Exception {
		

		// Sized to the command count, so slots with no response stay null, including every slot
		// when no session is obtained.
		CliResponse[] responses = new CliResponse[cliCommands.size()];
		VshBase _vsh  = null;

		try{
		if(!isUCS)
		{//on lan-switch
			// Lan-switches get a session already in config mode; the UCS branch uses a different
			// factory with its last flag set to true.
			_vsh = VshLanSwitch.getVshInConfigMode(ipAddress, userId, password, enablePwd, true,null);	
		}
		else
		{
		//on ucs
			_vsh = VshLanSwitch.getVshForLanSwitch(ipAddress, userId, password, enablePwd, true,null, true);
		}
			
		CliCommand[] clis = cliCommands.toArray(new CliCommand[0]);
		if(_vsh!=null){
			// A timeout below one second falls back to the default. The value is then converted to
			// milliseconds, so 30 becomes 30000.
			if(timeoutInSeconds < 1) {
				timeoutInSeconds = ConfigDeliveryJobController.DEFAULT_CLI_TIMEOUT;
			}
			_vsh.setTcpTimeout(timeoutInSeconds * 1000); //in milliseconds
			/* if verifying following cfg cmd based on response of previous cfg cmd */
			if(verifyEachCommandDeliveryNext)
			{
				responses=configSendVerifyEach(ipAddress,_vsh, clis, responseVerifier,logName,isUCS);
			}
			else
			{
				// send all commands as a group and record the responses
				responses=configGroupSend(ipAddress,_vsh, clis, logName,isUCS);
			}
		// Only lan-switch sessions are sent an exit before release.
		if(!isUCS)
			{
			_vsh.send("exit \n");
			}
		}//end if
		

		}
		catch(Exception e)
		{
			log.error(e);
			// Every failure, including a ConnectorException with code 9 from the senders, is
			// rethrown with code 1 and the original message.
			throw new ConnectorException(1, e.getMessage());
		}
		finally{
			if(_vsh!=null){
				// Runs on success and on failure, so the connection is always released.
				releaseCliConnection(_vsh);
			}
			}
	 return responses;
	
	}
	private CliResponse[] configGroupSend(String ipAddress, VshBase vsh, CliCommand[] clis, String logName, boolean isUCS)  throws ConnectorException
	{
		try{
			ArrayList<CliResponse> resps = new ArrayList<CliResponse>(clis.length);
			String grpReply=null;String reply=null;
			// construct cmdgroup string
			String groupCli = "";
			for(int i=0;i<clis.length;i++)
			{ groupCli = groupCli + clis[i].getCliCmd() + "\n";}
			// On UCS the buffer is committed once, after the whole group.
			if(isUCS)
			{groupCli += "commit-buffer \n";}
			 // The per-command timeout comes from the cfgcmdtimeout system property and defaults
			 // to 1000 ms; an unparsable value keeps the default. It is multiplied by the command
			 // count, so three commands with no property give 3000 ms. This replaces the timeout
			 // set by invokeConfigCommand.
			 String val = System.getProperties().getProperty("cfgcmdtimeout");
			 int timeout =1000;
			 if(val!=null)
			 {
				 try{
				  timeout = Integer.parseInt(val);}catch(Exception e){}
				
				 } 
			 if(clis.length!=0)
			 {timeout*=clis.length;}
			 vsh.setTcpTimeout(timeout);
			// send them as a group
			vsh.send(groupCli);
			StringBuffer newBuf = new StringBuffer();
			// Collects everything the device returns until the expected pattern appears.
			vsh.expect(new String[] {"#$$#"},newBuf);
			log.info("response  for grp clis : " + newBuf);
			log.info("Device " + ipAddress + "sent grp clis : " + groupCli);
			grpReply = newBuf.toString();
			    if(grpReply!=null && grpReply.length() >0)
		 {
			    	 log.info(logName+" on device : " + ipAddress+" group reply is  : "+grpReply);
			    	// replies for grp cmds
			    	for(int i=0;i<clis.length;i++)
					 {
						 // Each command's echo is searched in what remains of the reply after
						 // earlier commands were cut out, so replies are matched in sending order.
						 reply = extractConfigOutput(grpReply,clis[i].getCliCmd());
						 grpReply = removeConfigCmdOutputFromReply(grpReply, clis[i].getCliCmd());
						 resps.add(new CliResponse(ipAddress, clis[i], new StringBuffer(reply)));
					} // end for	
		 }
		 
			 // If the device returned nothing, no responses are added and every array slot is
			 // null.
			 CliResponse[] array = resps.toArray(new CliResponse[clis.length]);
			 return array;
	   }
	   catch (IOException ex)
	   {
			throw new ConnectorException(9, ex.getMessage());
	    }
	   
	}
	private CliResponse[] configSendVerifyEach(String ipAddress, VshBase _vsh, CliCommand[] clis, ResponseVerifier responseVerifier, String logName, boolean isUCS)  throws ConnectorException
	{
		try{
		ArrayList<CliResponse> resps = new ArrayList<CliResponse>(clis.length);
		String reply=null;String prompt=null;
		StringBuffer replyBuf = new StringBuffer() ;
		
		String cmdStr = "";
		for(int i=0;i<clis.length;i++)
		{ 
		// On UCS each command is committed on its own before its reply is read.
		cmdStr = clis[i].getCliCmd()+"\n";
		if(isUCS)
		{cmdStr+="commit-buffer \n";}
		_vsh.send(cmdStr);
		// Waits for the learned prompt or for a bare > or #, then re-learns the prompt, since it
		// can change as the config mode changes.
		_vsh.expect(new String[] {_vsh.getPrompt(),">","#"},replyBuf);
		_vsh.learn();
		log.info(logName +" delivered : " + clis[i].getCliCmd());
		reply = replyBuf.toString();
		// remove cmd echo and return only applicable config output
  	  if(reply!=null && reply.length() >0)
		 {
		 reply = extractConfigOutput(reply,clis[i].getCliCmd());
		 log.info(logName+" reply is  : "+reply);
		} //end if
		else
		 {
		   reply="0"; // empty reply is recorded as "0"
		 }
        resps.add(new CliResponse(ipAddress, clis[i], new StringBuffer(reply)));
			// resps.get(i) is the response just added, because exactly one is added per iteration.
			// A failed verification stops delivery and leaves the later slots null.
			if( responseVerifier!=null &&  
				 ! Boolean.valueOf(verifyResponse(ipAddress,responseVerifier,resps.get(i),clis[i])))
			{
				break; 
			} // end if
		 	// A device reply containing "Invalid" also stops delivery of the remaining commands.
		 	if(reply.contains("Invalid")){
		 		log.info(logName + " invalid error ");
		 		break;
		 	}
		}
	 CliResponse[] array = resps.toArray(new CliResponse[clis.length]);
	 return array;
	}
   catch (IOException ex)
   {
		throw new ConnectorException(9, ex.getMessage());
    }
   
	  }
	
	private boolean verifyResponse(String ipAddress, ResponseVerifier verifier, CliResponse response, CliCommand cliCommand)
	{
       // Only the response is passed to the verifier; the address and command are not used.
       return verifier.verifyResponse(response);
	}
	
	 /**
	  * returns the output of cmd between the cmd echo and the next prompt in reply
	  * @return
	  */
   private String extractConfigOutput(String reply, String cliCmd){ 
	   
	   // A blank command yields empty output.
	   if(cliCmd.trim().length()==0){
		   return "";
	   }
	   String promptStr = ")#";
	   String output = "";
	   // Takes the text after the command echo, up to the next ")#" prompt, and trims it. Example:
	   // in "A)# ab\nok\nB)#" with command "ab", the echo starts at 4 and the prompt at 11, so the
	   // substring(7, 11) gives "ok". If the echo is missing, stIndx is -1 and the search starts
	   // at 0, so the output is the text before the first prompt. With no prompt after the echo,
	   // the output is "".
	   int stIndx = reply.trim().indexOf(cliCmd.trim());
	   int nxtPromptIndx = reply.trim().indexOf(promptStr, stIndx);
	  
	   if(nxtPromptIndx != -1) 
		   output= reply.trim().substring((stIndx!=-1?stIndx+cliCmd.length()+1:0), nxtPromptIndx).trim();
   	
   	return output;
    }
 
   /**
    * removes cmd and its output , except last promt from reply
    * @return
    */
   private String removeConfigCmdOutputFromReply(String reply, String cliCmd){ 
	   
	String promptStr = ")#";
	// Cuts from the echo up to and including the ")" of the next prompt. With the same example,
	// "A)# ab\nok\nB)#" becomes "A)# #". The reply is returned untouched only when the echo or
	// prompt is missing; otherwise it is trimmed.
	int stIndx = reply.trim().indexOf(cliCmd.trim());
	int nxtPromptIndx = reply.trim().indexOf(promptStr, stIndx);
		
	if(stIndx != -1 && nxtPromptIndx != -1) 
		reply = reply.trim().substring(0,stIndx)+reply.trim().substring(nxtPromptIndx+1);
	
	return reply;
   }
   
	
	/** copies run to start on a lan-switch or ios device
	 * 
	 * @param userId
	 * @param ipAddress
	 * @param password
	 * @param enablePwd
	 * @param cliCommand
	 * @param isIos
	 * @param logName
	 * @return
	 * @throws Throwable
	 */
	public CliResponse invokeCopyRunToStart(String userId,String ipAddress, String password, String enablePwd,
			 String cliCommand, boolean isIos, String logName) throws Throwable{

		 	// A command naming bootflash is treated as non-interactive; any other command is
		 	// treated as interactive.
		 	return copyRunToStart(userId, ipAddress, password, enablePwd,cliCommand,(cliCommand.indexOf("bootflash") ==-1),isIos,logName);
	
	}
	 
	 /**
	  * 
	  * @param userId
	  * @param ipAddress
	  * @param password
	  * @param enablePwd
	  * @param cliCmd
	  * @param interactiveCmd
	  * @param isIos
	  * @param logName
	  * @return
	  * @throws Throwable
	  */
	 // Used internally by invoke method above
	 public CliResponse copyRunToStart(String userId,String ipAddress, String password, String enablePwd,
			 String cliCmd, boolean interactiveCmd, boolean isIos, String logName) throws Throwable
	 {
		 VshBase _vsh  = null;
		 String reply=null;
		 CliResponse resp = null;
		 try {
		
			 
			// The factory's last argument is false here, unlike the UCS branch of
			// invokeConfigCommand.
			_vsh = VshLanSwitch.getVshForLanSwitch(ipAddress, userId, password, enablePwd, true,null, false);
			if(_vsh!=null){
			//send the copy run start cmd
			if(interactiveCmd)
			{
				if(!isIos)
			_vsh.sendAndReply(cliCmd+"\n");//to non-ios
				else
			_vsh.sendAndReply(cliCmd+"\n\n");//to ios
			log.info(logName +" delivered : " + cliCmd);
			}
			else{
			_vsh.sendAndReply(cliCmd+"\n");
			log.info(logName +" delivered : " + cliCmd);
			}
			reply = _vsh.getReply();
			// A reply judged as an error is prefixed with "%%%%". Interactive commands are always
			// checked. Non-interactive ones are checked only for ios bootflash copies. If no
			// session is obtained, null is returned.
			if(interactiveCmd && this.hasErrorResponseAfterPrompts(reply, interactiveCmd, isIos))
			 {reply="%%%%"+reply;}
			 else
			 if(isIos&&cliCmd.contains("bootflash") && this.hasErrorResponseAfterPrompts(reply, interactiveCmd, isIos))
			 {reply="%%%%"+reply;}
			resp = new CliResponse(ipAddress, new CliCommand(cliCmd), new StringBuffer(reply));
		    _vsh.send("exit \n");
			}
		 
	       }
		 catch(Exception e)
		 {
			log.error(e);
			throw  new ConnectorException(1, e.getMessage());
		 }
		 finally{
			 if(_vsh!=null){
				 releaseCliConnection(_vsh);
			 }
		 } 

	return resp;
    }
	
	/**
	 * Returns false (success) only when a completion marker is followed by a newline: "copied in"
	 * for non-interactive ios, "[OK]" for interactive ios, and "100%" for interactive non-ios.
	 * Every other case, including a null response or a non-interactive non-ios command, returns
	 * true.
	 */
	private boolean hasErrorResponseAfterPrompts(String response,boolean interactiveCmd, boolean isIos){
	
		if(!interactiveCmd){
			if(isIos && response !=null && response.contains("copied in")){
				int idx = response.indexOf("copied in");
				if(response.indexOf("\n", idx)>-1){
					response = response.substring(idx);
					return false;
				}
			
			}
			return true;
		}
		else{ //interactive cmd
			if(isIos){
				if(response !=null && response.contains("[OK]")){
					int idx = response.indexOf("[OK]");
					if(response.indexOf("\n", idx)>-1){
						response = response.substring(idx);
						return false;
					}
				}
			}else{
				if(response !=null && response.contains("100%")){
					int idx = response.indexOf("100%");
					if(response.indexOf("\n", idx)>-1){
						response = response.substring(idx);
						return false;
					}
				}
			}
		}
		return true;
	}
	
	private void releaseCliConnection(VshBase vsh){
		vsh.disconnect();
	}
	
	
}
