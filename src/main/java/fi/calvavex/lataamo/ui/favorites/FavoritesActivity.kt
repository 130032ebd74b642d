/*
 * Hosts the favorites page on top of the bottom-bar base activity and is opened through launch
 * with a tab index stored under "currentTab". onCreate only sets the toolbar as action bar, titles
 * it with the favorites string and turns on the up arrow.
 */
package fi.calvavex.lataamo.ui.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.databinding.FavoritesBaseBinding
import favorites.FavoritesViewModel
import fi.calvavex.lataamo.R
import app.reader.BottomBarActivity

class FavoritesActivity : BottomBarActivity<FavoritesViewModel, FavoritesBaseBinding>() {

    companion object Launcher {
        fun launch(context: Context, currentTab: Int) {
            val intent = Intent(context, FavoritesActivity::class.java)
            intent.putExtra("currentTab", currentTab)
            context.startActivity(intent)
        }
    }

    override val layoutRes = R.layout.favorites_activity

    override val viewModelClass: Class<FavoritesViewModel> = FavoritesViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            title = getString(R.string.favorites)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up goes through onBackPressed rather than finish, so it follows the same path as
                // the system back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
