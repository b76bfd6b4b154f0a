// Stand-in for Minecraft's EntityReference: only the members this mod uses.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.UniquelyIdentifyable;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class EntityReference<T> {
    private final UUID uuid;

    public EntityReference(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * read always gives null and store writes nothing in this stub, and the level lookups below
     * give null, while Minecraft reads, writes and resolves the stored UUID.
     */
    public static <E> EntityReference<E> read(ValueInput input, String key) { return null; }
    public static void store(EntityReference<?> reference, ValueOutput output, String key) { }
    public UUID getUUID() { return this.uuid; }

    public static <E extends UniquelyIdentifyable> EntityReference<E> of(E entity) { return new EntityReference<>(entity.getUUID()); }
    public static LivingEntity getLivingEntity(EntityReference<? extends LivingEntity> reference, Level level) { return null; }
    public static <E> E get(EntityReference<E> reference, Level level, Class<E> type) { return reference == null ? null : reference.getEntity(level, type); }
    public T getEntity(Level level, Class<T> type) { return null; }
}
