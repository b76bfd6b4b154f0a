// Stand-in for Minecraft's ClientRecipeBook: only the members this mod uses.
package net.minecraft.client;

public class ClientRecipeBook {
}
