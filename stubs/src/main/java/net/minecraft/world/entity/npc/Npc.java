// Stand-in for Minecraft's Npc: only the members this mod uses.
package net.minecraft.world.entity.npc;

public interface Npc {
}
