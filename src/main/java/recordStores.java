/*
 * Keeps integers in a named RMS record store, one four-byte big-endian int per record, and opens
 * or creates the store when the object is built. Any failure while opening leaves the store null.
 * Every accessor then returns a neutral value: zero records, Integer.MIN_VALUE, or false.
 * closeRecords also nulls the store, so later calls behave as if opening had failed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

class recordStores {
	private static String name = "timeReminder";
	private RecordStore rs = null;
	private int recordLength = 4;

	public recordStores() {
		try {
			rs = RecordStore.openRecordStore(name, true);
		} catch (RecordStoreFullException e) {
			rs = null;
		} catch (RecordStoreNotOpenException e) {
			rs = null;
		} catch (RecordStoreException e) {
			rs = null;
		}
	}

	public int getNumRecords() {
		if (rs != null) {
			try {
				return rs.getNumRecords();
			} catch (RecordStoreNotOpenException e) {
				return 0;
			} catch (RecordStoreException e) {
				return 0;
			}
		}
		return 0;
	}

	public int getRecord(int num) {
		if (rs != null) {
			try {
				byte[] rec = rs.getRecord(num);
				// Only the first four bytes are read, which is the length writeInt produces.
				ByteArrayInputStream bais = new ByteArrayInputStream(rec, 0, recordLength);
				DataInputStream dis = new DataInputStream(bais);
				return dis.readInt();
			} catch (IOException e) {
				// Integer.MIN_VALUE marks failure, so a stored Integer.MIN_VALUE reads the same as
				// an error.
				return Integer.MIN_VALUE;
			} catch (RecordStoreException e) {
				return Integer.MIN_VALUE;
			}
		} else return Integer.MIN_VALUE;
	}


	public boolean setRecord(int num, int arg) {
		if (rs != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try {
				dos.writeInt(arg);
				rs.setRecord(num, baos.toByteArray(), 0, baos.toByteArray().length);
			} catch (IOException e) {
				return false;
			} catch (InvalidRecordIDException e) {
				// When the record ID does not exist, the value is appended instead; the store
				// assigns the new record's ID, which need not equal num.
				try {
					rs.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
				} catch (RecordStoreException ee) {
					return false;
				}
			} catch (RecordStoreException e) {
				return false;
			}
			return true;
		} else return false;
	}

	public boolean closeRecords() {
		if (rs == null) return false;
		try {
			rs.closeRecordStore();
			rs = null;
		} catch (RecordStoreException e) {
			return false;
		}
		return true;
	}
}
