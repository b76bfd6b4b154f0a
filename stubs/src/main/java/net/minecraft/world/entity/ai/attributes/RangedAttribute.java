// Stand-in for Minecraft's RangedAttribute: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute {
}
