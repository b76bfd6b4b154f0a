/*
 * Registers a game-master command whose subcommands change how the running entity looks and how
 * big it is. One subcommand takes an entity type and an optional compound tag, one takes a single
 * player profile, one sets a scale between 0.1 and 16, and one resets everything. Each handler
 * checks the source, then calls into TransformableEntity or the scale attribute and replies with a
 * success message. Literal names, argument names and messages all come from a string table decoded
 * when the class loads. That table has to be filled before the exception types and the command
 * tree read it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.Optional;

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
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.ProfileResolver;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.Nullable;

public class ScaleCommand {
    private static final SimpleCommandExceptionType notLivingException;
    private static final SimpleCommandExceptionType tooManyPlayersException;

    /**
     * Indexes 0 to 6 name literals and arguments, 7 to 9 are reply texts or keys, and 10 and 11
     * are the error messages.
     */
    private static String[] strings;

    static {
        // Comes first because both exception messages are built from the table right after.
        initStrings();
        notLivingException = new SimpleCommandExceptionType(Component.literal(strings[10]));
        tooManyPlayersException = new SimpleCommandExceptionType(Component.literal(strings[11]));
    }

    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher, CommandBuildContext context) {
        // Root literal guarded by gamemaster permission; argument names passed to the getters
        // inside each executes lambda must equal the names given to Commands.argument, which is
        // why they reuse the same table index.
        commandDispatcher.register(
                Commands.literal(strings[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(
                                Commands.literal(strings[1])
                                        .then(
                                                Commands.argument(strings[2], ResourceArgument.resource(context, Registries.ENTITY_TYPE))
                                                        .executes(commandContext -> applyTransform(commandContext.getSource(), ResourceArgument.getResource(commandContext, strings[2], Registries.ENTITY_TYPE), null))
                                                        .then(
                                                                Commands.argument(strings[3], CompoundTagArgument.compoundTag())
                                                                        .executes(
                                                                                commandContext -> applyTransform(
                                                                                        commandContext.getSource(), ResourceArgument.getResource(commandContext, strings[2], Registries.ENTITY_TYPE), CompoundTagArgument.getCompoundTag(commandContext, strings[3])
                                                                                )
                                                                        )
                                                        )
                                        )
                        )
                        .then(
                                Commands.literal(strings[4])
                                        .then(
                                                Commands.argument(strings[4], GameProfileArgument.gameProfile())
                                                        .executes(commandContext -> applyProfileTransform(commandContext.getSource(), GameProfileArgument.getGameProfiles(commandContext, strings[4])))
                                        )
                        )
                        .then(
                                Commands.literal(strings[5])
                                        .then(
                                                Commands.argument(strings[5], FloatArgumentType.floatArg(0.1f, 16f))
                                                        .executes(commandContext -> setScale(commandContext.getSource(), FloatArgumentType.getFloat(commandContext, strings[5])))
                                        )
                        )
                        .then(
                                Commands.literal(strings[6])
                                        .executes(commandContext -> resetTransform(commandContext.getSource()))
                        )
        );
    }

    /**
     * Returns 1 for the command result. A null tag is wrapped by Optional.ofNullable, so the
     * no-tag branch of the tree passes Optional.empty() while the tag branch passes the parsed
     * tag.
     */
    private static int applyTransform(CommandSourceStack source, Holder.Reference<EntityType<?>> entityType, @Nullable CompoundTag compoundTag) throws CommandSyntaxException {
        Entity entity = source.getEntityOrException();
        // The cast below assumes every LivingEntity here implements TransformableEntity; a source
        // that is not living goes to notLivingException instead.
        if (entity instanceof LivingEntity livingEntity) {
            ((TransformableEntity) livingEntity).updateTransform(transformReq -> transformReq.withEntityType(entityType.value(), Optional.ofNullable(compoundTag)));

            source.sendSuccess(() -> Component.literal(strings[9]).append(entityType.value().getDescription()), false);

            return 1;
        }

        throw notLivingException.create();
    }

    private static int applyProfileTransform(CommandSourceStack source, Collection<NameAndId> nameAndIds) throws CommandSyntaxException {
        // Rejects zero matches as well as several, so exactly one profile goes on.
        if (nameAndIds.size() != 1) {
            throw tooManyPlayersException.create();
        }

        NameAndId nameAndId = nameAndIds.iterator().next();
        // Taken on the calling thread before the async work, so a source without a player fails
        // right away with a command exception.
        TransformableEntity transformableEntity = (TransformableEntity) source.getPlayerOrException();

        MinecraftServer server = source.getServer();
        ProfileResolver profileResolver = server.services().profileResolver();
        // The profile lookup may block, so it runs off the server thread and the result is applied back on it
        Util.nonCriticalIoPool().execute(() -> {
            // The result may be empty; that empty Optional is handed unchanged to withPlayerSkin.
            Optional<GameProfile> profile = profileResolver.fetchByName(nameAndId.name());

            server.execute(() -> {
                transformableEntity.updateTransform(transformReq -> transformReq.withPlayerSkin(profile));

                source.sendSuccess(() -> Component.literal("" + nameAndId.name()), false);
            });
        });

        // Returns success at once, before the lookup finishes; the reply message is only sent
        // later from the server thread.
        return 1;
    }

    /**
     * Brigadier already limits scale to 0.1 to 16, so a value such as 20 is rejected before this
     * runs; 2.5 sets the SCALE base value to 2.5.
     */
    private static int setScale(CommandSourceStack source, float scale) throws CommandSyntaxException {
        Entity entity = source.getEntityOrException();
        if (entity instanceof LivingEntity livingEntity) {
            livingEntity.getAttribute(Attributes.SCALE).setBaseValue(scale);

            TransformableEntity entity1 = ((TransformableEntity) livingEntity);
            // Both the transform and its entity may be null; only when both exist are that
            // entity's dimensions refreshed, so its size follows the new scale.
            if (entity1.getTransform() != null && entity1.getTransform().entity() != null)
                entity1.getTransform().entity().refreshDimensions();

            // The table entry is used as a format pattern with the scale as its single argument.
            source.sendSuccess(() -> Component.literal(String.format(strings[8], scale)), false);

            return 1;
        }

        throw notLivingException.create();
    }

    private static int resetTransform(CommandSourceStack source) throws CommandSyntaxException {
        Entity entity = source.getEntityOrException();
        if (entity instanceof LivingEntity livingEntity) {
            ((TransformableEntity) livingEntity).setTransform(ScaleModifier.DEFAULT);
            livingEntity.getAttribute(Attributes.SCALE).setBaseValue(1D);

            // Uses a translatable component, so this entry is read as a translation key rather
            // than literal text.
            source.sendSuccess(() -> Component.translatable(strings[7]), false);

            return 1;
        }

        throw notLivingException.create();
    }

    private static String decryptString(char[] chars, long key1, int key2) {
        int currentKey = key2;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= currentKey ^ (int) key1 ^ ~i;

            currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 0x6e4b7b5a);
            key1 ^= i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decryptString(new char[]{}, 0x4b3b20311434ef98L ^ 0xeae83f5829723b4fL, -44641342);
        strings[1] = decryptString(new char[]{}, 0x9bad8cec4b052976L ^ 0x9c693985e9a1091bL, -1102693903);
        strings[2] = decryptString(new char[]{}, 0x84b303179213fb1fL ^ 0xaeaff87b1a524732L, 792350851);
        strings[3] = decryptString(new char[]{}, 0xb6aef0109af5aac6L ^ 0xd95d5e0624e3ac51L, -465562450);
        strings[4] = decryptString(new char[]{}, 0x733b97b0aea2b25L ^ 0x13dcb72418375cc7L, 260074696);
        strings[5] = decryptString(new char[]{}, 0x5656b7dd9b2afa15L ^ 0x910ce26420c74aafL, 1789750090);
        strings[6] = decryptString(new char[]{}, 0xd05a5ff0eba4252eL ^ 0x817b45592c422d7eL, 236549632);
        strings[7] = decryptString(new char[]{}, 0x2062e0862cf622c7L ^ 0x2217f794a2e4703eL, 2113060027);
        strings[8] = decryptString(new char[]{}, 0xc451fc5985f3aa75L ^ 0xf6d6185a310f0585L, 778111015);
        strings[9] = decryptString(new char[]{}, 0x539f10ae901b97aeL ^ 0x47f5da7bb06bf459L, -1259444950);
        strings[10] = decryptString(new char[]{}, 0xd7fb33a05bfa23feL ^ 0xf639e26f4ac1cc15L, 308078671);
        strings[11] = decryptString(new char[]{}, 0x41c5e04f3ab40820L ^ 0x9f9dae17b2df5aaL, 1673914842);
    }

    private static void initStrings() {
        strings = new String[12];
        fillStrings();
    }
}
