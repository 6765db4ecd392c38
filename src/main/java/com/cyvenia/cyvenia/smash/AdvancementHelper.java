/*
 * Looks up an advancement in the "multiboing" namespace on the player's server and awards one of
 * its criteria to that player.
 */
package com.cyvenia.cyvenia.smash;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class AdvancementHelper {
    private static final String NAMESPACE = "multiboing";

    private AdvancementHelper() {
    }

    /** Awards one criterion of multiboing:<advancement>; an advancement the server lacks is skipped. */
    public static void awardMultiBoing(ServerPlayer player, String advancement, String criterion) {
        // For example, advancement "smash_pickaxe" resolves to multiboing:smash_pickaxe in the
        // server's advancement list.
        AdvancementHolder holder = player.server.getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath(NAMESPACE, advancement));
        if (holder != null) {
            player.getAdvancements().award(holder, criterion);
        }
    }
}
