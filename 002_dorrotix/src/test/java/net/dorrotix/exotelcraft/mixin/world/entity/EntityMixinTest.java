package net.dorrotix.exotelcraft.mixin.world.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.invoke.MethodHandles;
import net.dorrotix.exotelcraft.CompiledCode;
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
        EntityMixin entity = CompiledCode.bare(MethodHandles.lookup(), EntityMixin.class);
        entity.noPhysics = true;

        CallbackInfo move = new CallbackInfo("move", true);
        entity.moveApril(MoverType.SELF, new Vec3(1, 0, 0), move);
        assertTrue(move.isCancelled(), "the game's move would move the entity a second time");
    }

    @Test
    void attackingANonLivingEntityAppliesNoAttackEffects() throws Exception {
        PlayerMixin player = CompiledCode.bare(MethodHandles.privateLookupIn(PlayerMixin.class, MethodHandles.lookup()), PlayerMixin.class, EntityType.class, Level.class);

        Entity boat = new Entity(null, null);
        assertDoesNotThrow(() -> player.attackMixin(boat, ItemStack.EMPTY, null, false, new CallbackInfo("itemAttackInteraction", false)));
    }
}
