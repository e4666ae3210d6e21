/*
 * Reads a PictureEntity list and a start position from the extras that getParams writes. onCreate
 * clamps the position into the list and looks only at the entry there. If its URL ends in a video
 * extension, it is played in a VideoView; otherwise every entry is shown as a Glide-loaded page of
 * a ViewPager. Both views come from one layout, and playVideo hides the pager and counter.
 */
package com.draneria.common_ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.draneria.base.R
import com.draneria.common_ui.model.PictureEntity
import java.util.Locale

/**
 * Full-screen preview. When the entry opened is a video it is played; otherwise the pictures are
 * shown one per page, starting at the entry opened, with "n/total" below. A tap on a picture
 * closes the screen. Started with the extras from [getParams].
 */
class PictureActivity : AppCompatActivity() {

    companion object {
        private const val PARAM_LIST = "PARAM_LIST"
        private const val PARAM_POSITION = "PARAM_POSITION"

        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "mov", "avi", "flv", "webm", "m4v", "ts", "m3u8")

        /** The extras that open [list] at [position]. */
        fun getParams(list: MutableList<PictureEntity>, position: Int = 0): Bundle = Bundle().apply {
            putParcelableArrayList(PARAM_LIST, ArrayList(list))
            putInt(PARAM_POSITION, position)
        }

        private fun isVideo(url: String): Boolean =
            url.substringBefore('?').substringAfterLast('.', "").lowercase(Locale.ROOT) in VIDEO_EXTENSIONS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture)
        @Suppress("DEPRECATION")
        val list: List<PictureEntity> = intent.getParcelableArrayListExtra(PARAM_LIST) ?: emptyList()
        // Out-of-range positions are clamped: 5 in a list of 3 becomes 2, and -1 becomes 0. An
        // empty list gives 0, which the isNotEmpty check below guards.
        val position = intent.getIntExtra(PARAM_POSITION, 0).coerceIn(0, (list.size - 1).coerceAtLeast(0))
        if (list.isNotEmpty() && isVideo(list[position].url)) {
            playVideo(list[position].url)
        } else {
            showPictures(list, position)
        }
    }

    private fun playVideo(url: String) {
        val videoView = findViewById<VideoView>(R.id.vvPicture)!!
        findViewById<View>(R.id.vpPicture)!!.visibility = View.GONE
        findViewById<View>(R.id.tvPictureIndex)!!.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        videoView.setMediaController(MediaController(this).also { it.setAnchorView(videoView) })
        // Set before the path so that playback starts as soon as the video is prepared.
        videoView.setOnPreparedListener { videoView.start() }
        videoView.setVideoPath(url)
    }

    private fun showPictures(list: List<PictureEntity>, position: Int) {
        val pager = findViewById<ViewPager>(R.id.vpPicture)!!
        val index = findViewById<TextView>(R.id.tvPictureIndex)!!
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = list.size

            // instantiateItem returns the ImageView itself as the page's key, so an identity check
            // matches view to page.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { finish() }
                }
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                Glide.with(image).load(list[position].url).into(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // The counter shows only for two or more entries; with an empty list the pager has no
        // pages.
        index.visibility = if (list.size > 1) View.VISIBLE else View.GONE
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                index.text = "${position + 1}/${list.size}"
            }
        })
        pager.currentItem = position
        // Also written here, because the listener hears only of page changes: opening at 0 of 3
        // shows "1/3" at once.
        index.text = "${position + 1}/${list.size}"
    }
}
