// Stand-in for Minecraft's EntityModelSet: only the members this mod uses.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
