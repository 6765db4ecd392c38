/*
 * Records the positions of log blocks that entities place in each server dimension, so
 * isNaturalLog can treat any unrecorded position as a natural log. Placement events add positions,
 * while break events and onLogRemoved drop them. The sets live only in this private static map, so
 * they start empty each time the game starts.
 */
package com.cyvenia.multiboing.smash;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class PlacedLogTracker {
    private PlacedLogTracker() {
    }

    private static final Map<ResourceKey<Level>, Set<BlockPos>> PLACED_LOGS = new ConcurrentHashMap<>();

    public static boolean isNaturalLog(ServerLevel level, BlockPos pos) {
        // A dimension with no set uses an empty set, so every position there counts as natural.
        return !PLACED_LOGS.getOrDefault(level.dimension(), Set.of()).contains(pos);
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockState placed = event.getPlacedBlock();
        if (!placed.is(BlockTags.LOGS)) return;

        // immutable() yields a fixed copy when the position is mutable, so reuse of that BlockPos
        // by the caller cannot change the stored entry.
        PLACED_LOGS.computeIfAbsent(level.dimension(), k -> ConcurrentHashMap.newKeySet())
            .add(event.getPos().immutable());
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        Set<BlockPos> placed = PLACED_LOGS.get(level.dimension());
        if (placed != null) {
            placed.remove(event.getPos());
        }
    }

    public static void onLogRemoved(ServerLevel level, BlockPos pos) {
        Set<BlockPos> placed = PLACED_LOGS.get(level.dimension());
        if (placed != null) {
            placed.remove(pos);
        }
    }
}
