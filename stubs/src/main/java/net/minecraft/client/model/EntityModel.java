// Stand-in for Minecraft's EntityModel: only the members this mod uses.
package net.minecraft.client.model;

public class EntityModel<T> {
}
