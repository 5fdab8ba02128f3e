/*
 * Runs one fetch, print and commit cycle on a solution from the command line. It sets up the user
 * context with a subject, repository URI and connection point, and logs a session on through it.
 * It then fetches the solution's files for a case type, which checks them out, and prints each
 * file with its task workflows. A commit checks them all back in before the About box opens on the
 * session.
 */
package filenet.pe.ejb.client;

import filenet.vw.api.VWSession;
import filenet.vw.base.solution.SolutionContextInfo;
import filenet.vw.base.solution.SolutionFileWrapper;
import filenet.vw.base.solution.SolutionInfoWrapper;
import filenet.vw.base.solution.WflCollectionWrapper;
import filenet.vw.server.APIConstants;
import filenet.vw.server.CMPEUserContext;
import filenet.vw.toolkit.utils.VWAboutHelper;
import filenet.vw.toolkit.utils.VWSessionInfo;

import java.io.File;
import java.security.Principal;

import javax.security.auth.Subject;

/**
 * Logs on, fetches a solution for a case type, prints its files and their task workflows, commits
 * them and shows the About box for the session.
 * Arguments: repository folder, object store, solution ID, user, connection point, case type.
 */
public class SolutionExample
{
	public static void main(String[] args)
	{
		String objectStore = args[1], solutionId = args[2], user = args[3], connectionPoint = args[4];

		// Principal's one abstract method is getName, so this lambda is a principal whose name is
		// the user argument.
		Principal principal = () -> user;
		Subject subject = new Subject();
		subject.getPrincipals().add(principal);
		CMPEUserContext.setSubject(subject);
		// The repository is a folder, so its file URI serves as the content repository URI.
		CMPEUserContext.setCEURI(new File(args[0]).toURI().toString());
		CMPEUserContext.setConnectionPoint(connectionPoint);
		VWSession session = CMPEUserContext.getVWSession();

		CESolutionHelper helper = new CESolutionHelper(CMPEUserContext.getCEURI(), CMPEUserContext.getSubject());
		// With a null workflow name the solution is not treated as opened from a case task page,
		// so the commit below releases every checkout.
		SolutionInfoWrapper solution = helper.fetchSolutionFiles(
				new SolutionContextInfo(objectStore, solutionId, user, connectionPoint), args[5], null);
		print("Solution definition", solution.getSDFWrapper());
		print("PE configuration", solution.getPEConfigWrapper());
		print("Case type workflows", solution.getSelectedXPDLFile());
		print("Global workflows", solution.getGlobalXPDLFile());

		// Commit writes each file's saved contents and checks it in, leaving no file checked out.
		helper.updateSolutionFiles(solution, APIConstants.DOCUMENT_OP_COMMIT);
		System.out.println("Committed.");

		VWAboutHelper about = new VWAboutHelper(null, "Workflow Solution Example", null, new VWSessionInfo(session));
		about.display();
		about.dispose();
	}

	private static void print(String title, SolutionFileWrapper file)
	{
		// A solution fetched without a case type has no selected collection, so the missing file
		// is skipped.
		if (file == null)
			return;
		System.out.println(title + ": " + file + " " + file.getVersionSeriesId() + (file.getIsLocked() ? " (locked)" : ""));
		if (file instanceof WflCollectionWrapper)
		{
			WflCollectionWrapper collection = (WflCollectionWrapper)file;
			// The names come from the solution definition, not the XPDL, so a name whose workflow
			// was removed from the collection is reported as missing.
			for (String name : collection.getFileContextInfo().getTaskWorkflowNames())
				System.out.println("  task workflow: " + name
						+ (collection.getWorkflowCollection().getWorkflow(name) == null ? " (missing)" : ""));
		}
	}
}
