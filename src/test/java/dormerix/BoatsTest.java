/*
 * Buys and equips boats in the ship menu with a career of 500 coins. Buying an affordable boat
 * takes its price. For a boat that costs too much, the coins stay the same and the dialog only
 * offers back. A locked boat opens no dialog.
 */
package dormerix;

import dormerix.gameplay.PlayerCareer;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BoatsTest {

    @Test
    public void buyAndEquipABoatOnlyWithEnoughCoinsAndStars() {
        startToMainMenu(false);
        // a career with six levels cleared and 500 coins
        PlayerCareer.missionsCleared = 6;
        PlayerCareer.coins = 500;
        press(DOWN, SELECT);
        waitFor("dormerix.menu.InventoryMenu");
        press(SELECT);
        waitFor("dormerix.menu.ShipMenu");
        assertEquals("Dinghy", field(current(), "shipName"));
        // the Skiff (300 coins, 3 stars) is unlocked but not bought
        press(RIGHT);
        assertEquals("Skiff", field(current(), "shipName"));
        assertEquals("300$", field(current(), "priceValue"));
        press(SOFT_LEFT);
        waitFor("dormerix.menu.BuyBoatDialog");
        press(SOFT_LEFT);
        waitFor("dormerix.menu.ShipMenu");
        // 500 - 300 leaves 200, and the Skiff's bought flag sits at index 1 of the array.
        assertEquals(200, PlayerCareer.coins);
        assertTrue(PlayerCareer.boatBought[1]);
        press(SOFT_LEFT);
        // A second soft left on a bought boat equips it. equippedBoat counts from 1, so the Skiff
        // at index 1 is 2.
        assertEquals(2, PlayerCareer.equippedBoat);
        // the Dory costs 700: the dialog says so and offers only back
        press(RIGHT, SOFT_LEFT);
        waitFor("dormerix.menu.BuyBoatDialog");
        assertEquals("You do not have enough coins.", field(current(), "message"));
        // Confirming in this dialog leaves it up; only the right soft key closes it.
        press(SOFT_LEFT);
        waitFor("dormerix.menu.BuyBoatDialog");
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.ShipMenu");
        // Still 200 coins, so nothing was taken for the Dory.
        assertEquals(200, PlayerCareer.coins);
        assertFalse(PlayerCareer.boatBought[2]);
        // the Sloop needs ten stars: locked, no buying
        press(RIGHT);
        assertFalse(PlayerCareer.boatUnlocked[3]);
        press(SOFT_LEFT);
        waitFor("dormerix.menu.ShipMenu");
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.InventoryMenu");
    }
}
