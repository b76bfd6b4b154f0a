// Stand-in for Minecraft's SharedSuggestionProvider: only the members this mod uses.
package net.minecraft.commands;

public class SharedSuggestionProvider {
}
