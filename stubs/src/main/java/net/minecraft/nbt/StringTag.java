// Stand-in for Minecraft's StringTag: only the members this mod uses.
package net.minecraft.nbt;

import java.util.Optional;

public final class StringTag implements Tag {
    public static final TagType<StringTag> TYPE = new TagType<>("STRING");
    private final String value;

    private StringTag(String value) { this.value = value; }

    public static StringTag valueOf(String value) { return new StringTag(value); }

    public String value() { return value; }

    @Override public byte getId() { return TAG_STRING; }
    @Override public TagType<StringTag> getType() { return TYPE; }
    @Override public StringTag copy() { return this; }
    @Override public Optional<String> asString() { return Optional.of(value); }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Quotes without escaping; Minecraft's tag escapes quotes and backslashes inside the text.
     */
    @Override public String toString() { return "\"" + value + "\""; }
}
