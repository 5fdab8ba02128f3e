package filenet.vw.integrator;

/**
 * Logger that a caller hands to the per-thread connection context, which keeps it for the thread.
 */
public interface IPECMLogger
{
}
