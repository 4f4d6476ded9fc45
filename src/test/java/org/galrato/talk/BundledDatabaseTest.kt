package org.galrato.talk

import java.util.concurrent.Executors
import org.galrato.talk.data.room.DocType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On first start App copies res/raw/aki_talk into place and Room opens it at version 4: its schema
 * and identity hash must match AppDataSource_Impl, and its tags and articles are what the first
 * screens show.
 */
@RunWith(AppTestRunner::class)
class BundledDatabaseTest {

    @Test
    fun startOpensTheBundledDatabase() {
        val db = App.instance.dataSource
        val (tags, articles) = Executors.newSingleThreadExecutor().submit<Pair<Int, Int>> {
            db.tagDao().tags().size to db.artileDao().hotArticles(DocType.OPTN.value, null, null, 10).size
        }.get()

        assertTrue(db.openHelper.readableDatabase.version == 4)
        assertTrue(tags > 0)
        assertTrue(articles > 0)
    }
}
