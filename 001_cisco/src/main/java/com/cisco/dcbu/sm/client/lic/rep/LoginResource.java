package com.cisco.dcbu.sm.client.lic.rep;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.Launcher;
import com.cisco.dcbu.sm.client.lic.Logger;
import com.cisco.dcbu.sm.client.lic.auth.TokenProvider;
import com.cisco.dcbu.sm.client.lic.auth.Util;

import java.util.Vector;

import org.restlet.Restlet;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;
import org.restlet.resource.DomRepresentation;
import org.restlet.resource.StringRepresentation;
import org.w3c.dom.Node;

/**
 * "/login" of the launch-in-context server: the other application posts "login/username" and
 * "login/passphrase" (the encrypted, packed fields application, user, password, time). The user
 * is logged in to the server with them; only when that succeeds is a token issued, sent back
 * as the answer's text.
 */
public class LoginResource extends Restlet {

	@Override
	public void handle(Request request, Response response) {
		super.handle(request, response);
		if (!Method.POST.equals(request.getMethod())) {
			response.setStatus(Status.CLIENT_ERROR_BAD_REQUEST, "Unsupported request " + request.getMethod());
			return;
		}
		try {
			DomRepresentation dom = request.getEntityAsDom();
			Node userNode = dom.getNode("/login/username/text()");
			Node passNode = dom.getNode("/login/passphrase/text()");
			if (userNode == null || passNode == null) {
				response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
				return;
			}
			Vector<String> fields = Util.unpad(StringEncrypter.DESedeDecrypt(passNode.getNodeValue()));
			if (fields.size() < 3 || !fields.get(1).equals(userNode.getNodeValue())) {
				response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
				return;
			}
			Launcher.login(fields.get(1), fields.get(2));
			if (ClientController.getInstance().getServerSession() == null) {
				response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
				return;
			}
			response.setEntity(new StringRepresentation(TokenProvider.getInstance().issueToken(), MediaType.valueOf("text/plain")));
			response.setStatus(Status.SUCCESS_OK);
		} catch (Exception ex) {
			Logger.error("Login failed: " + ex.getMessage());
			response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
		}
	}
}
