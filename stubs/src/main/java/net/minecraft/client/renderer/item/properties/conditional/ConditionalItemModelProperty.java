// Stand-in for Minecraft's ConditionalItemModelProperty: only the members this mod uses.
package net.minecraft.client.renderer.item.properties.conditional;

public interface ConditionalItemModelProperty {
}
