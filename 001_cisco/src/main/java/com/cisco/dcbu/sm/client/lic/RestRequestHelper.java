package com.cisco.dcbu.sm.client.lic;

import org.restlet.Client;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;

/**
 * Sends a request through a client and waits at most the timeout (milliseconds) for the
 * answer; a request that does not come back in time gets a connector error status.
 */
public class RestRequestHelper {
	private final Client client;
	private long timeout = 30000;

	public RestRequestHelper(Client client) {
		this.client = client;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public Response handle(final Request request) {
		final Response response = new Response(request);
		Thread t = new Thread(RestRequestHelper.class.getName() + "-" + System.currentTimeMillis()) {
			@Override
			public void run() {
				client.handle(request, response);
			}
		};
		t.setDaemon(true);
		t.start();
		try {
			t.join(timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (t.isAlive()) {
			response.setStatus(Status.CONNECTOR_ERROR_COMMUNICATION, "No answer within " + timeout + " ms");
		}
		return response;
	}
}
