/*
 * Reads and writes one named RMS record store as a single record. openRead copies record 1 into
 * memory at once, and openInput then streams it, or gives null when nothing was stored. openWrite
 * collects bytes in memory through openOutput, and only close writes them, adding record 1 to an
 * empty store or replacing it.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One RMS record per name: read it whole, or write it whole on close().
 */
public final class DataStore {

    private String name;
    private byte[] data = null;
    private ByteArrayOutputStream written = null;

    private DataStore(String name) {
        this.name = name;
    }

    public static DataStore openRead(String name) {
        DataStore store = new DataStore(name);
        try {
            // With false, a store that does not exist throws instead of being created, and data
            // stays null.
            RecordStore records = RecordStore.openRecordStore(name, false);
            if (records.getNumRecords() > 0) {
                store.data = records.getRecord(1);
            }
            records.closeRecordStore();
        } catch (RecordStoreException e) {
            // nothing stored yet
        }
        return store;
    }

    public static DataStore openWrite(String name) {
        DataStore store = new DataStore(name);
        store.written = new ByteArrayOutputStream();
        return store;
    }

    public DataInputStream openInput() {
        return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataOutputStream openOutput() {
        return new DataOutputStream(written);
    }

    public void close() {
        // A store opened for reading has nothing to write.
        if (written == null) {
            return;
        }
        RecordStore records = null;
        try {
            records = RecordStore.openRecordStore(name, true);
            byte[] bytes = written.toByteArray();
            // In a new store the first record added gets id 1, the id that openRead reads back.
            if (records.getNumRecords() == 0) {
                records.addRecord(bytes, 0, bytes.length);
            } else {
                records.setRecord(1, bytes, 0, bytes.length);
            }
            records.closeRecordStore();
        } catch (RecordStoreException e) {
            // On failure the write is given up after logging, and the store is closed if it was
            // opened.
            Log.write(2, "Saving " + name + " failed");
            try {
                if (records != null) {
                    records.closeRecordStore();
                }
            } catch (RecordStoreException closing) {
            }
        }
    }
}
