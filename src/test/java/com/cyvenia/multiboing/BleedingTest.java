/*
 * Tests the bleeding effect's damage timing on a server-side zombie and that a client-side zombie
 * takes no damage from it.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.junit.jupiter.api.Test;

class BleedingTest {
    private static Zombie bleeding(Zombie zombie) {
        // 1000 ticks at amplifier 0, not ambient, with visible particles and icon.
        zombie.addEffect(new MobEffectInstance(MultiBoingEffects.bleeding(), 1000, 0, false, true, true));
        return zombie;
    }

    @Test
    void bleedingHurtsOneToTwoEveryTwentyOwnTicks() {
        TestGame game = new TestGame();
        Zombie zombie = bleeding(game.zombie(5, 5));
        game.tick(19);
        assertEquals(20.0F, zombie.getHealth());
        game.tick(1);
        float lost = 20 - zombie.getHealth();
        assertTrue(lost >= 1 && lost <= 2, "lost " + lost);
        game.tick(20);
        assertTrue(zombie.getHealth() <= 18);
    }

    @Test
    void clientSideEntitiesDoNotBleed() {
        // A game is made only for its setup; the zombie lives in a separate client-side level.
        new TestGame();
        Zombie zombie = bleeding(new Zombie(new Level(Level.OVERWORLD, true)));
        // The tick count is set to 20 and one post-tick event is posted by hand, so only the
        // client-side level can keep the damage from landing.
        zombie.tickCount = 20;
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(zombie));
        assertEquals(20.0F, zombie.getHealth());
    }
}
