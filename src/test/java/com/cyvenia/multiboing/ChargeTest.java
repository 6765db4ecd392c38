/*
 * Tests the charge cycle of the smash tools through the TestGame helper. Holding use slows
 * movement from 0.1 to 0.075 and adds the raised-tool effect, releasing after the minimum charge
 * swings and smashes, and a gold tool also halves attack speed. Further tests cover what cancels a
 * charge (an open screen, losing the level or player, death, spectator mode, logout), the cooldown
 * started only by a smash that hit, unknown packet codes, and which right-clicks are cancelled.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvenia.multiboing.network.ToolSmashChargePayload;
import com.cyvenia.multiboing.smash.ToolSmashHandler;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ChargeTest {
    private final TestGame game = new TestGame();

    /**
     * Reads the final movement speed, modifiers included; 0.1 is the uncharged value these tests
     * expect.
     */
    private double speed() {
        return game.player.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Test
    void holdingSlowsAndRaisesThenReleaseSmashes() {
        game.hand(Items.IRON_PICKAXE);
        game.set(Blocks.IRON_ORE, 0, 1, 2);
        game.hold(true, 20);
        assertEquals(0.075, speed(), 1e-9);
        assertTrue(game.player.hasEffect(MultiBoingEffects.toolRaised()));
        game.hold(false, 1);
        assertTrue(game.player.swinging);
        assertTrue(game.is(Blocks.AIR, 0, 1, 2));
        assertEquals(0.1, speed(), 1e-9);
        assertFalse(game.player.hasEffect(MultiBoingEffects.toolRaised()));
    }

    @Test
    void releaseBeforeTheMinimumChargeSmashesNothing() {
        game.hand(Items.IRON_PICKAXE);
        game.set(Blocks.IRON_ORE, 0, 1, 2);
        game.charge(19);
        assertFalse(game.player.swinging);
        assertTrue(game.is(Blocks.IRON_ORE, 0, 1, 2));
    }

    @Test
    void goldToolAlsoSlowsAttackSpeedWhileCharging() {
        game.hand(Items.GOLDEN_PICKAXE);
        game.hold(true, 5);
        // Attack speed 4.0 halved to 2.0 matches the -0.5 total multiplier SmashChargeUtil applies
        // to gold tools, and the release removes it again.
        assertEquals(2.0, game.player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
        game.hold(false, 1);
        assertEquals(4.0, game.player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
    }

    @Test
    void openScreenLostLevelOrLostPlayerCancels() {
        game.hand(Items.IRON_PICKAXE);
        game.set(Blocks.IRON_ORE, 0, 1, 2);
        game.hold(true, 25);
        game.mc.setScreen(new Screen());
        game.tick(1);
        assertFalse(ToolSmashHandler.isCharging(game.player));
        assertEquals(0.1, speed(), 1e-9);

        game.mc.setScreen(null);
        game.hold(true, 25);
        game.mc.level = null;
        game.tick(1);
        assertFalse(ToolSmashHandler.isCharging(game.player));
        assertTrue(game.is(Blocks.IRON_ORE, 0, 1, 2));

        // Leaving the world takes the connection too: the client only drops its own charge.
        game.mc.level = game.level;
        game.hold(true, 2);
        // With no player left the client tick must still run without throwing.
        game.mc.player = null;
        assertDoesNotThrow(() -> game.tick(1));
    }

    @Test
    void smashThatHitStartsCooldownWhichLogoutClears() {
        game.hand(Items.IRON_PICKAXE);
        game.set(Blocks.IRON_ORE, 0, 1, 2);
        game.charge(20);
        game.hold(true, 5);
        assertFalse(ToolSmashHandler.isCharging(game.player));

        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(game.player));
        game.hold(true, 2);
        assertTrue(ToolSmashHandler.isCharging(game.player));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(game.player));
        assertFalse(ToolSmashHandler.isCharging(game.player));
    }

    @Test
    void missedSmashStartsNoCooldown() {
        game.hand(Items.IRON_PICKAXE);
        game.charge(20);
        game.hold(true, 2);
        assertTrue(ToolSmashHandler.isCharging(game.player));
    }

    @Test
    void deathDropsTheCharge() {
        game.hand(Items.IRON_PICKAXE);
        game.hold(true, 5);
        // 100 magic damage kills the player, which must end the charge.
        game.player.hurt(new DamageSource("magic", null), 100);
        assertFalse(ToolSmashHandler.isCharging(game.player));
    }

    @Test
    void turningSpectatorDropsTheCharge() {
        game.hand(Items.IRON_PICKAXE);
        game.hold(true, 5);
        game.player.setSpectator(true);
        // A server tick is needed for the spectator change to drop the charge.
        game.server.tick();
        assertFalse(ToolSmashHandler.isCharging(game.player));
    }

    @Test
    void unknownActionCodeDoesNothing() {
        game.hand(Items.IRON_PICKAXE);
        // Code 7 is not an action the payload handler knows, so the server must not start a
        // charge.
        PacketDistributor.sendToServer(new ToolSmashChargePayload(7));
        game.server.tick();
        assertFalse(ToolSmashHandler.isCharging(game.player));
    }

    @Test
    void rightClickWithSmashToolOnlyChargesUnlessSneakingAxeOnLogOrHoe() {
        game.set(Blocks.OAK_LOG, 0, 1, 2);
        game.set(Blocks.DIRT, 0, 0, 2);
        assertTrue(rightClick(Items.IRON_PICKAXE, false, 1));
        assertTrue(rightClick(Items.IRON_AXE, true, 0));
        assertFalse(rightClick(Items.IRON_AXE, true, 1));
        assertFalse(rightClick(Items.IRON_HOE, true, 0));
        assertTrue(rightClick(Items.IRON_HOE, false, 0));
        assertFalse(rightClick(Items.STICK, false, 1));
        game.hand(Items.IRON_SWORD);
        assertTrue(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(game.player, InteractionHand.MAIN_HAND)).isCanceled());
    }

    /**
     * Puts a fresh stack of the item in the main hand, sets sneaking, and right-clicks the block
     * at x 0, z 2 at the given height, returning whether the event was cancelled.
     */
    private boolean rightClick(net.minecraft.world.item.Item item, boolean sneaking, int y) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        game.player.setShiftKeyDown(sneaking);
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(game.player, InteractionHand.MAIN_HAND,
                new BlockPos(0, y, 2))).isCanceled();
    }
}
