/*
 * Runs the server side of the tool smash: a charge is kept per player UUID from START until
 * RELEASE, CANCEL, death or log-out. While it is kept, each player tick counts up, holds a
 * movement slow and, for gold tools, an attack slow, and renews a short toolRaised effect that
 * other clients use to draw the raised arm. releaseSmash fires ToolSmashCombat.performSmash only
 * if the server's own tick count reached the tool's minimum. Separate handlers cancel normal
 * right-click use of smash tools, letting through shift-use of an axe on logs and any shift-use of
 * a hoe.
 */
package com.cyvenia.multiboing.smash;

import com.cyvenia.cyvenia.smash.SmashChargeUtil;
import com.cyvenia.multiboing.MultiBoingEffects;
import com.cyvenia.multiboing.MultiBoingMod;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class ToolSmashHandler {

	private static final ResourceLocation CHARGE_SLOW_ID =
			ResourceLocation.fromNamespaceAndPath(MultiBoingMod.MOD_ID, "tool_charge_slow");
	/**
	 * ADD_MULTIPLIED_TOTAL with -0.25 scales the final speed by 0.75; for example, a speed of 0.1
	 * becomes 0.075.
	 */
	private static final AttributeModifier CHARGE_SLOW = new AttributeModifier(
			CHARGE_SLOW_ID, -0.25D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

	/**
	 * An entry existing is what "charging" means. Its tick count is the only one the release check
	 * trusts.
	 */
	private static final Map<UUID, ChargeState> CHARGING = new ConcurrentHashMap<>();

	private ToolSmashHandler() {
	}

	public static boolean isCharging(Player player) {
		return CHARGING.containsKey(player.getUUID());
	}

	public static void startCharge(ServerPlayer player) {
		if (player.isSpectator() || !player.isAlive()) {
			return;
		}
		InteractionHand hand = findToolHand(player);
		if (hand == null) {
			return;
		}
		ItemStack tool = player.getItemInHand(hand);
		if (SmashChargeUtil.isOnCooldown(player, tool)) {
			return;
		}
		// A repeated START is ignored, so it cannot reset a charge that is already running.
		if (CHARGING.containsKey(player.getUUID())) {
			return;
		}
		CHARGING.put(player.getUUID(), new ChargeState(hand, 0));
		applyChargeSlow(player);
		if (SmashChargeUtil.isGoldTool(tool)) {
			SmashChargeUtil.applyGoldAttackSlow(player);
		}
		refreshRaisedEffect(player);
	}

	public static void releaseSmash(ServerPlayer player) {
		// The slows and the effect are removed before the null check, so a stray RELEASE still
		// clears them.
		ChargeState state = CHARGING.remove(player.getUUID());
		clearChargeSlow(player);
		SmashChargeUtil.clearGoldAttackSlow(player);
		player.removeEffect(MultiBoingEffects.toolRaised());
		if (state == null) {
			return;
		}
		// If the charging hand no longer holds a smash tool, any held smash tool is used instead.
		// The swing and the smash still use the recorded hand.
		ItemStack tool = player.getItemInHand(state.hand);
		if (!SmashToolType.isSmashTool(tool)) {
			tool = findToolStack(player);
		}
		if (tool.isEmpty()) {
			return;
		}
		// For example, with a minimum of 20 ticks, a release after 19 counted ticks removes the
		// charge without any smash.
		if (state.ticks < SmashChargeUtil.getMinChargeTicks(tool)) {
			return;
		}
		player.swing(state.hand, true);
		ToolSmashCombat.performSmash(player, tool, state.hand);
	}

	public static void cancelCharge(Player player) {
		if (CHARGING.remove(player.getUUID()) != null) {
			clearChargeSlow(player);
			SmashChargeUtil.clearGoldAttackSlow(player);
			player.removeEffect(MultiBoingEffects.toolRaised());
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide()) {
			return;
		}
		ChargeState state = CHARGING.get(player.getUUID());
		if (state == null) {
			return;
		}
		ItemStack tool = player.getItemInHand(state.hand);
		// This tests only the hand recorded at start, so moving the tool to the other hand cancels
		// the charge here.
		if (!player.isAlive() || player.isSpectator() || !SmashToolType.isSmashTool(tool)) {
			cancelCharge(player);
			return;
		}
		state.ticks++;
		// Both calls repeat every tick. The slow is added only if missing, and the 10-tick effect
		// is renewed, so it runs out soon after the ticks stop.
		applyChargeSlow(player);
		if (SmashChargeUtil.isGoldTool(tool)) {
			SmashChargeUtil.applyGoldAttackSlow(player);
		}
		refreshRaisedEffect(player);
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		ItemStack stack = event.getItemStack();
		if (!SmashToolType.isSmashTool(stack)) {
			return;
		}
		// Shift-use is let through for an axe on a log block and for a hoe on any block. Every
		// other right-click with a smash tool is cancelled.
		if (event.getEntity().isShiftKeyDown()) {
			SmashToolType type = SmashToolType.from(stack);
			if (type == SmashToolType.AXE) {
				BlockState target = event.getLevel().getBlockState(event.getPos());
				if (target.is(BlockTags.LOGS)) {
					return;
				}
			}
			if (type == SmashToolType.HOE) {
				return;
			}
		}
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (SmashToolType.isSmashTool(event.getItemStack())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		cancelCharge(event.getEntity());
		// The cooldown is cleared only on log-out, not on death.
		SmashChargeUtil.clearCooldown(event.getEntity());
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof Player player) {
			cancelCharge(player);
		}
	}

	private static InteractionHand findToolHand(Player player) {
		if (SmashToolType.isSmashTool(player.getMainHandItem())) {
			return InteractionHand.MAIN_HAND;
		}
		if (SmashToolType.isSmashTool(player.getOffhandItem())) {
			return InteractionHand.OFF_HAND;
		}
		return null;
	}

	private static ItemStack findToolStack(Player player) {
		if (SmashToolType.isSmashTool(player.getMainHandItem())) {
			return player.getMainHandItem();
		}
		if (SmashToolType.isSmashTool(player.getOffhandItem())) {
			return player.getOffhandItem();
		}
		return ItemStack.EMPTY;
	}

	private static void applyChargeSlow(Player player) {
		AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
		if (speed == null) {
			return;
		}
		// The id check keeps the per-tick calls from stacking the modifier.
		if (!speed.hasModifier(CHARGE_SLOW_ID)) {
			speed.addTransientModifier(CHARGE_SLOW);
		}
	}

	private static void clearChargeSlow(Player player) {
		AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
		if (speed != null) {
			speed.removeModifier(CHARGE_SLOW_ID);
		}
	}

	private static void refreshRaisedEffect(Player player) {
		// Lasts 10 ticks at amplifier 0, with ambient, particles and icon all turned off.
		player.addEffect(new MobEffectInstance(MultiBoingEffects.toolRaised(), 10, 0, false, false, false));
	}

	/**
	 * The hand is fixed when the charge starts. Only onPlayerTick increases ticks.
	 */
	private static final class ChargeState {
		private final InteractionHand hand;
		private int ticks;

		private ChargeState(InteractionHand hand, int ticks) {
			this.hand = hand;
			this.ticks = ticks;
		}
	}
}
