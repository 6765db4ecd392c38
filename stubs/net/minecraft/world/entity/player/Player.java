// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private boolean shiftKeyDown;
    private boolean spectator;
    private float foodExhaustion;

    protected Player(Level level) {
        super(level, 0.6F, 1.8F, 20.0F);
        defineAttribute(Attributes.MOVEMENT_SPEED, 0.1);
        defineAttribute(Attributes.ATTACK_DAMAGE, 1.0);
        defineAttribute(Attributes.ATTACK_SPEED, 4.0);
    }

    public Abilities getAbilities() { return abilities; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    @Override
    public boolean isSpectator() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }
    /**
     * Adds every amount without limit, where Minecraft skips invulnerable players and caps stored
     * exhaustion at 40.
     */
    public void causeFoodExhaustion(float exhaustion) { foodExhaustion += exhaustion; }
    public float getFoodExhaustion() { return foodExhaustion; }
}
