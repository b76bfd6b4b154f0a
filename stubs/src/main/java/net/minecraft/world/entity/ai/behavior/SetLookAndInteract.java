// Stand-in for Minecraft's SetLookAndInteract: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class SetLookAndInteract {
}
