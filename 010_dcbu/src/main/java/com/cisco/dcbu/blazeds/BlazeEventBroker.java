/*
 * Wraps MessageObject events in BlazeDS AsyncMessage envelopes and routes them through the default
 * MessageBroker to the "VinciEvents" destination. One lazily created instance holds the broker and
 * a client id generated once, so every message it sends shares that client id but gets a fresh
 * message id. The test method and main push a synthetic stream of switch status events every two
 * seconds.
 */
package com.cisco.dcbu.blazeds;

import flex.messaging.MessageBroker;
import flex.messaging.messages.AsyncMessage;
import flex.messaging.util.UUIDUtils;

/**
 * Sends MessageObject events through the BlazeDS message broker to the
 * "VinciEvents" destination.
 */
public class BlazeEventBroker {

    private static  BlazeEventBroker    _instance = null;
    MessageBroker   msgBroker           = null;
    String          clientID            = null;

    private BlazeEventBroker() {
        clientID = UUIDUtils.createUUID();
        // Get the default message broker  
        try {
            // Passing null asks for the default broker; any failure is only printed, leaving
            // msgBroker null so that sendMessage prints a notice instead of routing.
            msgBroker = MessageBroker.getMessageBroker(null);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static BlazeEventBroker getInstance() {
        if (_instance == null) {
            _instance = new BlazeEventBroker();
        }
        
        return _instance;
    }
    
    /**
     * Synchronized on the single instance, so concurrent callers route one message at a time; any
     * Throwable is printed rather than thrown to the caller.
     */
    public synchronized void sendMessage(MessageObject msgBody) {
        
        try {
            // Create async message  
            AsyncMessage msg = new AsyncMessage();

            // Set the headers  
            msg.setDestination("VinciEvents");
            msg.setClientId(clientID);
            msg.setMessageId(UUIDUtils.createUUID());

            // Set the message body  
            msg.setBody(msgBody);

            // Route the message  
            if (msgBroker != null ) {
               msgBroker.routeMessageToService(msg, null);
            } else {
                System.out.println("Blaze MessageBroker is not available.");
            }
        } catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Test code.
     */
    
    public static void test() {
        double currentValue = 1.0;
        String pending = "UNREACHABLE";
        while (true) {

            currentValue = currentValue + 1.0;

            String msgVal = null;

            MessageObject msb = new MessageObject();
            msb.setEvent(MessageObject.EventType.STATUS_CHANGED);
            msb.setObject(MessageObject.ObjectType.SWITCH);
            // The checks run in order 5, 11, 6, so a value divisible by several goes to the first
            // match. For example, 30 takes the "all" branch rather than the 6 branch, and 66 takes
            // the 11 branch.
            if (currentValue % 5 == 0) {
                pending = "all:UNREACHABLE";
                msgVal = pending;
                msb.setDeviceId("all");
                msb.setDescription("UNREACHABLE");
            } else if (currentValue % 11 == 0) {
                pending = "poap-spine0:MAJOR";
                msgVal = pending;
                msb.setDeviceId("poap-spine0");
                msb.setDescription("MAJOR");
            } else if (currentValue % 6 == 0) {
                pending = "poap-spine2:CRITICAL";
                msgVal = pending;
                msb.setDeviceId("poap-spine2");
                msb.setDescription("CRITICAL");
            } else {
                // Values matching none of the divisors still send an event, with placeholder
                // device and description.
                msb.setDeviceId("xxxx");
                msb.setDescription("yyyyy");
            }
            System.out.println("Going to send message " + msb);
            getInstance().sendMessage(msb);
            try {
                // An interrupt is swallowed, so the loop never exits on its own.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
        }
    }
    
    public static void main(String[] args) {
        // Creating the instance here does the broker lookup before the first event is built.
        BlazeEventBroker.getInstance();
        test();
    }


}
