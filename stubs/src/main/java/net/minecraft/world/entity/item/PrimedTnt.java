// Stand-in for Minecraft's PrimedTnt: only the members this mod uses.
package net.minecraft.world.entity.item;

public class PrimedTnt {
}
