package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/** How players are placed in a generated dimension; written to the level stem's spawn field. */
public enum VoidPlayerSpawnType implements StringRepresentable {
    DEFAULT("default"),
    EMPTY("empty");

    /**
     * Each constant is read and written by its serialized name, "default" or "empty", rather than
     * by its Java name.
     */
    public static final Codec<VoidPlayerSpawnType> CODEC = StringRepresentable.fromEnum(VoidPlayerSpawnType::values);
    private final String name;

    VoidPlayerSpawnType(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }
}
