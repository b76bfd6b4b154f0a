// Stand-in for Minecraft's Resource: only the members this mod uses.
package net.minecraft.server.packs.resources;

public class Resource {
}
