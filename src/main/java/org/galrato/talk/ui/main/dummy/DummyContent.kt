/*
 * Builds 25 sample items once, when the object is first used, keeping them in order in ITEMS and
 * by id in ITEM_MAP.
 */
package org.galrato.talk.ui.main.dummy

object DummyContent {

    val ITEMS: MutableList<DummyItem> = ArrayList()
    val ITEM_MAP: MutableMap<String, DummyItem> = HashMap()
    private var COUNT = 25

    private fun addItem(item: DummyItem) {
        ITEMS.add(item)
        ITEM_MAP.put(item.id, item)
    }

    private fun createDummyItem(position: Int): DummyItem {
        return DummyItem(position.toString(), "Item " + position, makeDetails(position))
    }

    private fun makeDetails(position: Int): String {
        val builder = StringBuilder()
        builder.append("Details about Item: ").append(position)
        // One extra line per position: item 3 gets three lines after its header, item 25 gets
        // twenty-five.
        for (i in 0..position - 1) {
            builder.append("\nMore details information here.")
        }
        return builder.toString()
    }
    /**
     * 샘플 항목 데이터 클래스
     */
    data class DummyItem(val id: String, val content: String, val details: String) {
        override fun toString(): String = content
    }
    /**
     * Must stay below the property declarations, because Kotlin runs initialisers in textual
     * order.
     */
    init {
        // Add some sample items.
        COUNT = 25
        for (i in 1..COUNT) {
            addItem(createDummyItem(i))
        }
    }
}
