// Stand-in for Minecraft's EntityRenderers: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class EntityRenderers {
}
