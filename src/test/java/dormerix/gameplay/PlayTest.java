/*
 * Plays the first mission with a chosen boat and harpoon and checks the live scene through its
 * private fields. The test confirms that the scene uses the equipped boat's slots and energy and
 * the harpoon's shot speed, and that fish spawn and energy drains. It then fires with two keys and
 * checks that the shots fly, fish move and slots reload. readySlots counts the loaded slots of a
 * boat, and firstMissile returns the scene's first non-null missile, or null when there is none.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.menu.GameHud;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    private static int readySlots(Boat boat) {
        int ready = 0;
        for (int i = 0; i < boat.loaded.length; i++) {
            if (boat.loaded[i]) {
                ready++;
            }
        }
        return ready;
    }

    private static Missile firstMissile(GameScene scene) {
        Missile[] missiles = (Missile[]) field(scene, "missiles");
        for (int i = 0; i < missiles.length; i++) {
            if (missiles[i] != null) {
                return missiles[i];
            }
        }
        return null;
    }

    @Test
    public void fishSwimTheEquippedHarpoonFiresFromTheEquippedBoatAndHpDrains() {
        startToMainMenu(false);
        // equipped: the Dory (4 missiles, reload 1.5 s) and the Trident (shot speed 12)
        PlayerCareer.equippedBoat = 3;
        PlayerCareer.equippedHarpoon = 3;
        playMission();
        assertEquals(4, GameConfig.state);
        GameScene scene = GameState.session;
        Boat boat = (Boat) field(scene, "boat");
        assertEquals(4, boat.loaded.length);
        // The maximum energy of 600 is read from the scene and must match the equipped boat.
        assertEquals(600, scene.maxHitPoints);
        // the 480x800 scene fits the 240x320 screen
        assertEquals(0.4f, GameState.scale, 0.001f);

        // 2.5 s of play is long enough for a fish to spawn and for energy to drop.
        pause(2500);
        Fish fish = null;
        for (int i = 0; i < scene.fishes.length && fish == null; i++) {
            fish = scene.fishes[i];
        }
        assertTrue("a fish spawned", fish != null);
        float x = fish.x;
        assertTrue("hp drains", scene.hitPoints < scene.maxHitPoints);

        // SELECT fires one missile, leaving 3 of the 4 slots loaded; SOFT_LEFT also fires, leaving
        // 2.
        press(SELECT);
        assertEquals(3, readySlots(boat));
        Missile missile = firstMissile(scene);
        assertEquals(12, missile.speed);
        float y = missile.y;
        press(SOFT_LEFT);
        assertEquals(2, readySlots(boat));
        pause(300);
        // Missiles fly upward, so the y falls, unless the missile has already left the array.
        assertTrue("the missile flies", missile.y < y || firstMissile(scene) != missile);
        assertTrue("the fish swims", fish.x != x || fish.caught);
        // the boat reloads its slots in 1.5 s each
        pause(1800);
        // After 1.8 s at least one empty slot has reloaded, so 2 loaded slots rise to 3 or more.
        assertTrue(readySlots(boat) >= 3);
        assertTrue(GameHud.instance == current());
    }
}
