/*
 * Shows a fixed list of six sort and filter options in a RecyclerView and returns the one the user
 * taps to the activity that started it. The static start launches this screen for a result. Each
 * row's click handler puts the tapped option into the result intent, sets RESULT_OK and finishes.
 * The up button finishes without setting any result.
 */
package fi.calvavex.lataamo.ui.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppBarBinding
import app.databinding.FilterOptionRowBinding
import app.reader.ViewModelActivity
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import filtering.FilterViewModel

class FilterActivity : ViewModelActivity<FilterViewModel, AppBarBinding>() {

    override val layoutRes = R.layout.filter_activity
    override val viewModelClass = FilterViewModel::class.java

    companion object{

        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, FilterActivity::class.java)
            // Launched for a result with request code 4177, so the picked option arrives in the
            // starting activity's onActivityResult under that code.
            activity.startActivityForResult(intent, 4177)
        }
    }

    /**
     * Rows map one to one onto the items list, so a row's adapter position indexes straight back
     * into it.
     */
    private inner class FilterAdapter(private val items: List<SortFilterOption>) :
        RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

        inner class FilterViewHolder(private val binding: FilterOptionRowBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(option: SortFilterOption) {
                binding.optionText.text = option.label
                binding.optionText.setOnClickListener{
                    // Hand the chosen option back to the caller and close
                    val resultIntent = this@FilterActivity.intent
                    // adapterPosition is read when the click happens, not when the row was bound,
                    // so the option matches the row's current place. The cast needs
                    // SortFilterOption to be Parcelable, and the option goes back under the key
                    // filter_result.
                    resultIntent.putExtra("filter_result", items[adapterPosition] as Parcelable)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
                // Applies the new label binding right away rather than on the next frame, so a
                // recycled row does not briefly show an old label.
                binding.executePendingBindings()
            }
        }
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FilterViewHolder {
            val binding =
                FilterOptionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }


        // List order is display order.
        val options = listOf(
            SortFilterOption(SortFilterOption.SortFilterType.DATE_ASC),
            SortFilterOption(SortFilterOption.SortFilterType.DATE_DESC),
            SortFilterOption(SortFilterOption.SortFilterType.MOST_READ_ASC),
            SortFilterOption(SortFilterOption.SortFilterType.TITLE_ASC),
            SortFilterOption(SortFilterOption.SortFilterType.MOST_PAGES_ASC),
            SortFilterOption(SortFilterOption.SortFilterType.MOST_PAGES_DESC)
        )

        binding.recyclerView.adapter = FilterAdapter(options)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Finishing here without setResult leaves the result as RESULT_CANCELED, so the caller
            // receives no option.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
