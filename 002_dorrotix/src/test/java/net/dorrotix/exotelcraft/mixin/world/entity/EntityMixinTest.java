package net.dorrotix.exotelcraft.mixin.world.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.classfile.ClassFile;
import java.lang.constant.ClassDesc;
import java.lang.constant.ConstantDescs;
import java.lang.constant.MethodTypeDesc;
import java.lang.invoke.MethodHandles;
import net.dorrotix.exotelcraft.mixin.world.entity.player.PlayerMixin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 002's mixins on every entity and on the player. Mixins don't run here: the hooks run on bare subclasses of the
// mixins (their shadows keep their stand-in bodies or stay unimplemented).
class EntityMixinTest {
    @Test
    void aNoPhysicsMoveReplacesTheGamesMove() throws Exception {
        // The subclass only adds a public no-argument constructor that calls the mixin's, so
        // EntityMixin must keep one.
        ClassDesc mixin = ClassDesc.of(EntityMixin.class.getName());
        MethodTypeDesc init = MethodTypeDesc.of(ConstantDescs.CD_void);
        // defineClass through this lookup needs the new class in the test's own package, which is
        // EntityMixin's package.
        byte[] bytes = ClassFile.of().build(ClassDesc.of(getClass().getPackageName() + ".BareEntity"), c -> c.withSuperclass(mixin)
                .withMethodBody("<init>", init, ClassFile.ACC_PUBLIC, code -> code.aload(0).invokespecial(mixin, "<init>", init).return_()));
        EntityMixin entity = (EntityMixin) MethodHandles.lookup().defineClass(bytes).getConstructor().newInstance();
        entity.noPhysics = true;

        // The true flag makes the callback cancellable, so the hook is allowed to cancel it.
        CallbackInfo move = new CallbackInfo("move", true);
        entity.moveApril(MoverType.SELF, new Vec3(1, 0, 0), move);
        assertTrue(move.isCancelled(), "the game's move would move the entity a second time");
    }

    @Test
    void attackingANonLivingEntityAppliesNoAttackEffects() throws Exception {
        ClassDesc mixin = ClassDesc.of(PlayerMixin.class.getName());
        MethodTypeDesc init = MethodTypeDesc.of(ConstantDescs.CD_void, ClassDesc.of(EntityType.class.getName()), ClassDesc.of(Level.class.getName()));
        byte[] bytes = ClassFile.of().build(ClassDesc.of(PlayerMixin.class.getPackageName() + ".BarePlayer"), c -> c.withSuperclass(mixin)
                .withMethodBody("<init>", init, ClassFile.ACC_PUBLIC, code -> code.aload(0).aload(1).aload(2).invokespecial(mixin, "<init>", init).return_()));
        // BarePlayer lives in PlayerMixin's package rather than the test's, so the lookup has to
        // be taken in PlayerMixin.
        PlayerMixin player = (PlayerMixin) MethodHandles.privateLookupIn(PlayerMixin.class, MethodHandles.lookup()).defineClass(bytes)
                .getConstructor(EntityType.class, Level.class).newInstance(null, null);

        // A plain Entity with a null type and level is not living, so the attack hook must take
        // its non-living path.
        Entity boat = new Entity(null, null);
        assertDoesNotThrow(() -> player.attackMixin(boat, ItemStack.EMPTY, null, false, new CallbackInfo("itemAttackInteraction", false)));
    }
}
