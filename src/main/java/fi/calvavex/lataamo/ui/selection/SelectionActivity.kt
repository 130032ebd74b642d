/*
 * Lets the user pick one author or one character from a list and returns the choice to the caller
 * as an activity result. Callers build the intent with a companion factory, which stores an
 * ItemType ordinal under "selection_type". onCreate maps that ordinal back, asks
 * SelectionViewModel to load the type and feeds itemsResult into ItemAdapter. Tapping an item
 * finishes with RESULT_OK, the type name and the item, while the close menu item finishes with
 * RESULT_CANCELED.
 */
package fi.calvavex.lataamo.ui.selection

import logging.Logger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import app.browse.items.ItemAdapter
import app.browse.items.ItemType
import app.browse.items.ListItem
import app.browse.items.SelectionViewModel
import app.databinding.ListToolbarBinding
import app.reader.ViewModelActivity
import fi.calvavex.lataamo.R

class SelectionActivity : ViewModelActivity<SelectionViewModel, ListToolbarBinding>() {
    override val viewModelClass = SelectionViewModel::class.java
    override val layoutRes = R.layout.selection_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val adapter = ItemAdapter(this) { item ->
            val retIntent = Intent().apply {
                // The same "selection_type" key holds an Int ordinal in the incoming intent but
                // the type's name String in the result intent.
                putExtra("selection_type", viewModel.selectionType.name)
            }

            // Any other item kind still returns RESULT_OK with the type name but no
            // "selection_item" extra.
            if (item is ListItem.AuthorItem) {
                Logger.info("Selected author ${item.name} (${item.id})")
                retIntent.putExtra("selection_item", item.author)
            } else if (item is ListItem.CharacterItem) {
                Logger.info("Selected character ${item.name} (${item.id})")
                retIntent.putExtra("selection_item", item.character)
            }

            // Set before finish so the caller receives this intent instead of a cancelled result.
            setResult(Activity.RESULT_OK, retIntent)
            finish()
        }
        binding.listView.adapter = adapter

        viewModel.itemsResult.observe(this, Observer { items -> adapter.setItems(items) })

        // selectType sets the type and starts loading its list. With -1 nothing is selected. An
        // ordinal outside ItemType.values() throws here.
        val typeIndex = intent.getIntExtra("selection_type", -1)

        if (typeIndex != -1)
            viewModel.selectType(ItemType.values()[typeIndex])
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_close) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.close, menu)
        // Returning true makes the inflated close menu visible.
        return true
    }

    companion object {
        /**
         * The ordinal ties stored intents to the declaration order of ItemType; reordering the
         * enum changes which list a given value opens.
         */
        fun createAuthorIntent(context: Context) = Intent(context, SelectionActivity::class.java)
            .apply { putExtra("selection_type", ItemType.AUTHOR.ordinal) }

        fun createCharacterIntent(context: Context) = Intent(context, SelectionActivity::class.java)
            .apply { putExtra("selection_type", ItemType.CHARACTER.ordinal) }
    }

}
