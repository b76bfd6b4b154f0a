/*
 * Adds four per-state fields to every EntityRenderState and exposes them through
 * ToggleableLabelled. Renderers such as the sheep wool layer use them to read a selection flag, a
 * level and a label from the state. Each getter returns what its setter last wrote. Fields that
 * were never set read false, 0 or null.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.state;

import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value=EntityRenderState.class,priority=1)
public class EntityRenderStateMixin
    implements ToggleableLabelled
{

    @Unique
    private boolean hasPotatoVariant;

    @Unique
    private boolean potato;

    @Unique
    private int potatoVariantId;

    @Unique
    private Component potatoCustomName;

    @Override
    public boolean isHighlighted() { return this.hasPotatoVariant; }

    @Override
    public void setHighlighted(final boolean hasPotatoVariant) { this.hasPotatoVariant=hasPotatoVariant; }

    @Override
    public boolean isSelected() { return this.potato; }

    @Override
    public void setSelected(final boolean isPotato) { this.potato=isPotato; }

    @Override
    public void setLevel(final int id) { this.potatoVariantId=id; }

    @Override
    public int getLevel() { return this.potatoVariantId; }

    @Override
    public void setLabel(final Component component) { this.potatoCustomName=component; }

    /**
     * May be null; the sheep wool layer checks for null before reading the text.
     */
    @Override
    public Component getLabel() { return this.potatoCustomName; }

}
