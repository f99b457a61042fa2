/*
 * Implements a Room database with a single table, notifications, at schema version 5.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, then passes it as the callback to the configured SQLite open-helper factory. The
 * invalidation tracker watches the same table so observers learn of changes. The DAO is created
 * lazily on first request and then reused. clearAllTables empties the table in a transaction, then
 * checkpoints the write-ahead log and vacuums the file.
 */
package com.alsabex.selfcare.data.model.notification;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The New Relic annotation marks the class for its agent, which fits the SQLiteInstrumentation
 * calls used when tables are created.
 */
@Instrumented
public final class NotificationDatabase_Impl extends NotificationDatabase {
    /**
     * Volatile so the unlocked null check in getNotificationDao sees a DAO that another thread has
     * fully published.
     */
    public volatile NotificationDao notificationDao;

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, because the delete, checkpoint and vacuum below all
        // block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through the RoomDatabase methods rather than on db
            // directly, so Room's own transaction handling, including invalidation tracking,
            // applies.
            super.beginTransaction();
            db.execSQL("DELETE FROM `notifications`");
            super.setTransactionSuccessful();
        } finally {
            // The delete is committed only if setTransactionSuccessful was reached; otherwise it
            // rolls back.
            super.endTransaction();
            // A full checkpoint writes logged pages back into the main file before VACUUM runs.
            // The returned cursor is closed immediately.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 5. The two strings after it are the identity hash
        // and the legacy hash that RoomOpenHelper checks against the stored value.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Framework databases go through New Relic's instrumentation
                boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
                // id is the only primary key and read must be non-null; every other column may be
                // null.
                String createTableSql = "CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `title` TEXT, `date` TEXT, `type` TEXT, `read` INTEGER NOT NULL, `text` TEXT, `image_preview` TEXT, `image_url` TEXT, `link` TEXT, PRIMARY KEY(`id`))";
                if (!isSqliteDatabase) {
                    db.execSQL(createTableSql);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createTableSql);
                }
                String createMasterTableSql = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
                if (!isSqliteDatabase) {
                    db.execSQL(createMasterTableSql);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createMasterTableSql);
                }
                // The fixed-id row stores the same identity hash given to RoomOpenHelper, so a
                // later open can tell whether the on-disk schema matches.
                String insertIdentityHashSql = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c7944099048075ef8cfc3f73648c84c')";
                if (!isSqliteDatabase) {
                    db.execSQL(insertIdentityHashSql);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, insertIdentityHashSql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table loses its data, so every registered callback is notified
                // through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before tracker setup and callbacks run, so they can already
                // query through this database.
                mDatabase = db;
                // Prepares change tracking for the notifications table on this connection.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // No FTS tables are declared here; the call only clears any leftover FTS sync
                // triggers before a migration.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected shape mirrors the CREATE statement. id is TEXT, not null,
                // primary-key position 1; read is INTEGER, not null; the rest are nullable TEXT
                // with no default.
                HashMap expectedColumns = new HashMap(9);
                expectedColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                expectedColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                expectedColumns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                expectedColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                expectedColumns.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                expectedColumns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                expectedColumns.put("image_preview", new TableInfo.Column("image_preview", "TEXT", false, 0, null, 1));
                expectedColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                expectedColumns.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected, so an extra index on disk makes
                // validation fail.
                TableInfo expected = new TableInfo("notifications", expectedColumns, new HashSet(0), new HashSet(0));
                // Reads the table as it is on disk: its columns, foreign keys and indices.
                TableInfo existing = TableInfo.read(db, "notifications");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result carries both the expected and the found shapes in its message, so
                // a mismatch shows exactly which column differs.
                return new RoomOpenHelper.ValidationResult(false, "notifications(com.alsabex.selfcare.data.model.notification.NotificationModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "8c7944099048075ef8cfc3f73648c84c", "ac9cc1fc37cc795950a22dedb653e71a");
        Context context = configuration.context;
        String name = configuration.name;
        // A context is required to build the helper configuration. The name may be null, which the
        // framework helper treats as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The real SQLite helper comes from the configured factory, with the RoomOpenHelper as its
        // callback so that create, upgrade and open events reach the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, and the map of specs is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Declares that the DAO needs no type converters.
        hashMap.put(NotificationDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker watches only the notifications table.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "notifications");
    }

    @Override
    public NotificationDao getNotificationDao() {
        // Double-checked lazy initialization. The unlocked read skips locking once the DAO exists,
        // and the locked re-check ensures only one NotificationDaoImpl is built when threads race.
        NotificationDao dao;
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDaoImpl(this);
            }
            dao = this.notificationDao;
        }
        return dao;
    }
}
