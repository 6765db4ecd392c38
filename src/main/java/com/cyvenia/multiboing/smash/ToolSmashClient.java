/*
 * Tracks the local player's tool-smash charge on the client and draws the raised tool while it
 * charges. After each client tick, onClientTick reads the use key and the held smash tool, starts
 * a local tick count and sends START, keeps counting while the key stays down, and sends RELEASE
 * or CANCEL when the charge ends. The render handlers turn that count into a 0–1 progress that
 * poses the first-person hand and the third-person arm. The third-person angles are kept in static
 * fields so that RAISED_ARM_POSE can write them back after the model resets its arms. Other
 * players show a fully raised arm only while they carry the toolRaised effect.
 */
package com.cyvenia.multiboing.smash;

import com.cyvenia.cyvenia.smash.SmashChargeUtil;
import com.cyvenia.multiboing.MultiBoingEffects;
import com.cyvenia.multiboing.network.ToolSmashChargePayload;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.neoforge.client.IArmPoseTransformer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ToolSmashClient {

	/**
	 * Shared by the tick handler and the render handlers: the tick count is client ticks since
	 * START and goes back to zero whenever charging stops.
	 */
	private static boolean localCharging;
	private static int localChargeTicks;
	private static InteractionHand chargeHand = InteractionHand.MAIN_HAND;
	/**
	 * Set by onRenderPlayerPre just before each player's model setup and read there by
	 * RAISED_ARM_POSE, so each rendered player overwrites the values from the one before.
	 */
	private static float raisedXRot;
	private static float raisedYRot;
	private static float raisedZRot;

	// The renderer resets the arm angles in its animation setup, after RenderPlayerEvent.Pre. This
	// pose, named in META-INF/enumextensions.json, writes the raised angles back during that setup.
	public static final EnumProxy<HumanoidModel.ArmPose> RAISED_ARM_POSE = new EnumProxy<>(
			HumanoidModel.ArmPose.class, false, (IArmPoseTransformer) (model, entity, arm) -> {
				ModelPart part = arm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
				part.xRot = raisedXRot;
				part.yRot = raisedYRot;
				part.zRot = raisedZRot;
			});

	private ToolSmashClient() {
	}

	/**
	 * Adds the partial tick to the whole-tick count for smooth motion and divides by the tool's
	 * minimum charge, clamped to 0–1. Example: minimum 20, 10 ticks, partial 0.5 gives 10.5 / 20 =
	 * 0.525.
	 */
	public static float getChargeProgress(float partialTick) {
		if (!localCharging) return 0.0F;
		Minecraft mc = Minecraft.getInstance();
		ItemStack tool = mc.player != null ? mc.player.getItemInHand(chargeHand) : ItemStack.EMPTY;
		int minTicks = SmashChargeUtil.getMinChargeTicks(tool);
		return Mth.clamp((localChargeTicks + partialTick) / minTicks, 0.0F, 1.0F);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null || mc.level == null) {
			// Losing the player or level cancels rather than releases, so no smash fires.
			// Without a player there is no connection, so the server drops the charge at log-out.
			if (localCharging) stopCharging(player != null, false);
			return;
		}
		// An open screen cancels the charge but still tells the server, because the connection is
		// still up.
		if (mc.screen != null) {
			if (localCharging) stopCharging(true, false);
			return;
		}

		boolean useHeld = mc.options.keyUse.isDown();
		InteractionHand hand = findToolHand(player);
		boolean canCharge = useHeld && hand != null && player.isAlive() && !player.isSpectator();

		// With no tool this falls back to the main hand only so the lookup has a hand, and the
		// hand != null test skips the cooldown check.
		ItemStack tool = player.getItemInHand(hand != null ? hand : InteractionHand.MAIN_HAND);
		if (canCharge && hand != null && SmashChargeUtil.isOnCooldown(player, tool)) {
			canCharge = false;
		}

		if (canCharge) {
			// Only the first charging tick sends START. Later ticks just count and follow the
			// tool's current hand.
			if (!localCharging) {
				localCharging = true;
				localChargeTicks = 0;
				chargeHand = hand;
				// START asks the server to start its own tick count. The server's count decides
				// whether the smash lands.
				PacketDistributor.sendToServer(new ToolSmashChargePayload(ToolSmashChargePayload.START));
			} else {
				localChargeTicks++;
				chargeHand = hand;
			}
		} else if (localCharging) {
			stopCharging(true, true);
		}
	}

	private static void stopCharging(boolean notifyServer, boolean release) {
		localCharging = false;
		localChargeTicks = 0;
		if (notifyServer) {
			PacketDistributor.sendToServer(new ToolSmashChargePayload(
					release ? ToolSmashChargePayload.RELEASE : ToolSmashChargePayload.CANCEL));
		}
	}

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null || !localCharging || event.getHand() != chargeHand) {
			return;
		}

		float progress = getChargeProgress(event.getPartialTick());
		// Squaring eases the lift in: progress 0.5 gives only 0.25 raise, and progress 1 gives 1.
		float raise = progress * progress;

		PoseStack poseStack = event.getPoseStack();
		boolean rightHanded = player.getMainArm() == HumanoidArm.RIGHT;
		boolean mainHandEvent = event.getHand() == InteractionHand.MAIN_HAND;
		// The result is +1 when the rendered hand sits on the right of the screen and -1 on the
		// left, which mirrors every offset and turn below.
		float side = rightHanded == mainHandEvent ? 1.0F : -1.0F;

		// At full raise the hand moves about 0.12 sideways, 0.43 up and 0.18 forward, then tips
		// back 95 degrees. At zero raise only the 0.08 lift is left.
		poseStack.translate(side * 0.12F * raise, 0.08F + 0.35F * raise, -0.18F * raise);
		poseStack.mulPose(Axis.XP.rotationDegrees(-95.0F * raise));
		poseStack.mulPose(Axis.ZP.rotationDegrees(side * -18.0F * raise));
		poseStack.mulPose(Axis.YP.rotationDegrees(side * 8.0F * raise));
	}

	@SubscribeEvent
	public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
		Player player = event.getEntity();
		if (!isRaisingTool(player)) {
			return;
		}

		HumanoidModel<?> model = event.getRenderer().getModel();
		boolean rightHanded = player.getMainArm() == HumanoidArm.RIGHT;
		// Uses the same main-hand-first priority as findToolHand, because another player's charge
		// hand is not known here.
		InteractionHand hand = SmashToolType.isSmashTool(player.getMainHandItem())
				? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
		// The main hand is on the right arm for a right-handed player, and the off hand is on the
		// left.
		boolean useRightArm = (hand == InteractionHand.MAIN_HAND) == rightHanded;

		// Other players use a fixed full raise. Only the local player follows the live progress.
		float raise = 1.0F;
		if (player == Minecraft.getInstance().player) {
			raise = getChargeProgress(event.getPartialTick());
		}
		// The angles are in radians. At full raise, -2.6 lifts the arm about 149 degrees, nearly
		// straight up.
		float armRot = -2.6F * raise;
		if (useRightArm) {
			model.rightArm.xRot = armRot;
			model.rightArm.yRot = -0.15F * raise;
			model.rightArm.zRot = 0.05F * raise;
			model.rightArmPose = RAISED_ARM_POSE.getValue();
		} else {
			model.leftArm.xRot = armRot;
			model.leftArm.yRot = 0.15F * raise;
			model.leftArm.zRot = -0.05F * raise;
			model.leftArmPose = RAISED_ARM_POSE.getValue();
		}
		// These angles are copied out because the model's animation setup resets them after this
		// event, and the transformer then puts them back.
		ModelPart raised = useRightArm ? model.rightArm : model.leftArm;
		raisedXRot = raised.xRot;
		raisedYRot = raised.yRot;
		raisedZRot = raised.zRot;
	}

	private static boolean isRaisingTool(Player player) {
		// The local player is raised as soon as the local charge starts, without waiting for the
		// server's effect to arrive.
		if (player == Minecraft.getInstance().player && localCharging) {
			return true;
		}
		return player.hasEffect(MultiBoingEffects.toolRaised());
	}

	/**
	 * The main hand wins when both hands hold a smash tool.
	 */
	private static InteractionHand findToolHand(Player player) {
		ItemStack main = player.getMainHandItem();
		ItemStack off = player.getOffhandItem();
		if (SmashToolType.isSmashTool(main)) {
			return InteractionHand.MAIN_HAND;
		}
		if (SmashToolType.isSmashTool(off)) {
			return InteractionHand.OFF_HAND;
		}
		return null;
	}
}
