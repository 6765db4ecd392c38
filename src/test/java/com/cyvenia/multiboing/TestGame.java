/*
 * Builds a small game for each test: a client and a server that share one level, with mods loaded
 * for the chosen side and the local player placed in the world. Tests drive it through tick, which
 * runs the client and then the server once per step; hold and charge set the use key before
 * ticking. The client is a singleton shared across tests, so the constructor releases the key to
 * clear any leftover charge. Other helpers place blocks and zombies, give items, read drops and
 * advancements, and seed the level's random for chance rolls.
 */
package com.cyvenia.multiboing;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** A fresh integrated server and client player at (0.5, 0, 0.5) looking south, with the mod loaded. */
final class TestGame {
    /**
     * The client is a singleton shared by every TestGame, so its key state and fields carry over
     * between tests unless reset here.
     */
    final Minecraft mc = Minecraft.getInstance();
    /**
     * Each TestGame gets its own server and level.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final LocalPlayer player = new LocalPlayer(server, level);

    TestGame() {
        this(Dist.CLIENT);
    }

    TestGame(Dist dist) {
        ModLoader.loadMods(dist);
        player.setPos(0.5, 0, 0.5);
        level.addFreshEntity(player);
        mc.player = player;
        mc.level = level;
        mc.screen = null;
        // Lets go of the use key, ending any charge an earlier test left on the client.
        hold(false, 1);
    }

    /**
     * The client ticks before the server, so a task queued with server.execute during the client
     * tick runs in the same iteration.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            mc.tick();
            server.tick();
        }
    }

    /**
     * The key state is set before ticking, so the first of these ticks already sees it.
     */
    void hold(boolean down, int ticks) {
        mc.options.keyUse.setDown(down);
        tick(ticks);
    }

    /** Holds the use key for the given ticks, then lets go for one. */
    void charge(int ticks) {
        hold(true, ticks);
        hold(false, 1);
    }

    /**
     * Replaces the main-hand item and returns that same stack, so tests can read its damage later
     * or enchant it.
     */
    ItemStack hand(Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    void set(Block block, int x, int y, int z) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    boolean is(Block block, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).is(block);
    }

    Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(level);
        zombie.setPos(x, 0, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    List<ItemEntity> drops() {
        // Counts item entities in a box from -64 to 64 across and -64 to 256 high; drops outside
        // it are not seen.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-64, -64, -64, 64, 256, 64), e -> true);
    }

    int dropped(Item item) {
        // Sums stack counts over this item's drops, so entities of 3 and 1 give 4.
        return drops().stream().filter(d -> d.getItem().is(item)).mapToInt(d -> d.getItem().getCount()).sum();
    }

    boolean awarded(String advancement) {
        // True only once every criterion of multiboing:advancement is granted.
        return player.getAdvancements().getOrStartProgress(server.getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("multiboing", advancement))).isDone();
    }

    ItemStack enchanted(Item item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        // orElseThrow fails the test when no enchantment data exists for the key.
        Holder<Enchantment> holder = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(key).orElseThrow();
        // The stack goes into the main hand first, so the returned stack is the one held.
        ItemStack stack = hand(item);
        stack.enchant(holder, enchantmentLevel);
        return stack;
    }

    /** Seeds the level's random so that its next float is below, or not below, the chance. */
    void nextRoll(float chance, boolean below) {
        long seed = 0;
        while (new Random(seed).nextFloat() < chance != below) seed++;
        level.random.setSeed(seed);
    }
}
