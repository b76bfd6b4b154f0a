// Stand-in for Minecraft's MaterialBaker: only the members this mod uses.
package net.minecraft.client.resources.model.sprite;

public class MaterialBaker {
}
