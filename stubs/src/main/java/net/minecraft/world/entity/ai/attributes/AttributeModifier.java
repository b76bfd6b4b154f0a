// Stand-in for Minecraft's AttributeModifier: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
    public static class Operation {
    }
}
