// Stand-in for Minecraft's MaterialSet: only the members this mod uses.
package net.minecraft.client.resources.model;

public class MaterialSet {
}
