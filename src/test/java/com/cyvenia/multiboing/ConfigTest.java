/*
 * Tests that editing the mod's common config file and reloading it changes the hoe smash's grass
 * seed drops, and that an out-of-range seed count falls back to 1. Each test edits the file by
 * text replacement and reloads; afterwards the file is deleted and configs reloaded so the next
 * test starts from defaults.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * Relative path, so it resolves against the working directory the tests run in.
     */
    private static final Path FILE = Path.of("config/multiboing-common.toml");

    @AfterEach
    void restoreDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        ModLoader.reloadConfigs();
    }

    /**
     * The search text must match the file exactly, spacing included, or the replace changes
     * nothing and the test sees defaults.
     */
    private static void edit(String from, String to) throws Exception {
        Files.writeString(FILE, Files.readString(FILE).replace(from, to));
        ModLoader.reloadConfigs();
    }

    /**
     * A fresh game each call picks up the config as it was last reloaded; pitch 20 tilts the view
     * down onto the grass at y 0.
     */
    private static int seedsFromGrass() {
        TestGame game = new TestGame();
        game.player.setXRot(20);
        game.set(Blocks.SHORT_GRASS, 0, 0, 2);
        game.hand(Items.IRON_HOE);
        game.charge(25);
        return game.dropped(Items.WHEAT_SEEDS);
    }

    @Test
    void editedSeedCountChangesTheHoeSmash() throws Exception {
        assertEquals(1, seedsFromGrass());
        edit("grassSeedCount = 1", "grassSeedCount = 3");
        assertEquals(3, seedsFromGrass());
        edit("grassDropsSeeds = true", "grassDropsSeeds = false");
        assertEquals(0, seedsFromGrass());
    }

    @Test
    void outOfRangeSeedCountFallsBackToOne() throws Exception {
        new TestGame();
        edit("grassSeedCount = 1", "grassSeedCount = 9");
        assertEquals(1, MultiBoingConfig.HOE_GRASS_SEED_COUNT.get());
        assertTrue(Files.readString(FILE).contains("grassSeedCount = 1"));
    }
}
