// Stand-in for Minecraft's ContextIntProviders: only the members this mod uses.
package net.minecraft.world.level.storage.loot.providers.number.ints;

public class ContextIntProviders {
}
