// Stand-in for Minecraft's FileToIdConverter: only the members this mod uses.
package net.minecraft.resources;

public class FileToIdConverter {
}
