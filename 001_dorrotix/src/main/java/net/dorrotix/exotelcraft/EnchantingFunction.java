package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.phys.Vec3;

// A carried enchanting table draws on carried bookshelves around it the way a placed one does on
// placed shelves: glyphs now and then fly from each shelf within reach to the table.
public class EnchantingFunction implements BlockInteractionAction {
    /**
     * Added to the table's bounding box on every axis, so shelves diagonally off a corner reach
     * further than 2.5.
     */
    private static final double SHELF_RANGE = 2.5;

    public static BehaviorType create() {
        return BehaviorType.of(EnchantingFunction::new);
    }

    @Override
    public boolean canAccept(CarriedBlockEntity table) {
        // Accepts any carried block; the table itself is not checked here.
        return true;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity table, ServerLevel level, int tick) {
        // The table is excluded from its own shelves. Only carried blocks tagged as enchantment
        // power providers count.
        List<CarriedBlockEntity> shelves = level.getEntities(ModEntities.GHOST_CHARM, table.getBoundingBox().inflate(SHELF_RANGE),
                shelf -> shelf != table && shelf.isBlockTag(BlockTags.ENCHANTMENT_POWER_PROVIDER));
        Vec3 target = table.position().add(0.0, 1.0, 0.0);
        for (CarriedBlockEntity shelf : shelves) {
            // One chance in 16 per shelf per call, so several shelves can each send a glyph in the
            // same call.
            if (level.getRandom().nextInt(16) == 0) {
                Vec3 from = shelf.position().add(0.0, 1.0, 0.0);
                // From one block above the shelf to one block above the table; a shelf 2 blocks
                // east gives dir (-2, 0, 0).
                Vec3 dir = target.subtract(from);
                // A count of 0 makes the offsets the particle's motion, so it flies to the table.
                level.sendParticles(ParticleTypes.ENCHANT, from.x, from.y, from.z, 0, dir.x, dir.y, dir.z, 1.0);
            }
        }
        return true;
    }
}
