// Stand-in for Minecraft's SpecialModelWrapper: only the members this mod uses.
package net.minecraft.client.renderer.item;

public class SpecialModelWrapper {
}
