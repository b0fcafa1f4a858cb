/*
 * A Bukkit plugin that lets players with the "use.specialspawners" permission give themselves
 * spawner items, read the settings of the spawner they look at, and change its mob type, delays,
 * spawn count and ranges through chat commands. onCommand is the single entry point: it turns away
 * the console and players without the permission, then compares the command name with the string
 * fields and runs the matching branch. Each editing branch follows the same order: find the
 * targeted block within 25 blocks, check that it is a spawner, validate the argument, take a state
 * snapshot, set the value, then call update() to write it back. Delays are typed in seconds and
 * stored in ticks, at twenty ticks per second.
 */
package me.garlera.specialspawners;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	/**
	 * These command names are compared case-insensitively with cmd.getName(), so they must match
	 * the command names the plugin registers.
	 */
	public String givespawner;
	public String spawnerinfo;
	public String setspawner;
	public String setmaxdelay;
	public String setmindelay;
	public String setspawncount;
	public String setspawnrange;
	public String setmaxnbentities;
	public String setplayerrange;
	public String spawnerlist;

	/**
	 * Fills each command-name field with the literal name that onCommand dispatches on.
	 */
	public main() {
		this.givespawner = "givespawner";
		this.spawnerinfo = "spawnerinfo";
		this.setspawner = "setspawner";
		this.setmaxdelay = "setmaxdelay";
		this.setmindelay = "setmindelay";
		this.setspawncount = "setspawncount";
		this.setspawnrange = "setspawnrange";
		this.setmaxnbentities = "setmaxnbentities";
		this.setplayerrange = "setplayerrange";
		this.spawnerlist = "spawnerlist";
	}

	/**
	 * Only logs a coloured message to the console; enabling registers no listeners and loads no
	 * configuration.
	 */
	public void onEnable() {
		this.getServer().getConsoleSender()
				.sendMessage(ChatColor.AQUA + "Special Spawners plugin " + ChatColor.GREEN + "Enabled!");
	}

	public void onDisable() {
		this.getServer().getConsoleSender()
				.sendMessage(ChatColor.AQUA + "Special Spawners Plugin " + ChatColor.RED + "Disabled!");
	}

	/**
	 * Every path returns true, so Bukkit never adds its own usage message, and each failure is
	 * reported by a red chat message instead.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			// The permission check comes before the cast, so players without it see only the
			// refusal and no command runs.
			if (!sender.hasPermission("use.specialspawners")) {
				sender.sendMessage(ChatColor.RED + "You don't have the required permissions to use this plugin!");
				return true;
			}

			Player p = (Player) sender;
			PlayerInventory inv = p.getInventory();
			// Gives one spawner item through addItem, which places it in the first free slot.
			if (cmd.getName().equalsIgnoreCase(this.givespawner)) {
				inv.addItem(new ItemStack(Material.SPAWNER, 1));
				return true;
			}
			// This branch has no return of its own, but no other command name can match
			// afterwards, so control reaches the final return true.
			if (cmd.getName().equalsIgnoreCase(this.spawnerinfo)) {
				// A null set of transparent materials lets the ray pass only through air, up to 25
				// blocks, so the block looked at through glass or water is the one that gets
				// checked.
				Block block = p.getTargetBlock(null, 25);
				if (block.getType().equals(Material.SPAWNER)) {
					// The cast is safe only after the SPAWNER type check above, because the block
					// state is then a CreatureSpawner.
					CreatureSpawner creature = (CreatureSpawner) block.getState();
					// Tick values are divided by 20 with integer division, so a delay of 399 ticks
					// is shown as 19sec and any remainder below one second is dropped.
					p.sendMessage(ChatColor.AQUA + "----------Spawner Info----------\n" + ChatColor.GRAY + "Type: "
							+ ChatColor.WHITE + creature.getSpawnedType() + ChatColor.GRAY + "\nNext Spawn: "
							+ ChatColor.WHITE + creature.getDelay() / 20 + "sec" + ChatColor.GRAY
							+ "\nMax Delay / Min Delay: " + ChatColor.WHITE + creature.getMaxSpawnDelay() / 20
							+ "sec | " + creature.getMinSpawnDelay() / 20 + "sec" + ChatColor.GRAY + "\nSpawn Count: "
							+ ChatColor.WHITE + creature.getSpawnCount() + ChatColor.GRAY + "\nSpawn Range: "
							+ ChatColor.WHITE + creature.getSpawnRange() + ChatColor.GRAY + "\nMax Nearby Entities: "
							+ ChatColor.WHITE + creature.getMaxNearbyEntities() + ChatColor.GRAY
							+ "\nRequired Player Range: " + ChatColor.WHITE + creature.getRequiredPlayerRange()
							+ ChatColor.AQUA + "\n----------Spawner Info----------");
				} else {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
				}
			}
			if (cmd.getName().equalsIgnoreCase(this.setspawner)) {
				// The argument check comes before the block lookup here, unlike the numeric
				// commands, which check the block first.
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "You require one argument!" + ChatColor.GOLD + "\ni.e /setspawner cow");
					return true;
				}
				Block block = p.getTargetBlock(null, 25);
				if (!block.getType().equals(Material.SPAWNER)) {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
					return true;
				}
				// getState returns a snapshot, so setSpawnedType changes nothing in the world
				// until update() is called below.
				CreatureSpawner creature = (CreatureSpawner) block.getState();
				try {
					// The name is upper-cased so "cow" matches COW. Any EntityType constant name that
					// the spawner takes is accepted, and any failure here is reported as an invalid mob.
					EntityType type = EntityType.valueOf(args[0].toUpperCase());
					creature.setSpawnedType(type);
				} catch (Exception e) {
					p.sendMessage(ChatColor.RED + "This is not a valid mob!");
					return true;
				}
				// Reached only when the type was accepted, so a failed name leaves the spawner
				// unchanged.
				creature.update();
				return true;
			}
			if (cmd.getName().equalsIgnoreCase(this.setmaxdelay)) {
				Block block = p.getTargetBlock(null, 25);
				if (!block.getType().equals(Material.SPAWNER)) {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
					return true;
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "You require one argument!" + ChatColor.GOLD + "\ni.e /setmaxdelay 10");
					return true;
				}
				int number;
				try {
					// parseInt rejects text, decimals and values outside the int range, and each
					// of these gives the "numbers only" message.
					number = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				// The round-trip check rejects forms that parseInt allows but that differ from the
				// canonical digits, so "007" parses to 7, turns back into "7", and is refused, as
				// is "+5".
				if (!args[0].equals(Integer.toString(number))) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				CreatureSpawner creature = (CreatureSpawner) block.getState();
				// The new maximum must be strictly above the stored minimum in ticks, so with a
				// minimum of 200 ticks an input of 10 (200 ticks) is refused and 11 (220 ticks) is
				// stored.
				if (number * 20 > creature.getMinSpawnDelay()) {
					creature.setMaxSpawnDelay(number * 20);
					// The confirmation repeats the value in seconds as typed, not the tick value
					// that was stored.
					p.sendMessage(ChatColor.GREEN + "Spawner max delay changed to " + number + ".");
					creature.update();
				} else {
					p.sendMessage(ChatColor.RED + "Your max number must be greater than the min delay number!");
				}
			}
			if (cmd.getName().equalsIgnoreCase(this.setmindelay)) {
				Block block = p.getTargetBlock(null, 25);
				if (!block.getType().equals(Material.SPAWNER)) {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
					return true;
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "You require one argument!" + ChatColor.GOLD + "\ni.e /setmindelay 10");
					return true;
				}
				int number;
				try {
					number = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				if (!args[0].equals(Integer.toString(number))) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				CreatureSpawner creature = (CreatureSpawner) block.getState();
				// The minimum must be at least one second and strictly below the stored maximum,
				// so with a maximum of 800 ticks, inputs 1 to 39 are stored and 40 (800 ticks) is
				// refused.
				if (number * 20 >= creature.getMaxSpawnDelay() || number <= 0) {
					p.sendMessage(ChatColor.RED + "Your min number must be bigger than 0 but smaller than your max delay number");
				} else {
					creature.setMinSpawnDelay(number * 20);
					p.sendMessage(ChatColor.GREEN + "Spawner min delay changed to " + number + ".");
					creature.update();
				}
			}
			if (cmd.getName().equalsIgnoreCase(this.setspawncount)) {
				Block block = p.getTargetBlock(null, 25);
				if (!block.getType().equals(Material.SPAWNER)) {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
					return true;
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "You require one argument!" + ChatColor.GOLD + "\ni.e /setspawncount 6");
					return true;
				}
				int number;
				try {
					number = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				if (!args[0].equals(Integer.toString(number))) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				CreatureSpawner creature = (CreatureSpawner) block.getState();
				// Spawn count, spawn range, nearby-entity cap and player range all share this
				// rule: zero and negative values are refused and the spawner keeps its old value.
				if (number > 0) {
					creature.setSpawnCount(number);
					p.sendMessage(ChatColor.GREEN + "Spawner spawn count changed to " + number + ".");
					creature.update();
				} else {
					p.sendMessage(ChatColor.RED + "Spawn count must be greater than or equal to 1!");
				}
			}
			if (cmd.getName().equalsIgnoreCase(this.setspawnrange)) {
				Block block = p.getTargetBlock(null, 25);
				if (!block.getType().equals(Material.SPAWNER)) {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
					return true;
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "You require one argument!" + ChatColor.GOLD + "\ni.e /setspawnrange 5");
					return true;
				}
				int number;
				try {
					number = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				if (!args[0].equals(Integer.toString(number))) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				CreatureSpawner creature = (CreatureSpawner) block.getState();
				if (number > 0) {
					// Spawn range is stored as typed, in blocks, with no conversion.
					creature.setSpawnRange(number);
					p.sendMessage(ChatColor.GREEN + "Spawner range changed to " + number + ".");
					creature.update();
				} else {
					p.sendMessage(ChatColor.RED + "Spawn range must be greater than or equal to 1!");
				}
			}
			if (cmd.getName().equalsIgnoreCase(this.setmaxnbentities)) {
				Block block = p.getTargetBlock(null, 25);
				if (!block.getType().equals(Material.SPAWNER)) {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
					return true;
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "You require one argument!" + ChatColor.GOLD + "\ni.e /setmaxnbentities 5");
					return true;
				}
				int number;
				try {
					number = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				if (!args[0].equals(Integer.toString(number))) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				CreatureSpawner creature = (CreatureSpawner) block.getState();
				if (number > 0) {
					// This value sets the maximum number of similar entities allowed near the
					// spawner before it stops spawning more.
					creature.setMaxNearbyEntities(number);
					p.sendMessage(ChatColor.GREEN + "Spawner max nearby entities changed to " + number + ".");
					creature.update();
				} else {
					p.sendMessage(ChatColor.RED + "Spawner max nearby entities must be greater than or equal to 1!");
				}
			}
			if (cmd.getName().equalsIgnoreCase(this.setplayerrange)) {
				Block block = p.getTargetBlock(null, 25);
				if (!block.getType().equals(Material.SPAWNER)) {
					p.sendMessage(ChatColor.RED + "This is not a mob spawner!");
					return true;
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "You require one argument!" + ChatColor.GOLD + "\ni.e /setplayerrange 5");
					return true;
				}
				int number;
				try {
					number = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				if (!args[0].equals(Integer.toString(number))) {
					p.sendMessage(ChatColor.RED + "You must only use numbers!");
					return true;
				}
				CreatureSpawner creature = (CreatureSpawner) block.getState();
				if (number > 0) {
					// The spawner stays active only while a player is within this many blocks.
					creature.setRequiredPlayerRange(number);
					p.sendMessage(ChatColor.GREEN + "Spawner player trigger range changed to " + number + ".");
					creature.update();
				} else {
					p.sendMessage(ChatColor.RED + "Spawner player trigger range must be greater than or equal to 1!");
				}
			}
			if (cmd.getName().equalsIgnoreCase(this.spawnerlist)) {
				String mobTypes = "";
				// Lists every EntityType constant, including ones that are not mobs, which are the
				// names that /setspawner accepts after upper-casing.
				for (EntityType entityType : EntityType.values()) {
					// Each name is followed by an aqua comma and a colour reset, so the last name
					// also ends with a separator.
					mobTypes = mobTypes + entityType + ChatColor.AQUA + " , " + ChatColor.RESET;
				}

				p.sendMessage(ChatColor.AQUA + "---------Mob List----------\n" + ChatColor.RESET + mobTypes
						+ ChatColor.AQUA + "\n---------Mob List----------");
				return true;
			}
		} else {
			// Any command from a non-player sender ends here, because each branch needs a player's
			// inventory or line of sight.
			sender.sendMessage("Console Can't use this plugin!");
		}

		return true;
	}
}
