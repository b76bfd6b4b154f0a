// Stand-in for Minecraft's MushroomCowRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class MushroomCowRenderer {
}
