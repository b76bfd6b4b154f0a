// Stand-in for Minecraft's IntTag: only the members this mod uses.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    public static final TagType<IntTag> TYPE = new TagType<>("INT");
    private final int value;

    private IntTag(int value) { this.value = value; }

    public static IntTag valueOf(int value) { return new IntTag(value); }

    public int value() { return value; }

    @Override public Number box() { return value; }
    @Override public byte getId() { return TAG_INT; }
    @Override public TagType<IntTag> getType() { return TYPE; }
    @Override public IntTag copy() { return this; }
    @Override public String toString() { return value + ""; }
}
