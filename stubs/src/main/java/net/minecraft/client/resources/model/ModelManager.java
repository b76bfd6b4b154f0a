// Stand-in for Minecraft's ModelManager: only the members this mod uses.
package net.minecraft.client.resources.model;

public class ModelManager {
}
