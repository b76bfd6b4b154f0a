// Stand-in for Minecraft's NbtException: only the members this mod uses.
package net.minecraft.nbt;

public class NbtException extends RuntimeException {
    public NbtException(String message) { super(message); }
}
