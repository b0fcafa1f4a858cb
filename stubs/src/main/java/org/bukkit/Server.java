// Stand-in of the server: started as `Server <plug-in jar> [permission ...] [spawner distance]`, it loads the
// plug-in named by the jar's plugin.yml, then reads console lines from standard input until `stop`. A line
// that begins with / is typed by the one online player, who holds the permissions given and looks along a
// row of blocks with one spawner at the distance given (3 by default).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final CommandSender console = new CommandSender("Console", Set.of());

	public CommandSender getConsoleSender() {
		return console;
	}

	public static void main(String[] args) throws Exception {
		Set<String> permissions = new HashSet<>();
		int distance = 3;
		for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
			if (arg.matches("\\d+")) {
				distance = Integer.parseInt(arg);
			} else {
				permissions.add(arg);
			}
		}
		Block[] row = new Block[distance];
		Arrays.fill(row, new Block(Material.AIR));
		row[distance - 1] = new Block(Material.SPAWNER);
		Player player = new Player("Steve", permissions, row);

		URLClassLoader loader = new URLClassLoader(new URL[] { Path.of(args[0]).toUri().toURL() },
				Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Set<String> commands = ((Map<String, Object>) description.get("commands")).keySet();
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		Server server = new Server();
		plugin.init(server);
		plugin.onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			CommandSender sender = line.startsWith("/") ? player : server.console;
			String[] words = line.replaceFirst("^/", "").split(" +");
			String name = words[0].toLowerCase();
			if (commands.contains(name)) {
				plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
			} else {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		}
		plugin.onDisable();
	}
}
