/*
 * Tests how the static user context turns a subject, a CE URI and a connection point name into a
 * workflow session. Before each test a temporary folder becomes the repository, with a properties
 * file mapping CP1 to region 3 and CP2 to region 12, and the context is pointed at CP2. The tests
 * check the session's name and region, the errors when parts of the context are missing, and the
 * error for an unknown connection point.
 */
package filenet.vw.server;

import static org.junit.jupiter.api.Assertions.*;

import com.filenet.api.util.UserContext;

import filenet.vw.api.VWClassFactory;
import filenet.vw.api.VWException;
import filenet.vw.api.VWSession;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.security.auth.Subject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CMPEUserContextTest
{
	@TempDir
	Path repository;

	@BeforeEach
	void setContext() throws Exception
	{
		// The properties format drops the spaces around the equals sign, so CP2 still maps to 12.
		Files.writeString(repository.resolve("connectionPoints.properties"), "CP1=3\nCP2 = 12\n");
		CMPEUserContext.setSubject(new Subject());
		CMPEUserContext.setCEURI(repository.toUri().toString());
		CMPEUserContext.setConnectionPoint("CP2");
	}

	@Test
	void sessionComesFromTheRepository()
	{
		VWSession session = CMPEUserContext.getVWSession();
		assertEquals("CP2", session.getConnectionPointName());
		// Region 12 comes from the CP2 line of the properties file.
		assertEquals(12, session.getIsolatedRegion());
		assertThrows(VWException.class, () -> VWClassFactory.VWSession_verifyCreds(session, 234L));
	}

	@Test
	void missingContextIsRejected()
	{
		// A missing connection point is reported under the same noCEURI key as a missing URI. Only
		// once the subject is also cleared does the subject key appear, so the subject is checked
		// first.
		CMPEUserContext.setConnectionPoint(null);
		assertEquals("filenet.vw.server.CMUserContext.invalidContext.noCEURI",
				assertThrows(VWException.class, CMPEUserContext::getVWSession).getKey());
		CMPEUserContext.setCEURI(null);
		assertEquals("filenet.vw.server.CMUserContext.invalidContext.noCEURI",
				assertThrows(VWException.class, CMPEUserContext::getVWSession).getKey());
		CMPEUserContext.setSubject(null);
		assertEquals("filenet.vw.server.CMUserContext.invalidContext.noSubject",
				assertThrows(VWException.class, CMPEUserContext::getVWSession).getKey());
	}

	@Test
	void unknownConnectionPointIsRejected()
	{
		// CP3 is not in the properties file, so the lookup fails with a message that names it.
		CMPEUserContext.setConnectionPoint("CP3");
		VWException ex = assertThrows(VWException.class, CMPEUserContext::getVWSession);
		assertEquals("vw.api.VWSession.UnknownConnectionPoint", ex.getKey());
		assertTrue(ex.getMessage().contains("CP3"));
		// Even after the failed lookup, no subject is left on this thread's user context.
		assertNull(UserContext.get().getSubject());
	}
}
