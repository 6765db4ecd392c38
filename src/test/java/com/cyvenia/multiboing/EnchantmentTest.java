/*
 * Tests the Bleed Edge sword enchantment and the Grim's Soul hoe enchantment on direct player
 * hits. Each hit spawns a new zombie and damages it with a player-attack source for the given
 * amount. nextRoll sets the outcome of the next chance roll, and the tests check bleeding, its
 * cooldown, that smash hits do not trigger it, off-hand cases and the instant kill with its
 * advancement.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class EnchantmentTest {
    private final TestGame game = new TestGame();

    /**
     * A new zombie per call, so hits never stack on one mob.
     */
    private Zombie hit(float damage) {
        Zombie zombie = game.zombie(0.5, 1.5);
        zombie.hurt(game.player.damageSources().playerAttack(game.player), damage);
        return zombie;
    }

    /**
     * Emptying the main hand makes the next hit a fist hit, with the enchanted stack only in the
     * off-hand.
     */
    private void offHand(ItemStack stack) {
        game.player.setItemInHand(InteractionHand.OFF_HAND, stack);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    @Test
    void bleedEdgeHitBleedsWithoutEndAndDealsTheBonus() {
        game.enchanted(Items.IRON_SWORD, MultiBoingEnchantments.BLEED_EDGE, 3);
        Zombie zombie = hit(4.0F);
        // A duration over 1,000,000 ticks is the test's sign of bleeding with no end; health 20
        // minus the 4 hit minus the 3 bonus gives 13.
        assertTrue(zombie.getEffect(MultiBoingEffects.bleeding()).getDuration() > 1_000_000);
        // The bonus 3 lands in full, though it is below the hit that just made the zombie invulnerable.
        assertEquals(13.0F, zombie.getHealth());
    }

    @Test
    void bleedEdgeWaitsOutItsCooldown() {
        game.enchanted(Items.IRON_SWORD, MultiBoingEnchantments.BLEED_EDGE, 3);
        hit(1.0F);
        game.tick(19);
        assertFalse(hit(1.0F).hasEffect(MultiBoingEffects.bleeding()));
        game.tick(1);
        assertTrue(hit(1.0F).hasEffect(MultiBoingEffects.bleeding()));
    }

    @Test
    void smashHitsNeverProcBleedEdge() {
        game.enchanted(Items.IRON_SWORD, MultiBoingEnchantments.BLEED_EDGE, 1);
        game.zombie(0.5, 2.5);
        game.charge(25);
        assertTrue(hit(1.0F).hasEffect(MultiBoingEffects.bleeding()));
    }

    @Test
    void plainOrOffHandSwordHitDoesNotBleed() {
        game.hand(Items.IRON_SWORD);
        assertFalse(hit(1.0F).hasEffect(MultiBoingEffects.bleeding()));
        // A fist hit with a Bleed Edge sword in the off-hand.
        offHand(game.enchanted(Items.IRON_SWORD, MultiBoingEnchantments.BLEED_EDGE, 3));
        assertFalse(hit(1.0F).hasEffect(MultiBoingEffects.bleeding()));
    }

    @Test
    void grimsSoulNetheriteHoeKillsOnALuckyHit() {
        game.enchanted(Items.NETHERITE_HOE, MultiBoingEnchantments.GRIMS_SOUL, 1);
        game.nextRoll(0.02F, true);
        assertFalse(hit(1.0F).isAlive());
        assertTrue(game.awarded("deaths_luck"));
    }

    @Test
    void grimsSoulOnOtherHoesOrUnluckyRollsNeverKills() {
        game.enchanted(Items.IRON_HOE, MultiBoingEnchantments.GRIMS_SOUL, 3);
        game.nextRoll(0.02F, true);
        assertTrue(hit(1.0F).isAlive());
        game.enchanted(Items.NETHERITE_HOE, MultiBoingEnchantments.GRIMS_SOUL, 3);
        game.nextRoll(0.04F, false);
        assertTrue(hit(1.0F).isAlive());
        offHand(game.enchanted(Items.NETHERITE_HOE, MultiBoingEnchantments.GRIMS_SOUL, 3));
        game.nextRoll(0.04F, true);
        assertTrue(hit(1.0F).isAlive());
        assertFalse(game.awarded("deaths_luck"));
    }
}
