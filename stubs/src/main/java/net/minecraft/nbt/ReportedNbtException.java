// Stand-in for Minecraft's ReportedNbtException: only the members this mod uses.
package net.minecraft.nbt;

public class ReportedNbtException extends RuntimeException {
    public ReportedNbtException(String message) { super(message); }
}
