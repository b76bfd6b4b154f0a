// Stand-in for Minecraft's InteractWithDoor: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class InteractWithDoor {
}
