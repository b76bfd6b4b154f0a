package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/** Whether a vote result applies a rule change or takes it back. */
public enum ChangeKind implements StringRepresentable {
    /**
     * Saved names differ from constant names: APPLY is "approve" and REVERT is "repeal". The codec
     * accepts only these.
     */
    APPLY("approve"),
    REVERT("repeal");

    public static final Codec<ChangeKind> CODEC = StringRepresentable.fromEnum(ChangeKind::values);
    private final String name;

    ChangeKind(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }
}
