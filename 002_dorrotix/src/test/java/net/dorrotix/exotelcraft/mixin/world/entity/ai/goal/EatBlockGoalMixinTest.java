/*
 * Sets the goal's private animation counter to 20 by reflection and runs the tick hook once with a
 * cancellable callback. It expects the counter at 19 and the game's tick cancelled.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ai.goal;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import net.dorrotix.exotelcraft.CompiledCode;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 001's mixin on the eating goal. Mixins don't run here: its tick runs on a bare subclass of the mixin.
class EatBlockGoalMixinTest {
    @Test
    void aTickCountsTheAnimationDownOnceAndTheGameTickDoesNotCountAgain() throws Exception {
        EatBlockGoalMixin goal = CompiledCode.bare(MethodHandles.lookup(), EatBlockGoalMixin.class);
        // The field is looked up on the mixin class itself, so the counter must be declared there;
        // setAccessible opens the private field.
        Field eatAnimationTick = EatBlockGoalMixin.class.getDeclaredField("eatAnimationTick");
        eatAnimationTick.setAccessible(true);
        eatAnimationTick.setInt(goal, 20);

        CallbackInfo tick = new CallbackInfo("tick", true);
        goal.tickMixin(tick);
        assertEquals(19, eatAnimationTick.getInt(goal));
        assertTrue(tick.isCancelled(), "the game's tick would count down again and skip the eating value");
    }
}
