/*
 * Keeps per-thread connection settings (URI, connection point, JAAS Subject, logger) behind static
 * getters and setters, and builds a logged-on VWSession from them. Each thread sees only its own
 * values, which stay until overwritten because nothing here removes the thread's entry.
 * setSubject, setCEURI and setConnectionPoint must all run on the calling thread before
 * getVWSession.
 */
package filenet.vw.server;

import com.filenet.api.util.UserContext;

import filenet.vw.api.VWClassFactory;
import filenet.vw.api.VWException;
import filenet.vw.api.VWSession;
import filenet.vw.integrator.IPECMLogger;

import javax.security.auth.Subject;

public class CMPEUserContext
{
    private String ceuri = null;
    private String cp = null;
    private Subject p8subj = null;
    private IPECMLogger logger = null;

    // per-thread context, created on first access
    private static CMPEUserContext get()
    {
        // No locking is needed because a ThreadLocal value is only visible to the thread that set
        // it.
        CMPEUserContext res = tl.get();
        if(res == null)
        {
            res = new CMPEUserContext();
            tl.set(res);
        }
        return res;
    }

    public static String getCEURI()
    {
        return get().ceuri;
    }

    public static void setCEURI(String s)
    {
        get().ceuri = s;
    }

    public static String getConnectionPoint()
    {
        return get().cp;
    }

    public static void setConnectionPoint(String s)
    {
        get().cp = s;
    }

    public static Subject getSubject()
    {
        return get().p8subj;
    }

    public static void setSubject(Subject subj)
    {
        get().p8subj = subj;
    }

    public static VWSession getVWSession()
    {
        CMPEUserContext uc = get();
        // All three settings must be non-null, or a VWException is thrown before any logon is
        // tried.
        if(uc.p8subj == null)
            throw new VWException("filenet.vw.server.CMUserContext.invalidContext.noSubject", "Invalid context.  No subject has been established.");
        if(uc.ceuri == null)
            throw new VWException("filenet.vw.server.CMUserContext.invalidContext.noCEURI", "Invalid context.  No connection information has been established.");
        if(uc.cp == null)
            throw new VWException("filenet.vw.server.CMUserContext.invalidContext.noCEURI", "Invalid context.  No connection information has been established.");
        try
        {
            // The Subject is pushed only for the logon and credential check. The finally block
            // pops it even when logon throws, so the thread's UserContext stack is left as it was.
            UserContext.get().pushSubject(uc.p8subj);
            VWSession ses = new VWSession();
            ses.setBootstrapCEURI(uc.ceuri);
            ses.logon(uc.cp);
            VWClassFactory.VWSession_verifyCreds(ses, 234L);
            return ses;
        }
        finally
        {
            UserContext.get().popSubject();
        }
    }

    public static IPECMLogger getLogger()
    {
        return CMPEUserContext.get().logger;
    }

    public static void setLogger(IPECMLogger logger)
    {
        CMPEUserContext.get().logger = logger;
    }

    private static ThreadLocal<CMPEUserContext> tl = new ThreadLocal<CMPEUserContext>();
}
