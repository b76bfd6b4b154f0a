// Stand-in for Minecraft's NoteBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class NoteBlock {
}
