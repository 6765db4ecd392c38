/*
 * Tests the axe smash on a small oak tree standing on a 5 by 5 dirt square at y 0. Each test
 * starts from the tree built in plantTree: a three-log trunk at x 0, z 2 with four leaf blocks
 * around its top. The tests check felling, where drops land, replanting, durability, the
 * advancement, player-placed logs, hits on leaves and damage to mobs.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AxeSmashTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own game and tree.
     */
    private final TestGame game = new TestGame();

    @BeforeEach
    void plantTree() {
        for (int x = -2; x <= 2; x++) {
            for (int z = 0; z <= 4; z++) {
                game.set(Blocks.DIRT, x, 0, z);
            }
        }
        for (int y = 1; y <= 3; y++) {
            game.set(Blocks.OAK_LOG, 0, y, 2);
        }
        game.set(Blocks.OAK_LEAVES, -1, 3, 2);
        game.set(Blocks.OAK_LEAVES, 1, 3, 2);
        game.set(Blocks.OAK_LEAVES, 0, 3, 3);
        game.set(Blocks.OAK_LEAVES, 0, 4, 2);
    }

    /**
     * Counts oak saplings at y 1 over the dirt square, where replanted saplings would stand.
     */
    private int saplingsPlanted() {
        int planted = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = 0; z <= 4; z++) {
                planted += game.is(Blocks.OAK_SAPLING, x, 1, z) ? 1 : 0;
            }
        }
        return planted;
    }

    @Test
    void fellsNaturalTreeDroppingAtTheStumpAndReplanting() {
        ItemStack axe = game.hand(Items.IRON_AXE);
        game.charge(25);
        assertTrue(game.is(Blocks.AIR, 0, 3, 2) && game.is(Blocks.AIR, 0, 4, 2) && game.is(Blocks.AIR, 1, 3, 2));
        assertEquals(3, game.dropped(Items.OAK_LOG));
        assertEquals(0, game.dropped(Items.STICK) + game.dropped(Items.OAK_SAPLING));
        for (ItemEntity drop : game.drops()) {
            assertEquals(1.5, drop.getY());
        }
        assertEquals(4, saplingsPlanted());
        assertEquals(2, axe.getDamageValue());
        assertTrue(game.awarded("smash_axe"));
    }

    @Test
    void treeWithPlacedLogStandsUntilThatLogIsBroken() {
        BlockPos placed = new BlockPos(0, 2, 2);
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(game.level, placed, Blocks.OAK_LOG.defaultBlockState()));
        game.hand(Items.IRON_AXE);
        game.charge(25);
        assertTrue(game.is(Blocks.OAK_LOG, 0, 1, 2));

        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(game.level, placed));
        game.charge(25);
        assertTrue(game.is(Blocks.AIR, 0, 1, 2));
    }

    @Test
    void leafHitFellsTheTreeOfTheNearestLog() {
        game.set(Blocks.OAK_LEAVES, 0, 1, 2);
        game.hand(Items.IRON_AXE);
        game.charge(25);
        assertTrue(game.is(Blocks.AIR, 0, 1, 2) && game.is(Blocks.AIR, 0, 3, 2));
    }

    @Test
    void mobsInTheArcTakeEightPlusTierBonus() {
        game.set(Blocks.AIR, 0, 1, 2);
        game.set(Blocks.AIR, 0, 2, 2);
        game.set(Blocks.AIR, 0, 3, 2);
        var zombie = game.zombie(0.5, 2.5);
        game.hand(Items.IRON_AXE);
        game.charge(25);
        assertEquals(10.0F, 20 - zombie.getHealth());
    }
}
