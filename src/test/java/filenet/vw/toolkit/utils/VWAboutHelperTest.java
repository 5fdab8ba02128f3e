/*
 * Tests the About dialog, which is built from a program name and an optional session info. One
 * test builds a real session from a temporary repository and checks the label texts, the width,
 * and the notices area and its font. It then shows and closes the dialog twice, once by clicking
 * OK and once by pressing Enter. The helpers walk the Swing component tree to find components by
 * type, and run display on its own thread so the test thread can close the dialog. A second test
 * shows that without a session the region label is left out.
 */
package filenet.vw.toolkit.utils;

import static org.junit.jupiter.api.Assertions.*;

import filenet.vw.server.CMPEUserContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VWAboutHelperTest
{
	@TempDir
	Path repository;

	/**
	 * Depth-first walk. Every component of the wanted type is added and every container is
	 * searched in turn, so nested panels are covered; the one list gathers results across the
	 * recursion.
	 */
	static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found)
	{
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				find((Container)component, type, found);
		}
		return found;
	}

	/**
	 * Returns label texts in tree order, since the assertions compare against an ordered list.
	 */
	static List<String> labels(VWAboutHelper about)
	{
		List<String> texts = new ArrayList<String>();
		for (JLabel label : find(about.getContentPane(), JLabel.class, new ArrayList<JLabel>()))
			texts.add(label.getText());
		return texts;
	}

	static void showAndClose(VWAboutHelper about, Runnable close) throws Exception
	{
		// Display runs on its own thread because the test expects it not to return until the
		// dialog closes. The loop waits up to 100 × 50 ms, about 5 seconds, for the dialog to take
		// focus before closing it.
		Thread display = new Thread(about::display);
		display.start();
		for (int i = 0; i < 100 && !about.isFocused(); i++)
			Thread.sleep(50);
		close.run();
		// Waits at most 5 seconds; the thread must then have ended and the dialog be hidden, which
		// shows the close action ended display.
		display.join(5000);
		assertFalse(display.isAlive());
		assertFalse(about.isVisible());
	}

	@Test
	void aboutBoxShowsSessionAndNotices() throws Exception
	{
		Files.writeString(repository.resolve("connectionPoints.properties"), "CP1=4\n");
		CMPEUserContext.setSubject(new Subject());
		CMPEUserContext.setCEURI(repository.toUri().toString());
		CMPEUserContext.setConnectionPoint("CP1");
		VWAboutHelper about = new VWAboutHelper(null, "Designer", null, new VWSessionInfo(CMPEUserContext.getVWSession()));

		// The labels are the program with its version, the build line with its stamp, and the
		// region followed by the connection point in brackets.
		assertEquals(List.of("Designer, Version 5.2.0.2", "DAP520.002.091 - 08/16/2013 19:25:15", "Isolated region 4  (CP1)"), labels(about));
		assertEquals(650, about.getWidth());
		JTextArea notices = find(about.getContentPane(), JTextArea.class, new ArrayList<JTextArea>()).get(0);
		assertTrue(notices.getText().startsWith("This product includes third-party software"));
		// The notices start in a small plain font, and setFont on the dialog is passed on to the
		// text area.
		assertEquals(new Font("Times New Roman", Font.PLAIN, 10), notices.getFont());
		Font font = new Font(Font.SERIF, Font.ITALIC, 14);
		about.setFont(font);
		assertEquals(font, notices.getFont());

		JButton ok = find(about.getContentPane(), JButton.class, new ArrayList<JButton>()).stream()
				.filter(button -> "OK".equals(button.getText())).findFirst().get();
		// The click is posted to the event dispatch thread through invokeLater, where Swing
		// components are meant to be handled.
		showAndClose(about, () -> SwingUtilities.invokeLater(ok::doClick));
		// The second close relies on Enter reaching the focused dialog and closing it without a
		// click.
		showAndClose(about, () -> {
			try
			{
				Robot robot = new Robot();
				robot.keyPress(KeyEvent.VK_ENTER);
				robot.keyRelease(KeyEvent.VK_ENTER);
			}
			catch (Exception ex)
			{
				// Robot's checked exception, for example on a headless display, is rethrown
				// unchecked because Runnable cannot throw it.
				throw new RuntimeException(ex);
			}
		});
		about.dispose();
	}

	@Test
	void noSessionNoRegion()
	{
		VWAboutHelper about = new VWAboutHelper(null, "Designer", null, null);
		// With null session info only the program and build labels are present.
		assertEquals(2, labels(about).size());
		about.dispose();
	}
}
