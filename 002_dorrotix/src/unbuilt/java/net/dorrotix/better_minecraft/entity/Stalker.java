/*
 * Defines a Warden subtype that reshapes its path costs in the constructor and replaces the
 * Warden's m_219459_. It builds its attributes from the plain Mob base rather than from a Warden
 * builder. Both the constructor and m_219459_ pass SonicBoom.m_217698_ a very large tick count for
 * this entity.
 */
package net.dorrotix.better_minecraft.entity;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.warden.SonicBoom;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.level.gameevent.EntityPositionSource;
import net.minecraft.world.level.gameevent.vibrations.VibrationListener;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class Stalker extends Warden {
    private int tendrilAnimation;
    private int tendrilAnimationO;

    public Stalker(EntityType<? extends Stalker> p_219310_, Level p_219311_) {
        super(p_219310_, p_219311_);
        // Per-path-type floats set at construction: zero for rail, fire damage and fire danger,
        // and 8 for other damage, powder snow and lava.
        this.f_21364_ = 5;
        this.m_21573_().m_7008_(true);
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_OTHER, 8.0F);
        this.m_21441_(BlockPathTypes.POWDER_SNOW, 8.0F);
        this.m_21441_(BlockPathTypes.LAVA, 8.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        SonicBoom.m_217698_(this, 999999);
    }

    /**
     * Returns false in every state.
     */
    public boolean m_213824_() {
        return false;
    }

    /**
     * Clears two memories and stores the given entity under f_26372_. Only after that does it call
     * SonicBoom with 9999999, on every invocation.
     */
    public void m_219459_(LivingEntity p_219460_) {
        this.m_6274_().m_21936_(MemoryModuleType.f_217782_);
        this.m_6274_().m_21879_(MemoryModuleType.f_26372_, p_219460_);
        this.m_6274_().m_21936_(MemoryModuleType.f_26326_);
        SonicBoom.m_217698_(this, 9999999);
    }

    /**
     * Because it starts from Mob.m_21552_, only the four values set here are added on top of the
     * Mob base.
     */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder attributesBuilder = Mob.m_21552_();
        // 0.30000001192092896 is the float 0.3F widened exactly to double, so it matches what
        // (double) 0.3F gives.
        attributesBuilder = attributesBuilder
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.30000001192092896D)
                .m_22268_(Attributes.f_22281_, 20.0D)
                .m_22268_(Attributes.f_22278_, 99999.0D);
        return attributesBuilder;
    }

    /**
     * Six public animation states, each created per entity so instances never share playback.
     */
    public AnimationState f_219312_ = new AnimationState();
    public AnimationState f_219316_ = new AnimationState();
    public AnimationState f_219346_ = new AnimationState();
    public AnimationState f_219347_ = new AnimationState();
    public AnimationState f_219313_ = new AnimationState();
    public AnimationState f_219314_ = new AnimationState();

    /**
     * Listens for vibrations from a position tied to this entity, offset by m_20192_, with 16 as
     * the listener's range.
     */
    private final DynamicGameEventListener<VibrationListener> dynamicGameEventListener = new DynamicGameEventListener(new VibrationListener(new EntityPositionSource(this, this.m_20192_()), 16, this));
}
