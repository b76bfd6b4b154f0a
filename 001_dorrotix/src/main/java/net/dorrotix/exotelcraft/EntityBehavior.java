/*
 * Defines a behavior for a carried block entity, with per-entity attitude data, start and tick
 * hooks, movement adjustment and a helper that cancels motion.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public interface EntityBehavior<DataType extends Attitude> {
    DataType getDefaultData();

    /**
     * The stored attitude is reused only when it is an instance of the default data's class.
     * Otherwise the new default replaces it on the entity.
     */
    default DataType getOrCreateData(CarriedBlockEntity entity) {
        Attitude attitude = entity.getAttitude();
        DataType defaultData = getDefaultData();
        if (attitude != null && defaultData.getClass().isInstance(attitude)) {
            return (DataType) attitude;
        } else {
            entity.setAttitude(defaultData);
            return defaultData;
        }
    }

    boolean canStart(CarriedBlockEntity entity, ControlMode mode, Vec3 movement);

    void tick(CarriedBlockEntity entity);

    default Vec3 adjustMovement(CarriedBlockEntity entity, Vec3 movement) {
        return movement;
    }

    default boolean canContinue() {
        return true;
    }

    static void stopMovement(CarriedBlockEntity entity, boolean stopVertical) {
        Vec3 delta = entity.getDeltaMovement();
        // Motion shorter than 1e-6 is left alone and no sync is flagged. stopVertical keeps only
        // the horizontal part; otherwise only the vertical speed remains.
        if (delta.lengthSqr() > Mth.square(1e-6)) {
            if (stopVertical) {
                entity.setDeltaMovement(delta.horizontal());
            } else {
                entity.setDeltaMovement(0, delta.y, 0);
            }
            entity.needsSync = true;
        }
    }
}
