// Stand-in for Minecraft's PlayerAdvancements: only the members this mod uses.
package net.minecraft.server;

public class PlayerAdvancements {
}
