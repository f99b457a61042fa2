package com.alsabex.selfcare.data.model.notification;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import bz.w_2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import mz.e_2;

import app.actions2.a0;
import app.actions2.c0_2;
import app.actions2.l_2;
import app.actions2.x;
import app.actions2.y_2;
import app.actions2.z_2;

import t1.b_2;
import t1.c_2;

import u1.f_2;

/**
 * Room-style data access object for the notifications table. Every write runs inside a database
 * transaction, and every compiled statement taken from an adapter is handed back to that adapter
 * in a finally block.
 */
public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase database;
    public final l_2<NotificationModel2> insertionAdapter;
    public final NotificationModel2.NotificationHolder instantConverter = new NotificationModel2.NotificationHolder();
    public final NotificationModel2.NotificationTypeParser typeConverter = new NotificationModel2.NotificationTypeParser();
    public final c0_2 markAllReadStatement;
    public final c0_2 markPortReadStatement;
    public final c0_2 deleteAllStatement;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new l_2<NotificationModel2>(__db) {
            @Override
            public String c() {
                // INSERT OR IGNORE means a row whose key already exists is skipped, not replaced.
                // For a skipped row SQLite reports -1 as the row id, so callers can see which
                // items were duplicates.
                return "INSERT OR IGNORE INTO `notifications` (`id`,`title`,`date`,`type`,`read`,`text`,`image_preview`,`image_url`,`link`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, NotificationModel2 value) {
                String _tmp;
                if (value.notificationId == null) {
                    stmt.J1(1);
                } else {
                    stmt.G(1, value.notificationId);
                }
                if (value.title == null) {
                    stmt.J1(2);
                } else {
                    stmt.G(2, value.title);
                }
                Objects.requireNonNull(NotificationDaoImpl.this.instantConverter);
                // The date is stored as the Instant's ISO-8601 text, for example
                // 2020-01-02T03:04:05Z. The read paths parse it back with Instant.parse, so both
                // sides must keep this format. A null date throws here, and the exception aborts
                // the whole batch.
                _tmp = value.date.toString();
                if (_tmp == null) {
                    stmt.J1(3);
                } else {
                    stmt.G(3, _tmp);
                }
                Objects.requireNonNull(NotificationDaoImpl.this.typeConverter);
                NotificationModel2.Type type = value.type;
                // A missing type is stored as the invalid type
                _tmp = type == null ? NotificationModel2.Type.INVALID.value : type.value;
                if (_tmp == null) {
                    stmt.J1(4);
                } else {
                    stmt.G(4, _tmp);
                }
                // Booleans are stored as 0 or 1, and the read paths treat any non-zero value as
                // true.
                stmt.M0(5, value.read ? 1 : 0);
                if (value.text == null) {
                    stmt.J1(6);
                } else {
                    stmt.G(6, value.text);
                }
                if (value.imagePreview == null) {
                    stmt.J1(7);
                } else {
                    stmt.G(7, value.imagePreview);
                }
                if (value.imageUrl == null) {
                    stmt.J1(8);
                } else {
                    stmt.G(8, value.imageUrl);
                }
                if (value.link == null) {
                    stmt.J1(9);
                } else {
                    stmt.G(9, value.link);
                }
            }
        };
        this.markAllReadStatement = new c0_2(__db) {
            @Override
            public String c() {
                return "UPDATE notifications SET read = 1 WHERE read = 0";
            }
        };
        this.markPortReadStatement = new c0_2(__db) {
            @Override
            public String c() {
                // SQL gives AND a higher precedence than OR. This statement therefore also updates
                // every port_in_success row, whatever its read flag, in addition to unread
                // port_in_failure rows.
                return "UPDATE notifications SET read = 1 WHERE read = 0 AND type = 'port_in_failure' OR type = 'port_in_success'";
            }
        };
        this.deleteAllStatement = new c0_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM notifications";
            }
        };
    }

    @Override
    public List<Long> insertNotifications(List<NotificationModel2> notifications) {
        // Throws if called on the main thread, unless the database allows main-thread queries.
        this.database.b();
        this.database.a();
        this.database.i();
        List<Long> longs;
        try {
            f_2 stmt = this.insertionAdapter.a();
            try {
                longs = new ArrayList<>(notifications.size());
                int index = 0;
                Iterator<NotificationModel2> iterator = notifications.iterator();
                while (iterator.hasNext()) {
                    this.insertionAdapter.e(stmt, iterator.next());
                    longs.add(index, stmt.B2());
                    index++;
                }
            } finally {
                this.insertionAdapter.d(stmt);
            }
            // Marks the transaction successful. Without this call, endTransaction in the finally
            // block rolls back every insert.
            this.database.m();
        } finally {
            this.database.j();
        }
        return longs;
    }

    @Override
    public int deleteAllNotifications() {
        this.database.b();
        f_2 stmt = this.deleteAllStatement.a();
        this.database.a();
        this.database.i();
        int intValue;
        try {
            intValue = stmt.N();
            this.database.m();
            return intValue;
        } finally {
            this.database.j();
            this.deleteAllStatement.d(stmt);
        }
    }

    @Override
    public int getNotificationCount() {
        this.database.b();
        f_2 stmt = this.markAllReadStatement.a();
        this.database.a();
        this.database.i();
        int intValue;
        try {
            intValue = stmt.N();
            this.database.m();
            return intValue;
        } finally {
            this.database.j();
            this.markAllReadStatement.d(stmt);
        }
    }

    @Override
    public int getUnreadCount() {
        this.database.b();
        f_2 stmt = this.markPortReadStatement.a();
        this.database.a();
        this.database.i();
        int intValue;
        try {
            intValue = stmt.N();
            this.database.m();
            return intValue;
        } finally {
            this.database.j();
            this.markPortReadStatement.d(stmt);
        }
    }

    @Override
    public List<NotificationModel2> getNotifications() {
        // The WHERE clause uses the same AND/OR precedence as the port update: it returns unread
        // port_in_failure rows plus all port_in_success rows. Rows are sorted by the stored ISO
        // date, newest first.
        x _statement = x.e("SELECT * FROM notifications WHERE read = 0 AND type = 'port_in_failure' OR type = 'port_in_success' ORDER BY datetime(date) DESC", 0);
        this.database.b();
        // The cursor is read without cancellation support, and it is closed in the finally block
        // along with releasing the query statement.
        Cursor _cursor = c_2.a(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = b_2.a(_cursor, "id");
            int _cursorIndexOfTitle = b_2.a(_cursor, "title");
            int _cursorIndexOfDate = b_2.a(_cursor, "date");
            int _cursorIndexOfType = b_2.a(_cursor, "type");
            int _cursorIndexOfRead = b_2.a(_cursor, "read");
            int _cursorIndexOfText = b_2.a(_cursor, "text");
            int _cursorIndexOfImagePreview = b_2.a(_cursor, "image_preview");
            int _cursorIndexOfImageUrl = b_2.a(_cursor, "image_url");
            int _cursorIndexOfLink = b_2.a(_cursor, "link");
            List<NotificationModel2> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                NotificationModel2 _item;
                _item = new NotificationModel2();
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
                // Instant.parse rejects null. A row with a NULL date therefore makes the whole
                // read throw instead of being skipped.
                String _date = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                Objects.requireNonNull(this.instantConverter);
                _item.date = Instant.parse(_date);
                // A NULL type column is passed to parseType as null, and the result depends on
                // that parser.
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
            _cursor.close();
            // Returns the query object to its shared pool. It must not be used after this call.
            _statement.f();
        }
    }

    @Override
    public bz.f_2<List<NotificationModel2>> observeNotifications() {
        // The LIMIT keeps each re-query bounded. Items beyond the newest 200 are never emitted.
        x _statement = x.e("SELECT * FROM notifications ORDER BY datetime(date) DESC LIMIT 200", 0);
        RoomDatabase db = this.database;
        String[] tableNames = {"notifications"};
        Callable<List<NotificationModel2>> callable = new Callable<List<NotificationModel2>>() {
            @Override
            public void finalize() {
                _statement.f();
            }

            @Override
            public List<NotificationModel2> call() throws Exception {
                Cursor _cursor = c_2.a(NotificationDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = b_2.a(_cursor, "id");
                    int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    int _cursorIndexOfDate = b_2.a(_cursor, "date");
                    int _cursorIndexOfType = b_2.a(_cursor, "type");
                    int _cursorIndexOfRead = b_2.a(_cursor, "read");
                    int _cursorIndexOfText = b_2.a(_cursor, "text");
                    int _cursorIndexOfImagePreview = b_2.a(_cursor, "image_preview");
                    int _cursorIndexOfImageUrl = b_2.a(_cursor, "image_url");
                    int _cursorIndexOfLink = b_2.a(_cursor, "link");
                    final List<NotificationModel2> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        NotificationModel2 _item;
                        _item = new NotificationModel2();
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
        Object nothing = a0.a;
        w_2 scheduler = xz.a_2.a(db.b);
        e_2 maybe = new e_2<>(callable);
        y_2 onSubscribe = new y_2(tableNames, db);
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        int bufferSize = bz.f_2.h;
        Objects.requireNonNull(strategy, "mode is null");
        FlowableCreate created = new FlowableCreate<>(onSubscribe, strategy);
        FlowableSubscribeOn subscribed = new FlowableSubscribeOn<>(created, scheduler, false);
        // Subscription, unsubscription and observation all run on the same scheduler. Each change
        // signal is then mapped through the query callable.
        return new FlowableUnsubscribeOn<>(subscribed, scheduler).j(scheduler).f(new z_2(maybe));
    }
}
