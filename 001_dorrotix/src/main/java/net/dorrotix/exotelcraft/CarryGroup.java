/*
 * Enumerates the carry groups, each with a numeric id and a colour, and offers two lookups: CODEC
 * reads and writes a group by its lowercase name (for example "pickup"), and BY_ID finds a group
 * by its id.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;
import java.util.function.IntFunction;

import com.mojang.serialization.Codec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

// The group a carried block belongs to and a player commands; the id cycles with the group item.
public enum CarryGroup implements StringRepresentable {
    NONE(0, -1),
    DEFAULT(1, -8355712),
    PICKUP(2, -8323296),
    HELD(3, -128),
    ITEM(4, -12525360),
    ALL(5, -65281);

    public static final Codec<CarryGroup> CODEC = StringRepresentable.fromEnum(CarryGroup::values);
    /**
     * ByIdMap.continuous needs the ids to run from 0 to 5 with no gaps, as they are declared. WRAP
     * maps an out-of-range id back into that range, so 6 gives NONE and -1 gives ALL.
     */
    public static final IntFunction<CarryGroup> BY_ID = ByIdMap.continuous(CarryGroup::getId, values(), ByIdMap.OutOfBoundsStrategy.WRAP);

    private final int id;
    private final int color;

    CarryGroup(int id, int color) {
        this.id = id;
        this.color = color;
    }

    public int getId() {
        return this.id;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
