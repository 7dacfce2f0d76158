/*
 * This is the main screen. On creation it may ask the user to exempt the app from battery
 * optimisation, reads the widget interval into hourPeriod, and sets up the toolbar, drawer, tabs,
 * navigation and search. It also logs the contents of the files directory and its "quran"
 * subfolder, then loads the quote list. The tab, drawer and search listeners each receive this
 * activity, so they can reach its public members such as loadQuotes and quotesAdapter. loadQuotes
 * rebuilds the speaker and the adapter on every call. onDestroy frees the audio player and the
 * last speaker that was built.
 */
package com.cyvatro.motivitaion.views

import app.adapters.QuoteAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.OptionClickListener
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.cyvatro.motivitaion.R
import app.audio.TtsSpeaker
import app.popup.MainActivityCallback
import app.popup.SearchTextWatcher
import app.popup.ValueHolder
import base.AppContext
import db.BookmarkStore
import models.Quote
import player.AudioPlayer
import java.io.File

class MainActivity : AppContext() {
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    private lateinit var toggle: ActionBarDrawerToggle
    private lateinit var recyclerView: RecyclerView
    lateinit var quotesAdapter: QuoteAdapter
    /**
     * The player is built when the field is initialised, before onCreate runs, from this activity
     * and 13. It is released in onDestroy.
     */
    private val playerHelper = AudioPlayer(this, 13)
    @JvmField
    var hourPeriod: Long = 24L
    private lateinit var quotesList: ArrayList<Quote>
    private lateinit var dbHelper: BookmarkStore
    private lateinit var typeTabLayout: TabLayout
    private lateinit var ttsHelper: TtsSpeaker

    companion object {
        val currentQuoteIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up the layout
        setContentView(R.layout.activity_main)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val packageName = packageName
        // The prompt appears only when the app is not yet exempt, so it is shown again on every
        // creation until the user grants the exemption. The allow button is handled by
        // OptionClickListener with code 2, and the cancel button only dismisses the dialog.
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            // اگر اجازه داده نشده باشد، درخواست دسترسی از کاربر
            val builder = AlertDialog.Builder(this)
            builder.setTitle("اجازه اجرای برنامه در پس‌زمینه")
            builder.setMessage("برای عملکرد صحیح برنامه در پس‌زمینه، لطفاً برنامه را از لیست بهینه‌سازی باتری خارج کنید.")
            builder.setPositiveButton("اجازه دادن", OptionClickListener(this,2))
            builder.setNegativeButton("لغو", null)
            builder.create().show()
        }

        val prefs: SharedPreferences =
            this.getSharedPreferences("Confit_Widget", Context.MODE_PRIVATE)
        // This is read once per creation, so a later change to the stored value shows up here only
        // after the activity is recreated or the public field is set.
        hourPeriod = prefs.getLong("Confit_Widget_HourPeriod", 24L)

        // Initialize RecyclerView and other UI components
        recyclerView = findViewById(R.id.recyclerView)
        // This must be set before the loadQuotes(null) call below, because loadQuotes queries it.
        dbHelper = BookmarkStore(this)
        typeTabLayout = findViewById(R.id.typeTabLayout)
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // syncState matches the drawer icon to whether the drawer is currently open or closed.
        toggle.syncState()

        val fileDirectory = this.filesDir
        // listFiles returns null when the path is not a directory or cannot be read, and the safe
        // call then skips the logging.
        fileDirectory.listFiles()?.forEach { file ->
            Log.d(
                "FileList",
                "نام فایل: ${file.name} | سایز: ${file.length()} بایت | مسیر: ${file.absolutePath}"
            )
        }


        // When the "quran" subfolder does not exist, listFiles returns null and nothing is logged.
        val fileDirectorys = File(this.filesDir, "quran")
        fileDirectorys.listFiles()?.forEach { file ->
            Log.d(
                "FileLists",
                "نام فایل: ${file.name} | سایز: ${file.length()} بایت | مسیر: ${file.absolutePath}"
            )
        }
        // Set up RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Load quotes on startup
        loadQuotes(null)

        // Set up tab layout listener
        typeTabLayout.addOnTabSelectedListener(MainActivityCallback(this))

        // Clicks on drawer items go to ValueHolder, which holds this activity.
        navView.setNavigationItemSelectedListener(ValueHolder(this))


        // Set up search
        findViewById<TextView>(R.id.searchEditText).addTextChangedListener(SearchTextWatcher(this,0))


        // Initial tint for the selected tab
        val initialTab = typeTabLayout.selectedTabPosition
        // selectedTabPosition is -1 when no tab is selected, and the range check skips tinting in
        // that case.
        if (initialTab >= 0 && initialTab < typeTabLayout.tabCount) {
            typeTabLayout.getTabAt(initialTab)?.icon?.setTint(
                ContextCompat.getColor(
                    this,
                    R.color.tab_icon_selected
                )
            )
        }



    }

    /**
     * ttsHelper is set by the loadQuotes(null) call in onCreate, so it has been initialised
     * whenever onCreate got that far.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerHelper.release()
        ttsHelper.tts?.stop()
        ttsHelper.tts?.shutdown()
    }

    fun loadQuotes(type: String?) {

        // The type is passed to findQuotes unchanged, so null goes in as null.
        quotesList = if (type != null) {
            dbHelper.findQuotes(type)
        } else {
            dbHelper.findQuotes(null)
        }

        // A new speaker and adapter are built on each load, at the start and on every tab change.
        // The previous load's speaker is shut down first, so engines don't pile up.
        if (::ttsHelper.isInitialized) ttsHelper.tts?.shutdown()
        ttsHelper = TtsSpeaker(baseContext, null)
        // The adapter gets the fresh list, the new speaker and this activity. Assigning it to the
        // RecyclerView replaces the previous adapter and rebinds every row.
        quotesAdapter = QuoteAdapter(quotesList, ttsHelper, this)
        recyclerView.adapter = quotesAdapter
    }
}
