// Stand-in for Minecraft's ByteTag: only the members this mod uses.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    public static final TagType<ByteTag> TYPE = new TagType<>("BYTE");
    public static final ByteTag ZERO = new ByteTag((byte) 0);
    public static final ByteTag ONE = new ByteTag((byte) 1);

    public static ByteTag valueOf(boolean value) { return value ? ONE : ZERO; }

    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    /**
     * This stub allocates a new tag each time, whereas the game returns cached instances.
     */
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    public byte value() { return value; }

    @Override public Number box() { return value; }
    @Override public byte getId() { return TAG_BYTE; }
    @Override public TagType<ByteTag> getType() { return TYPE; }
    @Override public ByteTag copy() { return this; }
    @Override public String toString() { return value + "b"; }
}
