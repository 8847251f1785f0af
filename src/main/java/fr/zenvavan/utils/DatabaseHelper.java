package fr.zenvavan.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper storing the saved locations.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	// Init variables
	private final boolean DEBUG = false;
	private final String TAG = "Wifimanager.DatabaseHelper";

	// Generic names
	static final String dbName = "WifiManager.db";
	static final String colID = "ID";

	// Table and Columns names
	static final String locationTable = "Location";
	static final String colLocationName = "Name";
	static final String colAdresse = "adresse";
	static final String colLatitude = "latitude";
	static final String colLongitude = "longitude";
	static final String colAccuracy = "accuracy";
	static final String colLastConnect = "lastconnect";

	static final String viewEmps = "ViewEmps";

	public DatabaseHelper(Context context) {
		// Version 1 of the schema. Raising this number runs onUpgrade, which drops every saved
		// location.
		super(context, dbName, null, 1);

	}

	/**
	 * Allows to create a Location in the DateBase
	 * 
	 * @param Location
	 *            name
	 * @param adresse
	 *            address of the location
	 * @param latitude
	 *            latitude of the location
	 * @param longitude
	 *            longitude of the location
	 * @param accuracy
	 *            to know if the fix is accurate
	 */
	public void AddLocation(String Location, String adresse, String Latitude,
			String Longitude, String Accuracy) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(colLocationName, Location);
		cv.put(colAdresse, adresse);
		cv.put(colLatitude, Latitude);
		cv.put(colLongitude, Longitude);
		cv.put(colAccuracy, Accuracy);
		db.insert(locationTable, colLocationName, cv);
		db.close();

	}

	/**
	 * Allows to delete a Location From the database
	 * 
	 * @param name
	 */
	public void DeleteLocation(String name) {

		SQLiteDatabase db = this.getWritableDatabase();
		// Names are not unique, so every row with this name is removed. An unknown name removes
		// nothing.
		db.delete(locationTable, colLocationName + "=?", new String[] { name });
		db.close();

	}

	/**
	 * Allows to rename a Location
	 * @param newName
	 * @param oldName
	 */
	public void RenameLocation(String newName, String oldName) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(colLocationName, newName);
		// Every row named oldName is renamed.
		db.update(locationTable, cv,colLocationName + "=?", new String[] { oldName });

	}
	
	public void UpdateLastConnect (){

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(colLastConnect, System.currentTimeMillis());
		db.update(locationTable, cv, null, null);
		db.close();

	}
	
	/**
	 * Allows to get all Locations from the database
	 * 
	 * @return a cursor, Iterator
	 */
	public Cursor getAllLocations() {

		SQLiteDatabase db = this.getWritableDatabase();
		// Callers reading by index rely on this column order: ID, name, address, latitude,
		// longitude, accuracy. lastconnect is not returned. The cursor must stay open while it is
		// read, so the database is not closed here.
		return db.rawQuery(
				"SELECT " + colID + ", " + colLocationName + ", " + colAdresse
						+ ", " + colLatitude +", " + colLongitude +", " + colAccuracy + " from " + locationTable, null);
	}

	/**
	 * Creates le table into the database
	 */
	@Override
	public void onCreate(SQLiteDatabase dbase) {

		// "Long" and "Date" columns take NUMERIC affinity, so numeric strings from AddLocation are
		// stored as numbers.
		dbase.execSQL("CREATE TABLE " + locationTable + "(" + colID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + colLocationName
				+ " TEXT , " + colAdresse + " TEXT , " + colLongitude + " Long, "+ colLatitude
				+ " Long, " + colAccuracy + " Long, " + colLastConnect + " Date"+"  );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase dbase, int oldVersion, int newVersion) {

		// Upgrading recreates an empty table rather than migrating rows, so all stored data is
		// lost.
		dbase.execSQL("DROP TABLE IF EXISTS " + locationTable);
		onCreate(dbase);
	}

}
