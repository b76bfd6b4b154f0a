// Stand-in for Minecraft's EntityTypeTest: only the members this mod uses.
package net.minecraft.world.level.entity;

import org.jspecify.annotations.Nullable;

public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> forClass(Class<T> type) {
        return new EntityTypeTest<>() {
            @Override public @Nullable T tryCast(B entity) { return type.isInstance(entity) ? type.cast(entity) : null; }
            @Override public Class<? extends B> getBaseClass() { return type; }
        };
    }

    static <B, T extends B> EntityTypeTest<B, T> forExactClass(Class<T> type) {
        return new EntityTypeTest<>() {
            @Override public @Nullable T tryCast(B entity) { return entity != null && entity.getClass() == type ? type.cast(entity) : null; }
            @Override public Class<? extends B> getBaseClass() { return type; }
        };
    }

    /**
     * These null-returning defaults exist only in this stub; in Minecraft both methods are
     * abstract.
     */
    default @Nullable T tryCast(B entity) { return null; }
    default Class<? extends B> getBaseClass() { return null; }
}
