// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.restlet.data.Reference;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;

/**
 * Sends each call to the restlet attached under the longest URI template that starts its
 * remaining part ("{name}" matches one path segment), else to the default restlet.
 */
public class Router extends Restlet {

    private final List<Pattern> templates = new ArrayList<Pattern>();
    private final List<Object> targets = new ArrayList<Object>();
    private Restlet defaultTarget;

    public Router(Context context) {
        super(context);
    }

    public void attach(String uriTemplate, Restlet target) {
        templates.add(compile(uriTemplate));
        targets.add(target);
    }

    /** Attaches a class whose instances, made anew for each call, handle it; it must be a Restlet. */
    public void attach(String uriTemplate, Class<?> targetClass) {
        templates.add(compile(uriTemplate));
        targets.add(targetClass);
    }

    /** Attaches the restlet that gets the calls no template matches. */
    public void attach(Restlet target) {
        defaultTarget = target;
    }

    public void handle(Request request, Response response) {
        super.handle(request, response);
        Reference ref = request.getResourceRef();
        String remaining = ref.getRemainingPart();
        int query = remaining.indexOf('?');
        String path = query < 0 ? remaining : remaining.substring(0, query);
        Object best = null;
        int bestLength = -1;
        for (int i = 0; i < templates.size(); i++) {
            Matcher m = templates.get(i).matcher(path);
            if (m.lookingAt() && m.end() > bestLength) {
                bestLength = m.end();
                best = targets.get(i);
            }
        }
        if (best == null) {
            if (defaultTarget == null) {
                response.setStatus(Status.CLIENT_ERROR_NOT_FOUND);
                return;
            }
            defaultTarget.handle(request, response);
            return;
        }
        ref.setBaseRef(ref.getBaseRef() + path.substring(0, bestLength));
        Restlet target;
        if (best instanceof Restlet) {
            target = (Restlet) best;
        } else {
            try {
                Object made = ((Class<?>) best).getDeclaredConstructor().newInstance();
                if (!(made instanceof Restlet)) {
                    response.setStatus(Status.SERVER_ERROR_INTERNAL, ((Class<?>) best).getName() + " cannot handle calls");
                    return;
                }
                target = (Restlet) made;
                target.setContext(getContext());
            } catch (Exception e) {
                response.setStatus(Status.SERVER_ERROR_INTERNAL, e.toString());
                return;
            }
        }
        target.handle(request, response);
    }

    private static Pattern compile(String uriTemplate) {
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{[^}]*\\}").matcher(uriTemplate);
        int at = 0;
        while (m.find()) {
            regex.append(Pattern.quote(uriTemplate.substring(at, m.start()))).append("[^/?]+");
            at = m.end();
        }
        regex.append(Pattern.quote(uriTemplate.substring(at)));
        return Pattern.compile(regex.toString());
    }
}
