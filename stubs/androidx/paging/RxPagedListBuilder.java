// Stand-in for androidx.paging:paging-rxjava2 2.1.2 (RxPagedListBuilder), which is not served here: only the
// members the app calls. It builds each PagedList from the DataSource.Factory and PagedList.Config with
// paging-runtime's PagedList.Builder and emits it as an Observable; an invalidated data source gives a new list.
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;

public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory, @NonNull PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    @NonNull
    public Observable<PagedList<Value>> buildObservable() {
        final Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        final Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        final Scheduler fetchScheduler = Schedulers.from(fetchExecutor);
        return Observable.create(new ObservableOnSubscribe<PagedList<Value>>() {
            @Override
            public void subscribe(final ObservableEmitter<PagedList<Value>> emitter) {
                emitNext(emitter, fetchExecutor, notifyExecutor);
            }
        }).subscribeOn(fetchScheduler).observeOn(AndroidSchedulers.mainThread());
    }

    private void emitNext(final ObservableEmitter<PagedList<Value>> emitter, final Executor fetchExecutor,
                          final Executor notifyExecutor) {
        if (emitter.isDisposed()) {
            return;
        }
        final DataSource<Key, Value> dataSource = dataSourceFactory.create();
        final DataSource.InvalidatedCallback onInvalidated = new DataSource.InvalidatedCallback() {
            @Override
            public void onInvalidated() {
                fetchExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        emitNext(emitter, fetchExecutor, notifyExecutor);
                    }
                });
            }
        };
        dataSource.addInvalidatedCallback(onInvalidated);
        emitter.setCancellable(() -> dataSource.removeInvalidatedCallback(onInvalidated));
        // Every list, including one rebuilt after an invalidation, is built without setInitialKey
        // or a boundary callback, so it loads from the data source's start. The public
        // RxPagedListBuilder instead passes the previous list's last key and builds again while
        // the new list is detached.
        PagedList<Value> list = new PagedList.Builder<>(dataSource, config)
                .setFetchExecutor(fetchExecutor)
                .setNotifyExecutor(notifyExecutor)
                .build();
        emitter.onNext(list);
    }
}
