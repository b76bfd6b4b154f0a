// Stand-in for Minecraft's EntityReference: only the members this mod uses.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class EntityReference<T> {
    private final UUID uuid;

    public EntityReference(UUID uuid) {
        this.uuid = uuid;
    }

    public static <E> EntityReference<E> read(ValueInput input, String key) { return null; }
    public static void store(EntityReference<?> reference, ValueOutput output, String key) { }
    public UUID getUUID() { return this.uuid; }
}
