/*
 * Runs a charged smash attack on the server that behaves differently for pickaxes, axes, swords
 * and hoes. performSmash resolves the tool type, records the current game tick for the player,
 * runs that tool's branch, and then clears the tick, awards an advancement, marks the smash used,
 * plays effects and adds exhaustion. Each branch combines block work with mob hits: ore veins,
 * whole trees, cobwebs or tripwire, and crops or grass. Mob targets come from an arc or a sphere
 * test around the player, blocks come from one shared raycast, and tool wear is charged only when
 * something was actually hit, broken or cleared.
 */
package com.cyvenia.multiboing.smash;

import com.cyvenia.cyvenia.smash.AdvancementHelper;
import com.cyvenia.cyvenia.smash.ShovelSmashCombat;
import com.cyvenia.cyvenia.smash.SmashChargeUtil;
import com.cyvenia.cyvenia.smash.SmashHitbox;
import com.cyvenia.multiboing.MultiBoingConfig;
import com.cyvenia.multiboing.MultiBoingEffects;
import com.cyvenia.multiboing.MultiBoingEnchantments;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.TripWireHookBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.Tags;

/** Per-tool smash attacks for pickaxes, axes, swords, and hoes. */
public final class ToolSmashCombat {

    /**
     * Caps the blocks gathered by one vein search. The pickaxe starts a separate search from each
     * ore in the 3x3x3 box and merges them into a set, so one smash can break more than this many
     * ores in total.
     */
    private static final int MAX_VEIN_SIZE = 128;
    /**
     * Caps the whole tree, logs and leaves together: logs are gathered first (up to this many),
     * and leaves only fill whatever room is left.
     */
    private static final int MAX_TREE_SIZE = 512;

    /**
     * Equals 536,870,911 ticks and is passed as the bleeding effect's duration on every sword hit.
     */
    private static final int BLEED_DURATION = Integer.MAX_VALUE / 4;

    /** Game tick of the smash currently dealing damage, per player. */
    private static final Map<UUID, Long> SMASH_DAMAGE_TICK =
            new ConcurrentHashMap<>();

    /**
     * Returns true only while performSmash is running a tool branch for this player. The entry is
     * put just before the switch and removed just after it, and the stored tick must also equal
     * the current game time, so an entry left behind on an earlier tick reads as false.
     */
    public static boolean isSmashDamageFrame(Player player) {
        Long tick = SMASH_DAMAGE_TICK.get(player.getUUID());
        return tick != null && tick == player.level().getGameTime();
    }

    private ToolSmashCombat() {
    }

    /**
     * Does nothing on the client side or for items that SmashToolType.from does not map, and both
     * checks run before the damage tick is recorded. Sound, particles and the 0.15 food exhaustion
     * are applied even when the smash hits nothing, but the advancement and markSmashUsed only
     * follow a hit.
     */
    public static void performSmash(Player player, ItemStack tool, InteractionHand hand) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        boolean crit = SmashChargeUtil.isCritSmash(player);
        boolean dropAttack = SmashChargeUtil.isDropAttack(player);
        SmashToolType type = SmashToolType.from(tool);
        if (type == null) {
            return;
        }

        SmashHitbox hitbox = hitboxFor(type);
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // The effect point is the eye position moved along the look vector by this tool's reach.
        // It is used only for particles and does not limit what the branches can hit.
        Vec3 tip = eye.add(look.scale(hitbox.reach()));

        SMASH_DAMAGE_TICK.put(player.getUUID(), level.getGameTime());
        boolean hitSomething = switch (type) {
            case PICKAXE -> smashPickaxe(player, level, tool, hand, eye, look, crit, dropAttack);
            case AXE -> smashAxe(player, level, tool, hand, eye, look, crit, dropAttack);
            case SWORD -> smashSword(player, level, tool, hand, eye, look, crit, dropAttack);
            case HOE -> smashHoe(player, level, tool, hand, eye, look, crit, dropAttack);
        };
        // Removing the entry right after the branch keeps isSmashDamageFrame false for any damage
        // the player deals outside this call in the same tick.
        SMASH_DAMAGE_TICK.remove(player.getUUID());

        if (hitSomething && player instanceof ServerPlayer serverPlayer) {
            AdvancementHelper.awardMultiBoing(serverPlayer, advancementFor(type), "done");
        }

        if (hitSomething) {
            SmashChargeUtil.markSmashUsed(player);
        }

        playSmashEffects(level, player, tip, hitSomething);
        player.causeFoodExhaustion(0.15F);
    }

    private static SmashHitbox hitboxFor(SmashToolType type) {
        return switch (type) {
            case PICKAXE -> SmashHitbox.PICKAXE;
            case AXE -> SmashHitbox.AXE;
            case SWORD -> SmashHitbox.SWORD;
            case HOE -> SmashHitbox.HOE;
        };
    }

    private static String advancementFor(SmashToolType type) {
        return switch (type) {
            case PICKAXE -> "smash_pickaxe";
            case AXE -> "smash_axe";
            case SWORD -> "smash_sword";
            case HOE -> "smash_hoe";
        };
    }

    private static boolean smashPickaxe(Player player, ServerLevel level, ItemStack tool,
                                        InteractionHand hand, Vec3 eye, Vec3 look, boolean crit,
                                        boolean dropAttack) {
        // Both calls are made before combining the results, so mobs are struck and ores are mined
        // in the same smash, and the tool can be worn by each step.
        boolean hitMob = smashPickaxeMobs(player, level, tool, hand, eye, look, crit, dropAttack);
        boolean hitOre = smashPickaxeOres(player, level, tool, hand, crit, dropAttack);
        return hitMob || hitOre;
    }

    private static boolean smashPickaxeMobs(Player player, ServerLevel level, ItemStack tool,
                                            InteractionHand hand, Vec3 eye, Vec3 look, boolean crit,
                                            boolean dropAttack) {
        List<LivingEntity> targets = findSmashTargets(player, level, eye, look, SmashHitbox.PICKAXE);
        if (targets.isEmpty()) {
            return false;
        }

        // A netherite pickaxe gives each target its own independent 2% roll for a hit of
        // Float.MAX_VALUE. That hit goes straight to hurt, so it skips hurtTarget's
        // invulnerability reset and its knockdown.
        boolean netherite = tool.getItem() instanceof TieredItem tiered
                && tiered.getTier() == Tiers.NETHERITE;

        float damage = SmashChargeUtil.scaleForGold(tool, 2.0F);
        if (crit) {
            // A crit multiplies the scaled damage by 1.5, so a scaled base of 2.0 becomes 3.0.
            damage *= 1.5F;
        }
        boolean hit = false;
        for (LivingEntity target : targets) {
            if (netherite && level.random.nextFloat() < 0.02F) {
                target.hurt(player.damageSources().playerAttack(player), Float.MAX_VALUE);
                hit = true;
            } else if (hurtTarget(player, target, damage)) {
                hit = true;
            }
            // Particles and the crit sound play for every target in range, including those whose
            // hurt call failed.
            spawnHitParticles(level, target);
        }

        if (hit && !player.getAbilities().instabuild) {
            SmashChargeUtil.hurtTool(player, tool, hand, 1, crit, dropAttack);
        }
        return hit;
    }

    private static boolean smashPickaxeOres(Player player, ServerLevel level, ItemStack tool,
                                            InteractionHand hand, boolean crit, boolean dropAttack) {
        BlockHitResult hit = raycastBlock(player);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }

        BlockPos origin = hit.getBlockPos();
        BlockState originState = level.getBlockState(origin);
        // The hit block itself must be a mineable ore. Neighbours in the box are checked
        // separately, so they only add veins when this check passes.
        if (!isOre(originState) || !canMine(player, level, origin, originState, tool)) {
            return false;
        }

        // Gather every ore vein touching the 3x3x3 box around the hit block.
        Set<BlockPos> toBreak = new HashSet<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos scan = origin.offset(dx, dy, dz);
                    BlockState scanState = level.getBlockState(scan);
                    if (isOre(scanState) && canMine(player, level, scan, scanState, tool)) {
                        // collectConnectedOres does not test canMine on vein members, which is why
                        // the break loop below checks each position again.
                        toBreak.addAll(collectConnectedOres(level, scan, MAX_VEIN_SIZE));
                    }
                }
            }
        }

        // Drops are read before each block is removed and pooled, then all of them are popped at
        // the hit block, so loot from the whole vein lands in one place.
        List<ItemStack> allDrops = new ArrayList<>();
        int broken = 0;
        for (BlockPos pos : toBreak) {
            BlockState state = level.getBlockState(pos);
            // A position may no longer be an ore if the world changed after it was collected, so
            // each block is checked again before it is broken.
            if (!isOre(state) || !canMine(player, level, pos, state, tool)) {
                continue;
            }
            BlockEntity blockEntity = level.getBlockEntity(pos);
            allDrops.addAll(Block.getDrops(state, level, pos, blockEntity, player, tool));
            if (level.removeBlock(pos, false)) {
                level.levelEvent(2001, pos, Block.getId(state));
                broken++;
            }
        }

        for (ItemStack drop : allDrops) {
            if (!drop.isEmpty()) {
                Block.popResource(level, origin, drop);
            }
        }

        if (broken > 0 && !player.getAbilities().instabuild) {
            // Wear grows with the vein at one point per four ores, with a minimum of one: 3 ores
            // cost 1, 10 ores cost 2, and 17 ores cost 4.
            SmashChargeUtil.hurtTool(player, tool, hand, Math.max(1, broken / 4), crit, dropAttack);
        }
        return broken > 0;
    }

    /**
     * Runs the shared flood fill with isOre as the matcher, so different ore types that touch each
     * other count as one vein.
     */
    private static List<BlockPos> collectConnectedOres(ServerLevel level, BlockPos origin, int maxSize) {
        return collectConnected(level, origin, ToolSmashCombat::isOre, maxSize);
    }

    private static boolean smashAxe(Player player, ServerLevel level, ItemStack tool,
                                    InteractionHand hand, Vec3 eye, Vec3 look, boolean crit,
                                    boolean dropAttack) {
        // Tree felling runs before the mob hits and both always run. A smash that fells a tree and
        // also strikes a mob wears the tool by 2 and then by 1.
        boolean hitTree = tryFellTree(player, level, tool, hand, crit, dropAttack);
        boolean hitMob = smashAxeMobs(player, level, tool, hand, eye, look, crit, dropAttack);
        return hitTree || hitMob;
    }

    private static boolean tryFellTree(Player player, ServerLevel level, ItemStack tool,
                                       InteractionHand hand, boolean crit, boolean dropAttack) {
        BlockHitResult hit = raycastBlock(player);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }

        BlockPos origin = hit.getBlockPos();
        BlockState originState = level.getBlockState(origin);
        // Aiming at a leaf is allowed. collectSingleTree then looks for a log within four blocks
        // and starts the tree from there.
        boolean isLog = originState.is(BlockTags.LOGS);
        boolean isLeaf = originState.is(BlockTags.LEAVES);
        if (!isLog && !isLeaf) {
            return false;
        }
        if (!canMine(player, level, origin, originState, tool)) {
            return false;
        }

        List<BlockPos> tree = collectSingleTree(level, origin, MAX_TREE_SIZE);
        if (tree.isEmpty()) {
            return false;
        }

        // With the natural-trees-only setting enabled, a single log that PlacedLogTracker does not
        // report as natural cancels the whole felling, and nothing is broken.
        if (MultiBoingConfig.AXE_NATURAL_TREES_ONLY.get()) {
            boolean hasPlaced = tree.stream()
                    .filter(pos -> level.getBlockState(pos).is(BlockTags.LOGS))
                    .anyMatch(pos -> !PlacedLogTracker.isNaturalLog(level, pos));
            if (hasPlaced) {
                return false;
            }
        }

        // Drops and replanting are centred on the lowest log found. If the collected set has no
        // logs left, the aimed block is used instead.
        BlockPos dropPos = tree.stream()
                .filter(pos -> level.getBlockState(pos).is(BlockTags.LOGS))
                .min(Comparator.comparingInt(Vec3i::getY))
                .orElse(origin);

        List<ItemStack> drops = new ArrayList<>();
        List<ItemStack> saplings = new ArrayList<>();
        int broken = 0;

        for (BlockPos pos : tree) {
            BlockState state = level.getBlockState(pos);
            if (!canMine(player, level, pos, state, tool)) {
                continue;
            }
            BlockEntity blockEntity = level.getBlockEntity(pos);
            // Drops are read from each block before it is removed. When the stick setting is on,
            // sticks are left out. Saplings are held back as copies for replanting and never join
            // the normal drops.
            for (ItemStack drop : Block.getDrops(state, level, pos, blockEntity, player, tool)) {
                if (drop.isEmpty()) {
                    continue;
                }
                if (MultiBoingConfig.AXE_DESTROY_STICKS.get() && drop.is(Items.STICK)) {
                    continue;
                }
                if (drop.is(ItemTags.SAPLINGS)) {
                    saplings.add(drop.copy());
                    continue;
                }
                drops.add(drop);
            }

            // PlacedLogTracker is told about every removed position, including leaves, not only
            // logs.
            if (level.removeBlock(pos, false)) {
                level.levelEvent(2001, pos, Block.getId(state));
                PlacedLogTracker.onLogRemoved(level, pos);
                broken++;
            }
        }

        for (ItemStack drop : drops) {
            Block.popResource(level, dropPos, drop);
        }

        if (MultiBoingConfig.AXE_PLANT_SAPLINGS.get()) {
            // Saplings are only placed if replanting is enabled. Held-back saplings that are not
            // planted are never popped as items.
            plantSaplingsAround(level, dropPos, saplings);
        }

        if (broken > 0 && !player.getAbilities().instabuild) {
            // Felling costs a flat 2 durability no matter how many blocks fall.
            SmashChargeUtil.hurtTool(player, tool, hand, 2, crit, dropAttack);
        }
        return broken > 0;
    }

    /**
     * Checks the 5x5 square around the stump, one block below the stump's level, and plants at the
     * stump's level where the ground is tagged dirt and the space above is air. Because the stump
     * log has already been removed, its own spot can be used. Placement stops once every sapling
     * is used. A sapling whose item is not a sapling block is never skipped past, so it is retried
     * at each later spot until the 25 spots run out.
     */
    private static void plantSaplingsAround(ServerLevel level, BlockPos stump, List<ItemStack> saplings) {
        int planted = 0;
        for (int dx = -2; dx <= 2 && planted < saplings.size(); dx++) {
            for (int dz = -2; dz <= 2 && planted < saplings.size(); dz++) {
                BlockPos ground = stump.offset(dx, -1, dz);
                BlockPos above = ground.above();
                BlockState groundState = level.getBlockState(ground);
                BlockState aboveState = level.getBlockState(above);
                // Ground is tested one block below the stump, with air required directly above it.
                if (!aboveState.isAir() || !groundState.is(BlockTags.DIRT)) {
                    continue;
                }
                ItemStack sapling = saplings.get(planted);
                if (!(sapling.getItem() instanceof BlockItem blockItem)) {
                    continue;
                }
                BlockState saplingState = blockItem.getBlock().defaultBlockState();
                if (!saplingState.is(BlockTags.SAPLINGS)) {
                    continue;
                }
                level.setBlock(above, saplingState, 3);
                planted++;
            }
        }
    }

    private static List<BlockPos> collectSingleTree(ServerLevel level, BlockPos origin, int maxSize) {
        BlockPos logStart = origin;
        BlockState originState = level.getBlockState(origin);
        if (originState.is(BlockTags.LEAVES)) {
            // Searches a 9x9x9 cube around the leaf for the log closest by squared distance. If
            // there is none, the tree is empty and nothing is felled.
            logStart = findNearestLog(level, origin, 4);
            if (logStart == null) {
                return List.of();
            }
        } else if (!originState.is(BlockTags.LOGS)) {
            return List.of();
        }

        List<BlockPos> logs = collectConnected(level, logStart,
                state -> state.is(BlockTags.LOGS), maxSize);
        if (logs.isEmpty()) {
            return List.of();
        }

        Set<BlockPos> tree = new HashSet<>(logs);
        ArrayDeque<BlockPos> leafQueue = new ArrayDeque<>();
        for (BlockPos log : logs) {
            for (Direction direction : Direction.values()) {
                BlockPos adjacent = log.relative(direction);
                // Every leaf touching a collected log seeds the leaf search. The search then
                // spreads through connected leaves in all six directions, so a leaf canopy that
                // touches another trunk's leaves is taken as well.
                if (!tree.contains(adjacent) && level.getBlockState(adjacent).is(BlockTags.LEAVES)) {
                    leafQueue.add(adjacent);
                }
            }
        }

        while (!leafQueue.isEmpty() && tree.size() < maxSize) {
            BlockPos leaf = leafQueue.poll();
            // A leaf can be queued more than once before it is reached. Set.add returning false
            // skips the copies, so each leaf is expanded only once.
            if (!tree.add(leaf)) {
                continue;
            }
            for (Direction direction : Direction.values()) {
                BlockPos next = leaf.relative(direction);
                if (!tree.contains(next) && level.getBlockState(next).is(BlockTags.LEAVES)) {
                    leafQueue.add(next);
                }
            }
        }

        return new ArrayList<>(tree);
    }

    /**
     * Scans every position in the cube from -radius to +radius on each axis and keeps the first
     * log seen at the smallest squared distance. When two logs tie, the one found earlier in the
     * dx, dy, dz loop order wins. Returns null when there are no logs.
     */
    private static BlockPos findNearestLog(ServerLevel level, BlockPos origin, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = origin.offset(dx, dy, dz);
                    if (level.getBlockState(pos).is(BlockTags.LOGS)) {
                        double dist = pos.distSqr(origin);
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = pos;
                        }
                    }
                }
            }
        }
        return nearest;
    }

    private static boolean smashAxeMobs(Player player, ServerLevel level, ItemStack tool,
                                        InteractionHand hand, Vec3 eye, Vec3 look, boolean crit,
                                        boolean dropAttack) {
        List<LivingEntity> targets = findSmashTargets(player, level, eye, look, SmashHitbox.AXE);
        if (targets.isEmpty()) {
            return false;
        }

        // Axe damage is 8 plus the tier bonus before scaling. With a bonus of 2 that is 10, and a
        // crit makes it 15.
        float damage = SmashChargeUtil.scaleForGold(tool, getAxeSmashDamage(tool));
        if (crit) {
            damage *= 1.5F;
        }
        boolean hit = false;
        for (LivingEntity target : targets) {
            // Unlike the pickaxe and hoe, particles appear only on targets that actually took
            // damage.
            if (hurtTarget(player, target, damage)) {
                hit = true;
                spawnHitParticles(level, target);
            }
        }

        if (hit && !player.getAbilities().instabuild) {
            SmashChargeUtil.hurtTool(player, tool, hand, 1, crit, dropAttack);
        }
        return hit;
    }

    private static boolean smashSword(Player player, ServerLevel level, ItemStack tool,
                                      InteractionHand hand, Vec3 eye, Vec3 look, boolean crit,
                                      boolean dropAttack) {
        // Clearing webbing ends the sword smash: if any web or string is removed, no mobs are
        // attacked on that swing.
        if (tryClearWebbing(player, level, tool, hand, crit, dropAttack)) {
            return true;
        }

        List<LivingEntity> targets = findSmashTargets(player, level, eye, look, SmashHitbox.SWORD);
        if (targets.isEmpty()) {
            return false;
        }

        float damage = getSwordSmashDamage(player, tool);
        if (crit) {
            damage *= 1.5F;
        }
        // Stun lasts 40 ticks plus 10 per tier bonus before scaling, so a bonus of 2 gives 60
        // ticks.
        int stunTicks = SmashChargeUtil.scaleForGold(tool, getSwordStunTicks(tool));
        boolean hit = false;

        for (LivingEntity target : targets) {
            // The result of hurtTarget is ignored. Every target in the arc gets stun, bleeding and
            // particles, and counts as hit even if the damage was refused.
            hurtTarget(player, target, damage);
            applyStun(target, stunTicks);
            applyBleeding(target);
            spawnHitParticles(level, target);
            hit = true;
        }

        if (hit && !player.getAbilities().instabuild) {
            SmashChargeUtil.hurtTool(player, tool, hand, 1, crit, dropAttack);
        }
        return hit;
    }

    private static boolean tryClearWebbing(Player player, ServerLevel level, ItemStack tool,
                                           InteractionHand hand, boolean crit, boolean dropAttack) {
        BlockHitResult hit = raycastBlock(player);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }

        BlockPos origin = hit.getBlockPos();
        BlockState originState = level.getBlockState(origin);
        boolean cobweb = originState.is(Blocks.COBWEB);
        // The aimed block is accepted as string if it is vanilla tripwire or a hook, or any
        // TripWireBlock or TripWireHookBlock subclass. The 3x3 sweep below uses isStringBlock,
        // which removes only the two vanilla blocks.
        boolean string = originState.is(Blocks.TRIPWIRE)
                || originState.is(Blocks.TRIPWIRE_HOOK)
                || originState.getBlock() instanceof TripWireBlock
                || originState.getBlock() instanceof TripWireHookBlock;
        if (!cobweb && !string) {
            return false;
        }

        int cleared = 0;
        if (cobweb) {
            // The 3x3 patch of cobwebs lies on the plane facing the player. With a side face the
            // patch stands upright, and with a top or bottom face it lies flat.
            Direction face = hit.getDirection();
            for (int u = -1; u <= 1; u++) {
                for (int v = -1; v <= 1; v++) {
                    BlockPos pos = offsetOnPlane(origin, face, u, v);
                    // removeBlock is used, so cleared cobwebs and string leave no items.
                    if (level.getBlockState(pos).is(Blocks.COBWEB) && level.removeBlock(pos, false)) {
                        cleared++;
                    }
                }
            }
        } else {
            // String is swept in a flat 3x3 at the aimed block's height, whichever face was hit.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = origin.offset(dx, 0, dz);
                    BlockState state = level.getBlockState(pos);
                    if (isStringBlock(state) && level.removeBlock(pos, false)) {
                        cleared++;
                    }
                }
            }
        }

        if (cleared > 0 && !player.getAbilities().instabuild) {
            SmashChargeUtil.hurtTool(player, tool, hand, 1, crit, dropAttack);
        }
        return cleared > 0;
    }

    /**
     * Picks two axes that lie in the plane of the face. A top or bottom face uses EAST and NORTH,
     * an east or west face uses UP and NORTH, and a north or south face uses UP and EAST. u and v
     * then step along them, so u = -1 and v = 1 on a north face is one block down and one block
     * east.
     */
    private static BlockPos offsetOnPlane(BlockPos origin, Direction face, int u, int v) {
        Direction axisU = face.getAxis() == Direction.Axis.Y ? Direction.EAST : Direction.UP;
        Direction axisV = face.getAxis() == Direction.Axis.Y ? Direction.NORTH : Direction.UP;
        if (face.getAxis() != Direction.Axis.Y) {
            axisV = face.getAxis() == Direction.Axis.X ? Direction.NORTH : Direction.EAST;
        }
        return origin.relative(axisU, u).relative(axisV, v);
    }

    private static boolean isStringBlock(BlockState state) {
        return state.is(Blocks.TRIPWIRE) || state.is(Blocks.TRIPWIRE_HOOK);
    }

    private static boolean smashHoe(Player player, ServerLevel level, ItemStack tool,
                                    InteractionHand hand, Vec3 eye, Vec3 look, boolean crit,
                                    boolean dropAttack) {
        // The hoe's steps are exclusive and run in order: a mob hit ends the smash, then a
        // bone-meal pass, and only after that harvesting and grass clearing.
        boolean hitMob = smashHoeMobs(player, level, tool, hand, eye, look, crit, dropAttack);
        if (hitMob) {
            return true;
        }

        BlockHitResult hit = raycastBlock(player);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }

        BlockPos center = hit.getBlockPos();
        boolean usedBoneMeal = tryBoneMealSmash(player, level, tool, hand, center, crit, dropAttack);
        if (usedBoneMeal) {
            return true;
        }

        int harvested = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos pos = center.offset(dx, 0, dz);
                // A mature crop is harvested first. Grass clearing is only tried where no harvest
                // happened, so each of the nine spots counts at most once.
                if (harvestAndReplant(player, level, pos, tool)) {
                    harvested++;
                } else if (clearGrass(player, level, pos)) {
                    harvested++;
                }
            }
        }

        if (harvested > 0 && !player.getAbilities().instabuild) {
            SmashChargeUtil.hurtTool(player, tool, hand, 1, crit, dropAttack);
        }
        return harvested > 0;
    }

    private static boolean smashHoeMobs(Player player, ServerLevel level, ItemStack tool,
                                        InteractionHand hand, Vec3 eye, Vec3 look, boolean crit,
                                        boolean dropAttack) {
        // The instakill chance applies only to a netherite hoe that has Grim's Soul. One roll is
        // made per smash, and when it succeeds the whole smash switches to sphere mode.
        int grimLevel = MultiBoingEnchantments.getLevel(level, tool, MultiBoingEnchantments.GRIMS_SOUL);
        boolean netherite = tool.getItem() instanceof TieredItem tiered
                && tiered.getTier() == Tiers.NETHERITE;
        float instakillChance = grimLevel > 0 && netherite
                ? MultiBoingEnchantments.grimsSoulInstakillChance(grimLevel)
                : 0f;
        boolean sphereMode = instakillChance > 0f && level.random.nextFloat() < instakillChance;

        List<LivingEntity> targets = sphereMode
                ? findSphereTargets(player, level, player.position(), SmashHitbox.HOE_LUCK)
                : findSmashTargets(player, level, eye, look, SmashHitbox.HOE);
        if (targets.isEmpty()) {
            return false;
        }

        boolean hit = false;
        for (LivingEntity target : targets) {
            if (sphereMode) {
                // In sphere mode every target gets Float.MAX_VALUE damage and the advancement is
                // awarded again for each one, whether or not the hit landed.
                target.hurt(player.damageSources().playerAttack(player), Float.MAX_VALUE);
                awardDeathsLuck(player);
                hit = true;
            } else {
                // The damage is the same for every target. It is worked out inside the loop only
                // because sphere mode never needs it.
                float damage = SmashChargeUtil.scaleForGold(tool, 1.0F);
                if (crit) {
                    damage *= 1.5F;
                }
                if (hurtTarget(player, target, damage)) {
                    hit = true;
                }
            }
            spawnHitParticles(level, target);
        }

        if (hit && !player.getAbilities().instabuild) {
            SmashChargeUtil.hurtTool(player, tool, hand, 1, crit, dropAttack);
        }
        return hit;
    }

    private static void awardDeathsLuck(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            AdvancementHelper.awardMultiBoing(serverPlayer, "deaths_luck", "one_shot");
        }
    }

    /**
     * Works only when the off-hand item is bone meal. Each of the nine spots is fertilised if it
     * can be, and then harvested if it is mature, so a crop that grows to full age here is reaped
     * and replanted in the same pass.
     */
    private static boolean tryBoneMealSmash(Player player, ServerLevel level, ItemStack tool,
                                            InteractionHand hand, BlockPos center,
                                            boolean crit, boolean dropAttack) {
        ItemStack offhand = player.getOffhandItem();
        if (!offhand.is(Items.BONE_MEAL)) {
            return false;
        }

        boolean acted = false;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos pos = center.offset(dx, 0, dz);
                BlockState state = level.getBlockState(pos);
                if (state.getBlock() instanceof BonemealableBlock bonemealable
                        && bonemealable.isValidBonemealTarget(level, pos, state)) {
                    bonemealable.performBonemeal(level, level.random, pos, state);
                    level.levelEvent(1505, pos, 0);
                    acted = true;
                }
                if (harvestAndReplant(player, level, pos, tool)) {
                    acted = true;
                }
            }
        }

        if (acted && !player.getAbilities().instabuild) {
            // Only one bone meal is taken per smash, however many spots were fertilised or
            // harvested, and none is taken in creative mode.
            offhand.shrink(1);
            SmashChargeUtil.hurtTool(player, tool, hand, 1, crit, dropAttack);
        }
        return acted;
    }

    private static boolean clearGrass(Player player, ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Accepts anything tagged as replaceable by trees, plus short and tall grass by block.
        if (!state.is(BlockTags.REPLACEABLE_BY_TREES)
                && state.getBlock() != Blocks.SHORT_GRASS
                && state.getBlock() != Blocks.TALL_GRASS) {
            return false;
        }
        if (!level.removeBlock(pos, false)) {
            return false;
        }
        if (MultiBoingConfig.HOE_GRASS_DROPS_SEEDS.get()) {
            int count = MultiBoingConfig.HOE_GRASS_SEED_COUNT.get();
            // The seed count comes from config, and zero or less drops nothing even when seed
            // drops are enabled.
            if (count > 0) {
                Block.popResource(level, pos, new ItemStack(Items.WHEAT_SEEDS, count));
            }
        }
        // The event uses the state read before removal, so its id still refers to the cleared
        // plant.
        level.levelEvent(2001, pos, Block.getId(state));
        return true;
    }

    private static boolean harvestAndReplant(Player player, ServerLevel level, BlockPos pos, ItemStack tool) {
        BlockState state = level.getBlockState(pos);
        if (!isMatureCrop(state)) {
            return false;
        }

        // For CropBlock the seed is whatever getCloneItemStack returns, and nether wart maps to
        // its own item. Any other block gives null, and then all drops are kept.
        Item seedItem = getSeedItem(level, pos, state);
        boolean seedIsCropProduct = isSeedAlsoCropProduct(seedItem);

        BlockEntity blockEntity = level.getBlockEntity(pos);
        List<ItemStack> drops = Block.getDrops(state, level, pos, blockEntity, player, tool);
        for (ItemStack drop : drops) {
            if (drop.isEmpty()) {
                continue;
            }
            // Drops matching the seed item are held back, unless the seed is also the harvested
            // product. Wheat dropping 1 wheat and 2 seeds pops only the wheat, while carrots pop
            // every carrot.
            if (seedIsCropProduct || seedItem == null || !drop.is(seedItem)) {
                Block.popResource(level, pos, drop);
            }
        }

        // The block is set straight back to age 0 in place, so the crop regrows without any seed
        // being used.
        BlockState replant = getReplantState(state);
        if (replant != null) {
            level.setBlock(pos, replant, 3);
        } else {
            level.removeBlock(pos, false);
        }
        level.levelEvent(2001, pos, Block.getId(state));
        return true;
    }

    private static float getSwordSmashDamage(Player player, ItemStack tool) {
        // Doubles the player's attack damage attribute, using 4 if the attribute is zero or
        // negative. An attribute of 7 gives 14 before scaling, and a crit later makes it 21.
        float base = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        if (base <= 0) {
            base = 4.0F;
        }
        return SmashChargeUtil.scaleForGold(tool, base * 2.0F);
    }

    public static float getAxeSmashDamage(ItemStack stack) {
        return 8.0F + ShovelSmashCombat.getTierBonus(stack);
    }

    public static int getSwordStunTicks(ItemStack stack) {
        return 40 + ShovelSmashCombat.getTierBonus(stack) * 10;
    }

    private static void applyStun(LivingEntity target, int ticks) {
        target.setDeltaMovement(Vec3.ZERO);
        target.hurtMarked = true;
        // Slowness and mining fatigue at amplifier 99 are level 100 effects. Zeroing velocity and
        // setting hurtMarked makes the stop take effect at once and not only after the next
        // movement update.
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, ticks, 99, false, true, true));
        target.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, ticks, 99, false, false, true));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, ticks, 0, false, false, true));
    }

    private static void applyBleeding(LivingEntity target) {
        target.addEffect(new MobEffectInstance(MultiBoingEffects.bleeding(), BLEED_DURATION, 0, false, true, true));
    }

    private static List<LivingEntity> findSmashTargets(Player player, ServerLevel level, Vec3 eye,
                                                       Vec3 look, SmashHitbox hitbox) {
        // The box is the player's hitbox stretched along the look vector by the reach, then padded
        // 1.15 sideways and 0.75 up and down. It is only a coarse filter, and the arc test decides
        // the actual hits.
        AABB searchBox = player.getBoundingBox()
                .expandTowards(look.scale(hitbox.reach()))
                .inflate(1.15F, 0.75D, 1.15F);

        List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, searchBox, entity ->
                entity != player
                        && entity.isAlive()
                        && !entity.isSpectator()
                        && player.hasLineOfSight(entity)
                        && hitbox.isInArc(eye, look, entity));

        // Targets are ordered nearest first, so the closest mob takes the first hit and its
        // particles and rolls come first.
        targets.sort(Comparator.comparingDouble(entity -> entity.distanceToSqr(player)));
        return targets;
    }

    private static List<LivingEntity> findSphereTargets(Player player, ServerLevel level, Vec3 center, SmashHitbox hitbox) {
        // A cube with half-width equal to the reach around the centre. isInSphere then trims it to
        // the real sphere.
        AABB searchBox = new AABB(
                center.x - hitbox.reach(), center.y - hitbox.reach(), center.z - hitbox.reach(),
                center.x + hitbox.reach(), center.y + hitbox.reach(), center.z + hitbox.reach());
        List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, searchBox, entity ->
                entity != player
                        && entity.isAlive()
                        && !entity.isSpectator()
                        && hitbox.isInSphere(center, entity));
        targets.sort(Comparator.comparingDouble(entity -> entity.distanceToSqr(player)));
        return targets;
    }

    private static boolean hurtTarget(Player player, LivingEntity target, float damage) {
        DamageSource source = player.damageSources().playerAttack(player);
        // Resetting the invulnerability timer lets the smash land even on a mob hit moments
        // before.
        target.invulnerableTime = 0;
        boolean hurt = target.hurt(source, damage);
        if (hurt) {
            // On a successful hit, horizontal speed is cut to a fifth and vertical speed is forced
            // to -0.2, pressing the target down. A velocity of (1.0, 0.5, -0.5) becomes (0.2,
            // -0.2, -0.1).
            target.setDeltaMovement(target.getDeltaMovement().multiply(0.2D, 0.0D, 0.2D).add(0.0D, -0.2D, 0.0D));
            target.hurtMarked = true;
        }
        return hurt;
    }

    private static BlockHitResult raycastBlock(Player player) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // Every tool uses the pickaxe's reach for block targeting, and rays test outline shapes
        // and pass through fluids.
        Vec3 end = eye.add(look.scale(SmashHitbox.PICKAXE.reach()));
        return player.level().clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE, player));
    }

    private static boolean isOre(BlockState state) {
        // Anything in the shared ore tag counts. The vanilla per-ore tags, nether quartz ore and
        // ancient debris are accepted as well for blocks missing from that tag.
        if (state.is(Tags.Blocks.ORES)) {
            return true;
        }
        return state.is(BlockTags.COAL_ORES)
                || state.is(BlockTags.COPPER_ORES)
                || state.is(BlockTags.IRON_ORES)
                || state.is(BlockTags.GOLD_ORES)
                || state.is(BlockTags.DIAMOND_ORES)
                || state.is(BlockTags.EMERALD_ORES)
                || state.is(BlockTags.LAPIS_ORES)
                || state.is(BlockTags.REDSTONE_ORES)
                || state.is(Blocks.NETHER_QUARTZ_ORE)
                || state.is(Blocks.ANCIENT_DEBRIS);
    }

    private static boolean canMine(Player player, ServerLevel level, BlockPos pos,
                                   BlockState state, ItemStack tool) {
        // Air and blocks with negative hardness, the unbreakable ones, are refused. Blocks that
        // need a specific tool are allowed only if this tool is correct for drops.
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) {
            return false;
        }
        if (state.requiresCorrectToolForDrops() && !tool.isCorrectToolForDrops(state)) {
            return false;
        }
        return true;
    }

    /**
     * Breadth-first flood fill over the six face neighbours. A neighbour is marked visited as soon
     * as it is tested, even if it fails, so no block is read twice. The origin is queued without a
     * test, and if it fails the matcher the result is empty. The result stops at maxSize.
     */
    private static List<BlockPos> collectConnected(ServerLevel level, BlockPos origin,
                                                   Predicate<BlockState> matcher,
                                                   int maxSize) {
        List<BlockPos> found = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        queue.add(origin);
        visited.add(origin);

        while (!queue.isEmpty() && found.size() < maxSize) {
            BlockPos pos = queue.poll();
            BlockState state = level.getBlockState(pos);
            if (!matcher.test(state)) {
                continue;
            }
            found.add(pos);
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                if (visited.add(next) && matcher.test(level.getBlockState(next))) {
                    queue.add(next);
                }
            }
        }
        return found;
    }

    private static boolean isSeedAlsoCropProduct(Item seedItem) {
        // These seeds are the crop itself, so their drops are kept during harvest and not thrown
        // away.
        return seedItem == Items.CARROT
                || seedItem == Items.POTATO
                || seedItem == Items.NETHER_WART
                || seedItem == Items.TORCHFLOWER_SEEDS
                || seedItem == Items.PITCHER_POD;
    }

    private static Item getSeedItem(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof CropBlock crop) {
            return crop.getCloneItemStack(level, pos, state).getItem();
        }
        if (state.getBlock() instanceof NetherWartBlock) {
            return Items.NETHER_WART;
        }
        return null;
    }

    private static BlockState getReplantState(BlockState harvested) {
        Block block = harvested.getBlock();
        if (block instanceof CropBlock crop) {
            return crop.getStateForAge(0);
        }
        if (block instanceof NetherWartBlock) {
            return block.defaultBlockState().setValue(NetherWartBlock.AGE, 0);
        }
        return null;
    }

    private static boolean isMatureCrop(BlockState state) {
        if (state.getBlock() instanceof CropBlock crop) {
            return crop.isMaxAge(state);
        }
        if (state.getBlock() instanceof NetherWartBlock) {
            // Nether wart is treated as mature at age 3 or more.
            return state.getValue(NetherWartBlock.AGE) >= 3;
        }
        return false;
    }

    private static void playSmashEffects(ServerLevel level, Player player, Vec3 tip, boolean hitSomething) {
        // A null player means everyone nearby hears the sound, the smasher included. A hit plays
        // the mace ground sound louder and lower, and a miss plays a quieter, higher sweep.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                hitSomething ? SoundEvents.MACE_SMASH_GROUND : SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, hitSomething ? 1.0F : 0.7F, hitSomething ? 0.9F : 1.1F);

        // A hit sends more particles: 18 crits and 20 dirt, against 8 of each on a miss. A single
        // sweep particle is shown either way.
        level.sendParticles(ParticleTypes.CRIT,
                tip.x, tip.y, tip.z,
                hitSomething ? 18 : 8, 0.25D, 0.15D, 0.25D, 0.25D);
        level.sendParticles(ParticleTypes.SWEEP_ATTACK, tip.x, tip.y - 0.2D, tip.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.sendParticles(new BlockParticleOption(
                ParticleTypes.BLOCK, Blocks.DIRT.defaultBlockState()),
                tip.x, tip.y - 0.3D, tip.z, hitSomething ? 20 : 8, 0.3D, 0.1D, 0.3D, 0.08D);
    }

    private static void spawnHitParticles(ServerLevel level, LivingEntity target) {
        // Eight damage-indicator particles appear at the target's mid-height, spread over 35% of
        // its width. The crit sound pitch varies randomly between 0.9 and 1.1.
        level.sendParticles(ParticleTypes.DAMAGE_INDICATOR,
                target.getX(), target.getY() + target.getBbHeight() * 0.5D, target.getZ(),
                8, target.getBbWidth() * 0.35D, 0.2D, target.getBbWidth() * 0.35D, 0.15D);
        level.playSound(null, target.getX(), target.getY(), target.getZ(),
                SoundEvents.PLAYER_ATTACK_CRIT, SoundSource.PLAYERS, 0.55F, 0.9F + level.random.nextFloat() * 0.2F);
    }
}
