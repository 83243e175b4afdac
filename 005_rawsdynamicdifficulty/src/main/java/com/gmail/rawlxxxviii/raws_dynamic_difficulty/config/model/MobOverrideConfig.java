/*
 * Holds optional per-mob overrides: a bonus HP percentage and one MobOverridePropertyConfig per
 * scaled property, any of which may be null. The nested Builder collects these one call at a time,
 * and build() hands them to the record constructor, so every field left unset stays null.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model;

import org.jetbrains.annotations.Nullable;

public record MobOverrideConfig(
        @Nullable Double additionalPlayerBonusHpPercentage,
        @Nullable MobOverridePropertyConfig hp,
        @Nullable MobOverridePropertyConfig speed,
        @Nullable MobOverridePropertyConfig damage,
        @Nullable MobOverridePropertyConfig looting,
        @Nullable MobOverridePropertyConfig experience,
        @Nullable MobOverridePropertyConfig explosion) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter returns the same Builder so calls chain; setting a field twice keeps the last
     * value, and one Builder can build several records holding the same property objects.
     */
    public static class Builder {
        private Double playerBonusHp = null;
        private MobOverridePropertyConfig hp = null;
        private MobOverridePropertyConfig speed = null;
        private MobOverridePropertyConfig damage = null;
        private MobOverridePropertyConfig looting = null;
        private MobOverridePropertyConfig experience = null;
        private MobOverridePropertyConfig explosion = null;

        /**
         * Takes a primitive double, so once this is called the bonus can no longer be null; it is
         * boxed into playerBonusHp and reaches the record as additionalPlayerBonusHpPercentage.
         */
        public Builder playerBonusHp(double val) {
            playerBonusHp = val;
            return this;
        }

        /**
         * Unlike playerBonusHp, these setters accept null, which clears an earlier value.
         */
        public Builder hp(MobOverridePropertyConfig val) {
            hp = val;
            return this;
        }

        public Builder speed(MobOverridePropertyConfig val) {
            speed = val;
            return this;
        }

        public Builder damage(MobOverridePropertyConfig val) {
            damage = val;
            return this;
        }

        public Builder looting(MobOverridePropertyConfig val) {
            looting = val;
            return this;
        }

        public Builder experience(MobOverridePropertyConfig val) {
            experience = val;
            return this;
        }

        public Builder explosion(MobOverridePropertyConfig val) {
            explosion = val;
            return this;
        }

        public MobOverrideConfig build() {
            return new MobOverrideConfig(
                    playerBonusHp,
                    hp,
                    speed,
                    damage,
                    looting,
                    experience,
                    explosion);
        }
    }
}
