// Stand-in for Minecraft's ResolvableProfile: only the members this mod uses.
package net.minecraft.world.item.component;

public class ResolvableProfile {
}
