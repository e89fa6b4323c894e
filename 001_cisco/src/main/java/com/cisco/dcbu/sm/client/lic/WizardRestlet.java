/*
 * Checks authorization and that the method is GET or POST, maps the last path segment to a wizard
 * action name, and reads an optional context from the XML body. Then, on the Swing event thread,
 * it applies that context and calls the matching UIActions method.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.UIActions;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;
import org.restlet.resource.DomRepresentation;

/**
 * "/wizard/{wizard}": opens the NPV ("npv"), NPV traffic map ("te") or FlexAttach
 * ("fa") wizard, after applying the context that the request holds, if any.
 */
public class WizardRestlet extends FMRestlet {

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
		final String wizard = lastSegment(request);
		final String action;
		// An unknown segment gets 404 before anything is scheduled, so the final else on the event
		// thread only ever sees "faPreConfig".
		if ("npv".equals(wizard)) {
			action = "launchNpvWizard";
		} else if ("te".equals(wizard)) {
			action = "launchTEWizard";
		} else if ("fa".equals(wizard)) {
			action = "faPreConfig";
		} else {
			response.setStatus(Status.CLIENT_ERROR_NOT_FOUND, "Unknown wizard " + wizard);
			return;
		}
		DomRepresentation dom = request.getEntityAsDom();
		// When getEntityAsDom yields null, no context is applied and the wizard opens on the
		// current one.
		final ClientContext context = (dom == null) ? null : getContext(dom);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (context != null) {
					ClientController.getInstance().setContext(context);
				}
				ActionEvent e = new ActionEvent(WizardRestlet.this, ActionEvent.ACTION_PERFORMED, action);
				if ("launchNpvWizard".equals(action)) {
					UIActions.getInstance().launchNpvWizard(e);
				} else if ("launchTEWizard".equals(action)) {
					UIActions.getInstance().launchTEWizard(e);
				} else {
					UIActions.getInstance().faPreConfig(e);
				}
			}
		});
		response.setStatus(Status.SUCCESS_ACCEPTED);
	}

	/** The last path segment of the request, the value of the template's variable. */
	static String lastSegment(Request request) {
		String ref = request.getResourceRef().toString();
		int q = ref.indexOf('?');
		if (q >= 0) {
			ref = ref.substring(0, q);
		}
		while (ref.endsWith("/")) {
			ref = ref.substring(0, ref.length() - 1);
		}
		// If no slash is left, lastIndexOf returns -1 and the whole string is returned.
		return ref.substring(ref.lastIndexOf('/') + 1);
	}
}
