/*
 * Exercises the static skin lists: taking a free skin moves it from the unused list to the used
 * one, and a change is refused when the new skin is taken or the old one is not.
 */
package com.nordelix.demo.server.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SkinsTest {

    @Test
    void aSkinIsTakenOnceAndSwappedOnlyForAFreeOne() {
        assertTrue(Skins.occupySkin(13));
        assertFalse(Skins.occupySkin(13), "a taken skin cannot be taken again");
        assertFalse(Skins.listOfUnusedSkins.contains(13));

        // Changing a skin to itself is accepted.
        assertTrue(Skins.changeSkin(13, 13));
        assertTrue(Skins.changeSkin(13, 14));
        assertTrue(Skins.listOfUnusedSkins.contains(13));
        assertTrue(Skins.listOfUsedSkins.contains(14));

        assertTrue(Skins.occupySkin(13));
        assertFalse(Skins.changeSkin(14, 13), "the new skin is taken");
        assertFalse(Skins.changeSkin(99, 12), "the old skin is not taken");
        // A refused change leaves the requested skin free.
        assertTrue(Skins.listOfUnusedSkins.contains(12));

        Skins.changeSkin(13, 14);
    }
}
