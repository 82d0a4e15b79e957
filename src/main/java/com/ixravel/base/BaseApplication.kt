/*
 * Sets up process-wide services at app start: Koin, Firebase, Facebook, the Room database and the
 * shared auth, cache, locale and font singletons. Each singleton is created only while its
 * instance field is null, so an existing one is kept. Tracking and analytics start next, then the
 * logging and attribution SDKs with credentials read from Keychain.
 */
package com.ixravel.base

import com.facebook.FacebookSdk
import analytics.AnalyticsManager
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.room.Room
import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Events
import com.ixravel.database.AppDatabase
import com.ixravel.util.obfuscator.Keychain
import com.ixravel.util.obfuscator.ObfuscatorKt.reveal
import com.tazaj.tazaapp.R
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import io.shipbook.shipbooksdk.ShipBook
import common.AnalyticsConfig
import fonts.FontManager
import app.core.AppCache
import app.core.AuthManager
import app.core.LocaleManager
import app.core.PriceFormatter2 as PriceFormatter
import di.AppModule
import di.DialogHost
import java.io.File
import database.migrations.Migration4To5
import database.migrations.Migration5To6
import database.migrations.Migration6To7
import database.migrations.Migration7To8
import database.migrations.Migration8To9
import database.migrations.Migration9To10
import database.migrations.Migration10To11
import network.HttpClientProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import analytics.Analytics
import tracking.TrackerRegistry
import tracking.TrackingInitializer

class BaseApplication : Application(), ImageLoaderFactory {

  /**
   * Coil calls this for its app-wide image loader, so images load through the client from
   * HttpClientProvider.
   */
  override fun newImageLoader(): ImageLoader {
    val builder = ImageLoader.Builder(this)
    builder.okHttpClient(HttpClientProvider.getClient())
    return builder.build()
  }

  override fun onCreate() {
    super.onCreate()
    // Koin throws if started twice in one process, so this must run once.
    startKoin {
      androidContext(this@BaseApplication)
      modules(listOf(AppModule.module, DialogHost.module))
    }
    FirebaseApp.initializeApp(this)
    FacebookSdk.sdkInitialize(this)
    AppEventsLogger.activateApp(this, null)
    if (AppDatabase.instance == null) {
      // The file name is the package name with dots replaced by underscores plus _db, for example
      // a.b.c gives a_b_c_db. The migrations cover versions 4 to 11, and queries may run on the
      // main thread.
      AppDatabase.instance = Room.databaseBuilder(
        this,
        AppDatabase::class.java,
        packageName.replace(".", "_") + "_db"
      )
        .addMigrations(
          Migration4To5(),
          Migration5To6(),
          Migration6To7(),
          Migration7To8(),
          Migration8To9(),
          Migration9To10(),
          Migration10To11()
        )
        .allowMainThreadQueries()
        .build()
    }
    if (AuthManager.instance == null) {
      AuthManager.instance = AuthManager(this)
      AuthManager.context = this@BaseApplication
    }
    if (AppCache.instance == null) {
      AppCache.instance = AppCache(this)
    }
    if (LocaleManager.instance == null) {
      LocaleManager.instance = LocaleManager(this)
    }
    if (FontManager.instance == null) {
      FontManager.instance = FontManager(this)
    }

    // Runs after LocaleManager exists, since the next line reads its language.
    TrackingInitializer.initialize(this, config.AppConfig.getBaseUrl(), AnalyticsConfig.getInstance())
    Analytics.getInstance().setLanguage(LocaleManager.getInstance().getLanguage())

    val collector = com.chuckerteam.chucker.api.ChuckerCollector(this)

    // add to all tracker clients
    TrackerRegistry.instance.trackers.add(collector)

    // Both credentials go through reveal before use; ShipBook's own internal logging is then
    // switched off.
    val appId = reveal(Keychain.INSTANCE.getSHIP_BOOK_APP_ID())
    val appKey = reveal(Keychain.INSTANCE.getSHIP_BOOK_APP_KEY())

    ShipBook.start(this, appId, appKey)
    ShipBook.enableInnerLog(false)
    val context = this.applicationContext
    AnalyticsManager(context)

    // Start Kochava SDK
    if (Keychain.INSTANCE.getKOCHAVA_GUID().containsKey("N2Cw9HGWDCu30h3W")) {
      // Kochava starts only when the GUID map holds this key with a non-null value; otherwise the
      // block is skipped.
      val guidBytes = Keychain.INSTANCE.getKOCHAVA_GUID()["N2Cw9HGWDCu30h3W"]
      if (guidBytes != null) {
        val kochavaGuid = reveal(guidBytes)
        Tracker.getInstance().startWithAppGuid(context, kochavaGuid)

        // register the currency code as a default event parameter
        val currencyCode =
          PriceFormatter.getCurrencyCode(context)
        // Registers the currency code from PriceFormatter as a default string parameter on Kochava
        // events.
        val events = Events.getInstance() as Events
        events.registerDefaultStringParameter("currency", currencyCode)
      }
    }
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // attachBaseContext runs before onCreate, so MultiDex is installed before the setup above.
    MultiDex.install(this)
  }

}
