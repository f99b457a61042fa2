/*
 * Stores push notifications in the Room table notifications and reads them back, either once or as
 * a live RxJava stream. Writes go through one insertion adapter and three shared UPDATE or DELETE
 * statements, each run inside a database transaction that commits only when the statement returns
 * normally. Reads map every cursor column onto a new NotificationModel, turning the stored ISO
 * text back into an Instant and the stored type string into a Type. observeNotifications ties its
 * query to Room's invalidation tracker, so each committed change to the table makes subscribers
 * receive a fresh list. The blocking methods assert they are off the main thread, so callers must
 * run them on a background thread.
 */
package com.alsabex.selfcare.data.model.notification;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * Shared by every method below; its transactions, invalidation tracker and query executor
     * drive all reads and writes.
     */
    public final RoomDatabase database;
    /**
     * Compiles the insert once and binds one NotificationModel per execution.
     */
    public final EntityInsertionAdapter<NotificationModel> insertionAdapter;
    /**
     * Only null-checked before date conversion; the conversion itself is done inline with
     * Instant.toString on write and Instant.parse on read.
     */
    public final NotificationModel.NotificationHolder instantConverter = new NotificationModel.NotificationHolder();
    /**
     * Used on reads through parseType; on writes the type's value field is read inline instead.
     */
    public final NotificationModel.NotificationTypeParser typeConverter = new NotificationModel.NotificationTypeParser();
    /**
     * Run by getNotificationCount.
     */
    public final SharedSQLiteStatement markAllReadStatement;
    /**
     * Run by getUnreadCount.
     */
    public final SharedSQLiteStatement markPortReadStatement;
    /**
     * Run by deleteAllNotifications.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationModel>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a table constraint instead of failing the
                // whole batch, and the insert then reports -1 for that row. The nine placeholders
                // are bound by position, 1 to 9, in this column order.
                return "INSERT OR IGNORE INTO `notifications` (`id`,`title`,`date`,`type`,`read`,`text`,`image_preview`,`image_url`,`link`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Called by the adapter once per model; nullable text fields become SQL NULL, while
            // the date and type are first converted to text.
            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
                String _tmp;
                if (value.notificationId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.notificationId);
                }
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                Objects.requireNonNull(NotificationDaoImpl.this.instantConverter);
                // Stored as the ISO-8601 text from Instant.toString, which datetime(date) in the
                // queries below parses for ordering; date must be non-null here or this line
                // throws.
                _tmp = value.date.toString();
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                Objects.requireNonNull(NotificationDaoImpl.this.typeConverter);
                NotificationModel.Type type = value.type;
                // A missing type is stored as the invalid type
                _tmp = type == null ? NotificationModel.Type.INVALID.value : type.value;
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // Booleans are stored as 1 or 0; the readers turn any non-zero value back into
                // true.
                stmt.bindLong(5, value.read ? 1 : 0);
                if (value.text == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.text);
                }
                if (value.imagePreview == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.imagePreview);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.imageUrl);
                }
                if (value.link == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.link);
                }
            }
        };
        this.markAllReadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only unread rows match, so the returned count is the number of rows that
                // actually changed state.
                return "UPDATE notifications SET read = 1 WHERE read = 0";
            }
        };
        this.markPortReadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE notifications SET read = 1 WHERE read = 0 AND type = 'port_in_failure' OR type = 'port_in_success'";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so the returned count equals the table's row count before the
                // call.
                return "DELETE FROM notifications";
            }
        };
    }

    /**
     * Runs the whole batch in one transaction: an exception from any row skips
     * setTransactionSuccessful, and endTransaction then rolls back the rows already inserted. A
     * row ignored by OR IGNORE shows up as -1 in the returned list.
     */
    @Override
    public List<Long> insertNotifications(List<NotificationModel> notifications) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<Long> longs;
        try {
            // One row id per notification, in input order; the statement is acquired and released by the adapter.
            longs = this.insertionAdapter.insertAndReturnIdsList(notifications);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return longs;
    }

    /**
     * Deletes every row and returns how many were removed; an empty table gives 0.
     */
    @Override
    public int deleteAllNotifications() {
        this.database.assertNotMainThread();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back to the pool even when the delete throws.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        int intValue;
        try {
            intValue = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return intValue;
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Runs markAllReadStatement: sets read = 1 on every unread row and returns how many rows
     * changed, so a second call right after returns 0.
     */
    @Override
    public int getNotificationCount() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.markAllReadStatement.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        int intValue;
        try {
            intValue = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return intValue;
        } finally {
            this.database.endTransaction();
            this.markAllReadStatement.release(stmt);
        }
    }

    /**
     * Runs markPortReadStatement and returns the number of rows its UPDATE changed.
     */
    @Override
    public int getUnreadCount() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.markPortReadStatement.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        int intValue;
        try {
            intValue = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return intValue;
        } finally {
            this.database.endTransaction();
            this.markPortReadStatement.release(stmt);
        }
    }

    /**
     * Reads once on the calling thread and returns a new list; an empty result gives an empty
     * list, never null.
     */
    @Override
    public List<NotificationModel> getNotifications() {
        // The WHERE clause groups the two types, so it returns only unread port_in_failure and
        // port_in_success rows. Rows are sorted by the stored ISO
        // date, newest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE read = 0 AND (type = 'port_in_failure' OR type = 'port_in_success') ORDER BY datetime(date) DESC", 0);
        this.database.assertNotMainThread();
        // false means the cursor is not copied into memory first, and the null argument means the
        // query cannot be cancelled.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are resolved by name once before the loop, so the per-row reads do not
            // depend on the column order of SELECT *; a missing column throws here.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfImagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            // Sized from the row count so the list does not regrow while filling.
            List<NotificationModel> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                NotificationModel _item;
                _item = new NotificationModel();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.notificationId = null;
                } else {
                    _item.notificationId = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                // Instant.parse needs non-null ISO-8601 text; a NULL or malformed date aborts the
                // whole read with an exception.
                String _date = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                Objects.requireNonNull(this.instantConverter);
                _item.date = Instant.parse(_date);
                // A NULL type column reaches parseType as null.
                _item.type = this.typeConverter.parseType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _item.read = _cursor.getInt(_cursorIndexOfRead) != 0;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexOfText);
                }
                if (_cursor.isNull(_cursorIndexOfImagePreview)) {
                    _item.imagePreview = null;
                } else {
                    _item.imagePreview = _cursor.getString(_cursorIndexOfImagePreview);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _item.imageUrl = null;
                } else {
                    _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _item.link = null;
                } else {
                    _item.link = _cursor.getString(_cursorIndexOfLink);
                }

                _result.add(_item);

            }
            return _result;
        } finally {
            // The cursor is closed and the pooled RoomSQLiteQuery released even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the newest 200 rows of any type and read state, newest first: once on subscribe and
     * again after each change to the table, until cancelled.
     */
    @Override
    public Flowable<List<NotificationModel>> observeNotifications() {
        // Acquired once and reused by every re-run of the query, so it cannot be released after
        // each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY datetime(date) DESC LIMIT 200", 0);
        RoomDatabase db = this.database;
        String[] tableNames = {"notifications"};
        Callable<List<NotificationModel>> callable = new Callable<List<NotificationModel>>() {
            // Returns the pooled query only once the callable, and with it the stream, becomes
            // unreachable.
            @Override
            public void finalize() {
                _statement.release();
            }

            // Unlike getNotifications, only the cursor is closed here; the statement is kept
            // because the same one serves every emission.
            @Override
            public List<NotificationModel> call() throws Exception {
                Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                    int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    int _cursorIndexOfImagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final List<NotificationModel> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        NotificationModel _item;
                        _item = new NotificationModel();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.notificationId = null;
                        } else {
                            _item.notificationId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.title = null;
                        } else {
                            _item.title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // Same mapping and the same date precondition as getNotifications.
                        String _date = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        Objects.requireNonNull(NotificationDaoImpl.this.instantConverter);
                        _item.date = Instant.parse(_date);
                        _item.type = NotificationDaoImpl.this.typeConverter.parseType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                        _item.read = _cursor.getInt(_cursorIndexOfRead) != 0;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _item.text = null;
                        } else {
                            _item.text = _cursor.getString(_cursorIndexOfText);
                        }
                        if (_cursor.isNull(_cursorIndexOfImagePreview)) {
                            _item.imagePreview = null;
                        } else {
                            _item.imagePreview = _cursor.getString(_cursorIndexOfImagePreview);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _item.imageUrl = null;
                        } else {
                            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _item.link = null;
                        } else {
                            _item.link = _cursor.getString(_cursorIndexOfLink);
                        }

                        _result.add(_item);

                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        };
        // Re-runs the query on the database's query executor whenever the table changes
        final Object nothing = new Object();
        // Subscription, unsubscription and delivery all move to Room's query executor, so the
        // query never runs on the subscriber's thread.
        Scheduler scheduler = Schedulers.from(db.getQueryExecutor());
        // MaybeFromCallable calls the callable again on each subscription, and flatMapMaybe
        // subscribes once per trigger.
        final MaybeFromCallable<List<NotificationModel>> maybe = new MaybeFromCallable<>(callable);
        // Each subscriber gets its own invalidation observer; the emitted object carries no data
        // and only tells downstream to query again.
        FlowableOnSubscribe<Object> onSubscribe = emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(nothing);
                    }
                }
            };
            // The observer is registered only while the subscription is live, and removing it
            // through the emitter's disposable ties its lifetime to that subscription.
            if (!emitter.isCancelled()) {
                db.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(() -> db.getInvalidationTracker().removeObserver(observer)));
            }
            // Initial trigger, so subscribers get the current rows without waiting for a change.
            if (!emitter.isCancelled()) {
                emitter.onNext(nothing);
            }
        };
        // LATEST keeps only the newest pending trigger: several changes during a slow query
        // collapse into one re-run instead of a backlog.
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        int bufferSize = Flowable.bufferSize();
        Objects.requireNonNull(strategy, "mode is null");
        FlowableCreate<Object> created = new FlowableCreate<>(onSubscribe, strategy);
        FlowableSubscribeOn<Object> subscribed = new FlowableSubscribeOn<>(created, scheduler, false);
        // Each trigger becomes a fresh query run whose list is flattened into the returned stream.
        return new FlowableUnsubscribeOn<>(subscribed, scheduler).observeOn(scheduler).flatMapMaybe(o -> maybe);
    }
}
