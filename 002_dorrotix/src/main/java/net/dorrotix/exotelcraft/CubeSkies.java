/*
 * Describes which sky a dimension shows, as one sealed type tagged by a string. CODEC writes
 * type() under a "type" key and, when reading, asks codecFor for the map codec of that tag. Only
 * CubeSky has fields; the other kinds are singletons that are written as the tag alone.
 * STREAM_CODEC sends skies over the network through the same codec, so the network form matches
 * the data form. For example, {"type":"end"} decodes to EndSky.INSTANCE, and {"type":"fog"} falls
 * through to the overworld sky.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/**
 * The skies a dimension can show: a textured cube, the title panorama, the code sky,
 * or the vanilla overworld and end skies.
 */
public final class CubeSkies {
    /**
     * Holder of the sky types only; never instantiated.
     */
    private CubeSkies() {
    }

    public sealed interface Sky permits CubeSky, Panorama, CodeSky, OverworldSky, EndSky {
        Codec<Sky> CODEC = Codec.STRING.dispatch(Sky::type, CubeSkies::codecFor);
        StreamCodec<ByteBuf, Sky> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

        /**
         * The tag returned here must be one of the cases in codecFor, or decoding gives a
         * different kind.
         */
        String type();
    }

    private static MapCodec<? extends Sky> codecFor(String type) {
        return switch (type) {
            case "cube" -> CubeSky.MAP_CODEC;
            case "panorama" -> MapCodec.unit(Panorama.INSTANCE);
            case "code" -> MapCodec.unit(CodeSky.INSTANCE);
            case "end" -> MapCodec.unit(EndSky.INSTANCE);
            // "overworld" has no case of its own; it and every unknown tag decode as OverworldSky.
            default -> MapCodec.unit(OverworldSky.INSTANCE);
        };
    }

    /** A sky drawn from one texture on the inside of a cube. */
    public record CubeSky(Identifier texture, float halfSize, float uvScale) implements Sky {
        /**
         * All three fields are required; a cube sky missing half_size or uv_scale fails to decode.
         */
        public static final MapCodec<CubeSky> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Identifier.CODEC.fieldOf("texture").forGetter(CubeSky::texture),
                Codec.FLOAT.fieldOf("half_size").forGetter(CubeSky::halfSize),
                Codec.FLOAT.fieldOf("uv_scale").forGetter(CubeSky::uvScale)
        ).apply(instance, CubeSky::new));

        /**
         * The get methods return the same values as the record accessors.
         */
        public Identifier getTextureLocation() {
            return texture;
        }

        public float getHalfSize() {
            return halfSize;
        }

        public float getUvScale() {
            return uvScale;
        }

        @Override
        public String type() {
            return "cube";
        }
    }

    /**
     * Each singleton kind decodes through a unit codec to INSTANCE and writes no fields.
     */
    public enum Panorama implements Sky {
        INSTANCE;

        @Override
        public String type() {
            return "panorama";
        }
    }

    public enum CodeSky implements Sky {
        INSTANCE;

        @Override
        public String type() {
            return "code";
        }
    }

    public enum OverworldSky implements Sky {
        INSTANCE;

        @Override
        public String type() {
            return "overworld";
        }
    }

    public enum EndSky implements Sky {
        INSTANCE;

        @Override
        public String type() {
            return "end";
        }
    }
}
