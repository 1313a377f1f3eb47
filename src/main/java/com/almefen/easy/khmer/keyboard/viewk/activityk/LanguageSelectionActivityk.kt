/*
 * Starts by reading the caller's "source_language_code" extra. It then builds the list adapter and
 * fills it with the view model's full language list, passing that code along. The options menu
 * adds a search view. Each change to its text rebuilds the shown list from a fresh call to
 * viewModel.getLanguages(), so filtering never narrows an already filtered list. The adapter must
 * be assigned before loadLanguages runs or any search text arrives. Both reach it through a
 * null-safe call and would otherwise do nothing.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.Modelk.Country
import com.almefen.easy.khmer.keyboard.ui.adapter.LanguageAdapter
import com.almefen.easy.khmer.keyboard.viewmodel.LanguageSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.lang.reflect.Field
import java.util.Locale

/**
 * Lists the favorite languages from LanguageSelectionViewModel, filters them by the search text, and
 * returns the chosen language code to the caller.
 */
class LanguageSelectionActivityk : AppCompatActivity(), View.OnClickListener {

    /**
     * Created on first access without locking, so it must only be touched from the main thread, as
     * every use in this class is.
     */
    val viewModel: LanguageSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LanguageSelectionViewModel>()
    }

    /**
     * Stays null until onCreate assigns it; the private setter keeps replacement inside this
     * class.
     */
    var adapter: LanguageAdapter? = null
        private set
    /**
     * Falls back to "en" when the caller sends no code; loadLanguages hands it to the adapter
     * together with the full list.
     */
    var sourceLanguageCode: String = "en"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_language_selectionk)
        val intent: Intent? = this.getIntent()
        if (intent != null) {
            val passedCode: String? = intent.getStringExtra("source_language_code")
            // A missing extra leaves the "en" default in place rather than storing null.
            if (passedCode != null) {
                sourceLanguageCode = passedCode
            }
        }
        this.setupToolbar()
        // Tapping a row finishes with RESULT_OK and the row's code under the "lnguage_code"
        // key. Callers must read that exact key. The position argument is unused.
        adapter = LanguageAdapter { country: Country, position: Int ->
            val intent: Intent = Intent()
            intent.putExtra("lnguage_code", country.code)
            this@LanguageSelectionActivityk.setResult(RESULT_OK, intent)
            this@LanguageSelectionActivityk.finish()
        }
        (findViewById<View?>(ViewIds.rvLanguages) as RecyclerView).setLayoutManager(LinearLayoutManager(this@LanguageSelectionActivityk))
        (findViewById<View?>(ViewIds.rvLanguages) as RecyclerView).setAdapter(adapter)
        // Must follow the adapter assignment above; called earlier, the null-safe call in
        // loadLanguages would skip and the list would stay empty.
        this.loadLanguages()
    }

    private fun setupToolbar() {
        this.setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        val bar: ActionBar? = this.supportActionBar
        if (bar != null) {
            bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }

        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
        }

        if (bar != null) {
            bar.setDisplayShowHomeEnabled(true)
        }
    }

    fun loadLanguages() {
        // Only this path passes sourceLanguageCode; search results go through setItems without it.
        adapter?.setItemsWithSelection(viewModel.getLanguages(), false, true, sourceLanguageCode)
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.getMenuInflater().inflate(R.menu.languages_menu_ds, menu)
        val item: MenuItem? = menu?.findItem(R.id.action_search)
        // "search" is the system service name for SearchManager.
        val searchManager: SearchManager = this.getSystemService("search") as SearchManager
        // The cast to a non-null SearchView throws if the menu lacks action_search or its action
        // view is of another type.
        val searchView: SearchView = item?.getActionView() as SearchView
        val et_search: EditText? = searchView.findViewById<EditText?>(R.id.search_src_text)
        if (et_search != null) {
            et_search.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        if (et_search != null) {
            et_search.setHintTextColor(ContextCompat.getColor(this, R.color.white_80))
        }

        if (et_search != null) {
            et_search.setHint(this.getString(R.string.searh_here))
        }

        // Custom cursor through a hidden TextView field; ignored where it is not available.
        try {
            val mCursorDrawableRes: Field? =
                TextView::class.java.getDeclaredField("mCursorDrawableRes")
            mCursorDrawableRes?.setAccessible(true)
            mCursorDrawableRes?.set(et_search, R.drawable.cursor)
        } catch (_: Exception) {
        }

        searchView.findViewById<ImageView?>(R.id.search_close_btn)
            ?.setImageResource(R.drawable.ic_searchview_cancel_white)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            public override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting collapses the search view; returning false leaves the default submit
                // handling in place.
                if (!searchView.isIconified) {
                    searchView.setIconified(true)
                }
                return false
            }

            public override fun onQueryTextChange(newText: String): Boolean {
                // Keeps names that contain the typed text, ignoring case in the default locale.
                // Typing "KH" lowercases to "kh" and keeps "Khmer". Empty text matches every name,
                // so clearing the field shows the full list again.
                val list: MutableList<Country> = mutableListOf<Country>()
                for (country: Country in this@LanguageSelectionActivityk.viewModel.getLanguages()) {
                    if (country.name.lowercase(Locale.getDefault()).contains(newText.lowercase(Locale.getDefault()))) {
                        list.add(country)
                    }
                }
                val adapter: LanguageAdapter? = this@LanguageSelectionActivityk.adapter
                adapter?.setItems(list)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onClick(view: View?) {
        // Only a view whose id is the home id closes the screen; other clicks are ignored.
        if (view?.id == android.R.id.home) {
            this.finish()
        }
    }
}
