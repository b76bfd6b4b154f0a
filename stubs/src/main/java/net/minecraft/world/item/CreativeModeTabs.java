// Stand-in for Minecraft's CreativeModeTabs: only the members this mod uses.
package net.minecraft.world.item;

public class CreativeModeTabs {
}
