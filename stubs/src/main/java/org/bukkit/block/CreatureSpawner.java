// Stand-in of the server API: a spawner's state, with the game's defaults for a new spawner.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner implements Cloneable {
	private final Block block;
	private EntityType spawnedType = EntityType.PIG;
	private int delay = 20;
	private int minSpawnDelay = 200;
	private int maxSpawnDelay = 800;
	private int spawnCount = 4;
	private int spawnRange = 4;
	private int maxNearbyEntities = 6;
	private int requiredPlayerRange = 16;

	CreatureSpawner(Block block) {
		this.block = block;
	}

	CreatureSpawner copy() {
		try {
			return (CreatureSpawner) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** Writes this snapshot into its block. */
	public boolean update() {
		// Always writes and returns true, whereas Bukkit's update() returns false without writing
		// once the block is no longer of the snapshot's type.
		block.state = copy();
		return true;
	}

	public EntityType getSpawnedType() {
		return spawnedType;
	}

	public void setSpawnedType(EntityType spawnedType) {
		this.spawnedType = spawnedType;
	}

	public int getDelay() {
		return delay;
	}

	public int getMinSpawnDelay() {
		return minSpawnDelay;
	}

	public void setMinSpawnDelay(int minSpawnDelay) {
		this.minSpawnDelay = minSpawnDelay;
	}

	public int getMaxSpawnDelay() {
		return maxSpawnDelay;
	}

	public void setMaxSpawnDelay(int maxSpawnDelay) {
		this.maxSpawnDelay = maxSpawnDelay;
	}

	public int getSpawnCount() {
		return spawnCount;
	}

	public void setSpawnCount(int spawnCount) {
		this.spawnCount = spawnCount;
	}

	public int getSpawnRange() {
		return spawnRange;
	}

	public void setSpawnRange(int spawnRange) {
		this.spawnRange = spawnRange;
	}

	public int getMaxNearbyEntities() {
		return maxNearbyEntities;
	}

	public void setMaxNearbyEntities(int maxNearbyEntities) {
		this.maxNearbyEntities = maxNearbyEntities;
	}

	public int getRequiredPlayerRange() {
		return requiredPlayerRange;
	}

	public void setRequiredPlayerRange(int requiredPlayerRange) {
		this.requiredPlayerRange = requiredPlayerRange;
	}
}
