// Stand-in for Minecraft's Attributes: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
