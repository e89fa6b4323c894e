// Stand-in for the web side of the application server that hosts the SAN server: its web container, a
// Jetty servlet container on this machine's port web.port (run/conf/server.properties), and what the
// application server deploys in it: each @WebService endpoint class of the deployment at its @WebContext
// path (contextRoot + urlPattern) on the servlet of the JAX-WS runtime, the Axis 1.4 servlet at
// /axis/services/* with the services of WEB-INF/server-config.wsdd, and BlazeDS's message broker servlet
// at /messagebroker/* with WEB-INF/flex/services-config.xml. The web application's WEB-INF files are
// read from the class path.
package org.jboss.as.webservices;

import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.binding.BindingImpl;
import com.sun.xml.ws.transport.http.servlet.ServletAdapterList;
import com.sun.xml.ws.transport.http.servlet.WSServlet;
import com.sun.xml.ws.transport.http.servlet.WSServletDelegate;

import flex.messaging.HttpFlexSession;
import flex.messaging.MessageBrokerServlet;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.jws.WebService;

import org.apache.axis.transport.http.AxisServlet;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.resource.Resource;
import org.jboss.ws.api.annotation.WebContext;
import org.xml.sax.EntityResolver;

public final class WebServices {
    private static final Logger _Log = LogManager.getLogger("fms.ws");
    private static Server _Server;

    private WebServices() {
    }

    /**
     * Deploys the web side of the deployment that holds the class (its class folder or jar) and
     * starts the container, once; an endpoint that fails is logged and left out.
     */
    public static synchronized Server deploy(Class<?> deployment) throws Exception {
        if (_Server != null)
            return _Server;
        ServletContextHandler web = new ServletContextHandler(ServletContextHandler.SESSIONS) {
            @Override
            public Resource getResource(String path) {
                return Resource.newClassPathResource(path);
            }
        };
        web.setContextPath("/");
        ServletAdapterList adapters = new ServletAdapterList(web.getServletContext());
        // the endpoints name their handler chain files relative to their package ("../../ep/..."), which
        // the class loader of a jar, unlike that of a folder, does not resolve: resolved here
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        thread.setContextClassLoader(new ClassLoader(deployment.getClassLoader()) {
            @Override
            public URL getResource(String name) {
                return super.getResource(name.contains("..") ? URI.create(name).normalize().getPath() : name);
            }
        });
        for (Class<?> c : endpoints(deployment)) {
            WebContext wc = c.getAnnotation(WebContext.class);
            String path = wc.contextRoot() + wc.urlPattern();
            try {
                adapters.createAdapter(c.getSimpleName(), path, WSEndpoint.create(c, true, null, null, null, null,
                        BindingImpl.create(BindingID.parse(c)), null, null, (EntityResolver) null, true));
                web.addServlet(WSServlet.class, path);
                _Log.info("web service " + c.getName() + " at " + path);
            } catch (Throwable ex) {
                _Log.error("deploying web service " + c.getName() + " failed", ex);
            }
        }
        thread.setContextClassLoader(loader);
        web.setAttribute(WSServlet.JAXWS_RI_RUNTIME_INFO, new WSServletDelegate(adapters, web.getServletContext()));
        web.addServlet(AxisServlet.class, "/axis/services/*");
        web.addEventListener(new HttpFlexSession());
        web.addServlet(MessageBrokerServlet.class, "/messagebroker/*").setInitOrder(1);
        Server server = new Server(Integer.getInteger("web.port", 80));
        server.setHandler(web);
        server.start();
        _Server = server;
        return server;
    }

    /** The classes of the deployment that are web service endpoints with a @WebContext. */
    static List<Class<?>> endpoints(Class<?> deployment) throws Exception {
        Path root = Paths.get(deployment.getProtectionDomain().getCodeSource().getLocation().toURI());
        FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root, (ClassLoader) null);
        Path base = jar == null ? root : jar.getPath("/");
        List<Class<?>> found = new ArrayList<Class<?>>();
        try (Stream<Path> files = Files.walk(base)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = base.relativize(p).toString();
                // a quick look for the annotation's name before the class is loaded
                if (!name.endsWith(".class") || !new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1)
                        .contains("Lorg/jboss/ws/api/annotation/WebContext;"))
                    continue;
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace(p.getFileSystem().getSeparator(), "."),
                        false, deployment.getClassLoader());
                if (!c.isInterface() && c.isAnnotationPresent(WebService.class) && c.isAnnotationPresent(WebContext.class))
                    found.add(c);
            }
        } finally {
            if (jar != null)
                jar.close();
        }
        return found;
    }
}
