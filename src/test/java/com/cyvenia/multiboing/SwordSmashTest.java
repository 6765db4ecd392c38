/*
 * Checks the sword's charged smash with the player at (0.5, 0, 0.5) facing south, toward +z:
 * cobwebs cleared in a wall, tripwire cleared in one flat layer, and the damage and effects dealt
 * to a mob.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SwordSmashTest {
    private final TestGame game = new TestGame();

    @Test
    void clearsCobwebsInThePlaneOfTheHitSideFaceWithoutAttacking() {
        // A 3 by 3 wall of cobweb at z = 2, spanning x from -1 to 1 and y from 0 to 2.
        for (int x = -1; x <= 1; x++) {
            for (int y = 0; y <= 2; y++) {
                game.set(Blocks.COBWEB, x, y, 2);
            }
        }
        // This cobweb sits behind the wall at z = 3 and must survive, since only the plane at z =
        // 2 is cleared.
        game.set(Blocks.COBWEB, 0, 1, 3);
        // The zombie stands inside the wall and must take no damage.
        Zombie zombie = game.zombie(0.5, 2.5);
        ItemStack sword = game.hand(Items.IRON_SWORD);
        game.charge(25);
        assertTrue(game.is(Blocks.AIR, -1, 0, 2) && game.is(Blocks.AIR, 1, 2, 2));
        assertTrue(game.is(Blocks.COBWEB, 0, 1, 3));
        assertEquals(20.0F, zombie.getHealth());
        assertTrue(game.drops().isEmpty());
        // Clearing costs the sword one point of durability.
        assertEquals(1, sword.getDamageValue());
    }

    @Test
    void clearsTripwireInAFlatSquare() {
        Block[] string = {Blocks.TRIPWIRE, Blocks.TRIPWIRE_HOOK};
        for (int x = -1; x <= 1; x++) {
            for (int z = 2; z <= 4; z++) {
                // (x + z) & 1 alternates the two blocks: x = -1, z = 3 gives 0, tripwire; x = 1, z
                // = 2 gives 1, a hook.
                game.set(string[(x + z) & 1], x, 1, z);
            }
        }
        // One layer up, so the test can show that only y = 1 is cleared.
        game.set(Blocks.TRIPWIRE, 0, 2, 2);
        game.hand(Items.IRON_SWORD);
        game.charge(25);
        assertTrue(game.is(Blocks.AIR, -1, 1, 3) && game.is(Blocks.AIR, 1, 1, 2));
        // Tripwire at (0, 1, 4) and at (0, 2, 2) stays, so the cleared square is one layer and
        // does not reach z = 4.
        assertTrue(game.is(Blocks.TRIPWIRE, 0, 1, 4) && game.is(Blocks.TRIPWIRE, 0, 2, 2));
    }

    @Test
    void mobsTakeDoubleAttackDamageAreStunnedAndBleed() {
        Zombie zombie = game.zombie(1.5, 1.5);
        game.hand(Items.IRON_SWORD);
        game.charge(25);
        // Health lost from 20 is the damage dealt, so 12.
        assertEquals(12.0F, 20 - zombie.getHealth());
        // Amplifier 99 on slowness and mining fatigue makes the stun.
        assertEquals(99, zombie.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(99, zombie.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier());
        // 40 + 10 x 2 ticks for iron, one of which has run since.
        assertEquals(59, zombie.getEffect(MobEffects.WEAKNESS).getDuration());
        assertTrue(zombie.hasEffect(MultiBoingEffects.bleeding()));
        // The advancement is read as multiboing:smash_sword.
        assertTrue(game.awarded("smash_sword"));
    }
}
