/*
 * Each test runs the stub server in-process on the compiled plug-in in target/classes, types
 * console or player lines into it through standard input, and checks the text it prints. serve
 * swaps System.in and System.out around one Server.main call and restores them afterwards. count
 * tallies how often a message was printed. Every serve call builds a new player and a new spawner
 * row, so spawner changes last only within one call's list of lines.
 */
package me.garlera.specialspawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class MainTest {
	private static final String PERMISSION = "use.specialspawners";

	/** Starts the stand-in server on the built plug-in with the given arguments, types the lines, returns the output. */
	private static String serve(String args, String... lines) throws Exception {
		// Saved so the finally block can restore them even if the run throws; otherwise later
		// tests would read and print through this test's buffers.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The joined lines end the input, which ends the server's loop just as "stop" does.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			// The first argument is the class directory. A number among args sets the spawner's
			// distance and any other word is a permission, so empty args leave a permissionless
			// player three blocks from the spawner.
			Server.main(("target/classes " + args).trim().split(" "));
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	private static int count(String out, String message) {
		// A limit of -1 keeps trailing empty pieces, so a message printed last still counts:
		// "aXbX" split on X gives "a", "b" and "", which is 2.
		return out.split(java.util.regex.Pattern.quote(message), -1).length - 1;
	}

	@Test
	void enablesOnStartAndDisablesOnStop() throws Exception {
		// "givespawner" follows "stop" and is never read, so the disable message must be the last
		// output.
		String out = serve("", "stop", "givespawner");
		assertTrue(out.startsWith("[Console] Special Spawners plugin Enabled!"), out);
		assertTrue(out.endsWith("[Console] Special Spawners Plugin Disabled!" + System.lineSeparator()), out);
	}

	@Test
	void consoleIsRefusedAndUnknownCommandsAnswered() throws Exception {
		// Lines without a leading slash come from the console; "gamemode" is not among the
		// plug-in's commands.
		String out = serve(PERMISSION, "givespawner", "gamemode creative");
		assertTrue(out.contains("[Console] Console Can't use this plugin!"), out);
		assertTrue(out.contains("[Console] Unknown command"), out);
	}

	@Test
	void givespawnerPutsOneSpawnerInTheInventory() throws Exception {
		assertTrue(serve(PERMISSION, "/givespawner").contains("[Steve's inventory] [SPAWNER x1]"));
	}

	@Test
	void spawnerinfoShowsTheSpawnerWithin25Blocks() throws Exception {
		// Delays are in ticks and shown at 20 per second: 20 → 1sec, 800 → 40sec, 200 → 10sec. At
		// 25 blocks the spawner is found; at 26 it is not.
		assertTrue(serve(PERMISSION + " 25", "/spawnerinfo").contains("[Steve] ----------Spawner Info----------\nType: PIG"
				+ "\nNext Spawn: 1sec\nMax Delay / Min Delay: 40sec | 10sec\nSpawn Count: 4\nSpawn Range: 4"
				+ "\nMax Nearby Entities: 6\nRequired Player Range: 16\n----------Spawner Info----------"));
		assertTrue(serve(PERMISSION + " 26", "/spawnerinfo").contains("[Steve] This is not a mob spawner!"));
	}

	@Test
	void setspawnerChangesTheMobAndChecksItsArgumentFirst() throws Exception {
		String out = serve(PERMISSION, "/setspawner", "/setspawner dragon", "/setspawner cow", "/spawnerinfo");
		assertTrue(out.contains("[Steve] You require one argument!\ni.e /setspawner cow"), out);
		assertTrue(out.contains("[Steve] This is not a valid mob!"), out);
		assertTrue(out.contains("Type: COW"), out);
		// At 26 blocks, a bare /setspawner still gets the argument message, while a bare
		// /setspawncount gets the spawner message.
		out = serve(PERMISSION + " 26", "/setspawner", "/setspawner cow", "/setspawncount");
		assertEquals(1, count(out, "You require one argument!"), out);
		assertEquals(2, count(out, "This is not a mob spawner!"), out);
	}

	@Test
	void delaysAreStoredInTicksAndBoundEachOther() throws Exception {
		// "+5" and "abc" fail the digit check. A max of 10 seconds is not above the 10-second
		// minimum, and a min of 30 is not below the new 30-second max.
		String out = serve(PERMISSION, "/setmaxdelay +5", "/setmaxdelay abc", "/setmaxdelay 10", "/setmaxdelay 30",
				"/setmindelay 30", "/setmindelay 0", "/setmindelay 29", "/spawnerinfo");
		assertEquals(2, count(out, "You must only use numbers!"), out);
		assertTrue(out.contains("Your max number must be greater than the min delay number!"), out);
		assertEquals(2, count(out, "Your min number must be bigger than 0 but smaller than your max delay number"), out);
		assertTrue(out.contains("Spawner max delay changed to 30."), out);
		assertTrue(out.contains("Spawner min delay changed to 29."), out);
		assertTrue(out.contains("Max Delay / Min Delay: 30sec | 29sec"), out);
	}

	@Test
	void settersStoreValuesOfAtLeastOneAndHintTheirOwnCommand() throws Exception {
		// Each row gives the command with its usage-hint argument, the success message for 7, the
		// error prefix for 0, and the info line after the change.
		String[][] setters = { { "setspawncount 6", "Spawner spawn count changed to 7.", "Spawn count must", "Spawn Count: 7" },
				{ "setspawnrange 5", "Spawner range changed to 7.", "Spawn range must", "Spawn Range: 7" },
				{ "setmaxnbentities 5", "Spawner max nearby entities changed to 7.", "Spawner max nearby entities must",
						"Max Nearby Entities: 7" },
				{ "setplayerrange 5", "Spawner player trigger range changed to 7.", "Spawner player trigger range must",
						"Required Player Range: 7" } };
		for (String[] setter : setters) {
			String name = setter[0].split(" ")[0];
			String out = serve(PERMISSION, "/" + name + " 7", "/" + name + " 0", "/spawnerinfo", "/" + name);
			assertTrue(out.contains("You require one argument!\ni.e /" + setter[0]), out);
			assertTrue(out.contains(setter[1]), out);
			assertTrue(out.contains(setter[2] + " be greater than or equal to 1!"), out);
			assertTrue(out.contains(setter[3]), out);
		}
	}

	@Test
	void spawnerlistNamesEveryMobType() throws Exception {
		String out = serve(PERMISSION, "/spawnerlist");
		// Every constant, the last one included, must be followed by " , ".
		for (EntityType type : EntityType.values()) {
			assertTrue(out.contains(type + " , "), out);
		}
	}

	@Test
	void playerWithoutPermissionIsRefused() throws Exception {
		// Empty args grant no permission, and no inventory line must appear, so /givespawner gave
		// nothing.
		String out = serve("", "/givespawner", "/setspawner cow");
		assertEquals(2, count(out, "[Steve] You don't have the required permissions to use this plugin!"), out);
		assertFalse(out.contains("inventory"), out);
	}
}
