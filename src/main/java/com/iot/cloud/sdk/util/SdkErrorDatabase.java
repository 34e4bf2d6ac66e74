/*
 * Stores SDK error reports in a local SQLite table so that reports which could not be sent can be
 * read back and sent later. Each report is keyed by its uuid: add skips uuids already present,
 * remove deletes by uuid, and reading returns at most 30 rows. Every public method opens the
 * database, does its work and closes the database before returning, so no connection is kept
 * between calls. The schema is created in onCreate and rebuilt in onUpgrade when an older file is
 * opened.
 */
package com.iot.cloud.sdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iot.cloud.sdk.error.SdkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存sdk错误记录，用于数据未能发送到服务器，等待下次在有网的情况尝试发送到服务器
 *
 */
@Deprecated
public class SdkErrorDatabase extends SQLiteOpenHelper {
	private static final String sTableQlError = "sdk_error";

	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on existing files with the new
	 * number as newVersion.
	 */
	private static final int sDataBaseVersion = 3;
	private static final String sDataBaseName = "sdk_error.db";

    /**
     * Holds the old rows only while the version 3 upgrade copies them; it is dropped at the end of
     * that step.
     */
    private static final String sTableQlErrorTemp = "sdk_error_temp";

	public SdkErrorDatabase(Context context) {
		this(context, sDataBaseName, null, sDataBaseVersion);
	}

	private SdkErrorDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The uuid column is UNIQUE, so a second insert with the same uuid is rejected by SQLite
		// even if the check in addQlError were skipped.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + sTableQlError + " ( "
				+ "id INTEGER PRIMARY KEY,"
				+ "userId INTEGER,"
				+ "userToken VARCHAR(255),"
				+ "createTime VARCHAR(255),"
				+ "operation TEXT,"
				+ "errorNo INTEGER,"
                + "sysType INTEGER,"
                + "model VARCHAR(255),"
                + "sysversion VARCHAR(255),"
                + "uuid VARCHAR(255) UNIQUE,"
				+ "netStatus INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only the target version is checked, not oldVersion; any newVersion other than 2 or 3
        // leaves the database unchanged.
        if (newVersion == 2) {
            database.execSQL("CREATE TABLE IF NOT EXISTS " + sTableQlError + " ( "
                    + "id INTEGER PRIMARY KEY,"
                    + "userId INTEGER,"
                    + "userToken VARCHAR(255),"
                    + "createTime VARCHAR(255),"
                    + "operation VARCHAR(255),"
                    + "errorNo INTEGER,"
                    + "sysType INTEGER,"
                    + "model VARCHAR(255),"
                    + "sysversion VARCHAR(255),"
                    + "uuid VARCHAR(255) UNIQUE,"
                    + "netStatus INTEGER)");
        } else if (newVersion == 3) {
            // Renaming first keeps the existing rows while the table is recreated with operation
            // as TEXT.
            database.execSQL("ALTER TABLE " + sTableQlError + " RENAME TO " + sTableQlErrorTemp);

            database.execSQL("CREATE TABLE IF NOT EXISTS " + sTableQlError + " ( "
                    + "id INTEGER PRIMARY KEY,"
                    + "userId INTEGER,"
                    + "userToken VARCHAR(255),"
                    + "createTime VARCHAR(255),"
                    + "operation TEXT,"
                    + "errorNo INTEGER,"
                    + "sysType INTEGER,"
                    + "model VARCHAR(255),"
                    + "sysversion VARCHAR(255),"
                    + "uuid VARCHAR(255) UNIQUE,"
                    + "netStatus INTEGER)");

            // SELECT * copies columns by position, so this relies on the new table listing the
            // same eleven columns in the same order as the old one.
            database.execSQL("INSERT INTO " + sTableQlError +" SELECT * FROM " + sTableQlErrorTemp);

            database.execSQL("DROP TABLE " + sTableQlErrorTemp);

        }
	}

    /**
     * Deletes every row whose uuid matches; a failing delete is printed and swallowed, and the
     * database is still closed afterwards.
     */
    public void removeQlError(SdkError qlError) {
        final SQLiteDatabase database = getWritableDatabase();

        try {
            database.delete(sTableQlError, "uuid = ?", new String[] { qlError.uuid });

        } catch (Exception e) {
            e.printStackTrace();
        }

        close(database);
    }

	/**
	 * Add Error
	 * @param qlError
	 */
	public void addQlError(SdkError qlError) {
		// Queries for the uuid first and returns without writing when a row already exists, so
		// repeated reports of the same error are stored once.
		final SQLiteDatabase database = getWritableDatabase();
		final Cursor cursor = database.query(sTableQlError, new String[] { "uuid" }, "uuid = ?",
				new String[] { qlError.uuid }, null, null, null);

		if (cursor.moveToNext()) {
			close(cursor);
			close(database);
			return;
		}

		close(cursor);

		ContentValues values = new ContentValues(9);

		values.put("userId", qlError.userId);
		values.put("userToken", qlError.userToken);
		values.put("createTime", qlError.createTime);
		values.put("operation", qlError.operation);
		values.put("errorNo", qlError.errorNo);

        // sysType is always written as 1, and model and system version come from the static
        // SdkError fields rather than from the report itself.
        values.put("sysType", 1);
        values.put("model", SdkError.deviceModel);
        values.put("sysversion", SdkError.systemVersion);

		values.put("netStatus", qlError.netStatus);
        values.put("uuid", qlError.uuid);

        try {
            // id is passed as the null-column hack and is left out of values, so SQLite assigns
            // the row id; insert failures are printed and ignored.
            database.insert(sTableQlError, "id", values);

        } catch (Exception e) {
            e.printStackTrace();
        }

        close(database);
	}

	/**
	 * Reads up to 30 rows in table order, despite the method name, and turns each into an
	 * SdkError. Only userId, token, operation, errorNo, netStatus and uuid are passed to the
	 * constructor; the other columns read here do not reach the result.
	 */
	public List<SdkError> getTenList() {
		final SQLiteDatabase database = getReadableDatabase();
        // Get up to 30 records.
        final String sql = "select userId, userToken, createTime, operation, errorNo, sysType, model, sysversion, netStatus, uuid" +
                " from " + sTableQlError + " Limit 30";

		final Cursor cursor = database.rawQuery(sql, new String[] { });
		final List<SdkError> errorList = new ArrayList<SdkError>(10);

		while (cursor.moveToNext()) {
			int userId = cursor.getInt(0);
			String userToken = cursor.getString(1);
			String createTime = cursor.getString(2);
			String operation = cursor.getString(3);
			int errorNo = cursor.getInt(4);
            int sysType = cursor.getInt(5);
            String deviceModel = cursor.getString(6);
            String systemVersion = cursor.getString(7);
			int netStatus = cursor.getInt(8);
            String uuid = cursor.getString(9);

			errorList.add(new SdkError(userId, userToken, operation, errorNo, netStatus, uuid));
		}

		close(cursor);
		close(database);

		return errorList;
	}

    /**
     * Closes a non-null database; if close throws an Exception it is tried once more, and any
     * exception from that retry propagates.
     */
    static void close(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.close();

            } catch (Exception e) {
                if (database != null) {
                    database.close();
                }
            } catch (Throwable e) {
                if (database != null) {
                    database.close();
                }
                // Errors that are not Exceptions are rethrown after the retry, so the caller still
                // sees them.
                throw e;
            }
        }
    }

    /**
     * Same close-and-retry rule as the database overload, applied to a cursor.
     */
    static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();

            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    cursor.close();
                }
                throw e;
            }
        }
    }
}
