package com.galranor.aparecium;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;

import standin.ConsoleServer;

/**
 * Runs the plug-in in the console server, as the start command does, in an empty plugins/ folder.
 */
public abstract class PluginServer {
	/**
	 * This holds all console output across restarts, since every start reuses it. read is the
	 * length raw has already handed back.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private int read;
	private ConsoleServer server;

	@Before
	public void startFresh() throws Exception {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order deletes the files before their folders, as File.delete leaves a
				// folder that is not empty in place.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		start(true);
	}

	@After
	public void stop() {
		server.stop();
	}

	protected void start(boolean withPermissionsEx) throws Exception {
		server = new ConsoleServer(new PrintStream(printed, true, StandardCharsets.UTF_8), withPermissionsEx);
	}

	/** Stops the server, writes config.yml into the data folder, and starts it again. */
	protected void restart(String config) throws Exception {
		stop();
		if (config != null) {
			// The file is written while the server is stopped, so the next start reads it. A null
			// config keeps the file as it is.
			Files.writeString(Path.of("plugins/Aparecium/config.yml"), config);
		}
		start(true);
	}

	/** Hands the server the console lines; returns what it printed since the last call. */
	protected String raw(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		String all = printed.toString(StandardCharsets.UTF_8);
		// read counts characters of the decoded text, as all.length() does, so out starts right
		// after the previous call's output.
		String out = all.substring(read);
		read = all.length();
		return out;
	}

	/** As raw, with the colour codes taken out. */
	protected String run(String... lines) {
		// The pattern removes the section sign and the one code character after it: "§4Gryffindor"
		// becomes "Gryffindor".
		return raw(lines).replaceAll("\u00a7.", "");
	}

	@SuppressWarnings("unchecked")
	protected static House savedHouse() throws Exception {
		// Tests call this only after stop().
		return ((Map<String, House>) Aparecium.SLAPI.load("plugins/Aparecium/House.bin")).get("Hogwarts");
	}

	protected static void assertHas(String output, String... expected) {
		for (String text : expected) {
			if (!output.contains(text)) {
				throw new AssertionError("expected \"" + text + "\" in:\n" + output);
			}
		}
	}
}
