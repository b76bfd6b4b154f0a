// Stand-in for Minecraft's LongTag: only the members this mod uses.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    public static final TagType<LongTag> TYPE = new TagType<>("LONG");
    private final long value;

    private LongTag(long value) { this.value = value; }

    public static LongTag valueOf(long value) { return new LongTag(value); }

    public long value() { return value; }

    @Override public Number box() { return value; }
    @Override public byte getId() { return TAG_LONG; }
    @Override public TagType<LongTag> getType() { return TYPE; }
    @Override public LongTag copy() { return this; }
    @Override public String toString() { return value + "L"; }
}
