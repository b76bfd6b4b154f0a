/*
 * Adds four extra fields to every EntityRenderState and exposes them through PotatoStateAccess, so
 * code holding a render state can cast it to that interface to read and write them.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.state;

import net.dorrotix.exotelcraft.PotatoStateAccess;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = EntityRenderState.class, priority = 1)
public class EntityRenderStateMixin implements PotatoStateAccess {

    /**
     * Plain stored values with no checks; until set they hold the Java defaults false, false, 0
     * and null.
     */
    @Unique private boolean hasPotatoVariant;
    @Unique private boolean isPotato;
    @Unique private int id;
    @Unique private Component customName;

    @Override
    public boolean hasPotatoVariant() {
        return hasPotatoVariant;
    }

    @Override
    public void setHasPotatoVariant(boolean hasPotatoVariant) {
        this.hasPotatoVariant = hasPotatoVariant;
    }

    @Override
    public boolean isPotato() {
        return isPotato;
    }

    @Override
    public void setIsPotato(boolean isPotato) {
        this.isPotato = isPotato;
    }

    @Override
    public void setId(int i) {
        id = i;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setCustomName(Component component) {
        customName = component;
    }

    @Override
    public Component getCustomName() {
        // Returns null when setCustomName has not been called or was given null.
        return customName;
    }
}
