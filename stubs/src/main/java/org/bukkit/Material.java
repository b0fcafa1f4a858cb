// Stand-in of the server API: the block and item materials the plug-in names.
package org.bukkit;

public enum Material {
	AIR, SPAWNER
}
