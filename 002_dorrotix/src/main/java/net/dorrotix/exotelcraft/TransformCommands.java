/*
 * Registers an operator-only command tree that changes the transform state of the executing living
 * entity: its apparent entity type with optional NBT, a skin taken from a named player profile,
 * and its scale attribute. All literal names, argument names and messages come from a
 * fifteen-entry string table that the static initializer fills before the two exception types are
 * built from it. Each handler works on the command source's entity, returns 1 on success and
 * throws a command syntax exception otherwise. Two message helpers link string-concatenation call
 * sites on first use and cache each result, or its linking failure, in a four-cell atomic array.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collection;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.ProfileResolver;
import net.minecraft.util.Util;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.Nullable;

public class TransformCommands {
    private static final SimpleCommandExceptionType notLivingEntityException;
    private static final SimpleCommandExceptionType invalidPlayerCountException;
    /**
     * Fixed-position text table; every reader indexes it directly, so it must be filled before any
     * command or message code runs.
     */
    private static String[] strings;
    static {
         strings = new String[15];
        // Allocation and filling must come before the two exception types below, because those
        // read entries 14 and 13 at class initialization.
        TransformCommands.initStrings();
        notLivingEntityException = new SimpleCommandExceptionType(Component.literal(strings[14]));
        invalidPlayerCountException = new SimpleCommandExceptionType(Component.literal(strings[13]));
    }

    /**
     * Restores the default ScaleModifier transform and sets the scale attribute's base value back
     * to 1.0. Throws if the source has no entity (getEntityOrException) or if the entity is not a
     * LivingEntity.
     */
    private static int resetScale(CommandSourceStack source) throws CommandSyntaxException {
        var entity = source.getEntityOrException();
        if (entity instanceof LivingEntity livingEntity) {
            // The cast assumes every LivingEntity also implements TransformableEntity; an entity
            // that does not would fail here with a ClassCastException.
            TransformableEntity transformableEntity = (TransformableEntity) livingEntity;
            var transformer = ScaleModifier.DEFAULT;
            transformableEntity.setTransform(transformer);
            livingEntity.getAttribute(Attributes.SCALE).setBaseValue(1.0);
            source.sendSuccess(() -> Component.translatable(strings[9]), false);
        } else {
            throw TransformCommands.notLivingEntityException.create();
        }
        return 1;
    }
    /**
     * The scale arrives already limited to 0.1–16 by the float argument declared in register, so
     * no range check is repeated here.
     */
    private static int setScale(CommandSourceStack source, float scale) throws CommandSyntaxException {
        var entity = source.getEntityOrException();
        if (entity instanceof LivingEntity livingEntity) {
            TransformableEntity transformableEntity = (TransformableEntity) livingEntity;
            livingEntity.getAttribute(Attributes.SCALE).setBaseValue(scale);

            // Both null checks are needed because a transform may be absent, or present without an
            // entity of its own; in either case there is nothing to resize and the step is
            // skipped.
            if (transformableEntity.getTransform()!=null && transformableEntity.getTransform().getEntity()!=null) transformableEntity.getTransform().getEntity().refreshDimensions();
            // strings[0] is used as the String.format pattern for the float, and the formatted
            // text then passes through scaleMessage before it becomes a chat literal.
            source.sendSuccess(() -> Component.literal(scaleMessage(String.format(strings[0],scale))), false);
        } else {
            throw TransformCommands.notLivingEntityException.create();
        }
        return 1;
    }
    /**
     * Gives the executing player the skin of exactly one resolved profile; a selector that
     * resolves to zero or to several profiles throws before any lookup starts.
     */
    private static int copyPlayerTransform(CommandSourceStack source, Collection<NameAndId> targets) throws CommandSyntaxException {
        if (targets.size() != 1) {
            throw TransformCommands.invalidPlayerCountException.create();
        }
        else {
            // Despite its name, target is the player running the command, not the named profile,
            // and a non-player source throws here.
            ServerPlayer target = source.getPlayerOrException();
            TransformableEntity transformable = (TransformableEntity) target;
            NameAndId targetName = targets.iterator().next();
            MinecraftServer server = source.getServer();
            ProfileResolver profileResolver = server.services().profileResolver();
            // The name lookup runs on the non-critical IO pool so the server thread is not
            // blocked, and server.execute hands the result back to the server thread before the
            // transform is changed. The method therefore returns 1 before the skin is applied.
            Util.nonCriticalIoPool().execute(() -> {
                // The Optional may be empty if the name does not resolve, and it is passed to
                // withPlayerSkin unchanged.
                Optional<GameProfile> profileResult = profileResolver.fetchByName(targetName.name());
                server.execute(() -> {
                    transformable.updateTransform(transformer -> transformer.withPlayerSkin(profileResult));
                    // The true flag broadcasts this success message to operators, unlike the other
                    // handlers.
                    source.sendSuccess(() -> Component.literal(skinMessage(targetName.name())), true);
                });
            });
            return 1;
        }
    }
    /**
     * tag is null when the optional NBT argument is omitted, and Optional.ofNullable turns that
     * into an empty Optional for withEntityType.
     */
    private static int setEntityType(CommandSourceStack source, Holder.Reference<EntityType<?>> reference, @Nullable CompoundTag tag) throws CommandSyntaxException {
        var entity = source.getEntityOrException();
        if (entity instanceof LivingEntity livingEntity) {
            TransformableEntity transformableEntity = (TransformableEntity) livingEntity;
            transformableEntity.updateTransform(transformer -> transformer.withEntityType(reference.value(), Optional.ofNullable(tag)));
            // The reply is a table literal followed by the chosen entity type's description
            // component.
            source.sendSuccess(() -> Component.literal(strings[10]).append(reference.value().getDescription()), false);
        } else {
            throw TransformCommands.notLivingEntityException.create();
        }
        return 1;
    }

    /**
     * Builds one root literal gated at gamemaster permission with four branches: entity type with
     * optional NBT, profile skin, scale, and reset. Each argument is later read back by the same
     * table entry that declared it, so strings[1], strings[5], strings[4] and strings[7] must stay
     * consistent between declaration and lookup.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(
                Commands.literal(strings[6]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal(strings[3]).then(Commands.argument(strings[1], ResourceArgument.resource(context, Registries.ENTITY_TYPE)).executes(
                                commandContext -> setEntityType(commandContext.getSource(), ResourceArgument.getResource(commandContext, strings[1], Registries.ENTITY_TYPE), null)
                        ).then(Commands.argument(strings[7], CompoundTagArgument.compoundTag()).executes(
                                commandContext -> setEntityType(commandContext.getSource(), ResourceArgument.getResource(commandContext, strings[1], Registries.ENTITY_TYPE), CompoundTagArgument.getCompoundTag(commandContext, strings[7]))
                        ))))
                        .then(Commands.literal(strings[5]).then(Commands.argument(strings[5], GameProfileArgument.gameProfile()).executes(
                                commandContext -> copyPlayerTransform(commandContext.getSource(), GameProfileArgument.getGameProfiles(commandContext, strings[5]))
                        )))
                        .then(Commands.literal(strings[4]).then(Commands.argument(strings[4], FloatArgumentType.floatArg(0.1F, 16.0F)).executes(
                                commandContext -> setScale(commandContext.getSource(), FloatArgumentType.getFloat(commandContext, strings[4]))
                        )))
                        .then(Commands.literal(strings[8]).executes(
                                commandContext -> resetScale(commandContext.getSource())
                        ))
        );
    }

    // Decodes an obfuscated string table entry in place.
    private static String decodeString(char[] value, long key, int state) {
        // Each character is XORed with a running mask that mixes the key, the index, the array
        // length and a rotating state, so changing any of these inputs changes every later
        // character.
        int mask = 0xbe9cbfb2 ^ state;
        for (int index = 0; index < value.length; index++) {
            int mixed = mask ^ (int) key ^ ~index ^ (state - index * value.length);
            mask = index + (-mixed * state & ~index);
            value[index] = (char) (value[index] ^ mask);
            // Java masks int shift counts to their low five bits, so state >>> -shift together
            // with the next line rotates state left by shift mod 32. For example, index 1 rotates
            // by 1, while index 32 rotates by 0 and leaves state unchanged.
            int shift = index & 255;
            int high = state >>> -shift;
            state = high + (state << shift & ~high);
            // Only the low bits of key change, by XOR with the per-step shift, which feeds back
            // into the mixing on the next character.
            key ^= (long) shift;
        }
        return new String(value);
    }

    private static void initStrings() {
        // Each entry gets its own key, formed by XORing two long constants, and its own state,
        // formed from an int expression; a constant pair must stay with its index, or that entry
        // decodes differently.
        strings[0] = decodeString("".toCharArray(), 0xd49132a8feea734bL ^ 0xd49132a8feeb63f9L, -1379777326 & ~1945945976 | 0x73fcc778 & ~-1379777326);
        strings[1] = decodeString("".toCharArray(), 0xd56583b67089085eL ^ 0xd56583b670883feeL, (-407482885 | 0xa75fef0e) & (~-1486885106 | ~-407482885));
        strings[2] = decodeString("".toCharArray(), 0x28c4b9f2eed80fd9L ^ 0x28c4b9f2eed90daeL, (-2071894840 | 0x27c7ee1) - (-2071894840 & 0x27c7ee1));
        strings[3] = decodeString("".toCharArray(), 0xd16fab1e428bccbeL ^ 0xd16fab1e428b5dc1L, (1583172416 | 0x6fdb7339) & (~1876652857 | ~1583172416));
        strings[4] = decodeString("".toCharArray(), 0x3a6be40873b4dcd9L ^ 0x3a6be40873b4c022L, 1502897809 ^ -2139495788);
        strings[5] = decodeString("".toCharArray(), 0x68692c69e9bfba21L ^ 0x68692c69e9bee74aL, 178956720 ^ 422269513);
        strings[6] = decodeString("".toCharArray(), 0x9902dd71805dec8dL ^ 0x9902dd71805db905L, 1011298075 & ~206623083 | 0xc50d16b & ~1011298075);
        strings[7] = decodeString("".toCharArray(), 0xfb105a7ba8c466d4L ^ 0xfb105a7ba8c43743L, -1215453573 ^ -1848145363);
        strings[8] = decodeString("".toCharArray(), 0xd97027a31eb519bcL ^ 0xd97027a31eb59e3eL, -1115635549 ^ 717458099);
        strings[9] = decodeString("".toCharArray(), 0x24ed2118cba41619L ^ 0x24ed2118cba508f5L, -711160595 & ~2128349287 | 0x7edc0867 & ~-711160595);
        strings[10] = decodeString("".toCharArray(), 0x6400713c12f8d4f6L ^ 0x6400713c12f8ec88L, (1998728413 | 0x78a0149a) - (1998728413 & 0x78a0149a));
        strings[11] = decodeString("".toCharArray(), 0x927a35491c13a6f6L ^ 0x927a35491c132bd8L, 1977981732 ^ -1719080203);
        strings[12] = decodeString("".toCharArray(), 0xa447143397a3624eL ^ 0xa447143397a275c1L, (336993408 | 0x42a5b703) - (336993408 & 0x42a5b703));
        strings[13] = decodeString("".toCharArray(), 0x805a032ae27c81efL ^ 0x805a032ae27d9f7aL, -564680006 ^ 1962779437);
        strings[14] = decodeString("".toCharArray(), 0xff8cbb735225a988L ^ 0xff8cbb735225a8ddL, -1345315849 & ~-539030085 | 0xdfdf0dbb & ~-1345315849);
    }

    // String concatenation bootstrap with a single constant from the string table.
    private static CallSite concatWithOneConstant(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // Has the signature of a string-concatenation bootstrap: it builds a call site from the
        // recipe and supplies strings[2] as the recipe's single constant.
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[2];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged through rethrow instead of being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // String concatenation bootstrap with two constants from the string table.
    private static CallSite concatWithTwoConstants(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            // Constants fill the recipe's constant slots in order, so the first slot takes
            // strings[12] and the second takes strings[11].
            constants[0] = strings[12];
            constants[1] = strings[11];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Because of generic erasure the cast to T is unchecked, so the original throwable leaves
     * unchanged even when it is checked. The RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Cell 0 caches this helper's call site and cell 1 caches its bootstrap handle. A linking
     * failure is cached as well, so every later call rethrows the same error through get instead
     * of retrying.
     */
    private static String scaleMessage(String value) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(scaleMessageBootstrap(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact (String)String type, which the String cast and the
            // single String argument supply; this matches stringConcatType and is verified in
            // Linkage.site.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * A ReflectiveOperationException from the lookup is converted to the matching LinkageError by
     * failure, so both failure kinds are stored the same way.
     */
    private static MethodHandle scaleMessageBootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(TransformCommands.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // These parameters and the CallSite result match the signature of the two concatWith…
        // bootstrap methods above.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringConcatType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Works like scaleMessage but uses cell 2 for its call site and cell 3 for its bootstrap
     * handle.
     */
    private static String skinMessage(String value) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(skinMessageBootstrap(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle skinMessageBootstrap() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(TransformCommands.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    // Lazily links and caches the call sites and bootstrap handles used above.
    private static final class Linkage {
        /**
         * Cells 0 and 1 belong to scaleMessage and cells 2 and 3 to skinMessage; an empty cell
         * means not linked yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first writer store a result, so when two threads race to
         * link, both return the same winning entry, and a stored failure is never replaced.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // Replays the cached linking failure on every access after the first.
                throw error;
            }
            return value;
        }

        /**
         * The arguments are the lookup, name, requested type and recipe, so arguments[2] is the
         * MethodType the resulting target must match exactly.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Errors pass through as they are, while any other throwable from the bootstrap is
                // wrapped in a BootstrapMethodError.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Converts a reflective lookup failure into a LinkageError. A cause that is already a
         * LinkageError is returned as it is; otherwise access, method and field failures map to
         * their matching errors and anything else becomes IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the original exception's own cause when it has one, and otherwise the
            // exception itself; initCause is safe here because the error was just created.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Uses the same erasure-based rethrow as rethrow, so exceptions thrown by a linked
         * call-site target reach the caller unwrapped.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
