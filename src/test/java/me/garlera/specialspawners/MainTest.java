package me.garlera.specialspawners;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class MainTest {

	/** Starts the stand-in server on the built plug-in with the given arguments, types the lines, returns the output. */
	private static String serve(String args, String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Server.main(("target/classes " + args).trim().split(" "));
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void enablesOnStartAndDisablesOnStop() throws Exception {
		String out = serve("", "stop", "givespawner");
		assertTrue(out.startsWith("[Console] Special Spawners plugin Enabled!"), out);
		assertTrue(out.endsWith("[Console] Special Spawners Plugin Disabled!" + System.lineSeparator()), out);
	}

	@Test
	void consoleIsRefusedAndUnknownCommandsAnswered() throws Exception {
		String out = serve("use.specialspawners", "givespawner", "gamemode creative");
		assertTrue(out.contains("[Console] Console Can't use this plugin!"), out);
		assertTrue(out.contains("[Console] Unknown command"), out);
	}
}
