// Stand-in for Minecraft's ComponentSerialization: only the members this mod uses.
package net.minecraft.network.chat;

public class ComponentSerialization {
}
