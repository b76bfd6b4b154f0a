// Stand-in for Minecraft's ItemModelResolver: only the members this mod uses.
package net.minecraft.client.renderer.item;

public class ItemModelResolver {
}
