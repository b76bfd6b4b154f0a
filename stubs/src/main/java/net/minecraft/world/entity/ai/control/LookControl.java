// Stand-in for Minecraft's LookControl: only the members this mod uses.
package net.minecraft.world.entity.ai.control;

public class LookControl {
}
