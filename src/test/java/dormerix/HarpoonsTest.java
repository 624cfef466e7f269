/*
 * Buys the second harpoon with 250 coins in the harpoon menu and equips it. It then checks that
 * browsing left from the first harpoon wraps to the last.
 */
package dormerix;

import dormerix.gameplay.PlayerCareer;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HarpoonsTest {

    @Test
    public void buyAndEquipAHarpoon() {
        startToMainMenu(false);
        PlayerCareer.missionsCleared = 2;
        PlayerCareer.coins = 250;
        press(DOWN, SELECT);
        waitFor("dormerix.menu.InventoryMenu");
        press(DOWN, SELECT);
        waitFor("dormerix.menu.HarpoonMenu");
        assertEquals("Bone Spear", field(current(), "harpoonName"));
        press(RIGHT);
        assertEquals("Iron Spear", field(current(), "harpoonName"));
        assertEquals("11", field(current(), "shotSpeedValue"));
        press(SOFT_LEFT);
        waitFor("dormerix.menu.BuyHarpoonDialog");
        press(SOFT_LEFT);
        waitFor("dormerix.menu.HarpoonMenu");
        // The purchase took 200 of the 250 coins.
        assertEquals(50, PlayerCareer.coins);
        assertTrue(PlayerCareer.harpoonBought[1]);
        press(SOFT_LEFT);
        // equippedHarpoon counts from 1, so the Iron Spear at index 1 is 2.
        assertEquals(2, PlayerCareer.equippedHarpoon);
        // browsing left from the first wraps to the twentieth
        press(LEFT, LEFT);
        // From the Iron Spear, the two lefts pass the Bone Spear and then reach Poseidon.
        assertEquals("Poseidon", field(current(), "harpoonName"));
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.InventoryMenu");
    }
}
