/*
 * Defines Room schema migrations for the notifications table, from version 3 to 4 and from 4 to 5,
 * and lists both in MIGRATIONS. Each migration rebuilds the table in four steps: create a tmp
 * table with the new columns, copy the rows across, drop the old table, then rename tmp to
 * notifications. Every statement is sent through SQLiteInstrumentation.execSQL when the database
 * object is a framework SQLiteDatabase, and through the Room database's own execSQL otherwise.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import logging.Logger

object NotificationMigrations {
    // Notifications table migration: 3 -> 4
    private val CONV_MIGRATION_3_TO_4 = object : Migration(3, 4) {
        // The old notification_id and image_preview_url columns become id and image_preview.
        // Because id is TEXT PRIMARY KEY NOT NULL, the copy fails with a constraint error if any
        // old row has a null or repeated notification_id.
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.shared.log("Migrating SQLite from $startVersion -> $endVersion")
            val creationQuery = "CREATE TABLE tmp(id TEXT PRIMARY KEY NOT NULL,title TEXT,text TEXT,image_preview TEXT,link TEXT,type TEXT,date TEXT,anchor TEXT,image_url TEXT,read INTEGER NOT NULL DEFAULT 0)"
            // The database is upcast to Any before the type check. A framework SQLiteDatabase
            // takes the instrumented path, and any other SupportSQLiteDatabase runs the plain
            // execSQL.
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, creationQuery)
            } else {
                db.execSQL(creationQuery)
            }

            // Columns are matched by position, so this INSERT list and the SELECT list must stay
            // in the same order.
            val migrationQuery = "INSERT INTO tmp(id, title, text, image_preview, link, type, date, anchor, image_url, read) SELECT notification_id, title, text, image_preview_url, link, type, date, anchor, image_url, read FROM notifications"
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, migrationQuery)
            } else {
                db.execSQL(migrationQuery)
            }

            // The old table must be dropped first, because the rename would fail while a table
            // named notifications still exists.
            val dropQuery = "DROP TABLE notifications"
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, dropQuery)
            } else {
                db.execSQL(dropQuery)
            }

            val renameQuery = "ALTER TABLE tmp RENAME TO notifications"
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, renameQuery)
            } else {
                db.execSQL(renameQuery)
            }
        }
    }

    // Notifications table migration: 4 -> 5
    private val CONV_MIGRATION_4_TO_5 = object : Migration(4, 5) {
        // Every column except anchor is copied under the same name, so the rebuilt table simply
        // loses anchor.
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.shared.log("Migrating SQLite from $startVersion -> $endVersion")
            val creationQuery = "CREATE TABLE tmp(id TEXT PRIMARY KEY NOT NULL,title TEXT,text TEXT,image_preview TEXT,link TEXT,type TEXT,date TEXT,image_url TEXT,read INTEGER NOT NULL DEFAULT 0)"
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, creationQuery)
            } else {
                db.execSQL(creationQuery)
            }

            val migrationQuery = "INSERT INTO tmp(id, title, text, image_preview, link, type, date, image_url, read) SELECT id, title, text, image_preview, link, type, date, image_url, read FROM notifications"
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, migrationQuery)
            } else {
                db.execSQL(migrationQuery)
            }

            val dropQuery = "DROP TABLE notifications"
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, dropQuery)
            } else {
                db.execSQL(dropQuery)
            }

            val renameQuery = "ALTER TABLE tmp RENAME TO notifications"
            if ((db as Any) is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, renameQuery)
            } else {
                db.execSQL(renameQuery)
            }
        }
    }

    /**
     * JvmField exposes the array as a plain static field for Java callers. Room picks a migration
     * by its start and end versions, so a database at version 3 runs 3→4 and then 4→5.
     */
    @JvmField
    val MIGRATIONS = arrayOf(
        CONV_MIGRATION_3_TO_4,
        CONV_MIGRATION_4_TO_5
    )
}
