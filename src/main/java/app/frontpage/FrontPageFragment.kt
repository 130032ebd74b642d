/*
 * Shows the front page as a block list with a single slide-in banner above it. onViewCreated
 * creates the BlockAdapter and observes three view-model streams: page items fill the adapter and
 * may replace the list's scroll listener, the prompt state picks which banner to fill and show,
 * and refresh events reload the page. The page is requested once at view creation and again on
 * each true refresh event. All three banners reuse the same rootLayout, image and text views, so
 * each show method rebinds texts and click listeners before sliding the layout in.
 */
package app.frontpage

import analytics.AnalyticsTracker
import analytics.ScreenProvider
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationListBindingBase
import app.reader.BlockAdapter
import app.reader.ViewModelFragment
import app.util.AppPreferences
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.notification.NotificationService
import fi.calvavex.lataamo.ui.feedback.FeedbackActivity

class FrontPageFragment :
    ViewModelFragment<FrontPageViewModel, NotificationListBindingBase>(),
    ScreenProvider {

    /**
     * Created for each view in onViewCreated and dropped in onDestroyView, so it is null between a
     * destroyed view and the next one.
     */
    private var adapter: BlockAdapter? = null
    /**
     * The listener last attached from a page, kept so that the next page's listener replaces it
     * instead of stacking on the RecyclerView.
     */
    private var pageScrollListener: RecyclerView.OnScrollListener? = null

    override val layoutRes = R.layout.front_page_fragment
    override val viewModelClass = FrontPageViewModel::class.java

    override val screen: ScreenProvider.Screen
        get() = ScreenProvider.Screen.FRONT_PAGE

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = BlockAdapter()
        binding.recyclerView.adapter = adapter

        viewModel.page.observe(viewLifecycleOwner) { page ->
            if (adapter != null) {
                // The null check skips emissions that arrive while no adapter is set; setItems
                // hands the adapter this page's items.
                adapter!!.setItems(page.items)
            }
            // A page without its own scroll listener leaves the current one in place. The listener
            // gets the layout manager only when it is a GridLayoutManager; with any other manager
            // it is still attached, just without one.
            page.onScrollListener?.let { scrollListener ->
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
                    scrollListener.setLayoutManager(grid)
                }
                // Removing the previous listener first leaves one page listener attached when a
                // page is emitted again, for example after a refresh.
                pageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
                binding.recyclerView.addOnScrollListener(scrollListener)
                pageScrollListener = scrollListener
            }
        }

        // Precedence between prompts is decided in the view model; here Hidden means the
        // verify-email banner, and the two other states carry whether their banner is being shown
        // for the first time.
        viewModel.checkPromptState(requireContext().applicationContext)
            .observe(viewLifecycleOwner) { promptState ->
                when (promptState) {
                    is PromptState.Hidden -> showVerifyEmailBanner()
                    is PromptState.ShowEnablePushMessagesNotification -> {
                        showNotificationBanner(promptState.firstTimeShown)
                    }

                    is PromptState.ShowReviewNotification -> {
                        showFeedbackBanner(promptState.firstTimeShown)
                    }
                }
            }

        // Only true reloads; the view model posts true when connectivity comes back.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { doRefresh ->
            if (doRefresh) {
                loadFrontPage()
            }
        }

        // The list does not take part in nested scrolling with a scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        loadFrontPage()
    }

    private fun slideInView(view: View) {
        view.visibility = View.VISIBLE
        val slide = AnimationUtils.loadAnimation(activity, R.anim.slide_from_top)
        // The slide begins 2000 ms after startAnimation, while the view is made visible at once.
        slide.startOffset = 2000
        view.startAnimation(slide)
    }

    private fun showFeedbackBanner(firstTimeShown: Boolean) {

        binding.circleImage.setImageResource(R.drawable.ic_aku)
        binding.messageView.setText(R.string.feedback_notification_message)
        binding.cancelView.setText(R.string.feedback_notification_cancel)
        binding.okView.setText(R.string.give_feedback)

        // analytics label suffix: "-1" on the first showing, "-2" otherwise
        val label = if (firstTimeShown) "-1" else "-2"

        // Both buttons record the banner as shown and slide it out; only OK opens
        // FeedbackActivity. With firstTimeShown true, a tap on OK tracks the label toast-allow-1.
        binding.okView.setOnClickListener { v ->
            // remember that the feedback banner was shown
            AppPreferences.setFeedbackBannerShown(requireContext(), true)
            slideOutView(binding.rootLayout)

            //takes user to feedback screen
            FeedbackActivity.launch(activity)

            AnalyticsTracker.trackEventWithLabel("application", "feedback", "toast-allow$label")
        }

        binding.cancelView.setOnClickListener { v ->
            // remember that the feedback banner was shown
            AppPreferences.setFeedbackBannerShown(requireContext(), true)
            slideOutView(binding.rootLayout)

            AnalyticsTracker.trackEventWithLabel("application", "feedback", "toast-disallow$label")
        }

        // The show event is tracked once per call, before the slide-in starts.
        AnalyticsTracker.trackEventWithLabel("application", "feedback", "toast-show$label")
        slideInView(binding.rootLayout)
    }

    private fun showVerifyEmailBanner() {
        binding.circleImage.setImageResource(R.drawable.ic_email)
        binding.messageView.setText(R.string.verify_email_notification_message)
        binding.okView.setText(R.string.verify_email_notification_ok)

        // This banner has a single button, so cancel is hidden and OK only slides the banner out.
        binding.cancelView.visibility = View.GONE

        binding.okView.setOnClickListener { v ->
            slideOutView(binding.rootLayout)
        }
        slideInView(binding.rootLayout)
    }

    /**
     * The listener makes the view GONE only after slide_to_top finishes; hiding it first would cut
     * the animation off.
     */
    private fun slideOutView(view: View) {
        val animate = AnimationUtils.loadAnimation(activity, R.anim.slide_to_top)
        animate.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                }
            })
        view.startAnimation(animate)
    }

    private fun showNotificationBanner(firstTimeShown: Boolean) {

        binding.circleImage.setImageResource(R.drawable.ic_bell)
        binding.messageView.setText(R.string.notification_notification_message)
        binding.cancelView.setText(R.string.notification_notification_cancel)
        binding.okView.setText(R.string.notification_notification_ok)

        // analytics label suffix: "-1" on the first showing, "-2" otherwise
        val label = if (firstTimeShown) "-1" else "-2"

        // OK enables and cancel disables notifications through NotificationService; both slide the
        // banner out and track allow or disallow with the same suffix, for example
        // toast-disallow-2 on a later showing.
        binding.okView.setOnClickListener { v ->
            slideOutView(binding.rootLayout)
            NotificationService.setNotificationsEnabled(true)

            AnalyticsTracker.trackEventWithLabel("application", "notifications", "toast-allow$label")
        }

        binding.cancelView.setOnClickListener { v ->
            slideOutView(binding.rootLayout)
            NotificationService.setNotificationsEnabled(false)

            AnalyticsTracker.trackEventWithLabel("application", "notifications", "toast-disallow$label")
        }

        AnalyticsTracker.trackEventWithLabel("application", "notifications", "toast-show$label")
        slideInView(binding.rootLayout)
    }

    private fun loadFrontPage() {
        // The front page path comes from a string resource; the view model runs the fetch and
        // publishes the page.
        viewModel.loadPage(getString(R.string.path_frontpage), requireContext())
    }
}
