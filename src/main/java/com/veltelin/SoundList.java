package com.veltelin;

import java.util.List;

/**
 * The sounds the screens step through. The first is EffectEntry's default, so a new entry and an
 * unknown soundId both start there.
 */
public final class SoundList {
    private SoundList() {}

    public static final List<String> SOUNDS = List.of(
            "minecraft:block.creaking_heart.break",
            "minecraft:block.note_block.pling",
            "minecraft:block.note_block.bell",
            "minecraft:entity.experience_orb.pickup",
            "minecraft:entity.player.levelup",
            "minecraft:block.anvil.land",
            "minecraft:block.beacon.deactivate"
    );
}
