/*
 * Koin module for notifications: a single shared Room database, new repository and data-source
 * instances on every injection, and a view model; each get() is resolved by type from the Koin
 * graph.
 */
package com.alsabex.selfcare.v2.notif.di

import androidx.room.Room
import com.alsabex.selfcare.data.model.notification.NotificationDatabase
import app.database.migrations.NotificationMigrations
import app.notification.store.NotificationApiSource
import app.notification.store.NotificationRepository
import app.notification.store.NotificationSyncSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.notifications.ui.NotificationViewModel

val notifModule = module {
    // Allows queries on the main thread and applies the listed migrations; data is wiped only when
    // the schema version goes down.
    single<NotificationDatabase> { Room.databaseBuilder(
            androidContext(), NotificationDatabase::class.java, "selfcare.db")
        .allowMainThreadQueries()
        .addMigrations(*NotificationMigrations.MIGRATIONS)
        .fallbackToDestructiveMigrationOnDowngrade()
        .build() }

    factory { NotificationRepository(get(), get()) }

    factory { NotificationApiSource(get()) }

    factory { NotificationSyncSource(get(), get()) }

    viewModel { NotificationViewModel(get()) }

}
