/*
 * Checks how the mod poses a charging tool, in first person through the hand matrix and in third
 * person through the model's arm rotations. drawHand posts a RenderHandEvent on a fresh identity
 * PoseStack, so the returned matrix holds only what event handlers applied. drawPlayer runs the
 * renderer, which posts RenderPlayerEvent.Pre before it sets up the arms. The charge comes from
 * holding the use key for a number of ticks through TestGame.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class RenderTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own TestGame.
     */
    private final TestGame game = new TestGame();

    private static Matrix4f drawHand(InteractionHand hand, float partialTick) {
        PoseStack pose = new PoseStack();
        NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, partialTick));
        // An identity result means no handler moved the hand; m31 is the matrix's Y translation.
        return pose.last().pose();
    }

    private static PlayerRenderer drawPlayer(Player player) {
        PlayerRenderer renderer = new PlayerRenderer();
        renderer.render(player, 0.0F);
        return renderer;
    }

    @Test
    void chargingHandRisesWithEasedProgress() {
        game.hand(Items.IRON_PICKAXE);
        // Holding a pickaxe without the use key leaves the hand unmoved.
        assertTrue(drawHand(InteractionHand.MAIN_HAND, 0.0F).equals(new Matrix4f(), 1e-6F));
        game.hold(true, 1);
        // At zero progress the charging hand is only lifted by the base 0.08.
        assertTrue(drawHand(InteractionHand.MAIN_HAND, 0.0F).equals(new Matrix4f().translation(0, 0.08F, 0), 1e-6F));
        game.hold(true, 9);
        // Progress (9 + 1) / 20 = 0.5, eased to 0.25: the hand rises 0.08 + 0.35 x 0.25.
        assertEquals(0.1675F, drawHand(InteractionHand.MAIN_HAND, 1.0F).m31(), 1e-6F);
        // Ten more ticks: progress (19 + 1) / 20 = 1, so the lift is the full 0.08 + 0.35 = 0.43.
        game.hold(true, 10);
        assertEquals(0.43F, drawHand(InteractionHand.MAIN_HAND, 1.0F).m31(), 1e-6F);
        // The empty off hand is not moved.
        assertTrue(drawHand(InteractionHand.OFF_HAND, 0.0F).equals(new Matrix4f(), 1e-6F));
    }

    @Test
    void thirdPersonRaisesTheToolArm() {
        game.hand(Items.IRON_PICKAXE);
        game.hold(true, 21);
        assertEquals(-2.6F, drawPlayer(game.player).getModel().rightArm.xRot, 1e-6F);

        // This player never charges, so only the effect can raise its arm.
        ServerPlayer other = new ServerPlayer(game.server, game.level);
        other.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_AXE));
        assertEquals(0.0F, drawPlayer(other).getModel().leftArm.xRot);
        // Ten ticks of toolRaised at amplifier 0, with ambient, particles and icon all off.
        other.addEffect(new MobEffectInstance(MultiBoingEffects.toolRaised(), 10, 0, false, false, false));
        PlayerRenderer renderer = drawPlayer(other);
        assertEquals(-2.6F, renderer.getModel().leftArm.xRot, 1e-6F);
        // The raised arm is on the tool's side, left for the off hand, while the right arm stays
        // at rest.
        assertEquals(0.0F, renderer.getModel().rightArm.xRot);
    }
}
