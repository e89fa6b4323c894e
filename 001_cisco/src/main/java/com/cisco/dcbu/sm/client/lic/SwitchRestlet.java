/*
 * Rejects unauthorized requests and any method other than GET or POST, then turns the last path
 * segment into a context that selects "Switches" and uses that IP as the switch, the table
 * selection and an added switch.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SwitchContext;

import javax.swing.SwingUtilities;

import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;

/**
 * "/switch/{switch}": shows the switch of that IP address, opening its fabric.
 */
public class SwitchRestlet extends FMRestlet {

	@Override
	public void handle(Request request, Response response) {
		if (!isAuthorized(request)) {
			response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
			return;
		}
		if (!isPost(request) && !isGet(request)) {
			response.setStatus(Status.CLIENT_ERROR_BAD_REQUEST, "Unsupported request " + request.getMethod());
			return;
		}
		String ip = WizardRestlet.lastSegment(request);
		final SwitchContext context = new SwitchContext();
		context.setPhysicalAttributeSelection("Switches");
		context.setSwitchIP(ip);
		context.setTableSelection(ip);
		context.addSwitch(ip);
		// The context is applied later on the event thread, so the reply is 202 Accepted and does
		// not report whether the switch view opened.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ClientController.getInstance().setContext(context);
			}
		});
		response.setStatus(Status.SUCCESS_ACCEPTED);
	}
}
