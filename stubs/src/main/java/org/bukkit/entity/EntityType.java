// Stand-in of the server API: some of the game's mob types.
package org.bukkit.entity;

public enum EntityType {
	PIG, COW, SHEEP, CHICKEN, ZOMBIE, SKELETON, CREEPER, SPIDER, CAVE_SPIDER, ENDERMAN, BLAZE, SLIME, WITCH
}
