/*
 * Exposes four integer fields of a LitContainerBlockEntity through the ContainerData slot
 * interface. It reads and writes them live by index 0 to 3, so a menu can sync lit time, lit
 * duration, cooking progress and total cooking time.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;

import net.minecraft.world.inventory.ContainerData;

final class LitContainerData implements ContainerData {

    private LitContainerBlockEntity blockEntity;

    LitContainerData(LitContainerBlockEntity blockEntity) {
        Objects.requireNonNull(blockEntity);
        this.blockEntity = blockEntity;
    }

    @Override
    public final int get(int index) {
        // Any index outside 0 to 3 reads as 0.
        switch(index) {
            case 0:
                return this.blockEntity.litTime;
            case 1:
                return this.blockEntity.litDuration;
            case 2:
                return this.blockEntity.cookingProgress;
            case 3:
                return this.blockEntity.cookingTotalTime;
            default:
                return 0;
        }
    }

    @Override
    public final void set(int index, int value) {
        // Writes to any index outside 0 to 3 fall through every case and are ignored.
        switch(index) {
            case 0:
                this.blockEntity.litTime = value;
                break;
            case 1:
                this.blockEntity.litDuration = value;
                break;
            case 2:
                this.blockEntity.cookingProgress = value;
                break;
            case 3:
                this.blockEntity.cookingTotalTime = value;
        }

    }

    /**
     * Must match the number of indexes handled by get and set.
     */
    public final int getCount() {
        return 4;
    }
}
