/*
 * Exercises the saved-location store under Robolectric. setUp builds a helper on the application
 * context and tearDown closes it. Each test adds rows with AddLocation, changes them with
 * DeleteLocation, RenameLocation, UpdateLastConnect or onUpgrade, and then reads them back through
 * getAllLocations or a raw query. The names helper gathers column 1 of every row, so a test can
 * check the whole list in one assertion.
 */
package fr.zenvavan.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private DatabaseHelper helper;

	@Before
	public void setUp() {
		helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// Closing after every test releases the connection the helper opened, so no open database
		// carries over into the next test.
		helper.close();
	}

	/** Names of the saved locations, in the order getAllLocations returns them. */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		Cursor cursor = helper.getAllLocations();
		while (cursor.moveToNext())
			names.add(cursor.getString(1));
		cursor.close();
		return names;
	}

	@Test
	public void savedLocationsAreListedInColumnOrder() {
		helper.AddLocation("Home", "1 rue de Paris", "48.85", "2.35", "10");
		helper.AddLocation("Work", "2 rue de Lyon", "45.76", "4.83", "20");

		Cursor cursor = helper.getAllLocations();
		// Pins the column order that the index-based reads below and names() depend on; reordering
		// the table's columns breaks all of them.
		assertArrayEquals(new String[] { "ID", "Name", "adresse", "latitude", "longitude", "accuracy" },
				cursor.getColumnNames());
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("Home", cursor.getString(1));
		assertEquals("1 rue de Paris", cursor.getString(2));
		// AddLocation takes strings, yet the values read back as a double and an int, compared
		// here with zero tolerance.
		assertEquals(48.85, cursor.getDouble(3), 0);
		assertEquals(2.35, cursor.getDouble(4), 0);
		assertEquals(10, cursor.getInt(5));
		cursor.moveToNext();
		assertEquals("Work", cursor.getString(1));
		cursor.close();
	}

	@Test
	public void deleteRemovesEveryRowOfThatNameAndNothingForAnUnknownName() {
		helper.AddLocation("Home", "a", "1", "1", "1");
		helper.AddLocation("Work", "b", "2", "2", "2");
		helper.AddLocation("Home", "c", "3", "3", "3");

		// A name that matches no row deletes nothing, so all three rows remain.
		helper.DeleteLocation("Nowhere");
		assertEquals(3, names().size());

		helper.DeleteLocation("Home");
		// Both "Home" rows go, because deletion matches every row with that name, duplicates
		// included.
		assertEquals(List.of("Work"), names());
	}

	@Test
	public void renameChangesEveryRowNamedOldName() {
		helper.AddLocation("Home", "a", "1", "1", "1");
		helper.AddLocation("Work", "b", "2", "2", "2");
		helper.AddLocation("Home", "c", "3", "3", "3");

		// The new name comes first and the old name second; swapped, this would match no row and
		// change nothing.
		helper.RenameLocation("House", "Home");

		// Rows keep their insertion order and only the names change.
		assertEquals(List.of("House", "Work", "House"), names());
	}

	@Test
	public void updateLastConnectStampsEverySavedLocation() {
		helper.AddLocation("Home", "a", "1", "1", "1");
		helper.AddLocation("Work", "b", "2", "2", "2");
		String query = "SELECT " + DatabaseHelper.colLastConnect + " FROM " + DatabaseHelper.locationTable;
		// The last-connect column is not among getAllLocations' six columns, so it is read with a
		// raw query.
		Cursor cursor = helper.getReadableDatabase().rawQuery(query, null);
		while (cursor.moveToNext())
			assertTrue(cursor.isNull(0));
		cursor.close();

		// Taken just before the call, so every stamp written by UpdateLastConnect must be at least
		// this millisecond clock reading.
		long before = System.currentTimeMillis();
		helper.UpdateLastConnect();

		cursor = helper.getReadableDatabase().rawQuery(query, null);
		assertEquals(2, cursor.getCount());
		while (cursor.moveToNext())
			assertTrue(cursor.getLong(0) >= before);
		cursor.close();
	}

	@Test
	public void upgradeLeavesAnEmptyTable() {
		helper.AddLocation("Home", "a", "1", "1", "1");

		// Moving from version 1 to 2 empties the table instead of carrying the saved rows over.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);

		assertEquals(0, names().size());
	}
}
