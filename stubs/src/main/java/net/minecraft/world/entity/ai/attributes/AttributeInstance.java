// Stand-in for Minecraft's AttributeInstance: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
}
