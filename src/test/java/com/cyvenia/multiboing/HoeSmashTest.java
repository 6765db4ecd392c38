/*
 * Tests the hoe smash on crops at y 0: harvesting and replanting mature crops, clearing grass,
 * using off-hand bone meal, stopping at a mob hit, and the Grim's Soul kill of every mob in a
 * sphere. Crops are set directly as crop block states by age, and each smash looks down at pitch
 * 20 after a 25-tick charge.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

class HoeSmashTest {
    private final TestGame game = new TestGame();

    /**
     * The cast only works for crop blocks such as wheat and carrots, which carry the AGE property
     * read by age().
     */
    private void crop(Block crop, int age, int x, int z) {
        game.level.setBlock(new BlockPos(x, 0, z), ((CropBlock) crop).getStateForAge(age), 3);
    }

    private int age(int x, int z) {
        return game.level.getBlockState(new BlockPos(x, 0, z)).getValue(CropBlock.AGE);
    }

    private void smashAtGround() {
        game.player.setXRot(20);
        game.charge(25);
    }

    @Test
    void harvestsAndReplantsMatureCropsAndClearsGrass() {
        crop(Blocks.WHEAT, 7, 0, 2);
        crop(Blocks.CARROTS, 7, 1, 2);
        crop(Blocks.WHEAT, 3, 0, 3);
        game.set(Blocks.TALL_GRASS, -1, 0, 2);
        game.hand(Items.IRON_HOE);
        smashAtGround();
        assertEquals(0, age(0, 2));
        assertEquals(0, age(1, 2));
        assertEquals(3, age(0, 3));
        assertTrue(game.is(Blocks.AIR, -1, 0, 2));
        assertEquals(1, game.dropped(Items.WHEAT));
        assertEquals(2, game.dropped(Items.CARROT));
        // The wheat's seed is kept back; the one seed comes from the grass.
        assertEquals(1, game.dropped(Items.WHEAT_SEEDS));
        assertTrue(game.awarded("smash_hoe"));
    }

    @Test
    void boneMealInTheOffhandGrowsThenHarvests() {
        crop(Blocks.WHEAT, 6, 0, 2);
        ItemStack boneMeal = new ItemStack(Items.BONE_MEAL, 2);
        game.player.setItemInHand(InteractionHand.OFF_HAND, boneMeal);
        game.hand(Items.IRON_HOE);
        smashAtGround();
        assertEquals(0, age(0, 2));
        assertEquals(1, game.dropped(Items.WHEAT));
        assertEquals(1, boneMeal.getCount());
    }

    @Test
    void mobHitEndsTheSmashBeforeCrops() {
        crop(Blocks.WHEAT, 7, 0, 2);
        Zombie zombie = game.zombie(0.5, 1.5);
        game.hand(Items.IRON_HOE);
        smashAtGround();
        assertEquals(19.0F, zombie.getHealth());
        assertEquals(7, age(0, 2));
    }

    @Test
    void grimsSoulLuckKillsEveryMobInTheSphere() {
        Zombie behind = game.zombie(0.5, -6.5);
        Zombie far = game.zombie(0.5, 12.5);
        game.enchanted(Items.NETHERITE_HOE, MultiBoingEnchantments.GRIMS_SOUL, 1);
        game.nextRoll(0.02F, true);
        game.charge(25);
        assertFalse(behind.isAlive());
        assertTrue(far.isAlive());
        assertTrue(game.awarded("deaths_luck"));
    }
}
