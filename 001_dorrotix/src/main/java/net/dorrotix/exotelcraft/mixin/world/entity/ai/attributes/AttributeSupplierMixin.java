/*
 * Lets other code reach the attribute map stored in each AttributeSupplier by casting the supplier
 * to AttributeProvider and calling getInstances, which reads the shadowed private field.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ai.attributes;

import java.util.Map;

import net.dorrotix.exotelcraft.AttributeProvider;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AttributeSupplier.class)
public class AttributeSupplierMixin implements AttributeProvider {

    @Shadow @Final private Map<Holder<Attribute>, AttributeInstance> instances;


    @Override
    public Map<Holder<Attribute>, AttributeInstance> getInstances() {
        // Hands back the shadowed field reference itself; no copy is made here.
        return this.instances;
    }
}
