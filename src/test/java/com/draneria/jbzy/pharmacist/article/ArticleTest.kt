/*
 * Exercises the articles area of the app against the StubServer: the recommended list on the main
 * screen's articles tab, publishing and saving drafts with a category, cover and images, the draft
 * and own-article lists, and the checks and failures the editor reports. Screens are opened by
 * tapping and then picked up from Robolectric's queue of started activities, and results between
 * screens are handed back by hand. The server is read with the test's own signed-in calls to
 * confirm what was stored. Gallery picks go straight to the picker library's static callback, as
 * small real PNG files in the cache directory.
 */
package com.draneria.jbzy.pharmacist.article

import com.draneria.jbzy.pharmacist.app
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.fastjson.JSONObject
import com.draneria.base.activity.WebActivity
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.launch
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.visibleTexts
import com.draneria.jbzy.pharmacist.toasted
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.article.view.activity.ArticleDraftActivity
import com.draneria.jbzy.pharmacist.article.view.activity.ArticleMineActivity
import com.draneria.jbzy.pharmacist.article.view.activity.ArticlePublishActivity
import com.draneria.jbzy.pharmacist.article.view.activity.SelectArticleCateActivity
import com.draneria.jbzy.pharmacist.article.view.fragment.ArticleFragment
import com.draneria.jbzy.pharmacist.article.view.fragment.ArticleMineFragment
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import com.draneria.jbzy.pharmacist.view.activity.SplashActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    // ------------------------------------------------------------------ jobs

    @Test
    fun recommendedArticlesFromAppStart() {
        login()
        // With the token and the flag that loggedInAs also sets, the splash skips the guide and
        // goes to the main screen after its wait.
        SPUtil.isFirst = true
        assertTrue(launch() is SplashActivity)
        advance(4_000)
        val main = next() as MainActivity
        val fragment = articleTab(main)
        waitUntil { visibleTexts(main).any { "分享用药知识，服务患者健康。" in it } }
        assertTrue(texts(fragment.binding.rvArticle).containsAll(listOf("高血压合并用药案例", "夏季防暑小知识")))

        // The request count before the pull-to-refresh, so the wait below sees only a new list
        // request.
        val lists = server.requests().count { it.startsWith("GET /cms/phar/article/listCasePharmacist") }
        fragment.binding.refreshLayout.autoRefresh()
        // Each round moves the looper 100 ms, giving the refresh animation time to fire its
        // request.
        waitUntil { advance(100); server.requests().count { it.startsWith("GET /cms/phar/article/listCasePharmacist") } > lists }

        row(fragment.binding.rvArticle, "夏季防暑小知识").performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The article link is the server's base address plus the h5 page with the article id,
        // compared as an exact string.
        assertEquals(server.baseUrl() + "/h5/index.html?artId=4002", web.getStringExtra("url"))
        assertEquals(WebActivity.Companion.WebUrlParam.Type.WEB_TYPE_ARTICLE, web.getIntExtra("type", 0))
        // Opening the row also posts to the addCount path for id 4002.
        waitUntil { "POST /cms/doctor/know/addCount/4002" in server.requests() }

        // Each of the three icons on the tab must start its own screen, checked one after the
        // other from the started queue.
        for ((icon, screen) in listOf(R.id.ivPublishArticle to ArticlePublishActivity::class, R.id.ivDraftArticle to ArticleDraftActivity::class,
                R.id.ivMineArticle to ArticleMineActivity::class)) {
            main.findViewById<View>(icon).performClick()
            assertEquals(screen.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aLinkInTheHeaderOpensItsPage() {
        login()
        val header = articleTab(start(Intent(app, MainActivity::class.java)) as MainActivity).binding.tvContent
        waitUntil { header.text is Spanned }
        val text = header.text as Spanned
        // The header text carries exactly one link span; single() fails if there are none or
        // several, and clicking it is what a tap on the link would do.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(header)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(server.baseUrl() + "h5/index.html?artId=4001", web.getStringExtra("url"))
    }

    @Test
    fun publishArticleWithCoverAndImages() {
        val publish = openFromArticleTab(R.id.ivPublishArticle) as ArticlePublishActivity
        publish.findViewById<EditText>(R.id.editTitle).setText("布洛芬的用法")
        publish.findViewById<EditText>(R.id.editContent).setText("饭后服用。")
        pickCategory(publish, "健康科普")
        publish.findViewById<View>(R.id.ivCover).performClick()
        pick(media("cover.png"))
        // The cover's view tag stays an empty string until the upload succeeds, so a change marks
        // the upload done.
        waitUntil { publish.findViewById<View>(R.id.ivCover).getTag(R.id.tag_view_content_id) != "" }
        val images = publish.findViewById<RecyclerView>(R.id.rvSelectImg)
        advance(50)
        // The first cell of the image grid is the add cell; after two picks the grid holds three
        // items, two images plus that cell.
        images.getChildAt(0).performClick()
        pick(media("a.png"), media("b.png"))
        waitUntil { images.adapter!!.itemCount == 3 }
        publish.findViewById<View>(R.id.btnPublish).performClick()
        // Publishing closes the editor with RESULT_OK once the server has stored the article.
        waitUntil { publish.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(publish).resultCode)

        // isDraft=0&isReview=0 lists published articles still awaiting review, where the new one
        // must appear.
        val saved = articles("isDraft=0&isReview=0").first { it.getString("name") == "布洛芬的用法" }
        assertEquals("2", saved.getString("cateId"))
        assertEquals("饭后服用。", saved.getString("content"))
        assertTrue(saved.getString("imgUrl").startsWith(server.baseUrl() + "files/article/"))
        // topUrl holds the two picked images' addresses joined by commas, so splitting gives 2.
        assertEquals(2, saved.getString("topUrl").split(",").size)
    }

    @Test
    fun aRefusedCoverUploadIsShown() {
        val publish = openFromArticleTab(R.id.ivPublishArticle) as ArticlePublishActivity
        // The next upload request is refused with status 500, which the app reports with the toast
        // awaited below.
        server.refuseNext("/system/m/ct/oss/upload", 500)
        publish.findViewById<View>(R.id.ivCover).performClick()
        pick(media("cover.png"))
        waitUntil { ShadowToast.showedToast("请求失败") }
        // With the upload refused the tag keeps its empty value.
        assertEquals("", publish.findViewById<View>(R.id.ivCover).getTag(R.id.tag_view_content_id))
    }

    @Test
    fun draftsOpenEditAndDelete() {
        val drafts = openFromArticleTab(R.id.ivDraftArticle) as ArticleDraftActivity
        waitUntil { "草稿：糖尿病患者用药" in texts(drafts.recyclerView) }
        row(drafts.recyclerView, "草稿：糖尿病患者用药").performClick()
        // The intent is kept so the editor's result can be delivered back to the draft list later.
        val (publish, request) = nextForResult(drafts)
        val title = publish.findViewById<EditText>(R.id.editTitle)
        waitUntil { title.text.toString() == "草稿：糖尿病患者用药" }
        assertEquals("病例分享", publish.findViewById<TextView>(R.id.tvSelectCate).text.toString())
        title.setText("糖尿病患者用药要点")
        (publish as ArticlePublishActivity).tvBarRight.performClick()
        waitUntil { publish.isFinishing }
        // Saving an open draft edits it in place: the server's copy of id 4104 now has the new
        // title.
        assertEquals("糖尿病患者用药要点", call("GET", "cms/phar/article/infoPharmacistArticle/4104").getJSONObject("data").getString("name"))

        // Robolectric does not pass results between separately built activities, so the editor's
        // result code is handed to the list, which then reloads.
        shadowOf(drafts).receiveResult(request, shadowOf(publish).resultCode, null)
        waitUntil { "糖尿病患者用药要点" in texts(drafts.recyclerView) }
        row(drafts.recyclerView, "糖尿病患者用药要点").findViewById<View>(R.id.itemIvbDelete).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { "糖尿病患者用药要点" !in texts(drafts.recyclerView) }
        // The deleted draft is gone from the server's drafts as well as from the list.
        assertTrue(articles("isDraft=1").none { it.getString("id") == "4104" })
    }

    @Test
    fun ownArticlesOpenAndDelete() {
        login()
        // An article is created through the server first, so the pending-review tab has one to
        // delete.
        call("POST", "cms/phar/article/addPharmacistArticle", """{"cateId":"1","name":"待删的文章","imgUrl":"${server.baseUrl()}static/img/c.png",
            "topUrl":"${server.baseUrl()}static/img/t.png","content":"内容","type":1,"isDraft":0}""")
        val mine = openFromArticleTab(R.id.ivMineArticle) as ArticleMineActivity
        tab(mine, 1).performClick()
        // ViewPager2 tags its page fragments f plus the position, which page() looks up; index 1
        // is the pending-review tab.
        val pending = page(mine, 1)
        waitUntil { "待删的文章" in texts(pending) }
        val id = articles("isDraft=0&isReview=0").first { it.getString("name") == "待删的文章" }.getString("id")

        row(pending, "待删的文章").performClick()
        // Tapping an own article opens the same h5 address form as the recommended list, built
        // with the new id.
        assertEquals(server.baseUrl() + "/h5/index.html?artId=$id", shadowOf(app).nextStartedActivity.getStringExtra("url"))
        row(pending, "待删的文章").findViewById<View>(R.id.itemIvbDelete).performClick()
        waitUntil { "待删的文章" !in texts(pending) }
        // isDraft=0 without a review filter covers every review state, so the article is gone from
        // all of them.
        assertTrue(articles("isDraft=0").none { it.getString("id") == id })
    }

    // ------------------------------------------------------------------ rules

    @Test
    fun aSaveThatFailsIsShownAndTheEditorStaysOpen() {
        login()
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        articleTab(main)
        main.findViewById<View>(R.id.ivPublishArticle).performClick()
        val publish = next() as ArticlePublishActivity
        publish.findViewById<EditText>(R.id.editTitle).setText("没存上的草稿")
        pickCategory(publish, "病例分享")
        // failNext and refuseNext end in different toasts: this save shows the one carrying status
        // 500, while the edit refused below shows the other one awaited after it.
        server.failNext("/cms/phar/article/addPharmacistArticle")
        publish.tvBarRight.performClick()
        waitUntil { toasted("服务器异常(500)") }
        assertFalse(publish.isFinishing)

        main.findViewById<View>(R.id.ivDraftArticle).performClick()
        val drafts = next() as ArticleDraftActivity
        waitUntil { "草稿：糖尿病患者用药" in texts(drafts.recyclerView) }
        row(drafts.recyclerView, "草稿：糖尿病患者用药").performClick()
        // Drafts open the editor for a result; only the activity is needed here.
        val edit = nextForResult(drafts).first as ArticlePublishActivity
        waitUntil { edit.findViewById<EditText>(R.id.editTitle).text.isNotEmpty() }
        server.refuseNext("/cms/phar/article/editPharmacistArticle", 500)
        edit.tvBarRight.performClick()
        waitUntil { toasted("请求失败") }
        assertFalse(edit.isFinishing)
    }

    @Test
    fun ownArticleTabKeepsItsReviewStateWhenTheScreenIsRecreated() {
        login()
        articleTab(start(Intent(app, MainActivity::class.java)) as MainActivity).binding.ivMineArticle.performClick()
        // Built from the started intent so the controller can recreate the screen.
        val mine = Robolectric.buildActivity(ArticleMineActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil { "阿司匹林的正确服用方法" in texts(page(mine.get(), 0)) }
        mine.recreate()
        val list = page(mine.get(), 0)
        waitUntil { "阿司匹林的正确服用方法" in texts(list) }
        // After recreation the first page must still show only its own review state's article, not
        // the one awaiting review.
        assertFalse("如何看懂药品说明书" in texts(list))
    }

    @Test
    fun publishRefusesMissingCategoryTitleOrCover() {
        val publish = openFromArticleTab(R.id.ivPublishArticle) as ArticlePublishActivity
        val button = publish.findViewById<View>(R.id.btnPublish)
        button.performClick()
        // Each tap stops at the first missing field, in the order category, title, cover, and each
        // check reads the newest toast.
        assertEquals("请选择文章分类", ShadowToast.getTextOfLatestToast())
        pickCategory(publish, "用药指导")
        advance(2_100)
        button.performClick()
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast())
        publish.findViewById<EditText>(R.id.editTitle).setText("没有封面")
        advance(2_100)
        button.performClick()
        assertEquals("请上传文章封面", ShadowToast.getTextOfLatestToast())
        idle()
        assertFalse(publish.isFinishing)
        // None of the refused taps reached the server.
        assertTrue(server.requests().none { "addPharmacistArticle" in it })
    }

    @Test
    fun saveDraftSkipsPublishChecksButNeedsCategory() {
        val publish = openFromArticleTab(R.id.ivPublishArticle) as ArticlePublishActivity
        publish.findViewById<EditText>(R.id.editTitle).setText("只有标题的草稿")
        // A draft needs only a category: a title alone is not enough, while cover and content are
        // not asked for.
        publish.tvBarRight.performClick()
        assertEquals("请选择文章分类", ShadowToast.getTextOfLatestToast())
        pickCategory(publish, "病例分享")
        publish.tvBarRight.performClick()
        waitUntil { publish.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(publish).resultCode)
        val draft = articles("isDraft=1").first { it.getString("name") == "只有标题的草稿" }
        // The category picked is stored as its id, 3 in the server's seed.
        assertEquals("3", draft.getString("cateId"))
        assertTrue(articles("isDraft=0").none { it.getString("name") == "只有标题的草稿" })
    }

    @Test
    fun ownArticleTabsFollowReviewState() {
        val mine = openFromArticleTab(R.id.ivMineArticle) as ArticleMineActivity
        val tabs = mine.findViewById<com.draneria.base.view.ViewPager2TabLayout>(R.id.tlTitle)
        // The tab titles are checked in order against the three review states the loop below
        // walks.
        assertEquals(listOf("审核通过", "待审核", "审核失败"), (0..2).map { tabs.getTitleView(it).text.toString() })
        val states = listOf("阿司匹林的正确服用方法", "如何看懂药品说明书", "抗生素能不能自行停药")
        for (i in 0..2) {
            // Page 0 is shown on opening; later pages are reached by setting the pager, which must
            // move the tab strip with it.
            if (i > 0) mine.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpContent).currentItem = i
            idle()
            assertEquals(i, tabs.currentTab)
            val list = page(mine, i)
            waitUntil { states[i] in texts(list) }
            // Each page lists its own state's article and neither of the other two.
            assertTrue(states.filter { it != states[i] }.none { it in texts(list) })
        }
        // Tapping a tab must move the pager back.
        tab(mine, 0).performClick()
        idle()
        assertEquals(0, mine.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpContent).currentItem)
    }

    @Test
    fun draftListRefreshesAndLoadsMoreByPagesOfTen() {
        login("13800000002")
        // Eleven drafts, one more than a page of ten, so the second page holds one.
        for (i in 1..11) call("POST", "cms/phar/article/addPharmacistArticle", """{"cateId":"1","name":"分页草稿$i","isDraft":1}""")
        // login = false keeps the token of the account the drafts were made under.
        val drafts = openFromArticleTab(R.id.ivDraftArticle, login = false) as ArticleDraftActivity
        waitUntil { drafts.recyclerView.adapter!!.itemCount >= 10 }
        assertEquals(10, drafts.recyclerView.adapter!!.itemCount)
        drafts.rootRefresh.autoLoadMore()
        // Load-more asks for page=2, checked below; the wait keeps moving the looper until the
        // extra row shows.
        waitUntil { advance(100); drafts.recyclerView.adapter!!.itemCount > 10 }
        // 11 drafts plus the footer that marks the end of the list.
        assertEquals(12, drafts.recyclerView.adapter!!.itemCount)
        assertTrue(server.requests().any { "isDraft=1" in it && "page=2" in it })
        waitUntil { advance(100); drafts.rootRefresh.autoRefresh() } // once the load-more has settled
        // Refreshing reloads only the first page, so the list is back to ten rows and no end
        // footer.
        waitUntil { advance(100); drafts.recyclerView.adapter!!.itemCount == 10 }
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in with the server's login call and keeps the token it issues, as the login screen does. */
    private fun login(phone: String = "13800000001") {
        // Touching server first makes sure it is running and reset for this test before the login
        // call.
        server
        SPUtil.token = call("POST", "system/api/pharmacist/login", """{"phone":"$phone","pwd":"test123456","device":1}""")
            .getJSONObject("data").getString("access_token")
    }

    private fun call(method: String, path: String, json: String? = null): JSONObject {
        // Calls carry the stored token in a Bearer Authorization header; with no token the header
        // reads Bearer null.
        val request = Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer ${SPUtil.token}")
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        // The reply body is parsed whatever the HTTP status.
        return JSONObject.parseObject(OkHttpClient().newCall(request).execute().body!!.string())
    }

    /** The signed-in user's articles the server holds, filtered by the query. */
    private fun articles(query: String): List<JSONObject> =
        call("GET", "cms/phar/article/pageListPharmacist?limit=100&page=1&$query").getJSONObject("data")
            .getJSONArray("list").map { it as JSONObject }

    private fun articleTab(main: MainActivity): ArticleFragment {
        main.findViewById<View>(R.id.llayout_article).performClick()
        val fragment = main.supportFragmentManager.findFragmentByTag("ArticleFragment") as ArticleFragment
        // Waits until the recommended list has rows, so the tab has finished its first load.
        waitUntil { (fragment.binding.rvArticle.adapter?.itemCount ?: 0) > 0 }
        return fragment
    }

    /** Signs in, opens the main screen's articles tab and taps one of its icons. */
    private fun openFromArticleTab(icon: Int, login: Boolean = true): Activity {
        if (login) login()
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        articleTab(main)
        main.findViewById<View>(icon).performClick()
        // Fails here when the icon started nothing.
        return next()!!
    }

    /** The activity [from] started for a result, and the intent that asked for it. */
    private fun nextForResult(from: Activity): Pair<Activity, Intent> {
        idle()
        // peek leaves the request in the queue, so next() can then take and start it; reading it
        // after next() would find it gone.
        val request = shadowOf(from).peekNextStartedActivityForResult().intent
        return next()!! to request
    }

    private fun pickCategory(publish: Activity, name: String) {
        publish.findViewById<View>(R.id.tvSelectCate).performClick()
        val (cate, request) = nextForResult(publish)
        cate as SelectArticleCateActivity
        waitUntil { (cate.recyclerView.adapter?.itemCount ?: 0) > 0 }
        row(cate.recyclerView, name).performClick()
        // Delivers the category screen's result code and intent to the editor as its
        // onActivityResult would receive them.
        shadowOf(publish).receiveResult(request, shadowOf(cate).resultCode, shadowOf(cate).resultIntent)
        assertEquals(name, publish.findViewById<TextView>(R.id.tvSelectCate).text.toString())
    }

    /** A real file on the device, as the picker hands it over. */
    private fun media(name: String): LocalMedia {
        val file = File(app.cacheDir, name)
        // A 4 by 4 PNG is written so the file decodes as an image when the app reads or uploads
        // it.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return LocalMedia().apply { setPath(file.path); setRealPath(file.path); setMimeType("image/png") }
    }

    /** The gallery the app opened returns the picked media to the app's callback, as the library does. */
    private fun pick(vararg picked: LocalMedia) {
        idle()
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The gallery is never shown; its static result listener, set when the app opened it, gets
        // the picks directly.
        PictureSelectionConfig.listener.onResult(picked.toList())
        Thread.sleep(850) // the library ignores a second gallery opened within 800 ms
    }

    private fun page(mine: ArticleMineActivity, position: Int): RecyclerView {
        // Half a second of looper time lets the pager attach the page before its fragment is
        // looked up by tag.
        advance(500)
        return (mine.supportFragmentManager.findFragmentByTag("f$position") as ArticleMineFragment).recyclerView
    }

    /**
     * The strip's first child holds one view per tab, in tab order.
     */
    private fun tab(mine: ArticleMineActivity, position: Int): View =
        (mine.findViewById<ViewGroup>(R.id.tlTitle).getChildAt(0) as ViewGroup).getChildAt(position)

    private fun row(list: RecyclerView, text: String): View {
        advance(50)
        // Only rows attached as children are searched; first() throws when no row contains the
        // text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    private fun texts(v: View): List<String> {
        // A list gets 50 ms of looper time first so pending adapter changes reach its children;
        // unlike visibleTexts, hidden views are counted too.
        if (v is RecyclerView) advance(50)
        return when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
