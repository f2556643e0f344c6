// Stand-in for Fabric API's LootTableSource (not Fabric): where a loaded loot table came from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
	VANILLA, MOD, DATA_PACK;

	public boolean isBuiltin() {
		return this != DATA_PACK;
	}
}
