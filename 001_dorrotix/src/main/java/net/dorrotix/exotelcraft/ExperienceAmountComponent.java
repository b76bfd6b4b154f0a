/*
 * Wraps the experience an item holds as a single int, saved as a bare number and sent over the
 * network as a var-int.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * The experience an item holds (the potato of knowledge and its creative-tab variants).
 */
public record ExperienceAmountComponent(int value) {
    public static final ExperienceAmountComponent DEFAULT = new ExperienceAmountComponent(0);
    /**
     * The saved form is the plain number, for example 250, not an object with a named field.
     */
    public static final Codec<ExperienceAmountComponent> CODEC = Codec.INT.xmap(ExperienceAmountComponent::new, ExperienceAmountComponent::value);
    public static final StreamCodec<ByteBuf, ExperienceAmountComponent> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(ExperienceAmountComponent::new, ExperienceAmountComponent::value);
}
