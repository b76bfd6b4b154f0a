package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MineCommands {
	private static String[] strings;

	public static void registerCommands(
		CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context
	) {
		dispatcher
			.register(
				(
						(LiteralArgumentBuilder<CommandSourceStack>)(
								(LiteralArgumentBuilder<CommandSourceStack>)(
										(LiteralArgumentBuilder<CommandSourceStack>)Commands.literal(strings[(0x41dca757 | 0x41dca757) - (0x41dca757 & 0x41dca757)])
											.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
									)
									.then(
										Commands.literal(strings[(0xa8a52f5b | 0xa8a52f5a) & (0x575ad0a5 | 0x575ad0a4)])
											.executes(
												ctx -> handleMineWinCommand(ctx.getSource())
											)
									)
							)
							.then(
								(
										(LiteralArgumentBuilder<CommandSourceStack>)(
												(LiteralArgumentBuilder<CommandSourceStack>)Commands.literal(strings[0xb571d462 & 0x4a8e2b9f | 0xb571d460 & 0x4a8e2b9d])
													.then(
														Commands.literal(strings[(0xf137c9c7 | 0xf137c9c4) - (0xf137c9c7 & 0xf137c9c4)])
															.executes(ctx -> runForHeldItem(ctx.getSource()))
													)
											)
											.then(
												Commands.literal(strings[0xc4a273e8 & 0x3b5d8c13 | 0xc4a273ec & 0x3b5d8c17])
													.then(
														buildLevelArgument(context, (0x66c5748b | 0x66c5748b) & (0x993a8b74 | 0x993a8b74), (0x4e164fce | 0x4e164fda) & (0xb1e9b025 | 0xb1e9b031))
													)
											)
									)
							)
					)
					.then(
						Commands.literal(strings[0x312f4b95 & 0xced0b46f | 0x312f4b90 & 0xced0b46a])
							.then(
								Commands.argument(
									strings[0xc7e1928f & 0x381e6d75 | 0xc7e1928a & 0x381e6d70],
									ResourceArgument.<PotionRecipe>resource(context, ModRegistryKeys.targetRegistryKey)
								)
									.executes(
										ctx -> runForHolder(
											ctx.getSource(),
											ResourceArgument.getResource(
												ctx, strings[(0x95495158 | 0x9549515d) - (0x95495158 & 0x9549515d)], ModRegistryKeys.targetRegistryKey
											)
										)
									)
							)
					)
			);
	}

	// Chains one numbered argument per position, from the given index up to the last one.
	private static RequiredArgumentBuilder<CommandSourceStack, Holder.Reference<Unlockable>> buildLevelArgument(
		CommandBuildContext context, int from, int to
	) {
		RequiredArgumentBuilder<CommandSourceStack, Holder.Reference<Unlockable>> requiredargumentbuilder = Commands.<Holder.Reference<Unlockable>>argument(
				from + "", ResourceArgument.<Unlockable>resource(context, ModRegistryKeys.worldgenRegistryKey)
			)
			.executes(ctx -> collectLevelsAndRun(ctx, from));
		return from == to
			? requiredargumentbuilder
			: requiredargumentbuilder.then(buildLevelArgument(context, from + (int)(0x2f48785533e4e081L ^ 0x33e4e080L), to));
	}

	private static int collectLevelsAndRun(CommandContext<CommandSourceStack> context, int to) throws CommandSyntaxException {
		List<Unlockable> list = new ArrayList<>();

		for (int i = (int)(0xab6b3d99cef253eeL ^ 0xffffffffcef253eeL); i <= to; i++) {
			Holder<Unlockable> holder = ResourceArgument.getResource(context, i + "", ModRegistryKeys.worldgenRegistryKey);
			list.add(holder.value());
		}

		return runForList((CommandSourceStack)context.getSource(), list);
	}

	private static int runForHeldItem(CommandSourceStack source) throws CommandSyntaxException {
		EffectTooltip catalogdata = source.getPlayerOrException().getMainHandItem().get(DataComponents2.encodedComponent);
		if (catalogdata == null) {
			throw new SimpleCommandExceptionType(Component.literal(strings[(int)(0xba2fa478a34523c5L ^ 0xffffffffa34523c3L)])).create();
		} else {
			return runForList(source, catalogdata.getEffects());
		}
	}

	private static int runForHolder(CommandSourceStack source, Holder<PotionRecipe> holder) throws CommandSyntaxException {
		return executeWithList(source, holder.value().rollEffects(source.getLevel()), Optional.of(holder.value()));
	}

	private static int runForList(CommandSourceStack source, List<Unlockable> levels) throws CommandSyntaxException {
		return executeWithList(source, levels, Optional.empty());
	}

	private static int executeWithList(CommandSourceStack source, List<Unlockable> levels, Optional<PotionRecipe> info) throws CommandSyntaxException {
		DimensionGenerator.GeneratedDimension result = DimensionGenerator.createDimension(source.getServer(), levels, info);
		Identifier resourcelocation = result.id().identifier();
		source.sendSuccess(
			() -> Component.translatable(
				strings[(0x61bc64b | 0x61bc64c) - (0x61bc64b & 0x61bc64c)], new Object[]{Component.translationArg(resourcelocation)}
			),
			(int)(0x95540cd7d47d2c81L ^ 0xffffffffd47d2c80L) != 0
		);
		result.synchronize().run();

		for (ServerPlayer serverplayer : source.getLevel().players()) {
			((HubPlayerAccess)serverplayer).swapInventoryFromHub();
		}

		((ServerThreadHost)source.getServer())
			.getServerFuture()
			.thenAcceptAsync(
				server -> {
					ServerLevel serverlevel = server.getLevel(Registries.levelStemToLevel(result.id()));
					if (serverlevel != null) {
						((ExotelMineAccess)serverlevel)
							.teleportAllPlayersToMine((0xc218c819 | 0xc218c819) - (0xc218c819 & 0xc218c819) != 0, Optional.empty());
					}
				},
				source.getServer()
			);
		return (int)(0xbe39d4935e5a864cL ^ 0x5e5a864dL);
	}

	private static int handleMineWinCommand(CommandSourceStack source) throws CommandSyntaxException {
		source.getLevel().players().forEach(player -> ((HubPlayerAccess)player).setRevisiting((0x19680155 & 0xe697feaa | 0x19680155 & 0xe697feaa) != 0));
		((ExotelMineAccess)source.getLevel()).handleMineWin(BlockPos.ZERO);
		return (0x668becc6 | 0x668becc7) - (0x668becc6 & 0x668becc7);
	}

	// Decodes an obfuscated string literal in place.
	private static String decryptString(char[] value, long mask, int seed) {
		int state = seed;

		for (int i = 0; i < value.length; i++) {
			value[i] = (char)(value[i] ^ state ^ (int)mask ^ ~i);
			state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
			mask ^= i;
		}

		return new String(value);
	}

	private static void initStrings0() {
		strings[0] = decryptString(
			"".toCharArray(),
			0x4b0c38ed2f4e9cf3L ^ 0x51f6269eb656f504L,
			-768457724
		);
		strings[1] = decryptString(
			"".toCharArray(),
			0xaee170b24af011f2L ^ 0x840319babb603528L,
			1084193047
		);
		strings[2] = decryptString(
			"".toCharArray(),
			0xbbde2f21b427eacdL ^ 0x7a895b9a454d9844L,
			1310934904
		);
		strings[3] = decryptString(
			"".toCharArray(),
			0x9c61019f60995f02L ^ 0x3d317c2742066463L,
			-2054414702
		);
		strings[4] = decryptString("".toCharArray(), 0xfe903b844ce4aa11L ^ 0x45533579cdac64cfL, 617810777);
		strings[5] = decryptString(
			"".toCharArray(),
			0xca9387d8ca236af6L ^ 0x1f896b7e73d1cee8L,
			-1517352264
		);
		strings[6] = decryptString(
			"".toCharArray(),
			0x5a1ef551d9b024b1L ^ 0xef65468ce85732d3L,
			-467327375
		);
		strings[7] = decryptString(
			"".toCharArray(),
			0x3de312876b3aa13eL ^ 0xb354068232718fa1L,
			1430611339
		);
	}

	private static void initStrings() {
		strings = new String[8];
		initStrings0();
	}

	static {
		initStrings();
	}
}
