/*
 * Builds the Local-Greet distribution once per class: @BeforeAll starts the Launcher in a child
 * JVM on a shared temporary workspace and keeps its combined output, which several tests then
 * search for the lines the host prints. The factory test calls CpanPackageFactory directly
 * instead. Tests that need a run of their own start another process on a separate temporary
 * directory. The relative paths mean the tests must run from the repository root, and the dialog
 * test also needs a display and xdotool.
 */
package fr.ac6.platform.cpan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ac6.platform.core.packages.Launcher;
import fr.ac6.platform.cpan.factory.CpanPackageFactory;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.BufferedReader;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the host stand-in, as the README starts it, on the Local-Greet distribution.
 */
class CpanPluginTest {
	static final String SOURCE = "src/test/resources/Local-Greet";
	static final String TASK = "fr.ac6.platform.cpan.task.";

	@TempDir
	static Path workspace;
	static String output;

	@BeforeAll
	static void buildPackage() throws Exception {
		output = launch(workspace, SOURCE);
	}

	static Process start(Path workspace, String source, String... options) throws Exception {
		// Uses the same Java home and class path as the test, and passes workspace, name, version,
		// rev and source in that order, then any extra options such as --properties.
		List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				Launcher.class.getName(), workspace.toString(), "Local-Greet", "0.01", "r0", source));
		command.addAll(List.of(options));
		// Stderr is merged into stdout, so one stream holds both the host's lines and the build
		// scripts' output.
		return new ProcessBuilder(command).redirectErrorStream(true).start();
	}

	static String launch(Path workspace, String source) throws Exception {
		// readAllBytes blocks until the child closes its output, so this normally returns only
		// once the host has exited.
		return new String(start(workspace, source).getInputStream().readAllBytes());
	}

	@Test
	void factoryCreatesCpanPackage() {
		IPlatformPackage cpan = new CpanPackageFactory().createNewPackage("Local-Greet", "0.01", "r0");
		assertEquals("fr.ac6.platform.c.cpan", cpan.getTypeId());
		List<List<String>> sequences = cpan.getTaskSequences();
		assertEquals(3, sequences.size());
		// Only entries 4 to 6 of the build sequence are checked, and they must be the three Cpan
		// tasks in this order.
		assertEquals(List.of(TASK + "configureTask", TASK + "compileTask", TASK + "installTask"), sequences.get(0).subList(4, 7));
		assertEquals(TASK + "installTask", sequences.get(1).get(0));
		assertEquals(List.of("fr.ac6.platform.label.task.cleanTask"), sequences.get(2));
		assertTrue(cpan.getBuiltInDependencies().stream().anyMatch(dependency -> dependency.getType().equals("buildtime") && dependency.getPackageName().equals("perl-native")));
	}

	@Test
	void pluginStartsAndTasksFindTheirScripts() {
		// Passing output as the message shows everything the host printed when the check fails.
		assertTrue(output.contains("plug-in fr.ac6.platform.cpan active"), output);
		for (String task : List.of("configure", "compile", "install")) {
			// The expected paths resolve against the working directory, for example
			// resources/scripts/cpan-compile.sh for the compile task.
			assertTrue(output.contains("task " + TASK + task + "Task: " + new File("resources/scripts/cpan-" + task + ".sh").getAbsolutePath()), output);
		}
	}

	@Test
	void missingScriptGivesNullAndStopsTheBuild(@TempDir Path other) throws Exception {
		Path script = Paths.get("resources/scripts/cpan-compile.sh");
		Path moved = script.resolveSibling("cpan-compile.sh.moved");
		// With the script moved away, the compile task finds no file, and finally puts it back
		// even when the assertion fails, so later runs still find it.
		Files.move(script, moved);
		try {
			String result = launch(other, SOURCE);
			// The host prints the null script and then the failure on the next line, and returns
			// before the install task runs.
			assertTrue(result.contains("task " + TASK + "compileTask: null\nfailed: " + TASK + "compileTask"), result);
		} finally {
			Files.move(moved, script);
		}
	}

	@Test
	void factoryCreatesProjectWithPackageNature(@TempDir Path other) throws Exception {
		assertTrue(output.contains("project Local-Greet at " + workspace.resolve("Local-Greet") + ", natures [fr.ac6.platform.packageNature]"), output);
		assertTrue(Files.readString(workspace.resolve("Local-Greet/.project")).contains("<nature>fr.ac6.platform.packageNature</nature>"));
		// The second time, the factory returns the project that exists
		String again = launch(workspace, SOURCE);
		assertTrue(again.contains("project Local-Greet at "), again);
		// A source folder that does not exist copies nothing into a fresh workspace, and the test
		// expects the factory then to give no project.
		assertTrue(launch(other, "missing-folder").contains("no project for Local-Greet"));
	}

	@Test
	void tasksConfigureCompileAndInstall() throws Exception {
		Path project = workspace.resolve("Local-Greet");
		// The Makefile comes from configure, blib from compile, and the install folder from the
		// DESTDIR that the Launcher sets for each script.
		assertTrue(Files.exists(project.resolve("Makefile")), output);
		assertTrue(Files.exists(project.resolve("blib/lib/Local/Greet.pm")), output);
		// Only the end of each path is matched, because install may nest the module under prefix
		// folders.
		try (Stream<Path> installed = Files.walk(project.resolve("install"))) {
			assertTrue(installed.anyMatch(file -> file.endsWith("Local/Greet.pm")), output);
		}
	}

	@Test
	@Timeout(300)
	void propertyDialogShowsCpanPage(@TempDir Path other) throws Exception {
		Process process = start(other, SOURCE, "--properties");
		BufferedReader reader = process.inputReader();
		String line;
		// Reads until the first line that starts with "page "; if none is printed, line ends as
		// null and the assertion below fails.
		while ((line = reader.readLine()) != null && !line.startsWith("page ")) {
		}
		assertEquals("page Cpan Settings: No setting", line);
		// OK (Return) closes the dialog, and the host ends
		new ProcessBuilder("sh", "-c", "xdotool mousemove --window $(xdotool search --sync --onlyvisible --name 'Properties for Local-Greet') 20 20 && xdotool key Return").inheritIO().start().waitFor();
		// If the dialog does not close within 60 seconds, destroy ends the host, and && keeps
		// exitValue from being read on a process that is still running.
		boolean closed = process.waitFor(60, TimeUnit.SECONDS);
		process.destroy();
		assertTrue(closed && process.exitValue() == 0, "OK does not close the dialog");
	}
}
