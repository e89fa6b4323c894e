/*
 * Starts the server as a standalone process and writes diagnostic dumps. main loads the server
 * properties, starts messaging and a startup service, then calls bindBeans, which builds every
 * class in BEANS and then SME_BEANS in three passes: construct, inject persistence contexts and
 * bind under JNDI names; inject the other beans at @EJB members; run @PostConstruct methods.
 * BeanCall puts a dynamic proxy in front of each bean that has a persistence context, so that each
 * outermost call on a thread is one transaction. It shares the thread-local _Current with the
 * entity-manager proxies handed to those beans. showTechSupport and the two saveSnapshot overloads
 * each write a new numbered file under the logs folder.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.lib.util.ThreadInfo;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.bean.AnalysisBean;
import com.cisco.dcbu.sm.server.bean.DDMServerBean;
import com.cisco.dcbu.sm.server.bean.EMBean;
import com.cisco.dcbu.sm.server.bean.ESPBean;
import com.cisco.dcbu.sm.server.bean.FCoEConfigurationBean;
import com.cisco.dcbu.sm.server.bean.FMServerBean;
import com.cisco.dcbu.sm.server.bean.FMSessionBean;
import com.cisco.dcbu.sm.server.bean.FlexAtahBean;
import com.cisco.dcbu.sm.server.bean.IOABean;
import com.cisco.dcbu.sm.server.bean.IndexerMBean;
import com.cisco.dcbu.sm.server.bean.InventoryServiceBean;
import com.cisco.dcbu.sm.server.bean.IscBean;
import com.cisco.dcbu.sm.server.bean.ModelFacadeBean;
import com.cisco.dcbu.sm.server.bean.NPVBean;
import com.cisco.dcbu.sm.server.bean.PMBean;
import com.cisco.dcbu.sm.server.bean.PortSecurityBean;
import com.cisco.dcbu.sm.server.bean.SchedulerManagerBean;
import com.cisco.dcbu.sm.server.bean.SecureEraseBean;
import com.cisco.dcbu.sm.server.bean.StartupService;
import com.cisco.dcbu.sm.server.bean.TopologyBean;
import com.cisco.dcbu.sm.server.bean.WebAnalysisBean;
import com.cisco.dcbu.sm.server.bean.WebZoneBean;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.facade.FMSessionManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.bean.Capacity;
import com.cisco.dcbu.sm.server.bean.DDMCreationBean;
import com.cisco.dcbu.sm.server.bean.FMSuperSessionBean;
import com.cisco.dcbu.sm.server.bean.MXLog4jMgr;
import com.cisco.dcbu.sm.server.bean.PmServiceMBean;
import com.cisco.dcbu.sm.server.bean.SanServiceBean;
import com.cisco.dcbu.sm.server.bean.WebServiceBean;
import com.cisco.dcbu.sm.server.db.entity.EntityHelper;
import com.cisco.dcbu.sm.server.smisjob.JobManagement;
import com.cisco.dcbu.sme.accounting.AccountingBean;
import com.cisco.dcbu.sme.accounting.AccountingMgr;
import com.cisco.dcbu.sme.ckmc.ejb.impl.CKMCMgrBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.ClusterMgrCKMCBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.DiskGroupMgrCKMCBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.KeyMgrCKMCBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.KeyMgrFacadeBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.OfflineKeyMgrCKMCBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.RKCRelationshipMgrBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.RSAKeyMgrCKMCBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.ReplicationConfigMgrBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.ReplicationKeyMgrBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.ReplicationMgrBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.SyncDBMgrCKMCBean;
import com.cisco.dcbu.sme.ckmc.ejb.impl.TapeGroupMgrCKMCBean;
import com.cisco.dcbu.sme.ckmc.facade.impl.CKMCFacadeBean;
import com.cisco.dcbu.sme.comm.service.CKMCMgrM;
import com.cisco.dcbu.sme.ejb.impl.ClusterMgrBean;
import com.cisco.dcbu.sme.ejb.impl.DiskGroupMgrBean;
import com.cisco.dcbu.sme.ejb.impl.HostMgrBean;
import com.cisco.dcbu.sme.ejb.impl.InterfaceMgrBean;
import com.cisco.dcbu.sme.ejb.impl.ModelMgrBean;
import com.cisco.dcbu.sme.ejb.impl.PathMgrBean;
import com.cisco.dcbu.sme.ejb.impl.RKCMgrBean;
import com.cisco.dcbu.sme.ejb.impl.TapeGroupMgrBean;
import com.cisco.dcbu.sme.facade.impl.SMEFacadeBean;
import com.cisco.dcbu.storage.db.SMISManager;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.vi.model.ViManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Singleton;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContext;
import javax.persistence.TransactionRequiredException;

import org.apache.log4j.LogManager;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Fabric manager server entry point.
 * 
 */
public final class FMServer
{
    /**
     * Highest numeric suffix a dump file may take; once suffixes 1 through 100 all exist for a
     * given prefix, the next dump of that kind throws instead of overwriting.
     */
    public static final int DUMP_LIMIT = 100;
    /**
     * Base path, computed once when the class loads; showTechSupport appends ".N", and the
     * snapshots append "_fabric.N" or "_lan.N".
     */
    public static final String FMS_DUMP_FILE = ClientCache.getInstallDir() + File.separator + "logs" + File.separator + "fms_dump";

    /**
     * F M Server launcher method.
     * 
     * 
     */
    public static void main(String[] argv)
    {
        // Set before anything else, so every component started below can already read it.
        System.setProperty("fm.standalone", "true");
        try
        {
            // the application server's messaging service is up before it starts the deployment, on the
            // ports of the server's settings (server.port)
            GenUtil.loadServerProperties(null);
            org.jboss.as.messaging.Messaging.start(new InitialContext());
            // The startup service runs, and bindBeans builds and starts every bean, before the
            // login configuration and data path below are set; bean constructors and
            // @PostConstruct methods therefore do not see those two properties.
            new StartupService().start();
            bindBeans();
            // the login configuration that the application server would give (passphrase logins)
            System.setProperty("java.security.auth.login.config", ClientCache.getConfDir() + "login.config");
            // and the shared data path that it would give where none is (the configuration templates'
            // folder, ConfigTemplateHandler): the install, the data path of the PM data too (PmCollect)
            if (System.getProperty("server.datapath") == null)
                System.setProperty("server.datapath", ClientCache.getInstallDir());
            // Web services are deployed last, once every bean that could be made is bound and
            // started.
            org.jboss.as.webservices.WebServices.deploy(FMServer.class);
        }
        catch (Exception ex)
        {
            // Any exception from the sequence above ends the process with status 1; a single bean
            // that fails is logged inside bindBeans and does not reach here.
            System.err.println("SAN server starting up failed: " + ex.getMessage());
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * The server's beans, which the application server deploys and names. Standalone, nobody else
     * does (bindBeans): each is made once, given the other beans at its @EJB fields and setters and
     * a persistence context at its @PersistenceContext fields, bound under the names that the
     * application server gives it, and started by its @PostConstruct methods (which schedule the
     * jobs of the @Startup singletons). A bean that fails is logged and left out.
     */
    static final Class<?>[] BEANS = { FMServerBean.class, FMSessionBean.class, ModelFacadeBean.class,
        InventoryServiceBean.class, DDMServerBean.class, SecureEraseBean.class, TopologyBean.class,
        NPVBean.class, FlexAtahBean.class, PortSecurityBean.class, FCoEConfigurationBean.class,
        WebAnalysisBean.class, WebZoneBean.class, PMBean.class, IOABean.class, ESPBean.class,
        AnalysisBean.class, EMBean.class, SchedulerManagerBean.class, IndexerMBean.class, IscBean.class,
        FMSuperSessionBean.class, DDMCreationBean.class, SanServiceBean.class, WebServiceBean.class,
        MXLog4jMgr.class, Capacity.class, PmServiceMBean.class, JobManagement.class };

    /**
     * The storage-media encryption (SME) beans, deployed the same way; CKMCMgrBean first, as the
     * constructors of the others look it up (Config), and the key managers before KeyMgrFacadeBean,
     * whose constructor looks up the configured one.
     */
    static final Class<?>[] SME_BEANS = { CKMCMgrBean.class, SMEFacadeBean.class, ClusterMgrBean.class,
        InterfaceMgrBean.class, DiskGroupMgrBean.class, TapeGroupMgrBean.class, HostMgrBean.class, PathMgrBean.class,
        ModelMgrBean.class, RKCMgrBean.class, CKMCFacadeBean.class, ClusterMgrCKMCBean.class,
        DiskGroupMgrCKMCBean.class, TapeGroupMgrCKMCBean.class, KeyMgrCKMCBean.class, RSAKeyMgrCKMCBean.class,
        KeyMgrFacadeBean.class, ReplicationMgrBean.class, ReplicationConfigMgrBean.class,
        ReplicationKeyMgrBean.class, RKCRelationshipMgrBean.class, SyncDBMgrCKMCBean.class,
        AccountingBean.class, AccountingMgr.class, CKMCMgrM.class, OfflineKeyMgrCKMCBean.class };

    static void bindBeans() throws NamingException
    {
        InitialContext ctx = new InitialContext();
        // The scheduler that the application server's Quartz service starts and names
        // "QuartzScheduler" for SchedulerManagerImpl (the beans depend on that service): a plain
        // in-memory one, with no update check over the network.
        try
        {
            // Must be set before the factory call, which reads the Quartz properties when it
            // builds the default scheduler.
            System.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            scheduler.start();
            // rebind replaces any earlier binding of the name; if starting the scheduler fails,
            // the error is only logged and the beans are still made without it.
            ctx.rebind("QuartzScheduler", scheduler);
        }
        catch (SchedulerException ex)
        {
            LogManager.getLogger("fms").error("starting the Quartz scheduler failed", ex);
        }
        // each bean and what its callers get: the bean, or with a persistence context its
        // container-managed transaction (BeanCall); each is bound once made, where the
        // constructors of the beans after it look it up
        Map<Class<?>, Object> beans = new LinkedHashMap<Class<?>, Object>();
        // Keyed by bean class in insertion order (BEANS, then SME_BEANS), so beanOf returns
        // matches in that order; a value is a BeanCall proxy for a bean with a persistence
        // context, else the bean itself.
        Map<Class<?>, Object> refs = new LinkedHashMap<Class<?>, Object>();
        for (Class<?>[] list : new Class<?>[][] { BEANS, SME_BEANS })
            for (Class<?> bean : list)
            {
                try
                {
                    // Needs an accessible no-argument constructor; otherwise the Throwable catch
                    // below logs the bean and skips it.
                    Object obj = bean.getDeclaredConstructor().newInstance();
                    // With null refs only @PersistenceContext fields are filled; @EJB members wait
                    // for the second pass, when every bean exists.
                    inject(obj, null);
                    beans.put(bean, obj);
                    refs.put(bean, BeanCall.reference(obj));
                    // Bound right away, so the constructors of beans later in the lists can
                    // already look it up.
                    bind(ctx, bean, refs.get(bean));
                }
                catch (Throwable ex)
                {
                    // Catches Throwable, so class-initialisation errors also only skip the bean; a
                    // skipped bean is absent from refs, so members that depend on it later get
                    // null.
                    LogManager.getLogger("fms").error("making " + bean.getSimpleName() + " failed", ex);
                }
            }
        // Second pass with refs: @EJB fields and setters are filled, and @PersistenceContext
        // fields get a fresh entity-manager proxy for the same unit, which behaves like the first.
        for (Object obj : beans.values())
            inject(obj, refs);
        // Runs last, so each @PostConstruct method sees all injected beans; it is called on the
        // bean itself, not through BeanCall.
        for (Object obj : beans.values())
            postConstruct(obj);
    }

    /** The name of a bean: the one its annotation gives, else its class's. */
    static String beanName(Class<?> bean)
    {
        Stateless sl = bean.getAnnotation(Stateless.class);
        Singleton st = bean.getAnnotation(Singleton.class);
        // @Stateless name wins over @Singleton; an empty or missing name falls back to the simple
        // class name, e.g. a @Singleton with no name on FMServerBean gives "FMServerBean".
        String name = sl != null ? sl.name() : st != null ? st.name() : "";
        return name.length() > 0 ? name : bean.getSimpleName();
    }

    /**
     * A bean's business interfaces: those its @Remote and @Local annotations name, and the interfaces
     * it implements that are so annotated; else the interfaces it implements (but Serializable).
     */
    static List<Class<?>> views(Class<?> bean)
    {
        // A set, so an interface named in an annotation and also implemented appears once, in
        // first-seen order.
        Set<Class<?>> views = new LinkedHashSet<Class<?>>();
        for (Class<?> i : bean.isAnnotationPresent(Remote.class) ? bean.getAnnotation(Remote.class).value() : new Class<?>[0])
            views.add(i);
        for (Class<?> i : bean.isAnnotationPresent(Local.class) ? bean.getAnnotation(Local.class).value() : new Class<?>[0])
            views.add(i);
        List<Class<?>> all = new ArrayList<Class<?>>();
        // Walks the superclass chain, so interfaces implemented by superclasses count;
        // superinterfaces of those interfaces do not.
        for (Class<?> c = bean; c != null; c = c.getSuperclass())
            for (Class<?> i : c.getInterfaces())
                if (i != Serializable.class)
                    all.add(i);
        for (Class<?> i : all)
            if (i.isAnnotationPresent(Remote.class) || i.isAnnotationPresent(Local.class))
                views.add(i);
        // With no annotated view, the fallback is every implemented interface, as a list, so an
        // interface implemented by both a class and its superclass appears twice.
        return views.isEmpty() ? all : new ArrayList<Class<?>>(views);
    }

    /**
     * Binds a bean under java:global/dcm/dcm/&lt;bean&gt;!&lt;view&gt; (where the client, FMReference,
     * looks it up) and java:app/dcm/&lt;bean&gt;!&lt;view&gt; for each view, java:global/dcm/dcm/&lt;bean&gt;
     * for its only view, dcm/&lt;bean&gt;/remote and /ssl (the plain and SSL remote bindings) where it has
     * a remote view, and under the registry path (REG_PATH) that a remote interface names, where
     * older callers (WSDelegator) look it up in the RMI registry of server.port.
     */
    static void bind(Context ctx, Class<?> bean, Object ref)
    {
        String name = beanName(bean);
        try
        {
            List<Class<?>> views = views(bean);
            for (Class<?> view : views)
            {
                // Each view gets both a global and an app-scoped name bound to the same reference.
                ctx.rebind("java:global/dcm/dcm/" + name + "!" + view.getName(), ref);
                ctx.rebind("java:app/dcm/" + name + "!" + view.getName(), ref);
            }
            // The unqualified global name exists only for exactly one view; with two views,
            // callers must use the "!view" form.
            if (views.size() == 1)
                ctx.rebind("java:global/dcm/dcm/" + name, ref);
            // Checks @Remote on the bean class only; an interface that carries @Remote does not
            // produce these two names.
            if (bean.isAnnotationPresent(Remote.class))
            {
                ctx.rebind("dcm/" + name + "/remote", ref);
                // Both the plain and SSL names are bound to the same reference.
                ctx.rebind("dcm/" + name + "/ssl", ref);
                // Reads the static REG_PATH of each interface that @Remote lists; a non-String
                // value throws a ClassCastException, caught below.
                for (Class<?> view : bean.getAnnotation(Remote.class).value())
                    for (Field f : view.getFields())
                        if (f.getName().equals("REG_PATH"))
                            ctx.rebind((String) f.get(null), ref);
            }
        }
        catch (Exception ex)
        {
            // An exception stops the remaining bindings of this bean; names already rebound stay.
            LogManager.getLogger("fms").error("binding " + name + " failed", ex);
        }
    }

    /**
     * Gives a bean a persistence context (each @PersistenceContext field) and, but where refs is
     * null, the other beans (by the type of each @EJB field and setter).
     */
    static void inject(Object obj, Map<Class<?>, Object> refs)
    {
        // Climbs to Object, so private members declared in superclasses are injected too.
        for (Class<?> c = obj.getClass(); c != Object.class; c = c.getSuperclass())
        {
            for (Field f : c.getDeclaredFields())
            {
                try
                {
                    f.setAccessible(true);
                    // @EJB takes precedence; with refs null an @EJB field is left alone rather
                    // than treated as a persistence context.
                    if (f.isAnnotationPresent(EJB.class) && refs != null)
                        f.set(obj, beanOf(f.getType(), refs));
                    else if (f.isAnnotationPresent(PersistenceContext.class))
                        f.set(obj, BeanCall.entityManager(f.getAnnotation(PersistenceContext.class).unitName()));
                }
                catch (Exception ex)
                {
                    // A failing field is logged and the other fields and methods are still
                    // injected.
                    LogManager.getLogger("fms").error("injecting " + f + " failed", ex);
                }
            }
            for (Method m : c.getDeclaredMethods())
            {
                // Only one-parameter @EJB methods are treated as setters, and only in the second
                // pass.
                if (!m.isAnnotationPresent(EJB.class) || m.getParameterTypes().length != 1 || refs == null)
                    continue;
                try
                {
                    m.setAccessible(true);
                    // beanOf may return null, in which case the setter is called with null.
                    m.invoke(obj, beanOf(m.getParameterTypes()[0], refs));
                }
                catch (Exception ex)
                {
                    LogManager.getLogger("fms").error("injecting " + m + " failed", ex);
                }
            }
        }
    }

    /** The first bean of the type; none (null, logged) where no bean of the build implements it. */
    static Object beanOf(Class<?> type, Map<Class<?>, Object> refs)
    {
        // Matches against the values in refs, so for a proxied bean only its interfaces match; an
        // @EJB member typed as that bean's concrete class finds nothing. With two matching beans,
        // the one earlier in BEANS then SME_BEANS wins.
        for (Object ref : refs.values())
            if (type.isInstance(ref))
                return ref;
        // Injection goes on with null, so a missing bean surfaces later, when the member is used.
        LogManager.getLogger("fms").warn("no bean implements " + type.getName());
        return null;
    }

    /** Runs a bean's @PostConstruct methods, its superclasses' first. */
    static void postConstruct(Object obj)
    {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        // Inserting at index 0 puts the topmost superclass first, e.g. Sub extends Base gives
        // [Base, Sub].
        for (Class<?> c = obj.getClass(); c != Object.class; c = c.getSuperclass())
            classes.add(0, c);
        for (Class<?> c : classes)
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(PostConstruct.class))
                {
                    try
                    {
                        m.setAccessible(true);
                        // Invoked with no arguments, so an annotated method that takes parameters
                        // fails and is logged.
                        m.invoke(obj);
                    }
                    catch (Throwable ex)
                    {
                        // The reflective wrapper is unwrapped so that the log shows the bean's own
                        // exception; the other methods and beans still run.
                        LogManager.getLogger("fms").error("starting " + obj.getClass().getSimpleName() + " failed",
                                ex instanceof InvocationTargetException ? ex.getCause() : ex);
                    }
                }
    }

    /**
     * The application server's container-managed transaction, for a bean with a persistence
     * context: the outermost call of such a bean on a thread (or one that requires a new
     * transaction) is one transaction, in which each
     * persistence context (entityManager) is an entity manager of its unit; the call's return
     * commits them, an exception rolls them back.
     */
    static final class BeanCall implements InvocationHandler
    {
        /**
         * One factory per unit name, created on first use and kept for the life of the process,
         * shared by all threads.
         */
        static final Map<String, EntityManagerFactory> _Units = new ConcurrentHashMap<String, EntityManagerFactory>();
        /**
         * Per thread: unit name to the entity manager of the transaction of the current outermost
         * call; null when no bean call is in progress on the thread.
         */
        static final ThreadLocal<Map<String, EntityManager>> _Current = new ThreadLocal<Map<String, EntityManager>>();
        final Object _bean;

        BeanCall(Object bean)
        {
            _bean = bean;
        }

        /** What the callers of a bean get: the bean, or where it has a persistence context, its calls. */
        static Object reference(Object bean)
        {
            // Gathers the interfaces of the class and its superclasses; the proxy implements
            // exactly these, so callers of a persistent bean must use an interface type.
            List<Class<?>> types = new ArrayList<Class<?>>();
            boolean persistent = false;
            for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass())
            {
                types.addAll(Arrays.asList(c.getInterfaces()));
                for (Field f : c.getDeclaredFields())
                    persistent |= f.isAnnotationPresent(PersistenceContext.class);
            }
            return !persistent ? bean : Proxy.newProxyInstance(bean.getClass().getClassLoader(),
                    types.toArray(new Class<?>[types.size()]), new BeanCall(bean));
        }

        /** A persistence context of the unit: the entity manager of the transaction of the current call. */
        static EntityManager entityManager(final String unit)
        {
            // Holds only the unit name; each call resolves the real entity manager from the
            // calling thread's current transaction.
            return (EntityManager) Proxy.newProxyInstance(EntityManager.class.getClassLoader(),
                    new Class<?>[] { EntityManager.class }, new InvocationHandler()
                    {
                        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                        {
                            Map<String, EntityManager> call = _Current.get();
                            // A call outside any BeanCall invocation, for example directly from a
                            // @PostConstruct method, fails here.
                            if (call == null)
                                throw new TransactionRequiredException("no bean call on this thread");
                            EntityManager em = call.get(unit);
                            // The first use of a unit within a call creates its entity manager and
                            // begins its transaction; units never touched in the call cost
                            // nothing.
                            if (em == null)
                            {
                                EntityManagerFactory f = _Units.get(unit);
                                if (f == null)
                                    _Units.put(unit, f = EntityHelper.createEntityManagerFactory(unit));
                                call.put(unit, em = f.createEntityManager());
                                em.getTransaction().begin();
                            }
                            try
                            {
                                // Forwards to the real entity manager and unwraps reflection
                                // errors, so callers see its own exceptions.
                                return m.invoke(em, args);
                            }
                            catch (InvocationTargetException ex)
                            {
                                throw ex.getCause();
                            }
                        }
                    });
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
        {
            Map<String, EntityManager> caller = _Current.get();
            // The @TransactionAttribute is read from the bean class's public method with the same
            // name and parameters, not from the interface method.
            TransactionAttribute ta = _bean.getClass().getMethod(m.getName(), m.getParameterTypes())
                    .getAnnotation(TransactionAttribute.class);
            // A call is outer when the thread has no transaction, or when the method asks for
            // REQUIRES_NEW; otherwise it joins the caller's. Example: A calls B through its proxy,
            // so B uses A's entity managers and nothing commits until A returns.
            boolean outer = caller == null || ta != null && ta.value() == TransactionAttributeType.REQUIRES_NEW;
            if (outer)
                _Current.set(new HashMap<String, EntityManager>());
            // Set only when the bean method returned normally; an exception leaves it false, which
            // rolls back every unit.
            boolean done = false;
            try
            {
                Object ret = m.invoke(_bean, args);
                done = true;
                return ret;
            }
            catch (InvocationTargetException ex)
            {
                // Unwraps reflection, so the proxy's caller receives the bean's own exception.
                throw ex.getCause();
            }
            finally
            {
                // Only the outer call completes the transaction; a joined call leaves commit or
                // rollback to it.
                if (outer)
                {
                    RuntimeException failed = null;
                    try
                    {
                        for (EntityManager em : _Current.get().values())
                        {
                            try
                            {
                                // Commits only if the call returned, no earlier unit failed in
                                // this loop and the unit is not rollback-only. Example: units X
                                // and Y, X's commit throws, so Y is rolled back and X's exception
                                // is rethrown.
                                if (done && failed == null && !em.getTransaction().getRollbackOnly())
                                    em.getTransaction().commit();
                                else
                                    em.getTransaction().rollback();
                            }
                            catch (RuntimeException ex)
                            {
                                // Keeps the first failure; later ones are dropped, but every
                                // entity manager is still closed.
                                if (failed == null)
                                    failed = ex;
                            }
                            finally
                            {
                                em.close();
                            }
                        }
                    }
                    finally
                    {
                        // Restores the caller's map, or null after the outermost call, even if
                        // closing throws.
                        _Current.set(caller);
                    }
                    // Thrown from the finally block, this replaces any exception the bean itself
                    // threw.
                    if (failed != null)
                        throw failed;
                }
            }
        }
    }

    /**
     * Produce verbose diagnostic information. Multiple calls to this method cause multiple files to be created.
     * 
     * @return Return the dump file path.
     * 
     */
    public static String showTechSupport() throws Exception
    {
        BufferedWriter bw = null;

        int fileIdx = 0;
        File dumpFile = null;

        try
        {
            while (true)
            {
                // Probes suffixes from 1 up and stops at the first file that does not exist, e.g.
                // with .1 and .2 present the dump goes to .3.
                if (++fileIdx > DUMP_LIMIT)
                {
                    throw new RemoteException("dump file limit exceeded, please clean up old dump files.");
                }
                dumpFile = new File(FMS_DUMP_FILE + "." + String.valueOf(fileIdx));
                if (!dumpFile.exists())
                {
                    break;
                }
            }

            // The chosen file does not yet exist, so it is created new; the text uses the platform
            // default charset.
            bw = new BufferedWriter(new FileWriter(dumpFile));
            bw.write("Dump Time: " + new Date(System.currentTimeMillis()) + "\n");
            bw.newLine();

            //System envs and properties
            bw.write("\n********************* system env and properties **********************\n");
            bw.write(GenUtil.dumpEnvs());
            bw.newLine();

            //IP configuration
            bw.write("\n************************** IP configuration **************************\n");
            bw.write(NetUtil.getLocalIpConfig());
            bw.newLine();

            //JVM memory usage
            bw.write("\n************************** JVM memory usage **************************\n");
            Runtime rt = Runtime.getRuntime();
            // Raw byte counts, as Runtime reports them.
            bw.write("Max memory:    " + rt.maxMemory() + "\n"
                    + "Total memory: " + rt.totalMemory() + "\n"
                    + "Free memory:   " + rt.freeMemory());
            bw.newLine();

            // Thread CPU utilization
            bw.write("\n*********************** Thread CPU Utilization ***********************\n");
            List<ThreadInfo> threads = new ArrayList<ThreadInfo>();
            GenUtil.getAllThreadInfos(threads);
            if (threads.size() > 0) {
                // Sorted by ThreadInfo's natural order and then read from the end, so the order is
                // that comparison reversed.
                Collections.sort(threads);
                for (int i = threads.size() - 1; i >= 0; i--) {
                    ThreadInfo t = threads.get(i);
                    // Skip thread if cpu time is
                    // inappropriate or unavailable.
                    if (t.getCpuTime() <= 0) continue;
                    // Names are padded to 60 columns; CPU time is integer-divided by 1000,
                    // truncating, so 2999 gives 2.
                    bw.write(String.format("%-60s", t.getName()) + "" +
                             "\t\t\t\t" + t.getCpuTime()/1000 + "\n");
                }
            }

            //Thread stack traces
            bw.write("\n************************* thread stack trace *************************\n");
            bw.write(GenUtil.dumpAllThreads(true));
            bw.newLine();

            //Components
            bw.write("\n*********************** component manager info ***********************\n");
            bw.write(ComponentManager.info());
            bw.newLine();

            //DB connection info
            bw.write("\n************************* DB connection info *************************\n");
            bw.write("Active connections: " + ConnectionManager.getNumActive() + StringUtil.indentLines(ConnectionManager.printConnectionDetails()) + "\n" +
                     "Idle connections:   " + ConnectionManager.getNumIdle());
            bw.newLine();

            //Event Manager Status
            bw.write("\n************************* event manager info *************************\n");
            // An exception in any section ends the dump: the finally block closes the file with
            // what was written so far, and the exception propagates.
            bw.write(((EventManagerService) ServiceConfig.findService("Event Manager Service")).getStatus());
            bw.newLine();

            //SNMP stats
            bw.write("\n***************************** SNMP stats *****************************\n");
            SnmpSession ss = SnmpSession.getInstance();
            bw.write(new StringBuilder().append(ss).append("\nSnmpTrapSession bound to ").append("\nsnmp trace ")
                    .append(SnmpSession.isTrace() ? "on" : "off").append("\ntrap trace ")
                    .append(SnmpTrapSession.isTrace() ? "on" : "off").toString());
            bw.newLine();
            bw.write(SnmpSession.getStatsInfo());

            bw.write(SnmpTrapSession.getStatsInfo());

            //client sessions
            bw.newLine();
            bw.write("\n*************************** client session ***************************\n");
            // Raw list; each element is cast to SessionRif when it is printed.
            List s = FMSessionManager.getInstance().getSessions();
            bw.write("Active sessions: " + s.size());
            for (int i = 0; i < s.size(); ++i)
            {
                bw.write("\n" + StringUtil.indentLines(((SessionRif) s.get(i)).toString()));
            }
            bw.newLine();

            //SAN mgr
            bw.write("\n************************** SAN manager info **************************\n");
            SanManager sm = SanManager.getInstance();
            FabricPK[] fabricPKs = sm.getFabricPKs();
            for (FabricPK fpk : fabricPKs)
            {
                // Opened fabrics get a full dump; the others get one line with their fabric id.
                if (sm.isOpened(fpk))
                {
                    FabricImpl fabric = sm.findFabric(fpk);
                    if (fabric != null)
                    {
                        bw.write(fabric.dumpFabric(true));
                    }
                    else
                    {
                        bw.write("cannot find fabric " + fpk);
                    }
                }
                else
                {
                    bw.write("Fabric " + fpk._fid + ": " + fpk + ", unmanaged");
                }
                bw.newLine();
            }

            //LAN mgr
            LanImpl lan = DCManager.getInstance().getLan();
            // The LAN, VI and storage sections appear only when there is something to dump.
            if (lan != null)
            {
                bw.newLine();
                bw.write("\n************************** LAN manager info **************************\n");
                bw.write(lan.dump(true));
            }

            //VI mgr
            ViManager vm = ViManager.getInstance();
            VirtualCenterImpl[] vcs = vm.getVirtualCenterImpls();
            if (vcs != null && vcs.length > 0)
            {
                bw.newLine();
                bw.write("\n************************** VI manager info **************************\n");
                for (VirtualCenterImpl vc : vcs)
                {
                    bw.write(vc.dump(true));
                }

            }

            //SMIS mgr
            SMISManager smismgr = SMISManager.getInstance();
            StorageImpl[] strgs = smismgr.getStorageImpls();
            if (strgs != null && strgs.length > 0)
            {
                bw.newLine();
                bw.write("\n************************** Storage manager info **************************\n");
                for (StorageImpl strg : strgs)
                {
                    bw.write(strg.dump(true));
                }

            }

        }

        finally
        {
            try
            {
                // Close failures are ignored; an exception from writing still propagates, and the
                // return below is then not reached.
                if (bw != null)
                    bw.close();
            }
            catch (IOException ioe)
            {
            }
        }

        // dumpFile is set whenever this line is reached, since the probe loop either breaks on a
        // free name or throws.
        return dumpFile.getAbsolutePath();
    }

    /**
     * Produce verbose diagnostic information. Multiple calls to this method cause multiple files to be created.
     * 
     * @return Return the dump file path.
     * 
     */
    public static String saveSnapshot(FabricImpl fabImpl, String title) throws Exception
    {
        BufferedWriter bw = null;

        int fileIdx = 0;
        File dumpFile = null;

        try
        {
            // A separate "_fabric" prefix, so fabric snapshots are numbered independently of
            // tech-support dumps, with the same 100-file limit.
            String fmsFabDump = FMS_DUMP_FILE + "_fabric";
            while (true)
            {
                if (++fileIdx > DUMP_LIMIT)
                {
                    throw new RemoteException("dump file limit exceeded, please clean up old dump files.");
                }
                dumpFile = new File(fmsFabDump + "." + String.valueOf(fileIdx));
                if (!dumpFile.exists())
                {
                    break;
                }
            }

            bw = new BufferedWriter(new FileWriter(dumpFile));
            bw.write("Dump Time: " + new Date(System.currentTimeMillis()) + "\n");

            //SAN mgr
            bw.write("\n**************************" + title + "**************************\n");

            // A null fabric still produces a file holding just the time and title.
            if (fabImpl != null)
            {
                bw.write(fabImpl.dumpFabric(true));

                // The hash dump follows the fabric dump in the same file.
                bw.write(fabImpl.dumpHashes());
                bw.newLine();
            }

        }

        finally
        {
            try
            {
                if (bw != null)
                    bw.close();
            }
            catch (IOException ioe)
            {
            }
        }

        return dumpFile.getAbsolutePath();
    }

    /**
     * Produce verbose diagnostic information. Multiple calls to this method cause multiple files to be created.
     * 
     * @return Return the dump file path.
     * 
     */

    public static String saveSnapshot(LanImpl lanImpl, String title) throws Exception
    {
        BufferedWriter bw = null;

        int fileIdx = 0;
        File dumpFile = null;

        try
        {
            // The "_lan" prefix gives LAN snapshots their own numbering, up to DUMP_LIMIT.
            String fmsFabDump = FMS_DUMP_FILE + "_lan";
            while (true)
            {
                if (++fileIdx > DUMP_LIMIT)
                {
                    throw new RemoteException("dump file limit exceeded, please clean up old dump files.");
                }
                dumpFile = new File(fmsFabDump + "." + String.valueOf(fileIdx));
                if (!dumpFile.exists())
                {
                    break;
                }
            }

            bw = new BufferedWriter(new FileWriter(dumpFile));
            bw.write("Dump Time: " + new Date(System.currentTimeMillis()) + "\n");

            //LAN mgr
            bw.write("\n**************************" + title + "**************************\n");

            // A null LAN still produces a file holding just the time and title.
            if (lanImpl != null)
            {
                bw.write(lanImpl.dump(true));

                bw.write(lanImpl.dumpHashes());
                bw.newLine();
            }

        }

        finally
        {
            try
            {
                if (bw != null)
                    bw.close();
            }
            catch (IOException ioe)
            {
            }
        }

        return dumpFile.getAbsolutePath();
    }

}
