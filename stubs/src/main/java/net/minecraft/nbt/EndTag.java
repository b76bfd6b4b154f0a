// Stand-in for Minecraft's EndTag: the empty value NbtOps hands out.
package net.minecraft.nbt;

public final class EndTag implements Tag {
    public static final TagType<EndTag> TYPE = new TagType<>("END");
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {}

    @Override public byte getId() { return TAG_END; }
    @Override public TagType<EndTag> getType() { return TYPE; }
    @Override public EndTag copy() { return this; }
    @Override public String toString() { return "END"; }
}
