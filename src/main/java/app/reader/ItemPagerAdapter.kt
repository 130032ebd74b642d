/*
 * Builds each ViewPager page by inflating the item's own layout with data binding and setting the
 * item into variable 31. The binding itself is the page key object: isViewFromObject matches it by
 * its root view, and destroyItem clears the variable before removing that root.
 */
package app.reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import items.ListItem

class ItemPagerAdapter(private val items: List<ListItem>) : PagerAdapter() {


    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(container.context), item.layoutResId, container, false)

        binding.setVariable(31, item)
        container.addView(binding.root)

        return binding
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean =
            (`object` as ViewDataBinding).root === view

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val binding = `object` as ViewDataBinding

        // The pending bindings are flushed at once, so the view drops the item before it is
        // detached.
        binding.setVariable(31, null)
        binding.executePendingBindings()
        container.removeView(binding.root)
    }

}
