// Stand-in for Minecraft's EntitySelector: only the members this mod uses.
package net.minecraft.world.entity;

public class EntitySelector {
}
