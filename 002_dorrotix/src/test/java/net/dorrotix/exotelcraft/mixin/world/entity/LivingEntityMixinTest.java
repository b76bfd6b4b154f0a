/*
 * Tests the death and water hooks of the living-entity mixin without applying the mixin. The kill
 * test reads the hook's @Inject target by reflection and the order of method calls in its compiled
 * bytecode. The water test calls both hooks directly on an instance from CompiledCode.bare,
 * passing cancellable callbacks, and reads back whether each one cancelled and what it returned.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.classfile.instruction.InvokeInstruction;
import java.lang.invoke.MethodHandles;
import net.dorrotix.exotelcraft.CompiledCode;
import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// 001's mixin on every living entity. Mixins don't run here: the kill trigger is read from the compiled hook, and the
// water rules run on a bare subclass of the mixin (its shadows stay unimplemented).
class LivingEntityMixinTest {
    @Test
    void aKillHandsTheKillerAndTheVictimToTheUnlockCriteria() throws Exception {
        // Pins the injection target to the single method name die, so any other target or an extra
        // one fails.
        assertArrayEquals(new String[] {"die"}, LivingEntityMixin.class.getMethod("dieMixin",
                net.minecraft.world.damagesource.DamageSource.class, org.spongepowered.asm.mixin.injection.callback.CallbackInfo.class)
                .getAnnotation(Inject.class).method());
        // Lists each invoke instruction in bytecode order, as the owner's internal name (with
        // slashes) plus the method name.
        List<String> calls = CompiledCode.code(LivingEntityMixin.class, "dieMixin").stream()
                .filter(e -> e instanceof InvokeInstruction).map(e -> (InvokeInstruction) e)
                .map(i -> i.owner().asInternalName() + "." + i.name().stringValue()).toList();
        // The first triggerEntity call must come after the first getKillCredit call, and the call
        // list is printed when it doesn't.
        assertTrue(calls.indexOf("net/dorrotix/exotelcraft/UnlockCriteria.triggerEntity") > calls.indexOf("net/dorrotix/exotelcraft/mixin/world/entity/LivingEntityMixin.getKillCredit"), calls.toString());
    }

    @Test
    void anUntransformedEntityIsNeverHurtByWaterAndKeepsItsOwnBreathing() throws Exception {
        LivingEntityMixin entity = CompiledCode.bare(MethodHandles.lookup(), LivingEntityMixin.class, EntityType.class, Level.class);

        CallbackInfoReturnable<Boolean> sensitive = new CallbackInfoReturnable<>("isSensitiveToWater", true);
        entity.isSensitiveToWater(sensitive);
        assertTrue(sensitive.isCancelled(), "the transform answers even with no form");
        // The boxed return value must be Boolean false, so a null result also fails.
        assertEquals(false, sensitive.getReturnValue());

        CallbackInfoReturnable<Boolean> breathes = new CallbackInfoReturnable<>("canBreatheUnderwater", true);
        entity.canBreatheUnderwater(breathes);
        assertFalse(breathes.isCancelled(), "with no form the game's answer stands");
    }
}
