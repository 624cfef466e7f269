/*
 * Tests DataStore records and the career loader's handling of a record that is too short. The
 * store helper writes the given value twice as ints into a named record. The first test checks a
 * record that was never written and a record that is written twice. The second test plants a short
 * career record and expects loadCareer to fall back to a fresh career.
 */
package dormerix.gameplay;

import dormerix.GameDriver;
import dormerix.system.DataStore;

import java.io.DataOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CareerRecordTest {

    @BeforeClass
    public static void startTheEmulator() {
        GameDriver.start();
    }

    private static void store(String name, int value) throws Exception {
        DataStore store = DataStore.openWrite(name);
        DataOutputStream output = store.openOutput();
        output.writeInt(value);
        output.writeInt(value);
        store.close();
    }

    @Test
    public void aRecordIsReplacedWholeByTheNextSave() throws Exception {
        // A record that was never written yields a null input stream, not an empty one.
        assertNull(DataStore.openRead("NeverWritten").openInput());
        store("Scratch", 1);
        store("Scratch", 2);
        // The first int read is 2, so the second save replaced the record's contents rather than
        // appending to them.
        assertEquals(2, DataStore.openRead("Scratch").openInput().readInt());
    }

    @Test
    public void aCareerRecordCutShortGivesAFreshCareer() throws Exception {
        // Only two ints go into the career record, which is too short for loadCareer, so the coins
        // set next must be reset rather than kept.
        store("PlayerEq", 7);
        PlayerCareer.coins = 99;
        PlayerCareer.loadCareer();
        assertEquals(0, PlayerCareer.world1Cleared);
        assertEquals(0, PlayerCareer.coins);
        // A fresh career equips boat 1, not boat 0.
        assertEquals(1, PlayerCareer.equippedBoat);
    }
}
