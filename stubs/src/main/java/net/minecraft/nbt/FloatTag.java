// Stand-in for Minecraft's FloatTag: only the members this mod uses.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    public static final TagType<FloatTag> TYPE = new TagType<>("FLOAT");
    private final float value;

    private FloatTag(float value) { this.value = value; }

    public static FloatTag valueOf(float value) { return new FloatTag(value); }

    public float value() { return value; }

    @Override public Number box() { return value; }
    @Override public byte getId() { return TAG_FLOAT; }
    @Override public TagType<FloatTag> getType() { return TYPE; }
    @Override public FloatTag copy() { return this; }
    @Override public String toString() { return value + "f"; }
}
