package net.dorrotix.exotelcraft.mixin.world.entity.ai.goal;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.classfile.ClassFile;
import java.lang.constant.ClassDesc;
import java.lang.constant.ConstantDescs;
import java.lang.constant.MethodTypeDesc;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 001's mixin on the eating goal. Mixins don't run here: its tick runs on a bare subclass of the mixin.
class EatBlockGoalMixinTest {
    @Test
    void aTickCountsTheAnimationDownOnceAndTheGameTickDoesNotCountAgain() throws Exception {
        ClassDesc mixin = ClassDesc.of(EatBlockGoalMixin.class.getName());
        MethodTypeDesc init = MethodTypeDesc.of(ConstantDescs.CD_void);
        byte[] bytes = ClassFile.of().build(ClassDesc.of(getClass().getPackageName() + ".BareEatBlockGoal"), c -> c.withSuperclass(mixin)
                .withMethodBody("<init>", init, ClassFile.ACC_PUBLIC, code -> code.aload(0).invokespecial(mixin, "<init>", init).return_()));
        EatBlockGoalMixin goal = (EatBlockGoalMixin) MethodHandles.lookup().defineClass(bytes).getConstructor().newInstance();
        Field eatAnimationTick = EatBlockGoalMixin.class.getDeclaredField("eatAnimationTick");
        eatAnimationTick.setAccessible(true);
        eatAnimationTick.setInt(goal, 20);

        CallbackInfo tick = new CallbackInfo("tick", true);
        goal.tickMixin(tick);
        assertEquals(19, eatAnimationTick.getInt(goal));
        assertTrue(tick.isCancelled(), "the game's tick would count down again and skip the eating value");
    }
}
