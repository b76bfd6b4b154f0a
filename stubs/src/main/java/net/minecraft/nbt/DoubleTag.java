// Stand-in for Minecraft's DoubleTag: only the members this mod uses.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    public static final TagType<DoubleTag> TYPE = new TagType<>("DOUBLE");
    private final double value;

    private DoubleTag(double value) { this.value = value; }

    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }

    public double value() { return value; }

    @Override public Number box() { return value; }
    @Override public byte getId() { return TAG_DOUBLE; }
    @Override public TagType<DoubleTag> getType() { return TYPE; }
    @Override public DoubleTag copy() { return this; }
    @Override public String toString() { return value + "d"; }
}
