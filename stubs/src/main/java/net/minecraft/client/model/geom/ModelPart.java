// Stand-in for Minecraft's ModelPart: only the members this mod uses.
package net.minecraft.client.model.geom;

public class ModelPart {
}
