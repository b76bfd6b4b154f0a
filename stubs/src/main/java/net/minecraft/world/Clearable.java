// Stand-in for Minecraft's Clearable: only the members this mod uses.
package net.minecraft.world;

public interface Clearable {
    void clearContent();
}
