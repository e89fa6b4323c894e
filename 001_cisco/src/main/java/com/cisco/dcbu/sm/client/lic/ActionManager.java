package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.lic.menu.DiscoverOtherClient;
import com.cisco.dcbu.sm.client.lic.rep.Context;

import javax.swing.JOptionPane;

import org.restlet.Client;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;
import org.restlet.resource.Representation;

/**
 * Top-level class to manage a client/server licensing system.  This class is used to send
 * representations to another component.
 *
 */
public abstract class ActionManager implements RestEventListener, DiscoverOtherClient {
	// context object that is used to send into sendRepresentataion
	private Context contextObject = null;

	// restlet url to send the context object
	private String restlet = null;

	// indicates an action mananger  is busy
	static volatile boolean busy = false;

	/**
	 * Performs the new action.  If there is an action that is still executing, send sends a confirmation
	 * to the user asking her or him if she or he would like to continue.
	 * 
	 * @param contextObject object to send to the other component
	 * @param restlet url to send the object representation to
	 */
	public synchronized void send(Context contextObject, String restlet) throws InvalidConnectionException, InvalidTokenException {
		// Only instance of manager is busy so check if an action is being performed and if needed
		// interrupt and perform another operation.
		if (isBusy()) {
			// The busy flag is static, so a pending action started through any manager instance
			// triggers this prompt.
			int rc = JOptionPane.showConfirmDialog(BrowserFrame.getInstance(), "There is a pending action being executed at the moment.  This may take a while. To cancel " + 
										"this action and perform the new action, click Yes or No to wait.", "Cisco DCNM-SAN", JOptionPane.YES_NO_OPTION);
			// See if we want to cancel the pending action.
			if (rc != JOptionPane.YES_OPTION) return;

			// The pending action is cancelled through the DCNMActionManager instance, not through
			// this one.
			DCNMActionManager.getInstance().cancel();
		}

		// Set the current object information in this manager so that we know what to do in case a notification event occurs
		this.contextObject = contextObject;
		// Saved so that notificationEvent can resend the same request later.
		this.restlet = restlet;

		// Proceed with sending the new object
		doRemoteAction(contextObject, restlet);
	}
	
	/**
	 * Sends the specified representation object to the specified server.
	 * 
	 * @param contextObject object to send to the other component
	 * @param restlet path to send the object representation to
	 */
	protected void doRemoteAction(Context contextObject, String restlet) throws InvalidConnectionException, InvalidTokenException {
		// Use default timeout of 30 seconds
		sendRepresentation(contextObject, restlet, 30000);
	}
	
	/**
	 * Sends the specified representation object to the server path stored in this manager.
	 * 
	 * @param contexObject object to send to the other component
	 * @param restlet unused; the stored path is used instead
	 * @param timeout time to wait for other side to respond with a notification event.
	 */
	protected void doRemoteAction(Context contextObject, String Restlet, long timeout) throws InvalidConnectionException, InvalidTokenException {
		// Uses the stored path from the last send.
		sendRepresentation(contextObject, restlet, timeout);
	}

	/**
	 * Send the representation to the specified destination and wait until either an error is received or a
	 * notification event indicating status of the request is sent.
	 * 
	 * @param rep representation to set
	 * @param restlet path to send the representation to
	 * @param timeout time to wait for the other side to respond
	 */
	protected void sendRepresentation(Representation rep, String restlet, long timeout) throws InvalidConnectionException, InvalidTokenException {
		// Without a token, nothing is sent and the busy state is left unchanged.
		if (LICClient.getInstance().getToken() == null) throw new InvalidTokenException("Token is null");
		
		// Create http request and submit it to the component
		Client client = new Client(new org.restlet.Context(), Protocol.HTTP);

		// Append resource path name to the remote system
		String uri = LICClient.getInstance().getRemote() + (restlet.startsWith("/") ? restlet : "/" + restlet);

		// The context object is posted as the request entity.
		Request req = new Request(Method.POST, uri);

		// Build the request.
		req.getCookies().add("token", LICClient.getInstance().getToken());
		req.setEntity(rep);

		RestRequestHelper h = new RestRequestHelper(client);
		// The timeout is in milliseconds, so the default 30000 means 30 seconds.
		h.setTimeout(timeout);

		Response res = null;
		// A connection error skips the cancel() call below and leaves the busy state set. Every
		// other outcome clears it.
		try {
			res = h.handle(req);
			Status status = res.getStatus();
			if (res.getStatus().isConnectorError()) throw new InvalidConnectionException("Connection error");
			
			// 401 gets its own message. Other error statuses show the status text.
			if (status.equals(Status.CLIENT_ERROR_UNAUTHORIZED)) {
				// We are not authorized so report the error
				Util.errorMessage(BrowserFrame.getInstance(), "You are not authorized to use this service", true);
			} else if (res.getStatus().isError()) {
				StringBuilder errMsg = new StringBuilder("Error fulfilling request: " + res.getStatus().toString());
				Util.errorMessage(BrowserFrame.getInstance(), errMsg.toString(), "Request Error", true);
			}
		} catch(InvalidConnectionException conEx) {
		    // Rethrown so that the general catch below does not swallow it.
		    throw conEx;
		} catch (Exception e) {
			// Other failures are only reported to the user.
			Util.errorMessage(BrowserFrame.getInstance(), "Unable to fulfill request: " + e.getMessage());
		}

		// Clear the busy state once the request has been handled.
		cancel();
	}

	/**
	 * Callback invoked when LicClient receives a notification from the LicServer that a long running
	 * task is complete.
	 */
	public void notificationEvent() {
		// If we are not busy then this notification does not concern us
		if (!isBusy()) return;

		// Waits up to 90 seconds (90000 ms) for the resent request.
		try {
			// Resend the stored request, waiting up to 90 seconds for it to return.
			doRemoteAction(contextObject, restlet, 90000);
		} catch (InvalidConnectionException ex) {
			// The failure is only logged, and the busy state stays set.
			Logger.error("Unable to execute notification event: " + ex.getMessage());
		}
	}

	/**
	 * Marks the action manager as busy with a long running task.
	 */
	public synchronized void busy() {
		// The flag is static and volatile, so busy, cancel and isBusy on any instance see the same
		// state.
		busy = true;
	}

	public synchronized void cancel() {
		busy = false;
	}

	public synchronized boolean isBusy() {
		return busy;
	}
}
