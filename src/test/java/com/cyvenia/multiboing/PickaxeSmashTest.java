/*
 * Tests the pickaxe smash: mining a connected ore vein from the hit block, skipping ore the tier
 * cannot mine, capping each search at 128 blocks, and damaging mobs in the arc. Mob tests cover
 * gold scaling, crits, a mob outside the arc and the netherite instant kill.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PickaxeSmashTest {
    private final TestGame game = new TestGame();

    @Test
    void minesTheVeinAtTheHitBlockAndAwardsTheAdvancement() {
        game.set(Blocks.IRON_ORE, 0, 1, 2);
        game.set(Blocks.IRON_ORE, 0, 1, 3);
        game.set(Blocks.IRON_ORE, 1, 1, 3);
        game.set(Blocks.IRON_ORE, 2, 1, 3);
        game.set(Blocks.IRON_ORE, 3, 1, 3);
        ItemStack pickaxe = game.hand(Items.IRON_PICKAXE);
        game.charge(25);
        assertTrue(game.is(Blocks.AIR, 3, 1, 3));
        assertEquals(5, game.dropped(Items.RAW_IRON));
        for (ItemEntity drop : game.drops()) {
            assertEquals(2.5, drop.getZ());
        }
        assertEquals(1, pickaxe.getDamageValue());
        assertTrue(game.awarded("smash_pickaxe"));
        assertTrue(game.player.getFoodExhaustion() > 0);
    }

    @Test
    void leavesOreThisPickaxeCannotMine() {
        game.set(Blocks.IRON_ORE, 0, 1, 2);
        game.set(Blocks.DIAMOND_ORE, 0, 1, 3);
        game.set(Blocks.IRON_ORE, 0, 1, 4);
        game.hand(Items.STONE_PICKAXE);
        game.charge(25);
        // The vein is followed through the diamond ore, which alone is left.
        assertTrue(game.is(Blocks.DIAMOND_ORE, 0, 1, 3));
        assertTrue(game.is(Blocks.AIR, 0, 1, 4));
        assertEquals(0, game.dropped(Items.DIAMOND));
    }

    @Test
    void eachVeinSearchStopsAt128Blocks() {
        for (int z = 2; z < 302; z++) {
            game.set(Blocks.IRON_ORE, 0, 1, z);
        }
        ItemStack pickaxe = game.hand(Items.IRON_PICKAXE);
        game.charge(25);
        assertTrue(game.is(Blocks.AIR, 0, 1, 129));
        assertTrue(game.is(Blocks.IRON_ORE, 0, 1, 130));
        assertEquals(128 / 4, pickaxe.getDamageValue());
    }

    /**
     * Crit is set up as a 1.0 fall while not on the ground, which is a crit but not a drop attack,
     * since 1.0 is not over 1.5.
     */
    private float mobDamage(Item pickaxe, boolean crit) {
        Zombie zombie = game.zombie(0.5, 2.5);
        game.hand(pickaxe);
        game.player.fallDistance = crit ? 1.0F : 0.0F;
        game.player.setOnGround(!crit);
        game.charge(25);
        return 20 - zombie.getHealth();
    }

    @Test
    void mobsInTheArcTakeTwoScaledForGoldAndCrits() {
        assertEquals(2.0F, mobDamage(Items.IRON_PICKAXE, false));
        assertEquals(1, game.player.getMainHandItem().getDamageValue());
    }

    @Test
    void goldPickaxeHitsHalfAgainHarder() {
        assertEquals(3.0F, mobDamage(Items.GOLDEN_PICKAXE, false));
    }

    @Test
    void critHitsHalfAgainHarderAndCostsOneMoreDurability() {
        assertEquals(3.0F, mobDamage(Items.IRON_PICKAXE, true));
        assertEquals(2, game.player.getMainHandItem().getDamageValue());
    }

    @Test
    void mobOutsideTheArcIsNotHit() {
        Zombie zombie = game.zombie(1.5, 1.5);
        game.hand(Items.IRON_PICKAXE);
        game.charge(25);
        assertEquals(20.0F, zombie.getHealth());
        assertFalse(game.awarded("smash_pickaxe"));
    }

    @Test
    void netheritePickaxeRollsAnInstakill() {
        game.nextRoll(0.02F, true);
        assertEquals(20.0F, mobDamage(Items.NETHERITE_PICKAXE, false));
    }
}
