// Stand-in for Minecraft's NumberFormat: only the members this mod uses.
package net.minecraft.network.chat.numbers;

public class NumberFormat {
}
