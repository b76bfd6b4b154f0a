// Stand-in for Minecraft's EntityTypeTags: only the members this mod uses.
package net.minecraft.tags;

public class EntityTypeTags {
}
