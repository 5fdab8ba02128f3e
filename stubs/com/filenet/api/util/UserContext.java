/*
 * Stand-in for the content repository client API's user context: a per-thread stack of JAAS
 * subjects; the one on top is the identity the calls of this thread run as.
 */
package com.filenet.api.util;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

public class UserContext
{
	private static final ThreadLocal<UserContext> s_context = ThreadLocal.withInitial(UserContext::new);

	private final List<Subject> m_subjects = new ArrayList<Subject>();

	public static UserContext get()
	{
		return s_context.get();
	}

	/**
	 * Runs the action with the subject pushed. Unchecked exceptions pass as they are; checked ones
	 * come wrapped in a RuntimeException.
	 */
	public static <T> T doAs(Subject subject, PrivilegedExceptionAction<T> action)
	{
		UserContext context = get();
		context.pushSubject(subject);
		try
		{
			return action.run();
		}
		catch (RuntimeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			context.popSubject();
		}
	}

	public void pushSubject(Subject subject)
	{
		m_subjects.add(subject);
	}

	public Subject popSubject()
	{
		return m_subjects.isEmpty() ? null : m_subjects.remove(m_subjects.size() - 1);
	}

	/**
	 * @return The subject on top of the stack, or null.
	 */
	public Subject getSubject()
	{
		return m_subjects.isEmpty() ? null : m_subjects.get(m_subjects.size() - 1);
	}
}
