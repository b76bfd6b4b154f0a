// Stand-in for Minecraft's EntityRenderDispatcher: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
}
