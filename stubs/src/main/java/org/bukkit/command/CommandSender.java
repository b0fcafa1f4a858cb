// Stand-in of the server API: whoever types a command. What it is sent is printed on standard output
// behind its name, without colour codes.
package org.bukkit.command;

import java.util.Set;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {
	private final String name;
	private final Set<String> permissions;

	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
