package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

/**
 * The potato peeler: a damageable hand tool with its own attack damage and speed.
 */
public class TransformEffects extends Item {
    public TransformEffects(Properties properties) {
        super(properties);
    }

    // Main-hand modifiers adding the given attack damage and attack speed to the base values.
    public static ItemAttributeModifiers createAttributes(int attackDamage, float attackSpeed) {
        // ADD_VALUE adds to the attribute's base value. With a player's base attack speed of 4,
        // attackSpeed -2.4 gives 1.6. Both modifiers apply only in the main hand.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    // The shear sound at the shorn entity (SheepMixin, potato sheep shorn with this tool).
    public static void playShearEffects(Level level, Entity entity, SoundSource source) {
        // A null player sends the sound to everyone nearby, the shearing player included.
        level.playSound(null, entity, SoundEvents.SHEEP_SHEAR, source, 1.0F, 1.0F);
    }
}
