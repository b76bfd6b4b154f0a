// Stand-in for Minecraft's ChatFormatting: only the members this mod uses.
package net.minecraft;

public enum ChatFormatting {
    ;
}
