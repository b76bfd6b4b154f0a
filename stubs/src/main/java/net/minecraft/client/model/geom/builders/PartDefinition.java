// Stand-in for Minecraft's PartDefinition: only the members this mod uses.
package net.minecraft.client.model.geom.builders;

public class PartDefinition {
}
