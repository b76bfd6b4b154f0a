// Stand-in for Minecraft's ShortTag: only the members this mod uses.
package net.minecraft.nbt;

public final class ShortTag extends NumericTag {
    public static final TagType<ShortTag> TYPE = new TagType<>("SHORT");
    private final short value;

    private ShortTag(short value) { this.value = value; }

    public static ShortTag valueOf(short value) { return new ShortTag(value); }

    public short value() { return value; }

    @Override public Number box() { return value; }
    @Override public byte getId() { return TAG_SHORT; }
    @Override public TagType<ShortTag> getType() { return TYPE; }
    @Override public ShortTag copy() { return this; }
    @Override public String toString() { return value + "s"; }
}
