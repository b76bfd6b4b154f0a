package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

/**
 * Defines a behavior for a block entity to pursue and attack a target entity.
 * The behavior handles movement and attack logic with cooldown.
 *
 */
public class ChaseAndStrikeBehavior implements BlockInteractionAction {

    private static final double ATTACK_RANGE = 0.5;
    private static final double CHASE_DISTANCE = 1.5;
    private static final int ATTACK_COOLDOWN = 25;
    private static final float DEFAULT_SCALE = 1.0f;

    /** Behavior type for serialization and codec usage. */
    public static final BehaviorType TYPE = BehaviorType.create(
            ctx -> new ChaseAndStrikeBehavior(ctx.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT))
    );

    private final ValueConsumer<ControlMode> moveControl;
    private int lastAttackTick = 0;

    /**
     * Creates a new instance of the behavior with the given movement control consumer.
     *
     * @param moveControl consumer used to set the control mode for the block entity
     */
    private ChaseAndStrikeBehavior(ValueConsumer<ControlMode> moveControl) {
        this.moveControl = moveControl;
    }

    /**
     * Determines whether this behavior can be applied to the given block entity.
     *
     * @param block the block entity
     * @return true if the block's attack target is still alive
     */
    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        return block.isAttackTargetAlive();
    }

    /**
     * Attempts to apply this behavior.
     * Controls movement and attacks the target entity with cooldown.
     *
     * @param block the block entity
     * @param level the server level
     * @param tick  the current tick
     * @return false if there is no valid target, otherwise whether the target is still alive
     */
    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        TargetableEntity target = block.getAttackTarget();
        if (target == null) return false;
        if (target.equals(block)) return false;

        switch (target){
            case Entity entity -> {
                Vec3 blockPos = block.position();
                Vec3 targetPos = entity.position().add(0, entity.getBbHeight() * 0.5, 0);
                double distance = blockPos.distanceTo(targetPos);

                boolean canAttack = tick - lastAttackTick >= ATTACK_COOLDOWN;

                if (canAttack) {

                    if (distance - (entity.getBbWidth() + block.getBbWidth()) / 2 <= ATTACK_RANGE) {
                        attackTarget(block, level, entity);
                        lastAttackTick = tick;
                    }

                    moveControl.accept(ControlMode.moveTo(targetPos));
                } else {
                    Vec3 direction = blockPos.subtract(targetPos).normalize();
                    Vec3 approachPos = targetPos.add(direction.scale(CHASE_DISTANCE));
                    moveControl.accept(ControlMode.moveTo(approachPos, 0.1));
                }
            }
            default -> {}
        }


        return target.isAlive();
    }

    /**
     * Applies damage to the target entity using the block's stack.
     *
     * @param block  the block entity
     * @param level  the server level
     * @param target the target entity
     */
    private void attackTarget(CarriedBlockEntity block, ServerLevel level, Entity target) {
        DamageSource source = new DamageSource(
                level.registryAccess()
                        .lookupOrThrow(Registries.DAMAGE_TYPE)
                        .getOrThrow(DamageTypes.MOB_ATTACK),
                block,
                block.getOwner()
        );

        if (block.hasMarkedDrop()) block.hurtServer(level, block.damageSources().generic(), 0.1f);

        ItemStack stack = block.getStack();
        float baseDamage = getAttackDamage(block);

        float boostedDamage = EnchantmentHelper.modifyDamage(
                level,
                stack,
                target,
                source,
                baseDamage
        );

        boolean success = target.hurtServer(level, source, boostedDamage);
        if (success) {
            float knockback = EnchantmentHelper.modifyKnockback(
                    level,
                    stack,
                    target,
                    source,
                    0
            );

            Vec3 diff = block.position().subtract(target.position());
            if (target instanceof LivingEntity living){
                living.knockback(
                        knockback,
                        diff.x,
                        diff.z,
                        source,
                        boostedDamage
                );
            } else ((EntityExtension) target).entityKnockback(knockback, diff.x, diff.z);


            EnchantmentHelper.doPostAttackEffectsWithItemSourceOnBreak(
                    level,
                    target,
                    source,
                    block.getStack(),
                    null
            );
        }
    }

    /**
     * Calculates the attack damage from the block's attribute modifiers.
     *
     * @param block the block entity
     * @return the computed attack damage
     */
    private float getAttackDamage(CarriedBlockEntity block) {
        ItemAttributeModifiers modifiers = block.getStack().getOrDefault(
                DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.EMPTY
        );
        return (float) modifiers.compute(Attributes.ATTACK_DAMAGE, 1.0, EquipmentSlot.MAINHAND);
    }
}
