/*
 * Screen for writing or editing an article with a title, body text, cover image, category, and a
 * grid of content images or a single video. initView injects articleId from the intent and blanks
 * the view tags. obtainData then wires the clicks, asks the presenter for the existing article and
 * sets up the grid, and the presenter's callbacks fill the views. The cover key and category id
 * are kept as view tags under R.id.tag_view_content_id, and publish reads them back when it builds
 * the ArticleEntity.
 */
package com.draneria.jbzy.pharmacist.article.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.draneria.base.utils.dp2px
import com.draneria.base.utils.intent
import com.draneria.base.utils.setEditHint
import com.draneria.common_ui.PictureActivity
import com.draneria.common_ui.model.PictureEntity
import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.contract.ArticlePublishContract
import com.draneria.jbzy.pharmacist.article.databinding.ActivityArticlePublishBinding
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.entity.IdAndNameEntity
import com.draneria.jbzy.pharmacist.article.entity.SelectImgEntity
import com.draneria.jbzy.pharmacist.article.presenter.ArticlePublishPresenter
import com.draneria.jbzy.pharmacist.article.view.adapter.ArticlePhotoAdapter
import com.draneria.mvp.BaseMVPActivity

/**
 * 首页发布文章
 */
class ArticlePublishActivity :
    BaseMVPActivity<ArticlePublishPresenter, ActivityArticlePublishBinding>(), ArticlePublishContract.View {

    companion object {
        /**
         * The "articleId" key here must match the key read during injection, or the id never
         * reaches the screen.
         */
        fun getParams(articleId: String = ""): Bundle {
            return Bundle().apply {
                putString("articleId", articleId)
            }
        }
    }

    /**
     * Stays empty until ARouter.getInstance().inject runs in initView.
     */
    @JvmField
    var articleId = ""

    private val adapter by lazy { ArticlePhotoAdapter() }

    /**
     * Matches the clicked view by identity against the binding's views, so one listener serves
     * three targets.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.btnPublish -> publish()
            binding.ivCover -> {
                presenter.selectCover()
            }
            binding.tvSelectCate -> {
                selectCateLaunch.launch(intent(SelectArticleCateActivity::class.java))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(this)
        //将页面参数注入到该页面 见ArticlePublishActivity$$ARouter$$Autowired
        ARouter.getInstance().inject(this)
        //标题
        setTitleName(getString(R.string.home_publish_article))
        initViewData()
    }

    override fun obtainData() {
        // Ignores repeat taps within 2000 ms, so one tap sends at most one publish request.
        ClickUtils.applySingleDebouncing(binding.btnPublish, 2000, onClickListener)
        binding.ivCover.setOnClickListener(onClickListener)
        binding.tvSelectCate.setOnClickListener(onClickListener)
        // Runs before initAdapter, which resets the grid to the single add placeholder.
        presenter.articleInfo(articleId)
        initAdapter()
    }

    /**
     * The empty-string tags keep the String casts in publish valid before any cover or category is
     * chosen.
     */
    private fun initViewData() {
        tvBarRight.text = "保存草稿"
        tvBarRight.visibility = View.VISIBLE
        tvBarRight.setOnClickListener {
            // Passes isDraft = 1, which saves the article as a draft instead of publishing it.
            publish(1)
        }
        setEditHint(binding.editTitle, R.drawable.home_icon_hint_edit, "_  请输入文章标题")
        setEditHint(binding.editContent, R.drawable.home_icon_hint_edit, "_  请输入文章内容")

        //封面key置空
        binding.ivCover.setTag(R.id.tag_view_content_id, "")
        //文章分类id置空
        binding.tvSelectCate.setTag(R.id.tag_view_content_id, "")
    }

    private fun initAdapter() {
        // Only views registered here trigger setOnItemChildClickListener.
        adapter.addChildClickViewIds(R.id.itemIvbClose, R.id.itemIvbPlay)
        binding.rvSelectImg.adapter = adapter
        //设置子View监听事件
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //关闭按钮监听
                R.id.itemIvbClose -> {
                    val entity = adapter.getItem(position)
                    // Removing an image from a full grid of nine with no placeholder brings the
                    // add slot back, so nine images become eight plus the placeholder. Otherwise
                    // the item is simply removed.
                    if (entity.type == 1) {
                        if (adapter.data.size == 9 && !adapter.data.contains(SelectImgEntity(true))) {
                            //删除item
                            adapter.removeAt(position)
                            //末尾添加默认item
                            adapter.addData(SelectImgEntity(true))
                        } else {
                            adapter.removeAt(position)
                        }
                    } else if (entity.type == 2) {
                        // A video fills the grid alone, so removing it puts back an empty add
                        // slot.
                        adapter.removeAt(position)
                        //末尾添加默认item
                        adapter.addData(SelectImgEntity(true))
                    }
                }
                R.id.itemIvbPlay -> {
                    val entity = adapter.getItem(position)
                    startActivity(intent(PictureActivity::class.java) {
                        putExtras(PictureActivity.getParams(mutableListOf<PictureEntity>().apply {
                            add(PictureEntity(entity.imgUrl))
                        }))
                    })
                }
            }
        }
        //设置item监听事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SelectImgEntity
            // The first entry's type (image or video) decides what the picker offers. When nothing
            // has been picked yet, that entry is the placeholder itself.
            val imgList = adapter.data.filterIsInstance<SelectImgEntity>()
            if (item.isAdd) {
                //增加item
                presenter.selectImg(imgList[0].type, 10 - adapter.data.size)
            } else {
                // Previews every entry that has a URL, starting at the tapped position.
                startActivity(intent(PictureActivity::class.java) {
                    putExtras(PictureActivity.getParams(mutableListOf<PictureEntity>().apply {
                        imgList.forEach {
                            if (it.imgUrl.isNotEmpty()) {
                                add(PictureEntity(it.imgUrl))
                            }
                        }
                    }, position))
                })
            }
        }
        //添加一个空View
        adapter.setList(mutableListOf(SelectImgEntity(true)))
    }

    private fun publish(isDraft: Int = 0) {
        //文章分类
        val cateId = binding.tvSelectCate.getTag(R.id.tag_view_content_id) as String
        //文章描述
        val content = binding.editContent.text.toString()
        //文章封面
        val coverImgKey = binding.ivCover.getTag(R.id.tag_view_content_id) as String
        //文章标题
        val articleTitle = binding.editTitle.text.toString()
        //文章内容key
        val imgList = adapter.data
        // Entries without a key are skipped, and the rest are joined by commas, so keys a and b
        // give "a,b".
        val contentImgKey = imgList.filter { !it.key.isNullOrEmpty() }.map { it.key }
            .joinToString(",")
        //视频图片类型
        val type = adapter.data[0].type
        presenter.publish(
            ArticleEntity(
                //文章分类id
                cateId = cateId,
                //文章描述
                content = content,
                //文章封面
                imgUrl = coverImgKey,
                //文章id
                id = this.articleId,
                //是否是草稿
                isDraft = isDraft,
                //文章标题
                name = articleTitle,
                //文章内容key
                topUrl = contentImgKey,
                //视频图片类型
                type = type
            )
        )
    }

    override fun success() {
        // RESULT_OK tells the caller that a publish or draft save went through.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun articleInfoSuccess(entity: ArticleEntity) {
        //标题
        binding.editTitle.setText(entity.name)
        //分类
        binding.tvSelectCate.text = entity.cateName
        //分类id
        binding.tvSelectCate.setTag(R.id.tag_view_content_id, entity.cateId)
        //描述
        binding.editContent.setText(entity.content)
        //封面
        if (!entity.imgUrl.isNullOrEmpty()) {
            // The cover is shown with 8 dp rounded corners.
            GlideUtil.loadImageCircle(binding.ivCover, entity.imgUrl, dp2px(8f))
        }
        // Sets the tag even when there is no cover URL, so publish still reads a String.
        binding.ivCover.setTag(R.id.tag_view_content_id, entity.imgUrl ?: "")
        //文章内容
        if (!entity.topUrl.isNullOrEmpty()) {
            // Each stored key serves as both the display URL and the key sent back on publish.
            val contentListKey = entity.topUrl.split(",")
            val list = contentListKey.map {
                SelectImgEntity(
                    imgUrl = it, key = it, type = entity.type ?: 1
                )
            }.toMutableList()
            // An image grid under nine items gets a trailing add slot. A video (type 2) never
            // does. For example, "k1,k2,k3" gives three images plus the placeholder.
            if (contentListKey.size < 9 && entity.type != 2) {
                list.add(SelectImgEntity(true))
            }
            if (contentListKey.isEmpty()) {
                list.add(SelectImgEntity(true))
            }
            adapter.setList(list)
        }
    }

    /**
     * Only the first picked item is used as the cover, and its key goes into the tag that publish
     * reads.
     */
    override fun selectCoverSuccess(list: List<SelectImgEntity>) {
        if (list.size > 0) {
            GlideUtil.loadImageCircle(binding.ivCover, list[0].imgUrl, dp2px(8f))
            binding.ivCover.setTag(R.id.tag_view_content_id, list[0].key)
        }
    }

    //选择文章内容图片或视频
    override fun selectContentImgSuccess(list: List<SelectImgEntity>) {
        if (list.size > 0) {
            //视频直接替换列表
            if (list[0].type == 2) {
                // A picked video replaces the whole grid, placeholder included.
                adapter.setList(list)
            } else {
                //图片
                if (list.size + adapter.data.size == 10) {
                    //如果加起来10个删除最后一个占位符item
                    val newList =
                        adapter.data.filter { !it.isAdd }.toMutableList()
                    // The current size counts the placeholder, so 5 images plus the placeholder
                    // (6) plus 4 new gives 10. The placeholder is dropped, leaving nine images.
                    newList.addAll(list)
                    adapter.setList(newList)
                } else if (list.size == 9) {
                    adapter.setList(list)
                } else {
                    // Inserts before the trailing placeholder. For example, 2 images plus the
                    // placeholder (size 3) and 3 new ones go in at index 2, giving 5 images plus
                    // the placeholder.
                    adapter.addData(adapter.data.size - 1, list)
                }
            }

        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val selectCateLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The category picker returns an IdAndNameEntity under "PARAM_ENTITY". Its name is
                // shown, and its id goes into the tag that publish reads.
                it.data?.getParcelableExtra<IdAndNameEntity>("PARAM_ENTITY")?.let {
                    binding.tvSelectCate.text = it.name
                    binding.tvSelectCate.setTag(R.id.tag_view_content_id, it.id)
                }
            }
        }
}
