/*
 * Sends CLI commands over the shared static Vsh session and returns the device reply with the
 * echoed command and trailing prompt stripped. executeCLICommand writes the command, optionally
 * answers a confirmation, reads the reply and passes it to extractOutput.
 * executeCLICommandPromptError wraps it and turns error-like output into an exception. Every
 * method depends on vsh holding a connected session first; main disconnects and clears it when
 * done.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.server.web.cfgdelivery.util.ConfigDeliveryCliConnector;

import java.io.File;
import java.io.IOException;

public class ConfigDeliveryCmdHandler {

    private static final String FS = File.separator;
    static Vsh vsh = null;

    /**
     * Runs one copy of running-config to startup-config through the connector, prints any failure,
     * then disconnects vsh if it is set.
     */
    public static void main(String[] args) {
        String reply = null;
        try {
            ConfigDeliveryCliConnector.getInstance().copyRunToStart("admin", "172.22.31.112",
                    "<password>", "", "copy running-config startup-config", true, false, "");
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
        }
    }

    public static String executeCLICommand(String command, String[] newPrompts, boolean needConfirm,
            boolean isPromptChange, boolean hideCommand) throws SnmpException {
        try {
            vsh.send(command + "\n");
            // The short pause comes before the "y" reply, which answers the device's confirmation
            // question.
            if (needConfirm) {
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                }

                vsh.send("y" + "\n");
            }

            // Given custom prompts, reading stops at any of them; learn() then records a changed
            // prompt so that extractOutput cuts at the new one.
            if (newPrompts != null && newPrompts.length > 0) {
                StringBuffer bufOut = new StringBuffer();
                System.out.println("buf out 1 is : " + bufOut);
                vsh.expect(newPrompts, bufOut);
                if (isPromptChange) {
                    vsh.learn();
                }
                return extractOutput(bufOut.toString(), command);
            }
            String bufOut2 = vsh.readPromptCheckingPromptText();
            System.out.println("buf out 2 is : " + bufOut2);
            String output = extractOutput(bufOut2, command);
            return output;
        } catch (IOException ex) {
            throw new SnmpException(ex.getMessage());
        }
    }

    private static String extractOutput(String buf, String command) {
        int cmdIndex = buf.trim().indexOf(command.trim());
        // Example: buffer "show ver\nabc\nsw#" with prompt "sw#" gives substring(9, 13), "abc\n",
        // trimmed to "abc".
        int promptIndex = buf.lastIndexOf(vsh.getPrompt());
        return promptIndex != -1 ? buf.substring(cmdIndex != -1 ? command.length() + 1 : 0, promptIndex).trim() : buf
                .substring(cmdIndex != -1 ? command.length() + 1 : 0).trim();

    }

    public static String executeCLICommandPromptError(String command, String[] prompts, boolean needConfirm,
            boolean isPromptChange) throws Exception {

        String returnValue = null;

        returnValue = executeCLICommand(command, prompts, needConfirm, isPromptChange, false);
        // The check ignores case, so "Invalid command" throws with the trimmed output as its
        // message; null or empty output is returned as is.
        if (returnValue != null && returnValue.length() > 0) {
            // Treat any output containing ERROR or invalid as a failure
            if (returnValue.toUpperCase().indexOf("ERROR") != -1
                    || returnValue.toLowerCase().indexOf("invalid") != -1) {
                throw new Exception(returnValue.trim());
            }
        }

        return returnValue;
    }

}
