package fi.calvavex.lataamo.ui.selection

import ae.a_2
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

/**
 * Picks an author or a character and returns it as the activity result. Closing returns
 * RESULT_CANCELED.
 */
class SelectionActivity : ViewModelActivity<SelectionViewModel, ListToolbarBinding>() {
    override fun getViewModelClass() = SelectionViewModel::class.java
    override fun getLayoutRes() = R.layout.selection_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.u(false)

        val adapter = ItemAdapter(this) { item ->
            val retIntent = Intent().apply {
                // The result carries the type as its enum name (a String), while the start intent
                // carries an ordinal (an Int) under the same key.
                putExtra("selection_type", viewModel.selectionType.name)
            }

            if (item is ListItem.AuthorItem) {
                a_2.f("Selected author ${item.name} (${item.id})")
                retIntent.putExtra("selection_item", item.author)
            } else if (item is ListItem.CharacterItem) {
                a_2.f("Selected character ${item.name} (${item.id})")
                retIntent.putExtra("selection_item", item.character)
            }

            setResult(Activity.RESULT_OK, retIntent)
            finish()
        }
        binding.list.adapter = adapter

        viewModel.items.observe(this, Observer { items -> adapter.submitList(items) })

        // With -1, the view model keeps its default type. An ordinal outside ItemType.values()
        // throws here.
        val typeIndex = intent.getIntExtra("selection_type", -1)

        if (typeIndex != -1)
            viewModel.selectionType = ItemType.values()[typeIndex]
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
        return true
    }

    companion object {
        fun createAuthorIntent(context: Context) = Intent(context, SelectionActivity::class.java)
            .apply { putExtra("selection_type", ItemType.AUTHOR.ordinal) }

        fun createCharacterIntent(context: Context) = Intent(context, SelectionActivity::class.java)
            .apply { putExtra("selection_type", ItemType.CHARACTER.ordinal) }
    }

}
