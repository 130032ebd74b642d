package storyinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Story

/**
 * Overlay in the reader showing the details of the story on screen (title, issue, writers,
 * artists, characters). The story travels in the arguments, so it survives recreation.
 */
class ContentInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_story_info, container, false)
        // 21 is the story variable of fragment_story_info
        binding.setVariable(21, requireArguments().getParcelable<Story>("story"))
        return binding.root
    }

    companion object {
        @JvmStatic
        fun createInstance(story: Story?): ContentInfoFragment {
            val fragment = ContentInfoFragment()
            fragment.arguments = Bundle().apply { putParcelable("story", story) }
            return fragment
        }
    }
}
